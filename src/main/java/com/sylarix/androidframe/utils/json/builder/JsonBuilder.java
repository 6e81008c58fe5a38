/*
 * build returns the shared JsonHelper singleton, not a newly configured parser.
 */
package com.sylarix.androidframe.utils.json.builder;

import com.sylarix.androidframe.utils.json.JsonHelper;

/**
 * 构建 Json 解析器
 */
public class JsonBuilder {

    public JsonHelper build() {
        return JsonHelper.getInstance();
    }
}
