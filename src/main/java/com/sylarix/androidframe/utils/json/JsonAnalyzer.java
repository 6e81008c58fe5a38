/*
 * Stateless lazy singleton. parseObject forwards to JsonHelper.fromJson and parseList to
 * JsonHelper.fromJsonList, so blank or malformed input yields null or an empty list rather than an
 * exception.
 */
package com.sylarix.androidframe.utils.json;

import java.util.List;

/**
 * Json 解析，解析工作交给 JsonHelper
 */
public class JsonAnalyzer {

    private static volatile JsonAnalyzer instance;

    public static JsonAnalyzer getInstance() {
        // The volatile field and the locked second check make creation happen once.
        if (instance == null) {
            synchronized (JsonAnalyzer.class) {
                if (instance == null) {
                    instance = new JsonAnalyzer();
                }
            }
        }
        return instance;
    }

    public <T> List<T> parseList(String json, Class<T> clazz) {
        return JsonHelper.getInstance().fromJsonList(json, clazz);
    }

    public <T> T parseObject(String json, Class<T> clazz) {
        return JsonHelper.getInstance().fromJson(json, clazz);
    }
}
