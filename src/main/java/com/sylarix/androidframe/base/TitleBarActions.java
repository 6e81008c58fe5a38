package com.sylarix.androidframe.base;

/**
 * Lists the title bar, loading and toast operations a screen offers, and getBaseActivity returns
 * the hosting BaseActivity.
 */
public interface TitleBarActions {

    /**
     * 标题栏点击事件
     */
    void onNavClick();

    void setBottomLineVisible(boolean isVisible);

    /**
     * 设置返回键显示或者隐藏
     *
     * @param visibility
     */
    void setBackVisibility(int visibility);

    /**
     * 设置标题
     *
     * @param title
     */
    void setTitleText(String title);


    void setRightButton3Text(String text);

    void hideLoading();

    void showToastFormat(int strResId, String msg);

    BaseActivity getBaseActivity();

}
