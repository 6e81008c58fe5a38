package com.sylarix.androidframe.common.throttle;

// P01A-SKELETON
public class Throttle {
}
