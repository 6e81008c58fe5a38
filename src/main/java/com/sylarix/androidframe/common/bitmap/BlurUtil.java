/*
 * blur works on a mutable copy, using the source config or ARGB_8888 when the config is unknown,
 * and returns that copy unblurred when radius is below 1. Otherwise blurPass runs twice: first
 * horizontally from pixels into temp, then vertically from temp back into pixels. This averages
 * each pixel's channels over a box of up to (2 * radius + 1) pixels in each direction.
 */
package com.sylarix.androidframe.common.bitmap;

import android.graphics.Bitmap;

/**
 * 图片模糊处理：在图片副本上做横竖两遍均值模糊，原图不变。
 */
public class BlurUtil {

    public static Bitmap blur(Bitmap source, int radius) {
        if (source == null) {
            return null;
        }
        // The copy must be mutable for the setPixels call below.
        Bitmap bitmap = source.copy(source.getConfig() != null ? source.getConfig() : Bitmap.Config.ARGB_8888, true);
        if (radius < 1) {
            return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        int[] temp = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        blurPass(pixels, temp, w, h, radius, true);
        blurPass(temp, pixels, w, h, radius, false);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    private static void blurPass(int[] in, int[] out, int w, int h, int radius, boolean horizontal) {
        int lines = horizontal ? h : w;
        int length = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, count = 0;
                // The window is clipped at the edges, so edge pixels average fewer neighbours:
                // radius 2 at i = 0 covers k = 0..2, so count is 3.
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    int p = horizontal ? in[line * w + k] : in[k * w + line];
                    // The unsigned shift keeps alpha in 0..255 even when its top bit is set; each
                    // channel is averaged separately, and integer division drops the remainder.
                    a += (p >>> 24);
                    r += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                    count++;
                }
                int value = ((a / count) << 24) | ((r / count) << 16) | ((g / count) << 8) | (b / count);
                if (horizontal) {
                    out[line * w + i] = value;
                } else {
                    out[i * w + line] = value;
                }
            }
        }
    }
}
