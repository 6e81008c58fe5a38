/*
 * Static helpers that hand text, a string resource, an icon or a color straight to utilcode's
 * ToastUtils, which does all the displaying.
 */
package com.sylarix.androidframe.utils.toast;

import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;

import android.widget.ImageView;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;

/**
 * Every method passes its argument to utilcode ToastUtils (showIconToast shows the icon in an ImageView); nothing is checked here.
 */
public final class ToastUtil {

    /**
     * The icon view is built on the application context from Utils.getApp(), since no Activity is
     * passed in. It is shown as the toast's whole content.
     */
    public static void showIconToast(@DrawableRes int iconRes) {
        ImageView iconView = new ImageView(Utils.getApp());
        iconView.setImageResource(iconRes);
        ToastUtils.make().show(iconView);
    }

    /**
     * Only sets the text color on ToastUtils' default maker; no toast is displayed by this call.
     */
    public static void showColorLongToast(@ColorInt int color) {
        ToastUtils.getDefaultMaker().setTextColor(color);
    }

    public static void showLongToast(@NonNull CharSequence text) {
        ToastUtils.showLong(text);
    }

    public static void showShortToast(@NonNull CharSequence text) {
        ToastUtils.showShort(text);
    }

    /**
     * Only sets the background color on ToastUtils' default maker; nothing is shown by this call.
     */
    public static void showColorToast(@ColorInt int color) {
        ToastUtils.getDefaultMaker().setBgColor(color);
    }

    public static void showStringResToast(@StringRes int resId) {
        ToastUtils.showShort(resId);
    }
}
