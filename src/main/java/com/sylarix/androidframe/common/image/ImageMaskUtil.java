/*
 * Sets a top-to-bottom gradient on an ImageView, from fully transparent to black at alpha 0x99
 * (153 of 255, about 60%), replacing its image; a null view is ignored.
 */
package com.sylarix.androidframe.common.image;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;

/**
 * 图片上的遮罩：从上到下由透明渐变到半透明黑色，使压在图片下部的文字看得清。
 */
public class ImageMaskUtil {

    public static void applyMask(ImageView maskView) {
        if (maskView == null) {
            return;
        }
        GradientDrawable mask = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{Color.TRANSPARENT, Color.argb(0x99, 0, 0, 0)});
        maskView.setImageDrawable(mask);
    }
}
