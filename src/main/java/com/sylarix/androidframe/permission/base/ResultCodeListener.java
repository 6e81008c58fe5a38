/*
 * Callback that receives a single integer result code.
 */
package com.sylarix.androidframe.permission.base;

/**
 * 
 * 返回权限回调的结果
 * 
 */
public interface ResultCodeListener {
    void onResultCode(int resultCode);
}
