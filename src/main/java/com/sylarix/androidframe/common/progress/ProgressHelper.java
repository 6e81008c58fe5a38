package com.sylarix.androidframe.common.progress;

// P01A-SKELETON
public class ProgressHelper {
}
