package com.sylarix.androidframe.permission.base;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import java.util.ArrayList;

/**
 * 
 * 关于权限的规范
 * 
 */
public interface PermissionApi {

	/**
	 * 设置当前的上下文
	 * @param context 设置上下文
	 */
	void setContext(Context context);
	
	/**
	 * 设置权限申请回调接口
	 * @param requester 设置权限申请回调接口
	 */
	void setRequester(PermissionRequester requester);
	
	/**
	 * 设置需要的权限列表
	 * @param permissions 需要的权限列表
	 */
	void setPermissions(ArrayList<String> permissions);
	
	/**
	 * 设置是否显示错误提示
	 * @param showRationale 是否显示错误提示
	 */
	void setShowRationale(boolean showRationale);
	
	/**
	 * 当没有设置权限出问题的时候，直接跳到权限设置
	 * @param autoFinish 当没有设置权限出问题的时候，直接跳到权限设置
	 */
	void setAutoFinish(boolean autoFinish);
	
	/**
	 * 没有通过的权限通知
	 * @param permissionListener
	 */
	void setPermissionListener(PermissionListener permissionListener);

	/**
	 * 设置结果的回调
	 * @param resultCodeListener 设置权限成功与否判断
	 */
	void setResultCodeListener(ResultCodeListener resultCodeListener);

	/**
	 * 重新请求链表
	 * @param needPermissionList 需要的链表的权限链表
	 */
	void requestPermissionList(@NonNull ArrayList<String> needPermissionList);
	
	/**
	 * 二次开发调用者设置的需要请求的权限数组
	 * 
	 * @param permissions
	 *            需要请求权限的字符串动态数组
	 * @see PermissionListener#onPermissionsResult(int, com.yanzhenjie.permission.Rationale)
	 */
	void requestPermissions(@NonNull String[]... permissions);

	/**
	 * Activity的返回结果
	 * @param requestCode 请求码
	 * @param resultCode 请求的结果
	 * @param data 返回的数据
	 */
	void onActivityResult(int requestCode, int resultCode, Intent data);

	/**
	 * 请求检查权限
	 */
	void request();
}
