/*
 * Converts dp and sp to pixels with TypedValue.applyDimension against the context's display
 * metrics, and reads the screen size and status bar height from the same resources. The rounding
 * methods add 0.5 before truncating; dp2px, dip2px and dipToPx all forward to dpToPx.
 */
package com.sylarix.androidframe.common.display;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * 尺寸换算及屏幕尺寸工具类
 */
public class DimensionUtil {

    /**
     * dp 转 px(四舍五入)
     */
    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the int cast rounds positive values: 1 dp at density 1.5 gives 1.5 +
        // 0.5 = 2, and 10 dp gives 15.
        return (int) (toPx(context, dp) + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dip2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dipToPx(Context context, float dp) {
        return dpToPx(context, dp);
    }

    /**
     * dp 转 px，不取整
     */
    public static float toPx(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getMetrics(context));
    }

    /**
     * sp 转 px(四舍五入)
     */
    public static int spToPx(Context context, float sp) {
        // COMPLEX_UNIT_SP scales by the scaled density, so the user's font size setting changes
        // the result.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getMetrics(context)) + 0.5f);
    }

    public static int sp2px(Context context, float sp) {
        return spToPx(context, sp);
    }

    /**
     * 屏幕宽度(px)
     */
    public static int getScreenWidth(Context context) {
        return getMetrics(context).widthPixels;
    }

    /**
     * 屏幕高度(px)
     */
    public static int getScreenHeight(Context context) {
        return getMetrics(context).heightPixels;
    }

    /**
     * 状态栏高度(px)，取不到时为 0
     */
    public static int getStatusBarHeight(Context context) {
        // Looks up the platform dimen resource by name; getIdentifier returns 0 when it is
        // missing, and the method then returns 0.
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    private static DisplayMetrics getMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }
}
