/*
 * One static helper that calls findViewById on the given parent.
 */
package com.sylarix.androidframe.common;

import android.view.View;

/**
 * View 工具类
 */
public class ViewUtils {

    public static View findView(View parent, int id) {
        return parent.findViewById(id);
    }
}
