/*
 * Constant arrays of Android runtime permission names, one array per feature, so a feature's
 * permissions can be requested together; location and storage each hold two entries, camera and
 * call phone one.
 */
package com.sylarix.androidframe.permission;

import android.Manifest;

/**
 * 权限组：按功能成组申请的危险权限
 */
public final class PermissionGroups {

    /**
     * Private so no instances are made outside the class.
     */
    private PermissionGroups() {
    }

    /**
     * 相机
     */
    public static final String[] CAMERA = new String[]{
            Manifest.permission.CAMERA};

    /**
     * 定位
     */
    public static final String[] LOCATION = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};

    /**
     * 存储
     */
    public static final String[] STORAGE = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * 拨打电话
     */
    public static final String[] CALL_PHONE = new String[]{
            Manifest.permission.CALL_PHONE};
}
