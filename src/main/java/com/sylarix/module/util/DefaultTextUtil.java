package com.sylarix.module.util;

/**
 * 默认文本
 */
public class DefaultTextUtil {

    /**
     * 返回文本，null返回空串
     */
    public static String resolve(String text) {
        return text == null ? "" : text;
    }
}
