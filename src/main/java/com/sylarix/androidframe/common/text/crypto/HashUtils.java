/*
 * hash returns DigestUtil's one-way lowercase hex MD5 digest of the text.
 */
package com.sylarix.androidframe.common.text.crypto;

/**
 * 密码摘要(MD5)，工作交给 DigestUtil
 */
public class HashUtils {

    public static String hash(String text) {
        return DigestUtil.digest(text);
    }
}
