/*
 * encrypt and encode are identical: each returns DigestUtil's lowercase hex MD5 digest, which
 * cannot be reversed.
 */
package com.sylarix.androidframe.common.text.crypto;

/**
 * 密码摘要(MD5)，工作交给 DigestUtil
 */
public class PasswordEncoder {

    public static String encrypt(String text) {
        return DigestUtil.digest(text);
    }

    public static String encode(String text) {
        return DigestUtil.digest(text);
    }
}
