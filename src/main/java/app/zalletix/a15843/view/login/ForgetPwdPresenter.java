/*
 * Drives password recovery against EasySupportApi through three separate requests: sendVerifyCode,
 * resetPassword, then changePassword, which logs in with the new password. Nothing here enforces
 * that order; each method stands alone and the page chains them. Each request gets an anonymous
 * NetworkRequest whose onSuccess, onResult and onFinish callbacks turn the outcome into view
 * callbacks. The view is fetched again inside every callback and skipped when getView() returns
 * null, so a detached page gets nothing. An error finish reports failure with a null response, so
 * the view's handlers must accept null.
 */
package app.zalletix.a15843.view.login;

import android.content.Context;

import app.zalletix.a15843.api.EasySupportApi;

import com.sylarix.androidframe.mvp.presenter.BasePresenter;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

/**
 * 找回密码：验证码、重设密码（GetMobileUpatePwd），再用新密码登录
 */
public class ForgetPwdPresenter extends BasePresenter<ForgetPwdContract.ServiceCodeListCallback> {

    public ForgetPwdPresenter(Context context) {
        super(context);
    }

    public void sendVerifyCode(String mobile, int type, String businessId, String phoneAreaCode) {
        // context is the one held by BasePresenter. No loading indicator is shown for the code
        // request.
        EasySupportApi.getInstance().getVerifyCode(mobile, type, businessId, phoneAreaCode, new NetworkRequest(context, false) {
            @Override
            public void onSuccess(ApiResponse response) {
                if (ForgetPwdPresenter.this.getView() != null) {
                    // On both success and onResult, onCodeSent comes before onRequestFinish, so
                    // the page has the outcome before the finish notice.
                    ForgetPwdPresenter.this.getView().onCodeSent(true, response);
                    ForgetPwdPresenter.this.getView().onRequestFinish(response);
                }
            }

            @Override
            public void onResult(ApiResponse response) {
                if (ForgetPwdPresenter.this.getView() != null) {
                    // The server message is shown before the failure is reported.
                    ForgetPwdPresenter.this.getView().showSnackbar(response.getMessage());
                    ForgetPwdPresenter.this.getView().onCodeSent(false, response);
                    ForgetPwdPresenter.this.getView().onRequestFinish(response);
                }
            }

            @Override
            public void onFinish(int requestState) {
                // An error finish sends only onCodeSent(false, null); onRequestFinish is not
                // called on this path.
                if (requestState == STATE_ERROR && ForgetPwdPresenter.this.getView() != null) {
                    ForgetPwdPresenter.this.getView().onCodeSent(false, null);
                }
            }
        });
    }

    public void resetPassword(String mobile, String password, String businessId, String verifyCode, String phoneAreaCode) {
        // The spinner is shown before the request. onSuccess hides it, and onFinish hides it as
        // well; onResult leaves that step to onFinish.
        if (ForgetPwdPresenter.this.getView() != null) {
            ForgetPwdPresenter.this.getView().showLoading();
        }
        EasySupportApi.getInstance().mobileUpdatePwd(mobile, password, businessId, verifyCode, phoneAreaCode, new NetworkRequest(context, false) {
            @Override
            public void onSuccess(ApiResponse response) {
                if (ForgetPwdPresenter.this.getView() != null) {
                    ForgetPwdPresenter.this.getView().hideLoading();
                    ForgetPwdPresenter.this.getView().onPasswordRequestFinish(response);
                    // onPasswordRequestFinish carries the raw response, and onAccountChecked then
                    // gives the plain outcome that the page acts on.
                    ForgetPwdPresenter.this.getView().onAccountChecked(true);
                }
            }

            @Override
            public void onResult(ApiResponse response) {
                if (ForgetPwdPresenter.this.getView() != null) {
                    // The server message comes first, then the response and a false outcome, in
                    // the same order as success.
                    ForgetPwdPresenter.this.getView().showSnackbar(response.getMessage());
                    ForgetPwdPresenter.this.getView().onPasswordRequestFinish(response);
                    ForgetPwdPresenter.this.getView().onAccountChecked(false);
                }
            }

            @Override
            public void onFinish(int requestState) {
                if (ForgetPwdPresenter.this.getView() != null) {
                    ForgetPwdPresenter.this.getView().hideLoading();
                    if (requestState == STATE_ERROR) {
                        // An error finish reports only onAccountChecked(false), with no
                        // onPasswordRequestFinish.
                        ForgetPwdPresenter.this.getView().onAccountChecked(false);
                    }
                }
            }
        });
    }

    /**
     * 用新密码登录（GetMobileLogin，type 1）
     */
    public void changePassword(String guiderCode, String mobile, int type, String password, String businessId, String verifyCode, String phoneAreaCode) {
        // Reuses the mobileLogin endpoint; type, password, verify code and the other fields are
        // passed through as the caller supplies them. No loading indicator is shown.
        EasySupportApi.getInstance().mobileLogin(guiderCode, mobile, type, password, businessId, verifyCode, phoneAreaCode, new NetworkRequest(context, false) {
            @Override
            public void onSuccess(ApiResponse response) {
                if (ForgetPwdPresenter.this.getView() != null) {
                    ForgetPwdPresenter.this.getView().onPasswordChanged(true, response);
                    // onPasswordChanged precedes onCheckDone on both the success and onResult
                    // paths.
                    ForgetPwdPresenter.this.getView().onCheckDone();
                }
            }

            @Override
            public void onResult(ApiResponse response) {
                if (ForgetPwdPresenter.this.getView() != null) {
                    ForgetPwdPresenter.this.getView().showSnackbar(response.getMessage());
                    ForgetPwdPresenter.this.getView().onPasswordChanged(false, response);
                    ForgetPwdPresenter.this.getView().onCheckDone();
                }
            }

            @Override
            public void onFinish(int requestState) {
                if (requestState == STATE_ERROR && ForgetPwdPresenter.this.getView() != null) {
                    // An error finish reports failure with a null response and skips onCheckDone.
                    ForgetPwdPresenter.this.getView().onPasswordChanged(false, null);
                }
            }
        });
    }
}
