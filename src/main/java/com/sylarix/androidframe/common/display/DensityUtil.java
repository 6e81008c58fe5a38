/*
 * toPx and dp2px are two names for DimensionUtil.dpToPx, which scales dp by screen density and
 * rounds.
 */
package com.sylarix.androidframe.common.display;

import android.content.Context;

/**
 * 尺寸换算，工作交给 DimensionUtil
 */
public class DensityUtil {

    public static int toPx(Context context, float dp) {
        return DimensionUtil.dpToPx(context, dp);
    }

    public static int dp2px(Context context, float dp) {
        return DimensionUtil.dpToPx(context, dp);
    }
}
