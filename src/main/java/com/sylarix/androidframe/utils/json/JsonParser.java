/*
 * Stateless lazy singleton exposing five names over two JsonHelper operations. fromJson, parse and
 * parseObject return one object or null, while parseList and fromJsonList return a list that is
 * empty on blank or bad input.
 */
package com.sylarix.androidframe.utils.json;

import java.util.List;

/**
 * Json 解析，解析工作交给 JsonHelper
 */
public class JsonParser {

    private static volatile JsonParser instance;

    /**
     * This same instance is what JsonParserBuilder, JsonParserFactory and JsonParserHelper return
     * from each of their methods.
     */
    public static JsonParser getInstance() {
        if (instance == null) {
            synchronized (JsonParser.class) {
                if (instance == null) {
                    instance = new JsonParser();
                }
            }
        }
        return instance;
    }

    public <T> T fromJson(String json, Class<T> clazz) {
        return JsonHelper.getInstance().fromJson(json, clazz);
    }

    public <T> T parse(String json, Class<T> clazz) {
        return JsonHelper.getInstance().fromJson(json, clazz);
    }

    public <T> List<T> parseList(String json, Class<T> clazz) {
        return JsonHelper.getInstance().fromJsonList(json, clazz);
    }

    public <T> T parseObject(String json, Class<T> clazz) {
        return JsonHelper.getInstance().fromJson(json, clazz);
    }

    public <T> List<T> fromJsonList(String json, Class<T> clazz) {
        return JsonHelper.getInstance().fromJsonList(json, clazz);
    }
}
