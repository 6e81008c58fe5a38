/*
 * create and getParser are interchangeable; both return the one JsonParser singleton that forwards
 * to JsonHelper.
 */
package com.sylarix.androidframe.utils.json.parser;

import com.sylarix.androidframe.utils.json.JsonParser;

/**
 * 提供 Json 解析器
 */
public class JsonParserFactory {

    public JsonParser create() {
        return JsonParser.getInstance();
    }

    public JsonParser getParser() {
        return JsonParser.getInstance();
    }
}
