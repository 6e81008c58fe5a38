package com.sylarix.androidframe.mvp.ui;

/**
 * 界面接口：加载框与提示
 */
public interface UiView {

    /**
     * 显示加载框
     */
    void showLoading();

    /**
     * 隐藏加载框
     */
    void hideLoading();

    /**
     * 显示提示
     *
     * @param msg 提示内容
     */
    void showToast(String msg);

    /**
     * 显示提示
     *
     * @param msg 提示内容
     */
    void showSnackbar(String msg);

    /**
     * 显示提示
     *
     * @param msgRes 提示内容的资源id
     */
    void showToastRes(int msgRes);
}
