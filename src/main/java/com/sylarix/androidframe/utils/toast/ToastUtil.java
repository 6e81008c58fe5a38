package com.sylarix.androidframe.utils.toast;

import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;

import com.blankj.utilcode.util.bc;

/**
 * Every method passes its argument straight to bc; nothing is checked or converted here.
 */
public final class ToastUtil {

    public static void showIconToast(@DrawableRes int iconRes) {
        bc.b(iconRes);
    }

    public static void showColorLongToast(@ColorInt int color) {
        bc.c(color);
    }

    /**
     * The long and short text variants differ only in which bc method receives the text.
     */
    public static void showLongToast(@NonNull CharSequence text) {
        bc.b(text);
    }

    public static void showShortToast(@NonNull CharSequence text) {
        bc.a(text);
    }

    public static void showColorToast(@ColorInt int color) {
        bc.a(color);
    }

    public static void showStringResToast(@StringRes int resId) {
        bc.e(resId);
    }
}
