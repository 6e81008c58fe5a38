/*
 * Returns the app's versionName through VersionUtil, which gives an empty string when the lookup
 * fails.
 */
package com.sylarix.androidframe.common.util;

import android.content.Context;

/**
 * 应用版本信息，工作交给 VersionUtil
 */
public class AppInfoUtil {

    public static String getVersionName(Context context) {
        return VersionUtil.getVersionName(context);
    }
}
