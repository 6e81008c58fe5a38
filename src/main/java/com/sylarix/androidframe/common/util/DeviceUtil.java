/*
 * Reads device facts as strings: the ANDROID_ID secure setting, model and OS release from Build,
 * and screen size and density from an Activity's display metrics.
 */
package com.sylarix.androidframe.common.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

/**
 * 设备信息
 */
public class DeviceUtil {

    /**
     * 设备标识(ANDROID_ID)
     */
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * 设备型号
     */
    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /**
     * 系统版本号
     */
    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 屏幕信息：宽x高(px)，密度
     */
    public static String getScreenInfo(Activity activity) {
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        // Pixels and density bucket in one string, e.g. 1080x1920,480dpi.
        return dm.widthPixels + "x" + dm.heightPixels + "," + dm.densityDpi + "dpi";
    }
}
