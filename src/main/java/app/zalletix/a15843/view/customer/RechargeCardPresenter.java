/*
 * Sends two kinds of request through EasySupportApi, both tagged with the session's business id,
 * and reports the results to RechargeCardView. submitRecharge passes phone, card, code and
 * customer phone to mobileUpdatePwd, mapping any data to onSubmitSuccess and any transport error
 * to onSubmitFailed. submitCardRecharge calls getVerifyCode and, on success, reports
 * showRechargeMessage with an empty message.
 */
package app.zalletix.a15843.view.customer;

import android.content.Context;

import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.a15843.core.SessionManager;

import com.android.volley.VolleyError;
import com.sylarix.androidframe.mvp.presenter.BasePresenter;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.BaseRequest;
import com.sylarix.module.api.NetworkRequest;

import org.json.JSONObject;

public class RechargeCardPresenter extends BasePresenter<RechargeCardContract.RechargeCardView> {

    public RechargeCardPresenter(Context context) {
        super(context);
    }

    public void submitRecharge(String phone, String cardNo, String verifyCode, String customerPhone) {
        EasySupportApi.getInstance().mobileUpdatePwd(phone, cardNo, SessionManager.getBusinessId(),
                verifyCode, customerPhone, new BaseRequest(context) {
                    @Override
                    public void onData(JSONObject result) {
                        RechargeCardPresenter.this.getView().onSubmitSuccess();
                    }

                    @Override
                    public void onError(VolleyError error) {
                        RechargeCardPresenter.this.getView().onSubmitFailed();
                    }
                });
    }

    public void submitCardRecharge(final String cardNo, int userType, String code) {
        EasySupportApi.getInstance().getVerifyCode(cardNo, userType, SessionManager.getBusinessId(), code, new NetworkRequest(context, true) {
            @Override
            public void onSuccess(ApiResponse api) throws Exception {
                RechargeCardPresenter.this.getView().showRechargeMessage("");
            }

            @Override
            public void onFinish(int statusCode) {
            }

            @Override
            public void onResult(ApiResponse api) {
                // After the base handling, every result routed here is reported as a failed
                // verification; NetworkRequest decides which responses reach onResult rather than
                // onSuccess.
                super.onResult(api);
                RechargeCardPresenter.this.getView().onVerifyFailed();
            }

        });
    }

    @Override
    public void releaseModel() {

    }

}
