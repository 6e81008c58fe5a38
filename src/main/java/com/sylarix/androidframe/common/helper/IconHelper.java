package com.sylarix.androidframe.common.helper;

// P01A-SKELETON
public class IconHelper {
}
