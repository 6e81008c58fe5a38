package com.sylarix.androidframe.common.thread;

// P01A-SKELETON
public class MainThreadHandler {
}
