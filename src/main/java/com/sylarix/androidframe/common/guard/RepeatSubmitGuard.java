package com.sylarix.androidframe.common.guard;

// P01A-SKELETON
public class RepeatSubmitGuard {
}
