package com.sylarix.module.mvp.view;

/**
 * 界面接口
 */
public interface BaseView {

    void showLoading();

    void hideLoading();

    void showToast(String msg);

    /**
     * 标题颜色
     */
    void setTitleColor(int color);
}
