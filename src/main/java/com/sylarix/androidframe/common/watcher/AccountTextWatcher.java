package com.sylarix.androidframe.common.watcher;

// P01A-SKELETON
public class AccountTextWatcher {
}
