/*
 * Decrypts cipher text sent by the server by passing key, text and Base64 flags unchanged to
 * CipherUtil.
 */
package com.sylarix.androidframe.common.text.crypto;

/**
 * 解密服务端下发的加密数据，工作交给 CipherUtil
 */
public class Decrypter {

    public static String decrypt(String key, String cipherText, int base64Flags) {
        return CipherUtil.decrypt(key, cipherText, base64Flags);
    }
}
