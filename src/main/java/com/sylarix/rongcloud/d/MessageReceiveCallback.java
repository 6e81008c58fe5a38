package com.sylarix.rongcloud.d;

import io.rong.imlib.model.Message;

/**
 * 图片消息上传进度回调
 */
public interface MessageReceiveCallback {
    void onProgress(Message message, int progress);
}
