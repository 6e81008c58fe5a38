/*
 * Stateless lazy singleton. parse forwards to JsonHelper.fromJson, which gives null on blank or
 * bad JSON, and parseList forwards to JsonHelper.fromJsonList, which gives an empty list in that
 * case.
 */
package com.sylarix.androidframe.utils.json;

import java.util.List;

/**
 * Json 解析，解析工作交给 JsonHelper
 */
public class GsonUtils {

    private static volatile GsonUtils instance;

    public static GsonUtils getInstance() {
        if (instance == null) {
            synchronized (GsonUtils.class) {
                if (instance == null) {
                    instance = new GsonUtils();
                }
            }
        }
        return instance;
    }

    public <T> T parse(String json, Class<T> clazz) {
        return JsonHelper.getInstance().fromJson(json, clazz);
    }

    public <T> List<T> parseList(String json, Class<T> clazz) {
        return JsonHelper.getInstance().fromJsonList(json, clazz);
    }
}
