/*
 * Thin static wrappers: setting a background, getting a drawable from ResourceUtil, and two
 * child-view lookups, getViewById and findView, that run the same findViewById call.
 */
package com.sylarix.androidframe.common;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.sylarix.androidframe.utils.ResourceUtil;

/**
 * View 工具类
 */
public class ViewUtil {

    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }

    public static Drawable getDrawable(int drawableRes) {
        return ResourceUtil.getDrawable(drawableRes);
    }

    public static View getViewById(View parent, int id) {
        return parent.findViewById(id);
    }

    public static View findView(View parent, int id) {
        return parent.findViewById(id);
    }
}
