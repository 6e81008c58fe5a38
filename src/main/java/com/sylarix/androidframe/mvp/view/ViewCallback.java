package com.sylarix.androidframe.mvp.view;

/**
 * 数据层的回调
 */
public interface ViewCallback {

    /**
     * 数据层准备就绪
     */
    void onReady();
}
