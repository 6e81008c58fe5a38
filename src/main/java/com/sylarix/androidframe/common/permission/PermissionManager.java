/*
 * Process-wide singleton that checks and requests runtime permissions through AndPermission. It
 * reports to a PermissionCallback at once when the permissions are already held, or after the user
 * answers a request.
 */
package com.sylarix.androidframe.common.permission;

import android.app.Activity;

import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.util.List;

/**
 * 运行时权限申请：已有权限时直接回调 onGranted，否则向用户申请
 */
public class PermissionManager {

    private static final int REQUEST_CODE = 100;

    /**
     * volatile lets the double-checked creation in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile PermissionManager instance;

    public static PermissionManager getInstance() {
        if (instance == null) {
            synchronized (PermissionManager.class) {
                if (instance == null) {
                    instance = new PermissionManager();
                }
            }
        }
        return instance;
    }

    /**
     * 申请权限；全部授予时回调 onGranted，否则回调 onDenied。回调参数为申请的第一个权限
     */
    public void requestPermission(Activity activity, final PermissionCallback callback, final String... permissions) {
        // Only the first requested permission is reported to the callback, whichever ones were
        // actually denied, and an empty list reports null; callback must not be null.
        final String permission = permissions.length > 0 ? permissions[0] : null;
        if (AndPermission.hasPermission(activity, permissions)) {
            callback.onGranted(permission);
            return;
        }
        // Every request uses request code 100; onSucceed maps to onGranted and onFailed to
        // onDenied, and the lists the library supplies are not passed on.
        AndPermission.with(activity)
                .requestCode(REQUEST_CODE)
                .permission(permissions)
                .callback(new PermissionListener() {
                    @Override
                    public void onSucceed(int requestCode, List<String> grantPermissions) {
                        callback.onGranted(permission);
                    }

                    @Override
                    public void onFailed(int requestCode, List<String> deniedPermissions) {
                        callback.onDenied(permission);
                    }
                })
                .start();
    }
}
