/*
 * Unlike the singleton helpers, newInstance makes a new object on each call. parseHasBean forwards
 * to JsonHelper.fromJson, returning null on blank or bad JSON.
 */
package com.sylarix.androidframe.utils.json;

/**
 * Json 解析，解析工作交给 JsonHelper
 */
public class ParseUtils {

    public static ParseUtils newInstance() {
        return new ParseUtils();
    }

    /**
     * json 转为对象
     */
    public <T> T parseHasBean(String json, Class<T> clazz) {
        return JsonHelper.getInstance().fromJson(json, clazz);
    }
}
