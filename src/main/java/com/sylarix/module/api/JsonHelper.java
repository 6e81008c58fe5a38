package com.sylarix.module.api;

import android.support.annotation.IntRange;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Serializes and deserializes values of one type parameter with either Gson or FastJson, chosen by
 * the mode field. setMode must run before the conversion calls it should affect, and any mode
 * other than GSON_MODE selects FastJson.
 */
@Deprecated
public class JsonHelper<T> {

    /**
     * 使用Gson解析
     */
    public static final int GSON_MODE = 0;
    /**
     * 使用FastJson解析
     */
    public static final int FASTJSON_MODE = 1;

    Gson gson = new Gson();

    private int mode = GSON_MODE;

    public void setMode(@IntRange(from = GSON_MODE, to = FASTJSON_MODE) int mode) {
        this.mode = mode;
    }

    public String toJson(T src) {
        if (mode == GSON_MODE)
            return gson.toJson(src);
        return JSONObject.toJSONString(src);
    }

    public T fromJson(String json, Class<? extends T> classT) {
        if (mode == GSON_MODE)
            return gson.fromJson(json, classT);
        return JSONObject.parseObject(json, classT);
    }

    public String toJsonList(List<T> src) {
        if (mode == GSON_MODE)
            return gson.toJson(src, new TypeToken<List<T>>() {
            }.getType());
        return JSONObject.toJSONString(src);
    }

    public List<T> fromJsonList(String json, Class<? extends T> classT) {
        List<T> tList = null;
        if (mode == GSON_MODE) {
            tList = new ArrayList<T>();
            // Parses the whole text as a JSON array and converts each element with classT, so a
            // non-array input throws from getAsJsonArray.
            JsonArray arry = new JsonParser().parse(json).getAsJsonArray();
            for (JsonElement jsonElement : arry) {
                tList.add(gson.fromJson(jsonElement, classT));
            }
        } else
            tList = (List) JSONArray.parseArray(json, classT);
        return tList;
    }
}
