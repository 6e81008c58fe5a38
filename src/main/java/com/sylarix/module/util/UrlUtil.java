package com.sylarix.module.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * URL工具
 */
public class UrlUtil {

    /**
     * UTF-8编码请求参数，null编码为空串
     */
    public static String encode(String value) {
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
}
