/*
 * Holds no state. getInstance lazily builds one shared instance, and both methods forward to
 * JsonHelper, which returns null or an empty list for blank or unparsable JSON.
 */
package com.sylarix.androidframe.utils.json;

import java.util.List;

/**
 * Json 解析，解析工作交给 JsonHelper
 */
public class CommonUtils {

    private static volatile CommonUtils instance;

    public static CommonUtils getInstance() {
        // Double-checked locking: the field is volatile, so the unsynchronized first read sees a
        // fully built object.
        if (instance == null) {
            synchronized (CommonUtils.class) {
                if (instance == null) {
                    instance = new CommonUtils();
                }
            }
        }
        return instance;
    }

    public <T> T convertJson2Bean(String json, Class<T> clazz) {
        return JsonHelper.getInstance().fromJson(json, clazz);
    }

    public <T> List<T> convertJson2List(String json, Class<T> clazz) {
        return JsonHelper.getInstance().fromJsonList(json, clazz);
    }
}
