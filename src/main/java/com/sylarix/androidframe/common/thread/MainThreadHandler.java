/*
 * Handler bound to the main looper, so posted messages and runnables run on the UI thread
 * whichever thread creates it.
 */
package com.sylarix.androidframe.common.thread;

import android.os.Handler;
import android.os.Looper;

/**
 * 主线程 Handler
 */
public class MainThreadHandler extends Handler {

    public MainThreadHandler() {
        super(Looper.getMainLooper());
    }
}
