/*
 * Reads a picture's EXIF orientation tag and maps it to a rotation in degrees that
 * BitmapUtil.rotateBitmap can apply.
 */
package com.sylarix.androidframe.common.image;

import android.media.ExifInterface;

import java.io.IOException;

/**
 * 读取图片的旋转角度（EXIF）
 */
public class ImageDegreeUtil {

    public static int readPictureDegree(String path) {
        // Stays 0 for normal, unknown or flipped orientations, for a missing tag, and when the
        // file cannot be read.
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
                default:
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;
    }
}
