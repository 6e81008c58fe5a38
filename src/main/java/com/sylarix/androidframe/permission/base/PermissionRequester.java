package com.sylarix.androidframe.permission.base;

import android.annotation.SuppressLint;

/**
 * 请求权限
 */
public interface PermissionRequester {

	/**
	 * 开始请求权限
	 */
    @SuppressLint("MissingPermission")
	void startRequest();

	/**
	 * 取消权限请求
	 */
	void cancelRequest();
}
