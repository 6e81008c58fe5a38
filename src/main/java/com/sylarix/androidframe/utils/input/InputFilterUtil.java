package com.sylarix.androidframe.utils.input;

// P01A-SKELETON
public class InputFilterUtil {
}
