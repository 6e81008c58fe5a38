/*
 * Wraps one Gson behind a lazily created shared JsonHelper, and the other JSON helpers forward to
 * it. Object parsing returns null for null, blank or unparsable input, and list parsing returns an
 * empty list in those cases. Parse errors are logged only through DebugConfig. build and getParser
 * return the helper itself, and parseObject and parseList are other names for fromJson and
 * fromJsonList.
 */
package com.sylarix.androidframe.utils.json;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.util.ArrayList;
import java.util.List;

import com.sylarix.androidframe.utils.log.DebugConfig;

/**
 * Json 解析工具类(Gson)。解析失败或 json 为空时，对象返回 null，列表返回空列表
 */
public class JsonHelper {

    private static volatile JsonHelper instance;

    /**
     * Each JsonHelper builds its own default Gson, so one made with the public constructor does
     * not share the singleton's.
     */
    private final Gson gson = new Gson();

    public JsonHelper() {
    }

    public static JsonHelper getInstance() {
        if (instance == null) {
            synchronized (JsonHelper.class) {
                if (instance == null) {
                    instance = new JsonHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 配置完成，返回可用的解析器
     */
    public JsonHelper build() {
        return this;
    }

    public JsonHelper getParser() {
        return this;
    }

    public Gson getGson() {
        return gson;
    }

    /**
     * json 转为对象
     */
    public <T> T fromJson(String json, Class<T> clazz) {
        // trim() makes whitespace-only input count as empty, so "  " returns null without calling
        // Gson.
        if (json == null || json.trim().length() == 0) {
            return null;
        }
        try {
            return gson.fromJson(json, clazz);
        } catch (JsonParseException e) {
            DebugConfig.log("json解析出错：" + e.getMessage());
            return null;
        }
    }

    public <T> T parseObject(String json, Class<T> clazz) {
        return fromJson(json, clazz);
    }

    /**
     * json 数组转为列表，逐个元素按 clazz 解析
     */
    public <T> List<T> fromJsonList(String json, Class<T> clazz) {
        List<T> list = new ArrayList<>();
        if (json == null || json.trim().length() == 0) {
            return list;
        }
        try {
            // Fully qualified because the simple name JsonParser in this package refers to the
            // project's own class.
            JsonElement element = com.google.gson.JsonParser.parseString(json);
            if (!element.isJsonArray()) {
                return list;
            }
            JsonArray array = element.getAsJsonArray();
            // Parsed one element at a time: for Integer and [1,"x"], the second element throws,
            // the catch keeps [1], and that partial list is returned.
            for (JsonElement item : array) {
                list.add(gson.fromJson(item, clazz));
            }
        } catch (JsonParseException | IllegalStateException e) {
            DebugConfig.log("json解析出错：" + e.getMessage());
        }
        return list;
    }

    public <T> List<T> parseList(String json, Class<T> clazz) {
        return fromJsonList(json, clazz);
    }

    /**
     * 对象转为 json
     */
    public String toJson(Object src) {
        return gson.toJson(src);
    }
}
