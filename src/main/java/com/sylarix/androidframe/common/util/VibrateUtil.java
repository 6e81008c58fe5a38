/*
 * Vibrates the device once for the given number of milliseconds using the system Vibrator service,
 * which requires the VIBRATE permission.
 */
package com.sylarix.androidframe.common.util;

import android.content.Context;
import android.os.Vibrator;

/**
 * 描述：振动工具类
 */

public class VibrateUtil {

    /**
     * @param milliseconds 振动时长（毫秒）
     */
    public static void vibrate(Context context, long milliseconds) {
        Vibrator vib = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        vib.vibrate(milliseconds);

    }

}
