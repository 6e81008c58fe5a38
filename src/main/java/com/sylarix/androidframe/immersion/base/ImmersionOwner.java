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
	 * Called when the owner's view is destroyed, which is where the delegate's destroy belongs.
	 */
	public void onDestroyView2();

	/**
	 * 获取{@link ImmersionDelegate}
	 */
	ImmersionDelegate getImmersionBar();
}
