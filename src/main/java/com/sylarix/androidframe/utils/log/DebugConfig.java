/*
 * Writes to Logcat only while the public static isDebug flag is true. The flag starts false, so
 * every method is silent until other code sets it. Debug-level methods use the tag "DebugConfig"
 * unless a tag is passed, and e and logError write at error level.
 */
package com.sylarix.androidframe.utils.log;

import android.util.Log;

/**
 * 调试输出：只在 debug 模式(由 BaseApplication.setDebugMode 设置)下打印日志
 */
public class DebugConfig {

    private static final String TAG = "DebugConfig";

    /** 是否 debug 模式 */
    public static boolean isDebug = false;

    public static void log(String msg) {
        if (isDebug) {
            // String.valueOf turns a null message into "null", because Log rejects a null message.
            Log.d(TAG, String.valueOf(msg));
        }
    }

    public static void log(String tag, String msg) {
        if (isDebug) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    /**
     * logDebug, printMessage, show and showMessage all reduce to log(msg), which logs at debug
     * level under the tag "DebugConfig".
     */
    public static void logDebug(String msg) {
        log(msg);
    }

    public static void printMessage(String msg) {
        log(msg);
    }

    public static void show(String msg) {
        log(msg);
    }

    public static void showMessage(String msg) {
        log(msg);
    }

    public static void e(String msg) {
        if (isDebug) {
            Log.e(TAG, String.valueOf(msg));
        }
    }

    public static void logError(String msg) {
        e(msg);
    }
}
