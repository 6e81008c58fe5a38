/*
 * Declares the callbacks through which loaded results reach the chat screen: presence status,
 * guider details, the unread count as a string, and a fetched connection token.
 */
package app.zalletix.a15843.sdk.rongyun.activity;

import app.zalletix.a15843.model.javabean.LdyIMPresenterStatusBean;
import app.zalletix.a15843.model.javabean.login.GuideBean;

import com.sylarix.androidframe.mvp.view.BaseView;

/**
 * 聊天contract
 */

public interface ConversationContract {
    interface ConversationView extends BaseView {
        void showPresenceStatus(LdyIMPresenterStatusBean bean);

        void showGuiderInfo(GuideBean bean);

        void showMsgCount(String count);

        void onTokenReceived(String token);
    }
}
