/*
 * Forwards int and string preference writes and reads to PreferenceUtil unchanged, with no state
 * or checks of its own.
 */
package com.sylarix.androidframe.common.preference;

import android.content.Context;

/**
 * SharedPreferences 工具类，工作交给 PreferenceUtil
 */
public class SharedPrefUtil {

    public static void putInt(Context context, String key, int value) {
        PreferenceUtil.putInt(context, key, value);
    }

    public static int getInt(Context context, String key, int defValue) {
        return PreferenceUtil.getInt(context, key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        PreferenceUtil.putString(context, key, value);
    }

    /**
     * Takes no default argument, so what an absent key yields is decided by PreferenceUtil's
     * two-argument getString.
     */
    public static String getString(Context context, String key) {
        return PreferenceUtil.getString(context, key);
    }
}
