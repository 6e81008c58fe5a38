package com.sylarix.rongcloud.d;

import android.content.Context;
import android.util.Log;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

/**
 * 默认的消息接收器：只记录日志，不拦截消息，交由SDK默认处理
 */
public class DefaultMessageReceiver implements RongIMClient.OnReceiveMessageListener {

    private final Context context;

    public DefaultMessageReceiver(Context context) {
        this.context = context;
    }

    @Override
    public boolean onReceived(Message message, int left) {
        Log.d("RcManage", "收到消息: " + (message == null ? null : message.getObjectName()) + ", 剩余: " + left);
        return false;
    }
}
