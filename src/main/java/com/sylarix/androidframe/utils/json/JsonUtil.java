/*
 * Stateless lazy singleton forwarding to JsonHelper. fromJson parses one object, fromJsonList and
 * parseList do the same list parse, and toJson serializes with JsonHelper's Gson.
 */
package com.sylarix.androidframe.utils.json;

import java.util.List;

/**
 * Json 解析，解析工作交给 JsonHelper
 */
public class JsonUtil {

    private static volatile JsonUtil instance;

    public static JsonUtil getInstance() {
        if (instance == null) {
            synchronized (JsonUtil.class) {
                if (instance == null) {
                    instance = new JsonUtil();
                }
            }
        }
        return instance;
    }

    public <T> T fromJson(String json, Class<T> clazz) {
        return JsonHelper.getInstance().fromJson(json, clazz);
    }

    public <T> List<T> fromJsonList(String json, Class<T> clazz) {
        return JsonHelper.getInstance().fromJsonList(json, clazz);
    }

    public <T> List<T> parseList(String json, Class<T> clazz) {
        return JsonHelper.getInstance().fromJsonList(json, clazz);
    }

    /**
     * Gson writes a null source as the text "null".
     */
    public String toJson(Object src) {
        return JsonHelper.getInstance().toJson(src);
    }
}
