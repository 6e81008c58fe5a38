/*
 * getInstance is an instance method here, so a JsonParserHelper must be constructed first; it
 * returns the JsonParser singleton.
 */
package com.sylarix.androidframe.utils.json.parser;

import com.sylarix.androidframe.utils.json.JsonParser;

/**
 * 提供 Json 解析器
 */
public class JsonParserHelper {

    public JsonParser getInstance() {
        return JsonParser.getInstance();
    }
}
