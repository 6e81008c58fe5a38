package com.sylarix.androidframe.common.util;

// P01A-SKELETON
public class VersionUtil {
}
