package com.sylarix.module.common.base;

import android.content.IntentFilter;

/**
 * 界面基础接口
 */
public interface I_Base {

    /**
     * 设置广播过滤
     */
    void setReceiverFilter(IntentFilter filter);

    /**
     * 初始化控件
     */
    void initView();

    /**
     * 初始化数据
     */
    void initData();

    /**
     * 隐藏加载视图
     */
    void hideLoadingView();
}
