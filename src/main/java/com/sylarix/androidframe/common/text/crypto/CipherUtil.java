package com.sylarix.androidframe.common.text.crypto;

// P01A-SKELETON
public class CipherUtil {
}
