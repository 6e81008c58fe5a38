/*
 * build and create are interchangeable: each returns the same JsonParser singleton, which forwards
 * to JsonHelper.
 */
package com.sylarix.androidframe.utils.json.parser;

import com.sylarix.androidframe.utils.json.JsonParser;

/**
 * 构建 Json 解析器
 */
public class JsonParserBuilder {

    public JsonParser build() {
        return JsonParser.getInstance();
    }

    public JsonParser create() {
        return JsonParser.getInstance();
    }
}
