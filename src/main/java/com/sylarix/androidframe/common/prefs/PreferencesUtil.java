/*
 * Passes string writes, string reads and int writes through to PreferenceUtil and keeps no state
 * of its own; this class has no method that reads an int back.
 */
package com.sylarix.androidframe.common.prefs;

import android.content.Context;

import com.sylarix.androidframe.common.preference.PreferenceUtil;

/**
 * SharedPreferences 工具类，工作交给 PreferenceUtil
 */
public class PreferencesUtil {

    public static void putString(Context context, String key, String value) {
        PreferenceUtil.putString(context, key, value);
    }

    public static String getString(Context context, String key) {
        return PreferenceUtil.getString(context, key);
    }

    public static void putInt(Context context, String key, int value) {
        PreferenceUtil.putInt(context, key, value);
    }
}
