/*
 * encode forwards the text to StringUtil.urlEncode and returns that result unchanged.
 */
package com.sylarix.androidframe.utils.text;

import com.sylarix.androidframe.common.text.StringUtil;

/**
 * 文字提交前的编码(URL 编码，UTF-8)
 */
public class TextEncoder {

    public static String encode(String text) {
        return StringUtil.urlEncode(text);
    }
}
