/*
 * Callbacks that ForgetPwdPresenter sends to the forgot-password page across its code, reset and
 * login requests.
 */
package app.zalletix.a15843.view.login;

import com.sylarix.androidframe.mvp.view.BaseView;
import com.sylarix.module.api.ApiResponse;

/**
 * 找回密码页与其Presenter之间的回调
 */
public interface ForgetPwdContract {

    interface ServiceCodeListCallback extends BaseView {

        /**
         * 验证码请求结束
         */
        void onRequestFinish(ApiResponse response);

        /**
         * 重设密码请求结束
         */
        void onPasswordRequestFinish(ApiResponse response);

        /**
         * 重设后的登录请求结束
         */
        void onCheckDone();

        /**
         * 重设密码的结果：成功时页面再用新密码登录
         */
        void onAccountChecked(boolean haveAccount);

        /**
         * Receives true plus the response on success, false plus the response from onResult, or
         * false and null on a request error.
         */
        void onCodeSent(boolean isSent, ApiResponse response);

        /**
         * 用新密码登录的结果
         */
        void onPasswordChanged(boolean isSuccess, ApiResponse response);
    }
}
