package com.sylarix.androidframe.utils;

// P01A-SKELETON
public class MessageTextUtil {
}
