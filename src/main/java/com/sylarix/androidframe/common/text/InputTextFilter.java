package com.sylarix.androidframe.common.text;

// P01A-SKELETON
public class InputTextFilter {
}
