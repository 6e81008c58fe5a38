/*
 * Runs posted messages and Runnables on the main thread, whichever thread creates it.
 */
package com.sylarix.androidframe.common.handler;

import android.os.Handler;
import android.os.Looper;

/**
 * 主线程 Handler
 */
public class UiHandler extends Handler {

    public UiHandler() {
        super(Looper.getMainLooper());
    }
}
