/*
 * Shows a toast via ToastUtils using LitePalApplication's context, so it works where no Activity
 * is at hand.
 */
package com.sylarix.androidframe.utils.toast;

import com.sylarix.androidframe.common.toast.ToastUtils;

import org.litepal.LitePalApplication;

/**
 * 用应用的 Context 显示 Toast，工作交给 ToastUtils
 */
public class ToastHelper {

    public static void show(String msg) {
        ToastUtils.show(LitePalApplication.getContext(), msg);
    }
}
