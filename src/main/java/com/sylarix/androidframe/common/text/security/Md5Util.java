/*
 * encrypt returns DigestUtil's lowercase hexadecimal MD5 digest, computed over the text's UTF-8
 * bytes.
 */
package com.sylarix.androidframe.common.text.security;

import com.sylarix.androidframe.common.text.crypto.DigestUtil;

/**
 * 密码摘要(MD5)，工作交给 DigestUtil
 */
public class Md5Util {

    public static String encrypt(String text) {
        return DigestUtil.digest(text);
    }
}
