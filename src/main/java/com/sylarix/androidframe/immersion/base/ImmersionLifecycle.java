package com.sylarix.androidframe.immersion.base;

/**
 * 沉浸的 生命周期 流程
 * 
 */
public interface ImmersionLifecycle {

	/**
	 * 生命周期 初始化
	 */
	void init();

	/**
	 * 生命周期 销毁的时候 需要调用
	 */
	void destroy();

}
