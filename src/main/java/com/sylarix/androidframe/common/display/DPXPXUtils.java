/*
 * dpToPx hands the context and dp value to DimensionUtil.dpToPx, which rounds the result.
 */
package com.sylarix.androidframe.common.display;

import android.content.Context;

/**
 * 尺寸换算，工作交给 DimensionUtil
 */
public class DPXPXUtils {

    public static int dpToPx(Context context, float dp) {
        return DimensionUtil.dpToPx(context, dp);
    }
}
