package com.sylarix.androidframe.common.permission;

// P01A-SKELETON
public class PermissionManager {
}
