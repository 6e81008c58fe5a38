/*
 * Static shortcuts to ToastUtils; both inherit its null-context and empty-message checks and its
 * single-toast replacement.
 */
package com.sylarix.androidframe.common.toast;

import android.content.Context;

/**
 * Toast 工具类，工作交给 ToastUtils
 */
public class ToastUtil {

    public static void show(Context context, CharSequence msg) {
        ToastUtils.show(context, msg);
    }

    public static void showNetworkError(Context context) {
        ToastUtils.showNetworkError(context);
    }
}
