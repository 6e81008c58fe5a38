/*
 * Encrypts and decrypts UTF-8 text with AES, turning the key string into key bytes with
 * DigestUtil.md5 and carrying the ciphertext as Base64. A value decrypts only with the same key
 * string and with Base64 flags that can read the encoding used to produce it.
 */
package com.sylarix.androidframe.common.text.crypto;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 对称加解密：AES/ECB/PKCS5Padding，密钥为 key 字符串的 MD5(16字节)，密文以 Base64 表示
 */
public class CipherUtil {

    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    /**
     * @param base64Flags android.util.Base64 的编码标志，0 为 DEFAULT
     */
    public static String encrypt(String key, String text, int base64Flags) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(DigestUtil.md5(key), "AES"));
            // A null text throws NullPointerException here, outside the catch, while crypto
            // failures reach the caller as IllegalStateException.
            return Base64.encodeToString(cipher.doFinal(text.getBytes("UTF-8")), base64Flags);
        } catch (GeneralSecurityException | UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * 解密 encrypt 的结果；密文无法解密时返回 null
     *
     * @param base64Flags android.util.Base64 的解码标志
     */
    public static String decrypt(String key, String cipherText, int base64Flags) {
        if (cipherText == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(DigestUtil.md5(key), "AES"));
            return new String(cipher.doFinal(Base64.decode(cipherText, base64Flags)), "UTF-8");
        } catch (GeneralSecurityException | UnsupportedEncodingException | IllegalArgumentException e) {
            // Bad padding, which a wrong key usually causes, and malformed Base64 both end here,
            // so a null result does not say which one happened.
            return null;
        }
    }
}
