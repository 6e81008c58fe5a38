/*
 * Stateless lazy singleton offering two names for each operation, all going through JsonHelper.
 * fromJson and parseObject both parse one object, and listFromJson and parseList both parse an
 * array.
 */
package com.sylarix.androidframe.utils.json;

import java.util.List;

/**
 * Json 解析，解析工作交给 JsonHelper
 */
public class JsonAnalysis {

    private static volatile JsonAnalysis instance;

    public static JsonAnalysis getInstance() {
        if (instance == null) {
            synchronized (JsonAnalysis.class) {
                if (instance == null) {
                    instance = new JsonAnalysis();
                }
            }
        }
        return instance;
    }

    public <T> T fromJson(String json, Class<T> clazz) {
        return JsonHelper.getInstance().fromJson(json, clazz);
    }

    /**
     * Elements are parsed one by one, so an element that fails to parse ends the list early
     * instead of failing the whole call.
     */
    public <T> List<T> listFromJson(String json, Class<T> clazz) {
        return JsonHelper.getInstance().fromJsonList(json, clazz);
    }

    public <T> List<T> parseList(String json, Class<T> clazz) {
        return JsonHelper.getInstance().fromJsonList(json, clazz);
    }

    public <T> T parseObject(String json, Class<T> clazz) {
        return JsonHelper.getInstance().fromJson(json, clazz);
    }
}
