package com.sylarix.androidframe.utils.log;

// P01A-SKELETON
public class LogUtil {
}
