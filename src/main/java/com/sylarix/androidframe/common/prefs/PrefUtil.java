/*
 * Offers a single string lookup under the short name get, passing the context and key to
 * PreferenceUtil.getString.
 */
package com.sylarix.androidframe.common.prefs;

import android.content.Context;

import com.sylarix.androidframe.common.preference.PreferenceUtil;

/**
 * SharedPreferences 工具类，工作交给 PreferenceUtil
 */
public class PrefUtil {

    public static String get(Context context, String key) {
        return PreferenceUtil.getString(context, key);
    }
}
