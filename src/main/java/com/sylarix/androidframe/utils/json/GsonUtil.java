/*
 * Stateless lazy singleton whose fromJson and parseObject are identical. Both forward to
 * JsonHelper.fromJson, which gives null for blank or unparsable JSON.
 */
package com.sylarix.androidframe.utils.json;

/**
 * Json 解析，解析工作交给 JsonHelper
 */
public class GsonUtil {

    private static volatile GsonUtil instance;

    public static GsonUtil getInstance() {
        if (instance == null) {
            // The second check inside the lock stops two threads that both saw null from each
            // creating an instance.
            synchronized (GsonUtil.class) {
                if (instance == null) {
                    instance = new GsonUtil();
                }
            }
        }
        return instance;
    }

    public <T> T fromJson(String json, Class<T> clazz) {
        return JsonHelper.getInstance().fromJson(json, clazz);
    }

    public <T> T parseObject(String json, Class<T> clazz) {
        return JsonHelper.getInstance().fromJson(json, clazz);
    }
}
