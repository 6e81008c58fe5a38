package com.sylarix.androidframe.common.display;

// P01A-SKELETON
public class DPXPXUtils {
}
