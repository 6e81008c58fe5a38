/*
 * create returns the shared JsonHelper singleton; no new parser is made per call.
 */
package com.sylarix.androidframe.utils.json.factory;

import com.sylarix.androidframe.utils.json.JsonHelper;

/**
 * 提供 Json 解析器
 */
public class JsonFactory {

    public JsonHelper create() {
        return JsonHelper.getInstance();
    }
}
