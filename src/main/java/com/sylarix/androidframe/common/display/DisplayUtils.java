/*
 * Forwards dp-to-pixel conversion, screen width and status bar height lookups unchanged to
 * DimensionUtil, so results match calls made on DimensionUtil directly.
 */
package com.sylarix.androidframe.common.display;

import android.content.Context;

/**
 * 尺寸换算，工作交给 DimensionUtil
 */
public class DisplayUtils {

    public static int dpToPx(Context context, float dp) {
        return DimensionUtil.dpToPx(context, dp);
    }

    public static int getScreenWidth(Context context) {
        return DimensionUtil.getScreenWidth(context);
    }

    public static int getStatusBarHeight(Context context) {
        return DimensionUtil.getStatusBarHeight(context);
    }
}
