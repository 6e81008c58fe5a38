/*
 * Turns text into a lowercase hexadecimal MD5 digest: digest runs md5 over the text's UTF-8 bytes,
 * then toHex writes each byte as two hex digits.
 */
package com.sylarix.androidframe.common.text.crypto;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 摘要：密码等以 MD5 摘要(32位小写十六进制)提交，服务端只保存摘要
 */
public class DigestUtil {

    public static String digest(String text) {
        return toHex(md5(text));
    }

    /**
     * UTF-8 字节的 MD5
     */
    static byte[] md5(String text) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // A null text is hashed as the empty string, so digest does not fail on null.
            return md.digest((text == null ? "" : text).getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            // Both checked exceptions are rethrown unchecked, so callers need no try block.
            throw new IllegalStateException(e);
        }
    }

    static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // High nibble first, then low nibble; the 0xf masks drop sign extension, so byte -1
            // (0xff) becomes "ff".
            sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }
}
