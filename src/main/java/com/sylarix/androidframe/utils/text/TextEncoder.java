package com.sylarix.androidframe.utils.text;

// P01A-SKELETON
public class TextEncoder {
}
