package com.sylarix.rongcloud.c;

import io.rong.imlib.model.Message;

/**
 * 收到的单聊消息(EventBus事件)
 */
public class PlainMessageItem {

    /**
     * 消息
     */
    private Message message;

    /**
     * 剩余未拉取的消息数
     */
    private int position;

    public Message getMessage() {
        return message;
    }

    public void setMessage(Message message) {
        this.message = message;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
