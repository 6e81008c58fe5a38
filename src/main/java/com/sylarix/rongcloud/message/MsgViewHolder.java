package com.sylarix.rongcloud.message;

import android.view.View;

/**
 * 自定义消息的ViewHolder
 */
public interface MsgViewHolder {

    /**
     * 消息内容的根布局(显示气泡背景)，没有时返回null
     */
    View getRootView();
}
