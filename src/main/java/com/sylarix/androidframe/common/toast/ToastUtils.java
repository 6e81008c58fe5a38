/*
 * Shows short or long toasts while keeping at most one on screen. Every public method funnels into
 * the private show(context, msg, duration), which skips a null context or empty text, cancels the
 * toast held in sToast and replaces it with a new one. The many short aliases differ only in name;
 * showLong and showLongToast use LENGTH_LONG, and the two network methods pass fixed messages.
 * sToast is shared static state, so a call from any screen hides the toast shown by another.
 */
package com.sylarix.androidframe.common.toast;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Toast 工具类：同一时刻只显示一个 Toast，新的消息替换正在显示的消息
 */
public class ToastUtils {

    private static final String NETWORK_ERROR = "网络异常，请检查网络后重试";
    private static final String NO_NETWORK = "当前网络不可用，请检查网络设置";

    /**
     * Last toast shown, kept only so the next call can cancel it.
     */
    private static Toast sToast;

    /**
     * 短时间显示消息；消息为空或 context 为 null 时不显示
     */
    public static void show(Context context, CharSequence msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, CharSequence msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showMessage(Context context, CharSequence msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showNotice(Context context, CharSequence msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showHint(Context context, CharSequence msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showShort(Context context, CharSequence msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showErrorToast(Context context, CharSequence msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showSuccessToast(Context context, CharSequence msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    /**
     * 长时间显示消息
     */
    public static void showLong(Context context, CharSequence msg) {
        show(context, msg, Toast.LENGTH_LONG);
    }

    public static void showLongToast(Context context, CharSequence msg) {
        show(context, msg, Toast.LENGTH_LONG);
    }

    /**
     * 提示网络异常
     */
    public static void showNetworkError(Context context) {
        show(context, NETWORK_ERROR, Toast.LENGTH_SHORT);
    }

    /**
     * 提示没有网络
     */
    public static void showNoNetwork(Context context) {
        show(context, NO_NETWORK, Toast.LENGTH_SHORT);
    }

    private static void show(Context context, CharSequence msg, int duration) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        if (sToast != null) {
            // Cancelling first keeps the old message from waiting behind the new one, so rapid
            // calls show only the latest text.
            sToast.cancel();
        }
        // The application context keeps the static sToast from holding on to an Activity.
        sToast = Toast.makeText(context.getApplicationContext(), msg, duration);
        sToast.show();
    }
}
