package com.sylarix.androidframe.common.click;

// P01A-SKELETON
public class ClickThrottle {
}
