/*
 * Stateless lazy singleton with a single parse method that forwards to JsonHelper.fromJson; blank
 * or malformed JSON gives null rather than an exception.
 */
package com.sylarix.androidframe.utils.json;

/**
 * Json 解析，解析工作交给 JsonHelper
 */
public class JsonConverter {

    private static volatile JsonConverter instance;

    public static JsonConverter getInstance() {
        if (instance == null) {
            synchronized (JsonConverter.class) {
                if (instance == null) {
                    instance = new JsonConverter();
                }
            }
        }
        return instance;
    }

    public <T> T parse(String json, Class<T> clazz) {
        return JsonHelper.getInstance().fromJson(json, clazz);
    }
}
