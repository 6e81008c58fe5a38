// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), not the library: written from this app's callers.
package com.scwang.smartrefresh.layout.util;

import android.content.res.Resources;

public class DensityUtil {

    /** dp to pixels on this device's display. */
    public static int dp2px(float dpValue) {
        return (int) (0.5f + dpValue * Resources.getSystem().getDisplayMetrics().density);
    }
}
