/*
 * Reads and changes screen brightness through the system settings provider and the current window.
 * The getters read settings values and fall back to 0, or its scaled equivalent, when a setting is
 * missing. getCurrentBrightness picks between the manual value and the scaled auto-adjustment
 * value according to the brightness mode. setWindowBrightness affects only one Activity window,
 * while the enable and disable methods rewrite the global brightness mode and then notify
 * observers of the brightness URI.
 */
package com.sylarix.androidframe.common.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.provider.Settings;
import android.view.Window;
import android.view.WindowManager;

/**
 * 描述：调节亮度工具类
 */

public class BrightnessUtil {

    /**
     * 判断是否开启了自动亮度调节
     */
    public static boolean isAutoBrightness(Context context) {
        // Stays false when the mode setting is absent, so a missing setting is treated as manual
        // mode.
        boolean automicBrightness = false;
        ContentResolver aContentResolver = context.getContentResolver();
        try {
            automicBrightness = Settings.System.getInt(aContentResolver,
                    Settings.System.SCREEN_BRIGHTNESS_MODE) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return automicBrightness;

    }

    /**
     * 获取屏幕的亮度
     */
    public static int getBrightness(Context context) {
        // Returned unchanged as 0 if the brightness setting does not exist.
        int nowBrightnessValue = 0;
        ContentResolver resolver = context.getContentResolver();
        try {
            nowBrightnessValue = Settings.System.getInt(
                    resolver, Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return nowBrightnessValue;
    }

    /**
     * 获取自动亮度模式下的系统亮度值
     */

    public static int getAutoBrightnessLevel(Context context) {
        float brightnessTemp = 0.0f;
        ContentResolver contentResolver = context.getContentResolver();
        try {
            brightnessTemp = android.provider.Settings.System.getFloat(contentResolver, "screen_auto_brightness_adj");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Maps the adjustment linearly: -1 gives 0, 0 gives 112 (1/2*225 truncated) and 1 gives
        // 225. A failed read also yields 112, because the adjustment stays 0.
        return (int) ((brightnessTemp + 1.0f) / 2.0f * 225.0f);
    }

    /**
     * 获取屏幕的亮度
     */
    public static int getCurrentBrightness(Context context) {
        int level = 0;
        if (isAutoBrightness(context)) {
            level = getAutoBrightnessLevel(context);
        } else {
            level = getBrightness(context);
        }
        return level;

    }

    /**
     * 设置当前activity中屏幕的亮度值
     *
     * @param lightness 亮度值，小于等于0时使用系统默认亮度
     */
    public static void setWindowBrightness(Context context, int lightness) {
        // The context must be an Activity, or the cast throws ClassCastException.
        Window window = ((Activity) context).getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Scales the 0..255 input to the window's fraction, so 128 becomes about 0.502. The
        // override applies only to this window and leaves the system setting as it is.
        float brightness = lightness / 255.0f;
        if (lightness <= 0) {
            // Zero or negative input clears the override, so the window follows the system
            // brightness.
            brightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        }
        layoutParams.screenBrightness = brightness;
        window.setAttributes(layoutParams);
    }

    /**
     * 开启亮度自动调节
     */
    public static void enableAutoBrightness(Context context) {
        // Writing system settings requires the WRITE_SETTINGS permission to be granted.
        Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC); // 开启自动调节亮度
        Uri uri = Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS);
        // Notifies ContentObservers registered on the brightness URI so they re-read the value
        // after the mode switch.
        context.getContentResolver().notifyChange(uri, null);
    }

    /**
     * 关闭亮度自动调节
     */
    public static void disableAutoBrightness(Context context) {
        Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);// 关闭自动调节亮度
        Uri uri = Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS);
        context.getContentResolver().notifyChange(uri, null);
    }
}
