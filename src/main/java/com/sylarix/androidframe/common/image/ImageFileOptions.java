package com.sylarix.androidframe.common.image;

// P01A-SKELETON
public class ImageFileOptions {
}
