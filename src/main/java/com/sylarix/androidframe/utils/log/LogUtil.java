/*
 * Logs through android.util.Log only when DebugConfig.isDebug is true. d and e take a caller tag,
 * while log and error use "LogUtil".
 */
package com.sylarix.androidframe.utils.log;

import android.util.Log;

/**
 * 日志输出，只在 debug 模式(DebugConfig.isDebug)下打印
 */
public class LogUtil {

    private static final String TAG = "LogUtil";

    public static void d(String tag, String msg) {
        if (DebugConfig.isDebug) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        if (DebugConfig.isDebug) {
            Log.e(tag, String.valueOf(msg));
        }
    }

    public static void log(String msg) {
        d(TAG, msg);
    }

    /**
     * 多个对象以空格连接后按错误级别输出
     */
    public static void error(Object... msgs) {
        StringBuilder sb = new StringBuilder();
        for (Object msg : msgs) {
            // A space is added before each item once the buffer is non-empty: error("a", 1, null)
            // logs "a 1 null". A leading empty string adds nothing, so error("", "x") logs "x".
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(msg);
        }
        e(TAG, sb.toString());
    }
}
