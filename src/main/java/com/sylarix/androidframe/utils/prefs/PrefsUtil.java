/*
 * Forwards to PreferenceUtil: remove uses the application context from LitePalApplication, while
 * putInt uses whatever Context the caller passes.
 */
package com.sylarix.androidframe.utils.prefs;

import android.content.Context;

import com.sylarix.androidframe.common.preference.PreferenceUtil;

import org.litepal.LitePalApplication;

/**
 * SharedPreferences 工具类(使用应用的 Context)，工作交给 PreferenceUtil
 */
public class PrefsUtil {

    public static void remove(String key) {
        PreferenceUtil.remove(LitePalApplication.getContext(), key);
    }

    public static void putInt(Context context, String key, int value) {
        PreferenceUtil.putInt(context, key, value);
    }
}
