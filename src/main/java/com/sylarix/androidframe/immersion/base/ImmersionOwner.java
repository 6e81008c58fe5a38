package com.sylarix.androidframe.immersion.base;

import com.sylarix.androidframe.immersion.ImmersionDelegate;

/**
 * 抽象规范 关于状态栏的 一些操作，保持和官方demo ImmersionFragment 方法名类似
 * 
 */
public interface ImmersionOwner {
	/**
	 * Destroys the immersion delegate, if one was created; hosts call it when they are destroyed.
	 */
	public void destroyImmersionBar();

	/**
	 * Creates the immersion delegate if it does not exist yet.
	 */
	public void ensureImmersionBar();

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
