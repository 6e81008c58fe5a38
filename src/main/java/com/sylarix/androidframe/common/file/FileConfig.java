package com.sylarix.androidframe.common.file;

// P01A-SKELETON
public class FileConfig {
}
