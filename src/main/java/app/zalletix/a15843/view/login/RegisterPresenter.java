/*
 * Runs the registration requests for a view implementing LoginContract.ServiceCodeListCallback:
 * sending a verification code, validating or looking up a guider code, and submitting the
 * registration through mobileLogin. Each method fires one EasySupportApi call and maps its
 * onSuccess, onResult and onFinish callbacks to view calls. Every callback first checks getView(),
 * so a result that arrives when no view is attached is dropped. No state is kept between calls, so
 * the view must hold the values it later passes to register.
 */
package app.zalletix.a15843.view.login;

import android.content.Context;

import app.zalletix.a15843.api.EasySupportApi;

import com.sylarix.androidframe.mvp.presenter.BasePresenter;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

/**
 * 注册：验证码、邀请码校验、注册（GetMobileLogin Type 0）
 */
public class RegisterPresenter extends BasePresenter<LoginContract.ServiceCodeListCallback> {

    public RegisterPresenter(Context context) {
        super(context);
    }

    /**
     * The view learns the outcome through onVerificationSent. It gets true with the response on
     * success, false with the response on a server rejection, and false with null when onFinish
     * reports STATE_ERROR.
     */
    public void sendVerifyCode(String mobile, int type, String businessId, String phoneAreaCode) {
        EasySupportApi.getInstance().getVerifyCode(mobile, type, businessId, phoneAreaCode, new NetworkRequest(context, false) {
            @Override
            public void onSuccess(ApiResponse response) {
                if (RegisterPresenter.this.getView() != null) {
                    RegisterPresenter.this.getView().onVerificationSent(true, response);
                }
            }

            @Override
            public void onResult(ApiResponse response) {
                if (RegisterPresenter.this.getView() != null) {
                    // 手机号已注册时页面弹出提示框，其他错误显示服务器的提示
                    if (!response.isError()) {
                        RegisterPresenter.this.getView().showSnackbar(response.getMessage());
                    }
                    // This runs whether or not a snackbar was shown, so the view decides how to
                    // present the failure from the response.
                    RegisterPresenter.this.getView().onVerificationSent(false, response);
                }
            }

            @Override
            public void onFinish(int requestState) {
                if (requestState == STATE_ERROR && RegisterPresenter.this.getView() != null) {
                    RegisterPresenter.this.getView().onVerificationSent(false, null);
                }
            }
        });
    }

    /**
     * 校验邀请码：有效时进入设置密码，无效时提示
     */
    public void checkGuiderCode(String guiderCode) {
        // Success only signals onDataLoadFinished. A rejected code shows the server message and
        // passes the response to onDataEmpty. onFinish is empty, so a network error reaches the
        // view through no callback here.
        EasySupportApi.getInstance().getGuiderInfoByCode(guiderCode, new NetworkRequest(context, false) {
            @Override
            public void onSuccess(ApiResponse response) {
                if (RegisterPresenter.this.getView() != null) {
                    RegisterPresenter.this.getView().onDataLoadFinished();
                }
            }

            @Override
            public void onResult(ApiResponse response) {
                if (RegisterPresenter.this.getView() != null) {
                    RegisterPresenter.this.getView().showSnackbar(response.getMessage());
                    RegisterPresenter.this.getView().onDataEmpty(response);
                }
            }

            @Override
            public void onFinish(int requestState) {
            }
        });
    }

    /**
     * 扫码得到的导购：查出其邀请码填入
     */
    public void queryGuider(String customerId, String guiderId, String longitude, String latitude) {
        // The found guider reaches the view through onConfigLoaded. A rejection only shows the
        // server message and makes no other view call.
        EasySupportApi.getInstance().getGuiderInfoById(customerId, guiderId, longitude, latitude, new NetworkRequest(context, false) {
            @Override
            public void onSuccess(ApiResponse response) {
                if (RegisterPresenter.this.getView() != null) {
                    RegisterPresenter.this.getView().onConfigLoaded(response);
                }
            }

            @Override
            public void onResult(ApiResponse response) {
                if (RegisterPresenter.this.getView() != null) {
                    RegisterPresenter.this.getView().showSnackbar(response.getMessage());
                }
            }

            @Override
            public void onFinish(int requestState) {
            }
        });
    }

    /**
     * 注册，type 0
     */
    public void register(String guiderCode, String mobile, int type, String password, String businessId, String verifyCode, String phoneAreaCode) {
        // Loading is shown before the request. onSuccess hides it, and so does onFinish; onResult
        // does not hide it and leaves that to onFinish.
        if (RegisterPresenter.this.getView() != null) {
            RegisterPresenter.this.getView().showLoading();
        }
        EasySupportApi.getInstance().mobileLogin(guiderCode, mobile, type, password, businessId, verifyCode, phoneAreaCode, new NetworkRequest(context, false) {
            @Override
            public void onSuccess(ApiResponse response) {
                if (RegisterPresenter.this.getView() != null) {
                    RegisterPresenter.this.getView().hideLoading();
                    RegisterPresenter.this.getView().onLoginResult(true, response);
                }
            }

            @Override
            public void onResult(ApiResponse response) {
                if (RegisterPresenter.this.getView() != null) {
                    RegisterPresenter.this.getView().showSnackbar(response.getMessage());
                    RegisterPresenter.this.getView().onLoginResult(false, response);
                }
            }

            @Override
            public void onFinish(int requestState) {
                if (RegisterPresenter.this.getView() != null) {
                    RegisterPresenter.this.getView().hideLoading();
                    if (requestState == STATE_ERROR) {
                        // A network error reports failure with a null response, so onLoginResult
                        // must accept null.
                        RegisterPresenter.this.getView().onLoginResult(false, null);
                    }
                }
            }
        });
    }
}
