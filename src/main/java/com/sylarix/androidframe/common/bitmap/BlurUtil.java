package com.sylarix.androidframe.common.bitmap;

// P01A-SKELETON
public class BlurUtil {
}
