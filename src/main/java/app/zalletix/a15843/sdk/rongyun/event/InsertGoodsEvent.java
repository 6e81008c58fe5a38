/*
 * Carries a goods message to send, together with the id of the local message inserted for it.
 */
package app.zalletix.a15843.sdk.rongyun.event;

import com.sylarix.rongcloud.message.CustomizeInsertGoodsMsg;

/**
 * 会话中点击发送插入的商品消息
 */
public class InsertGoodsEvent {
    /**
     * 插入的本地消息ID
     */
    private int messageId;
    /**
     * setGoodsMsg stores the reference it is given.
     */
    private CustomizeInsertGoodsMsg goodsMsg;

    public int getMessageId() {
        return messageId;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public CustomizeInsertGoodsMsg getGoodsMsg() {
        return goodsMsg;
    }

    public void setGoodsMsg(CustomizeInsertGoodsMsg goodsMsg) {
        this.goodsMsg = goodsMsg;
    }
}
