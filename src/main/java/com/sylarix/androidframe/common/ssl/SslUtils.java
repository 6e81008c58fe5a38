package com.sylarix.androidframe.common.ssl;

// P01A-SKELETON
public class SslUtils {
}
