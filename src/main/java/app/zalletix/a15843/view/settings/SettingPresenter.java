/*
 * Presenter that sends two EasySupportApi requests and reports their outcome to
 * SettingContract.SettingView. logout calls submitModifyMobile with the customer id and the four
 * given values. On success it removes a preference entry, logs the session out and calls
 * onModifySuccess, and its onResult override forwards the response message to onLogoutFailed.
 * updateAccount calls getModifyMobileVerifyCode and reports onAccountUpdated with an empty message
 * on success, or onAccountUpdateFailed with the response message from onResult. Both callbacks
 * read getView directly, so a view has to be attached while a request is in flight.
 */
package app.zalletix.a15843.view.settings;

import android.content.Context;

import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.a15843.core.SessionManager;

import com.sylarix.androidframe.mvp.presenter.BasePresenter;
import com.sylarix.androidframe.utils.prefs.PrefsUtil;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

public class SettingPresenter extends BasePresenter<SettingContract.SettingView> {

    public SettingPresenter(Context context) {
        super(context);
    }

    @Override
    public void releaseModel() {

    }

    /**
     * 退出登录
     */
    public void logout(String accountId, String newAccount, String verifyCode, String deviceId) {
        // The customer id is joined with an empty string to send it as text, while updateAccount
        // passes it unchanged.
        EasySupportApi.instance().submitModifyMobile(SessionManager.getCustomerId() + ""
                , accountId
                , newAccount
                , verifyCode
                , deviceId
                , new NetworkRequest(context, false, false) {
                    @Override
                    public void onResult(ApiResponse response) {
                        // The base handling runs first, then the view receives the server message.
                        super.onResult(response);
                        SettingPresenter.this.getView().onLogoutFailed(response.getMessage());
                    }

                    @Override
                    public void onSuccess(ApiResponse response) throws Exception {
                        // The order matters: stored data and the session are cleared before the
                        // view is told that the change succeeded.
                        PrefsUtil.remove("");
                        SessionManager.logoutWithMessage(context, "");
                        SettingPresenter.this.getView().onModifySuccess();
                    }

                    @Override
                    public void onFinish(int statusCode) {

                    }
                });
    }

    public void updateAccount(int verifyCodeType, String verifyCode, String account) {
        EasySupportApi.instance().getModifyMobileVerifyCode(SessionManager.getCustomerId()
                , verifyCodeType
                , verifyCode
                , account
                , new NetworkRequest(context) {
                    @Override
                    public void onResult(ApiResponse response) {
                        // The base handling runs first, then the response message goes to
                        // onAccountUpdateFailed.
                        super.onResult(response);
                        SettingPresenter.this.getView().onAccountUpdateFailed(response.getMessage());
                    }

                    @Override
                    public void onSuccess(ApiResponse response) throws Exception {
                        SettingPresenter.this.getView().onAccountUpdated("");
                    }

                    @Override
                    public void onFinish(int statusCode) {

                    }
                });
    }
}
