package com.sylarix.androidframe.permission;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.sylarix.androidframe.permission.base.PermissionListener;
import com.sylarix.androidframe.permission.base.PermissionRequester;
import com.sylarix.androidframe.permission.base.ResultCodeListener;

import java.util.ArrayList;

public interface PermissionCallback {

    /**
     * 设置上下文{@link Context}
     *
     * @param context
     */
    public void setContext(Context context);

    /**
     * 设置权限请求回调
     *
     * @param callback
     */
    public void setCallback(PermissionRequester callback);

    /**
     * 设置需要请求的权限集合
     *
     * @param permissions 集合
     */
    public void setPermissions(ArrayList<String> permissions);

    /**
     * 设置再次询问的说明
     *
     * @param showRationale 是否需要
     */
    public void setShowRationale(boolean showRationale);

    /**
     * 设置是否显示对话框提示用户
     *
     * @param showSettings 是否需要
     */
    public void setShowSettings(boolean showSettings);

    /**
     * 设置再次询问权限监听器
     *
     * @param listener 监听器
     */
    public void setRationaleListener(PermissionListener listener);

    /**
     * 设置应用权限设置监听器
     *
     * @param listener 监听器
     */
    public void setSettingListener(ResultCodeListener listener);

    /**
     * 开始请求权限
     *
     * @param permissions 需要请求的权限
     */
    public void requestPermissions(@NonNull final String[]... permissions);

    /**
     * 开始请求权限
     *
     * @param permissions 需要请求的权限
     */
    public void requestAgain(@NonNull ArrayList<String> permissions);

    public void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * 重置,防止内存泄漏
     */
    public void reset();

}
