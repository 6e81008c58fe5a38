/*
 * Resolves a color resource id to a color int by calling ResourceUtil.getColor.
 */
package com.sylarix.androidframe.utils;

/**
 * 取颜色资源，工作交给 ResourceUtil
 */
public class ColorUtils {

    public static int getColor(int colorRes) {
        return ResourceUtil.getColor(colorRes);
    }
}
