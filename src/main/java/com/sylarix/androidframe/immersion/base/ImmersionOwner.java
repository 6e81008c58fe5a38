package com.sylarix.androidframe.immersion.base;

import com.sylarix.androidframe.immersion.ImmersionDelegate;

/**
 * 抽象规范 关于状态栏的 一些操作，保持和官方demo ImmersionFragment 方法名类似
 * 
 */
public interface ImmersionOwner {
	/**
	 * 是否是真实可见性
	 */
	public void onVisible();

	/**
	 * 是否是真实不可见性
	 */
	public void onInvisible();

	/**
	 * Applies the page's status bar and toolbar settings through {@link #getImmersionBar()}. Pages
	 * call it from their set-up code; a fragment also runs it each time it is shown.
	 */
	public void setupImmersionBar();

	/**
	 * 获取{@link ImmersionDelegate}
	 */
	ImmersionDelegate getImmersionBar();
}
