/*
 * Converts a dp value to whole pixels by handing the work to DimensionUtil.dpToPx.
 */
package com.sylarix.androidframe.common.display;

import android.content.Context;

/**
 * 尺寸换算，工作交给 DimensionUtil
 */
public class DisplayUtil {

    public static int dip2px(Context context, float dp) {
        return DimensionUtil.dpToPx(context, dp);
    }
}
