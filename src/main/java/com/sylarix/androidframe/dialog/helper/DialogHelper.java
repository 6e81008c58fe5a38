package com.sylarix.androidframe.dialog.helper;

/**
 * 加载对话框
 */
public interface DialogHelper {

    /**
     * 显示
     */
    void show();

    /**
     * 关闭
     */
    void dismiss();

    /**
     * 是否正在显示
     */
    boolean isShowing();

    /**
     * 释放
     */
    void release();
}
