/*
 * Static entry point for symmetric encryption that hands key, text and Base64 flags unchanged to
 * CipherUtil.
 */
package com.sylarix.androidframe.common.text.crypto;

/**
 * 对称加密，工作交给 CipherUtil
 */
public class CipherUtils {

    public static String encrypt(String key, String text, int base64Flags) {
        return CipherUtil.encrypt(key, text, base64Flags);
    }
}
