package com.sylarix.androidframe.common.text.security;

// P01A-SKELETON
public class Md5Util {
}
