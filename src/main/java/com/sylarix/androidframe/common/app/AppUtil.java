package com.sylarix.androidframe.common.app;

// P01A-SKELETON
public class AppUtil {
}
