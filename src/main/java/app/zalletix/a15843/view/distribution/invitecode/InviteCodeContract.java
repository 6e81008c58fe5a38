/*
 * Declares the callbacks the invite-code presenter calls on its screen: whether a bound code was
 * accepted, and whether to show or hide the recommended WeChat number.
 */
package app.zalletix.a15843.view.distribution.invitecode;

import app.zalletix.a15843.model.javabean.distribution.RecommWechatNum;

import com.sylarix.androidframe.mvp.view.BaseView;

public class InviteCodeContract {
    interface InviteCodeView extends BaseView {
        /**
         * 邀请码绑定成功
         */
        void onInviteCodeVerified();

        /**
         * 邀请码错误
         */
        void onInviteCodeInvalid();

        /**
         * 显示推荐微信号
         */
        void showRecommWechatNum(RecommWechatNum recommWechatNum);

        /**
         * 隐藏推荐微信号
         */
        void showNoRecommend();
    }
}
