/*
 * toPx converts dp to whole pixels through DimensionUtil.dpToPx, which rounds to the nearest
 * pixel.
 */
package com.sylarix.androidframe.common.dimension;

import android.content.Context;

import com.sylarix.androidframe.common.display.DimensionUtil;

/**
 * 尺寸换算，工作交给 DimensionUtil
 */
public class DimensionUtils {

    public static int toPx(Context context, float dp) {
        return DimensionUtil.dpToPx(context, dp);
    }
}
