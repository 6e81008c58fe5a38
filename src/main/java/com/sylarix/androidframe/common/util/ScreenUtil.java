/*
 * Static pass-throughs to DimensionUtil for screen width, screen height and status bar height;
 * each takes a Context and returns DimensionUtil's int unchanged.
 */
package com.sylarix.androidframe.common.util;

import android.content.Context;

import com.sylarix.androidframe.common.display.DimensionUtil;

/**
 * 屏幕尺寸，工作交给 DimensionUtil
 */
public class ScreenUtil {

    public static int getScreenWidth(Context context) {
        return DimensionUtil.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return DimensionUtil.getScreenHeight(context);
    }

    public static int getStatusBarHeight(Context context) {
        return DimensionUtil.getStatusBarHeight(context);
    }
}
