/*
 * Binds to the main thread's looper and passes each message to the given Callback before the
 * Handler's own handleMessage.
 */
package com.sylarix.androidframe.common.handler;

import android.os.Handler;
import android.os.Looper;

/**
 * 主线程 Handler，定位相关的消息交给传入的 Callback 处理
 */
public class LocationHandler extends Handler {

    public LocationHandler(Handler.Callback callback) {
        super(Looper.getMainLooper(), callback);
    }
}
