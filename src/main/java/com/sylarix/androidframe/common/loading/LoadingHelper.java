package com.sylarix.androidframe.common.loading;

/**
 * 页面加载状态的辅助对象（SystemMsgActivity 持有一个实例，未调用其方法）。
 */
public class LoadingHelper {
}
