/*
 * Transforms bitmaps: rotates them, encodes them as JPEG Base64 text, draws a View into a new
 * bitmap, and decodes image files scaled down by a power-of-two sample size. compress and fromView
 * are other names for toBase64 and captureView.
 */
package com.sylarix.androidframe.common.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.Base64;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * 位图处理：旋转、压缩为Base64、截取View、按尺寸解码文件。
 */
public class BitmapUtil {

    /**
     * Rotation creates a new bitmap sized to the rotated bounds and recycles the input, so callers
     * must use only the returned bitmap afterwards; a null bitmap or 0 degrees returns the input
     * untouched.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int degree) {
        if (bitmap == null || degree == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // createBitmap may hand back the same object, which must not be recycled because it is
        // also the result.
        if (rotated != bitmap) {
            bitmap.recycle();
        }
        return rotated;
    }

    /**
     * JPEG压缩后转为Base64字符串（上传图片用）
     */
    public static String compress(Bitmap bitmap, int quality) {
        return toBase64(bitmap, quality);
    }

    public static String toBase64(Bitmap bitmap, int quality) {
        if (bitmap == null) {
            return null;
        }
        // quality runs from 0 to 100 as Bitmap.compress expects; Base64.DEFAULT inserts line
        // breaks into long output.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
    }

    /**
     * 把View按给定宽高绘制成位图
     */
    public static Bitmap captureView(View view, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The view is laid out to exactly width by height at its current left and top, changing
        // its bounds, before it draws onto the canvas.
        view.layout(view.getLeft(), view.getTop(), view.getLeft() + width, view.getTop() + height);
        view.draw(canvas);
        return bitmap;
    }

    public static Bitmap fromView(View view, int width, int height) {
        return captureView(view, width, height);
    }

    /**
     * 按最大宽高采样解码图片文件；options为null时新建
     */
    public static Bitmap decodeFile(File file, BitmapFactory.Options options, int maxWidth, int maxHeight) {
        if (file == null || !file.exists()) {
            return null;
        }
        if (options == null) {
            options = new BitmapFactory.Options();
        }
        // The first pass reads only the image dimensions into options and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int sampleSize = 1;
        // The sample size doubles while one more halving still keeps the image at or above the
        // limit. Example: width 4000 and maxWidth 1000 give 2, then 4, and stop at 4000/8 < 1000,
        // so the decoded width is 1000. A limit of 0 or less is ignored.
        while ((maxWidth > 0 && options.outWidth / (sampleSize * 2) >= maxWidth)
                || (maxHeight > 0 && options.outHeight / (sampleSize * 2) >= maxHeight)) {
            sampleSize *= 2;
        }
        options.inSampleSize = sampleSize;
        // Cleared so that the second pass, reusing the same options, decodes pixels.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
    }
}
