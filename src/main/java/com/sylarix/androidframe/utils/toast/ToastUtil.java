package com.sylarix.androidframe.utils.toast;

import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;

import com.blankj.utilcode.util.ToastUtils;

/**
 * Every method passes its argument straight to utilcode ToastUtils; nothing is checked or converted here.
 */
public final class ToastUtil {

    public static void showIconToast(@DrawableRes int iconRes) {
        ToastUtils.getDefaultMaker().setBgResource(iconRes);
    }

    public static void showColorLongToast(@ColorInt int color) {
        ToastUtils.getDefaultMaker().setTextColor(color);
    }

    /**
     * The long and short text variants differ only in which bc method receives the text.
     */
    public static void showLongToast(@NonNull CharSequence text) {
        ToastUtils.showLong(text);
    }

    public static void showShortToast(@NonNull CharSequence text) {
        ToastUtils.showShort(text);
    }

    public static void showColorToast(@ColorInt int color) {
        ToastUtils.getDefaultMaker().setBgColor(color);
    }

    public static void showStringResToast(@StringRes int resId) {
        ToastUtils.showShort(resId);
    }
}
