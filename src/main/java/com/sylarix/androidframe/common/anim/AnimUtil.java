package com.sylarix.androidframe.common.anim;

// P01A-SKELETON
public class AnimUtil {
}
