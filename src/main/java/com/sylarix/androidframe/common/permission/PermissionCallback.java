/*
 * Callback for a permission request's outcome, told which permission was granted or denied.
 */
package com.sylarix.androidframe.common.permission;

/**
 * 权限申请结果回调
 */
public interface PermissionCallback {

    void onGranted(String permission);

    void onDenied(String permission);
}
