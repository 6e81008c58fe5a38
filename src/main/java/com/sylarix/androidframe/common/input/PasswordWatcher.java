package com.sylarix.androidframe.common.input;

// P01A-SKELETON
public class PasswordWatcher {
}
