/*
 * Reads string settings from the app-private "udesk_sdk" SharedPreferences file. getPrefs is the
 * single place that file is opened, so the writer in UdeskSDKManager and every reader share one
 * store.
 */
package com.sylarix.udesk;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * udesk 配置（域名、appKey、appId）的本地存储
 */
public class PreferenceHelper {

    private static final String PREFS_NAME = "udesk_sdk";

    public static String readString(Context context, String key, String defValue) {
        return getPrefs(context).getString(key, defValue);
    }

    static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
