/*
 * getParser returns the shared JsonHelper singleton rather than a separate Gson wrapper.
 */
package com.sylarix.androidframe.utils.json.gson;

import com.sylarix.androidframe.utils.json.JsonHelper;

/**
 * 提供 Json 解析器
 */
public class GsonHelper {

    public JsonHelper getParser() {
        return JsonHelper.getInstance();
    }
}
