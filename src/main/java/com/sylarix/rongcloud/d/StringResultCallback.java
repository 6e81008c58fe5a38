package com.sylarix.rongcloud.d;

import io.rong.imlib.RongIMClient;

/**
 * 连接融云的回调：onStringResult 返回连接成功的用户ID
 */
public abstract class StringResultCallback {

    /**
     * token 错误时回调
     */
    public void onSuccess() {
    }

    public abstract void onStringResult(String result);

    public abstract void onError(RongIMClient.ErrorCode errorCode);
}
