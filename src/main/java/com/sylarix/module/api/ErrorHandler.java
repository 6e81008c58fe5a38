package com.sylarix.module.api;

import android.content.Context;

/**
 * 统一错误处理器
 */
public interface ErrorHandler {

    /**
     * 处理登录返回的错误
     *
     * @param c       context
     * @param message 接口返回的错误信息
     */
    void handle(Context c, String message);

    /**
     * 处理登录返回的错误
     *
     * @param c context
     */
    void handle(Context c);

    /**
     * Variant with no context or message.
     */
    void handle();

}
