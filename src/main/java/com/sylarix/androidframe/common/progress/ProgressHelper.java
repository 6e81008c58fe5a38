/*
 * Lets one action through per one-second window: the first call starts the window and returns
 * false, and later calls inside it return true without extending it.
 */
package com.sylarix.androidframe.common.progress;

import android.os.SystemClock;

/**
 * 防重复操作：一次操作开始后的一段时间内视为进行中，期间的再次操作被挡住。
 */
public class ProgressHelper {

    private static final long PROGRESS_MILLIS = 1000;

    /**
     * Zero means no action has started yet.
     */
    private long startTime;

    /**
     * 上一次操作是否仍在进行中；不在进行中时记为一次新操作的开始
     */
    public boolean isInProgress() {
        long now = SystemClock.elapsedRealtime();
        // For example, a call at 5000 ms returns false and starts the window, a call at 5600
        // returns true, and a call at 6000 returns false because 1000 is not below
        // PROGRESS_MILLIS.
        if (startTime != 0 && now - startTime < PROGRESS_MILLIS) {
            return true;
        }
        startTime = now;
        return false;
    }
}
