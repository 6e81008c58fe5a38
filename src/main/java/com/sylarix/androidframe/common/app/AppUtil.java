/*
 * Returns the app's version name by passing the context straight to VersionUtil.getVersionName.
 */
package com.sylarix.androidframe.common.app;

import android.content.Context;

import com.sylarix.androidframe.common.util.VersionUtil;

/**
 * 应用版本信息，工作交给 VersionUtil
 */
public class AppUtil {

    public static String getAppVersion(Context context) {
        return VersionUtil.getVersionName(context);
    }
}
