/*
 * Looks up this package's own PackageInfo and returns its versionName.
 */
package com.sylarix.androidframe.common.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用版本信息
 */
public class VersionUtil {

    /**
     * 应用的 versionName，取不到时为空串
     */
    public static String getVersionName(Context context) {
        try {
            // Flags 0 ask only for basic package info, which already includes versionName.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
