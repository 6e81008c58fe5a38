package com.sylarix.androidframe.permission.base;

/**
 * 
 * 基本的权限管理抽象类实现{@link PermissionApi}
 * 
 */
public abstract class BasePermissionManager implements PermissionApi {

}
