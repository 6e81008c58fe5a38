package com.sylarix.androidframe.common.validate;

// P01A-SKELETON
public class IdCardValidator {
}
