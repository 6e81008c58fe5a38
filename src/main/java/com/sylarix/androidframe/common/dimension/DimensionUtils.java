package com.sylarix.androidframe.common.dimension;

// P01A-SKELETON
public class DimensionUtils {
}
