package com.sylarix.androidframe.permission.base;

import com.yanzhenjie.permission.Rationale;

/**
 * 
 * 
 * 权限申请返回的结果
 * 
 */
public interface PermissionListener {

	/**
	 * 回调上层权限 处理结果
	 * @param requestCode 请求的码
	 * @param needPermissions 需要的权限列表
	 */
	void onPermissionsResult(int requestCode, Rationale needPermissions);

}
