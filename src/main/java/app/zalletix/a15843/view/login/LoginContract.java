/*
 * Two view contracts served by the single LoginPresenter, which chooses between them with
 * instanceof checks: ServiceCodeListCallback for code login and registration, LoginView for
 * account-password login.
 */
package app.zalletix.a15843.view.login;

import com.sylarix.androidframe.mvp.view.BaseView;
import com.sylarix.module.api.ApiResponse;

/**
 * 登录、注册页与其Presenter之间的回调
 */
public interface LoginContract {

    /**
     * 验证码登录页、注册页：配置、验证码、登录/注册结果
     */
    interface ServiceCodeListCallback extends BaseView {

        /**
         * 登录页配置（店员扫码登录开关、协议标题）或导购信息
         */
        void onConfigLoaded(ApiResponse response);

        /**
         * 验证码是否已发出
         */
        void onVerificationSent(boolean success, ApiResponse response);

        /**
         * 登录或注册的结果，成功时response为服务器返回
         */
        void onLoginResult(boolean success, ApiResponse response);

        /**
         * 查询没有结果（如邀请码无效）
         */
        void onDataEmpty(ApiResponse response);

        /**
         * 查询完成（如邀请码校验通过）
         */
        void onDataLoadFinished();

        void onLoadingChanged(boolean isLoading);
    }

    /**
     * 账号密码登录页
     */
    interface LoginView extends BaseView {

        /**
         * LoginPresenter.login calls this after showLoading and before the request is sent.
         */
        void onBeforeRequest();

        void onRequestStart(ApiResponse response);

        void onLoginResult(boolean loginSuccess, ApiResponse response);

        /**
         * Sent only from the onResult path: after the message snackbar and before onLoginResult
         * and onRequestFinish.
         */
        void onRequestError(ApiResponse response);

        void onRequestFinish(boolean loginSuccess, ApiResponse response);

        void setLoading(boolean loading);
    }
}
