package com.sylarix.androidframe.common.loading;

// P01A-SKELETON
public class LoadingHelper {
}
