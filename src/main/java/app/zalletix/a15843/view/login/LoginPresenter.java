/*
 * Serves both login contracts from one presenter typed on plain BaseView. Every callback checks
 * the attached view with instanceof and calls only the methods of the contract that view
 * implements. login routes its outcomes through onLogin. getLoginConfig and sendVerificationCode
 * reach only ServiceCodeListCallback views, so a LoginView gets nothing from them. A null view
 * fails each instanceof check, so a detached page is skipped without a separate null test.
 */
package app.zalletix.a15843.view.login;

import android.content.Context;

import app.zalletix.a15843.api.EasySupportApi;

import com.sylarix.androidframe.mvp.presenter.BasePresenter;
import com.sylarix.androidframe.mvp.view.BaseView;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

/**
 * 登录：验证码登录页（{@link LoginContract.ServiceCodeListCallback}）与账号密码登录页
 * （{@link LoginContract.LoginView}）共用
 */
public class LoginPresenter extends BasePresenter<BaseView> {

    public LoginPresenter(Context context) {
        super(context);
    }

    /**
     * 登录页配置：店员扫码登录开关、协议标题
     */
    public void getLoginConfig(String version, String businessId) {
        // On the onResult path the view gets onConfigLoaded(null) rather than the response, so
        // null means no usable config.
        EasySupportApi.getInstance().getVisitorInfoByVersion(version, businessId, new NetworkRequest(context, false) {
            @Override
            public void onSuccess(ApiResponse response) {
                if (LoginPresenter.this.getView() instanceof LoginContract.ServiceCodeListCallback) {
                    ((LoginContract.ServiceCodeListCallback) LoginPresenter.this.getView()).onConfigLoaded(response);
                }
            }

            @Override
            public void onResult(ApiResponse response) {
                if (LoginPresenter.this.getView() instanceof LoginContract.ServiceCodeListCallback) {
                    ((LoginContract.ServiceCodeListCallback) LoginPresenter.this.getView()).onConfigLoaded(null);
                }
            }

            // Finish is ignored, so an error state produces no config callback at all.
            @Override
            public void onFinish(int requestState) {
            }
        });
    }

    /**
     * 登录，type 1 密码登录，2 验证码登录
     */
    public void login(String guiderCode, String mobile, int type, String password, String businessId, String verifyCode, String phoneAreaCode) {
        // With no view attached, neither the loading state nor the request is started.
        if (LoginPresenter.this.getView() == null) {
            return;
        }
        LoginPresenter.this.getView().showLoading();
        // Only LoginView has a pre-request hook; code-login views get showLoading alone.
        if (LoginPresenter.this.getView() instanceof LoginContract.LoginView) {
            ((LoginContract.LoginView) LoginPresenter.this.getView()).onBeforeRequest();
        }
        EasySupportApi.getInstance().mobileLogin(guiderCode, mobile, type, password, businessId, verifyCode, phoneAreaCode, new NetworkRequest(context, false) {
            @Override
            public void onSuccess(ApiResponse response) {
                if (LoginPresenter.this.getView() == null) {
                    return;
                }
                // Loading is hidden before the result is dispatched; onFinish hides it again.
                LoginPresenter.this.getView().hideLoading();
                onLogin(true, response);
            }

            @Override
            public void onResult(ApiResponse response) {
                if (LoginPresenter.this.getView() == null) {
                    return;
                }
                // Loading stays visible here until onFinish. A LoginView gets onRequestError
                // first, then onLoginResult and onRequestFinish through onLogin.
                LoginPresenter.this.getView().showSnackbar(response.getMessage());
                if (LoginPresenter.this.getView() instanceof LoginContract.LoginView) {
                    ((LoginContract.LoginView) LoginPresenter.this.getView()).onRequestError(response);
                }
                onLogin(false, response);
            }

            @Override
            public void onFinish(int requestState) {
                if (LoginPresenter.this.getView() != null) {
                    LoginPresenter.this.getView().hideLoading();
                    if (requestState == STATE_ERROR) {
                        // An error finish dispatches failure with a null response, so
                        // onLoginResult handlers must accept null.
                        onLogin(false, null);
                    }
                }
            }
        });
    }

    /**
     * The ServiceCodeListCallback check runs first, so a view that implements both contracts gets
     * only its onLoginResult. A LoginView gets onLoginResult and then onRequestFinish with the
     * same arguments.
     */
    private void onLogin(boolean success, ApiResponse response) {
        if (LoginPresenter.this.getView() instanceof LoginContract.ServiceCodeListCallback) {
            ((LoginContract.ServiceCodeListCallback) LoginPresenter.this.getView()).onLoginResult(success, response);
        } else if (LoginPresenter.this.getView() instanceof LoginContract.LoginView) {
            ((LoginContract.LoginView) LoginPresenter.this.getView()).onLoginResult(success, response);
            ((LoginContract.LoginView) LoginPresenter.this.getView()).onRequestFinish(success, response);
        }
    }

    /**
     * 发送验证码，type 与登录方式相同
     */
    public void sendVerificationCode(String mobile, int type, String businessId, String phoneAreaCode) {
        EasySupportApi.getInstance().getVerifyCode(mobile, type, businessId, phoneAreaCode, new NetworkRequest(context, false) {
            @Override
            public void onSuccess(ApiResponse response) {
                if (LoginPresenter.this.getView() instanceof LoginContract.ServiceCodeListCallback) {
                    ((LoginContract.ServiceCodeListCallback) LoginPresenter.this.getView()).onVerificationSent(true, response);
                }
            }

            @Override
            public void onResult(ApiResponse response) {
                // Here the snackbar appears only for ServiceCodeListCallback views, whereas login
                // shows it for any attached view.
                if (LoginPresenter.this.getView() instanceof LoginContract.ServiceCodeListCallback) {
                    LoginPresenter.this.getView().showSnackbar(response.getMessage());
                    ((LoginContract.ServiceCodeListCallback) LoginPresenter.this.getView()).onVerificationSent(false, response);
                }
            }

            @Override
            public void onFinish(int requestState) {
                // An error finish reports the code as not sent, with a null response.
                if (requestState == STATE_ERROR && LoginPresenter.this.getView() instanceof LoginContract.ServiceCodeListCallback) {
                    ((LoginContract.ServiceCodeListCallback) LoginPresenter.this.getView()).onVerificationSent(false, null);
                }
            }
        });
    }
}
