/*
 * Reads a string preference by passing the context, key and default straight to
 * PreferenceUtil.getString.
 */
package com.sylarix.androidframe.common.preference;

import android.content.Context;

/**
 * SharedPreferences 工具类，工作交给 PreferenceUtil
 */
public class PreferenceUtils {

    public static String getString(Context context, String key, String defValue) {
        return PreferenceUtil.getString(context, key, defValue);
    }
}
