/*
 * Finishes a login. login unwraps the response's Result, requires a positive customerId, saves the
 * user through SessionManager with the entered mobile and password, and reports which page comes
 * next. handleStatusCode then opens that page and closes the login flow. Callers run login first
 * and pass its status code to handleStatusCode.
 */
package app.zalletix.a15843.view.login;

import android.app.Activity;
import android.content.Intent;

import app.zalletix.a15843.core.SessionManager;
import app.zalletix.a15843.model.javabean.UserBean;
import app.zalletix.a15843.util.IntentNavigator;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录成功后的收尾：保存会话，再按是否已绑定导购进入首页或邀请码页
 */
public class MyServicePresenter {

    /**
     * 已绑定导购，进入首页
     */
    public static final int STATUS_MAIN = 1;
    /**
     * 未绑定导购，先填邀请码
     */
    public static final int STATUS_GUIDER_CODE = 2;

    public interface HomeView {
        /**
         * 会话已保存
         */
        void onStatusCode(int statusCode);

        /**
         * 登录返回无法使用，页面可重新提交
         */
        void onComplete();
    }

    /**
     * @param openId       第三方账号，未绑定时为空白
     * @param loginJson    GetMobileLogin 的返回（Code/Message/Result）
     * @param mobile       登录的手机号
     * @param password     密码或验证码
     */
    public static void login(HomeView view, String openId, JSONObject loginJson, String mobile, String password) {
        JSONObject result = null;
        if (loginJson != null) {
            try {
                // Result is fetched as text and parsed again. A missing key yields an empty
                // string, which fails to parse and leaves result null.
                result = new JSONObject(loginJson.optString("Result"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // A missing customerId reads as 0, so it fails the same way as a null or unparsable
        // response.
        if (result == null || result.optInt("customerId") <= 0) {
            view.onComplete();
            return;
        }
        UserBean user = new Gson().fromJson(result.toString(), UserBean.class);
        user.setMobile(mobile);
        user.setPassword(password);
        SessionManager.saveUser(user);
        // An absent or zero guiderId means no guider is bound yet. For example, {customerId:12}
        // gives STATUS_GUIDER_CODE, while {customerId:12, guiderId:5} gives STATUS_MAIN.
        view.onStatusCode(result.optInt("guiderId") == 0 ? STATUS_GUIDER_CODE : STATUS_MAIN);
    }

    /**
     * 进入首页或邀请码页，并关闭登录相关页面
     *
     * @param type       登录方式，带给邀请码页
     * @param verifyCode 验证码，带给邀请码页
     */
    public static void handleStatusCode(int statusCode, Activity activity, int type, String verifyCode) {
        if (statusCode == STATUS_GUIDER_CODE) {
            Intent intent = new Intent(activity, GuiderCodeActivity.class);
            intent.putExtra("Type", type);
            intent.putExtra("verifyCode", verifyCode);
            activity.startActivity(intent);
        } else {
            IntentNavigator.openMain(activity);
        }
        // This is broadcast after the next page is started and before finishing, so receivers for
        // this action can close the other login pages as well.
        activity.sendBroadcast(new Intent("ACTION_CLOSE_LOGIN_TAOBAO"));
        activity.finish();
    }
}
