/*
 * Carries the goods item, insert flag and bargain id used when opening a private chat with a
 * guider.
 */
package app.zalletix.a15843.sdk.rongyun.event;

import app.zalletix.a15843.sdk.IM.IMMessageModel;

/**
 * 打开与导购的私聊(粘性事件)，可带上一件要插入会话的商品
 */
public class RongChatEvent {
    /**
     * Held by reference; whether it is inserted depends on insertGoods, which defaults to false.
     */
    private IMMessageModel messageModel;
    /**
     * 进入会话后是否插入商品消息
     */
    private boolean insertGoods;
    /**
     * 砍价活动ID，非砍价商品为空
     */
    private String bargainId;

    public IMMessageModel getMessageModel() {
        return messageModel;
    }

    public void setMessageModel(IMMessageModel messageModel) {
        this.messageModel = messageModel;
    }

    public boolean isInsertGoods() {
        return insertGoods;
    }

    public void setInsertGoods(boolean insertGoods) {
        this.insertGoods = insertGoods;
    }

    public String getBargainId() {
        return bargainId;
    }

    public void setBargainId(String bargainId) {
        this.bargainId = bargainId;
    }
}
