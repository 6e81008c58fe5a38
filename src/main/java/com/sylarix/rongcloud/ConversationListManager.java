/*
 * Keeps one shared instance that asks RongIM for the conversation list and passes the result to a
 * listener held by weak reference. It can also remove a private conversation, and it defines
 * constants naming the message type identifiers shown in the list. The load callbacks read
 * listenerRef, so setListener must be called before loadConversationList. A typical call is
 * getInstance().setListener(l).loadConversationList(), with the result arriving later through the
 * listener.
 */
package com.sylarix.rongcloud;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Description: 消息列表的操作
 */
public class ConversationListManager {

    /**
     * Holder idiom: the JVM creates INSTANCE when getInstance first touches this class, so
     * creation is lazy and happens once.
     */
    private static class ConversationListManagerHolder {
        private static final ConversationListManager INSTANCE = new ConversationListManager();
    }

    /**
     * The weak reference does not keep the listener alive; once it is collected, get() returns
     * null and load results are dropped silently.
     */
    private WeakReference<ConversationListListener> listenerRef;  // 监听器，一个接口对象

    public static ConversationListManager getInstance() {
        return ConversationListManagerHolder.INSTANCE;
    }

    /**
     * 加载会话列表
     */
    public ConversationListManager loadConversationList() {

        // The call is asynchronous, so the method returns before the list arrives and the result
        // reaches the listener only through this callback.
        RongIM.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            // 加载成功，调用listener的回调
            @Override
            public void onSuccess(List<Conversation> conversations) {
                // The referent may have been collected between setListener and this callback, so
                // it is checked before use.
                if (listenerRef.get() != null) {
                    listenerRef.get().onConversationListLoaded(conversations);
                }
            }

            // 加载失败，调用listener的回调
            @Override
            public void onError(RongIMClient.ErrorCode e) {
                if (listenerRef.get() != null) {
                    listenerRef.get().onConversationListError();
                }
            }
        });

        // Returns this so calls can be chained after setListener.
        return this;
    }

    /**
     * 移除某个对话框
     */
    public void removePrivateConversation(String targetId) {
        // Only PRIVATE conversations are removed here, and no result is reported back.
        RongIM.getInstance().removeConversation(Conversation.ConversationType.PRIVATE, targetId);
    }

    /**
     * 设置监听
     *
     * @param listener ConversationListListener
     * @return ConversationListManager
     */
    public ConversationListManager setListener(ConversationListListener listener) {
        // Replaces any earlier listener, so only the last one set receives callbacks.
        listenerRef = new WeakReference<>(listener);
        return this;
    }

    /**
     * 会话列表监听
     */
    public interface ConversationListListener {
        /**
         * 会话列表加载失败
         */
        void onConversationListError();

        /**
         * 会话列表加载成功
         *
         * @param conversations 会话列表
         */
        void onConversationListLoaded(List<Conversation> conversations);
    }


    // =========================================================
    // 关于会话列表的展示消息的属性的定义
    // =========================================================

    /**
     * text 类型消息
     */
    public static final String TEXT_MSG_TYPE = "RC:TxtMsg";
    /**
     * 图片 type
     */
    public static final String IMG_MSG_TYPE = "RC:ImgMsg";
    /**
     * 声音 type
     */
    public static final String VC_MSG_TYPE = "RC:VcMsg";
    /**
     * 新 图文 type
     */
    public static final String IMG_TEXT_MSG_TYPE = "RC:ImgTextMsg";
    /**
     * file type
     */
    public static final String FILE_MSG_TYPE = "RC:FileMsg";
    /**
     * location type
     */
    public static final String LBS_MSG_TYPE = "RC:LBSMsg";
    /**
     * video type
     */
    public static final String SIGHT_MSG_TYPE = "RC:SightMsg";
    /**
     * infoNtf type
     */
    public static final String INFO_NOTIFY_MSG_TYPE = "RC:InfoNtf";
    /**
     * robot Support type
     */
    public static final String RL_START_MSG_TYPE = "RC:RLStart";
    /**
     * Item type
     */
    public static final String UC_ITEM_MSG_TYPE = "UC:ItemMessage";
    /**
     * Article type
     */
    public static final String UC_ARTICLE_MSG_TYPE = "UC:ArticleMessage";
    /**
     * BlackCard type
     */
    public static final String UC_BLACK_CARD_MSG_TYPE = "UC:BlackCardMessage";
    /**
     * Coupon type
     */
    public static final String UC_COUPON_MSG_TYPE = "UC:CouponMessage";
}
