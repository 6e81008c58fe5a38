/*
 * create returns the shared JsonHelper singleton, whose fromJsonList does the list parsing.
 */
package com.sylarix.androidframe.utils.json.list;

import com.sylarix.androidframe.utils.json.JsonHelper;

/**
 * 提供 Json 解析器
 */
public class JsonListHelper {

    public JsonHelper create() {
        return JsonHelper.getInstance();
    }
}
