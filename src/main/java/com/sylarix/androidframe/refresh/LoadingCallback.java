package com.sylarix.androidframe.refresh;

/**
 * 数据加载事件监听器
 */
public interface LoadingCallback {

    /**
     * 开始加载
     */
    void onLoadStart();

    /**
     * 加载结束
     */
    void onLoadEnd();

    /**
     * 加载重置
     */
    void onLoadReset();

}
