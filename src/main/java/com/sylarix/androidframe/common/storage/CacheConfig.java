package com.sylarix.androidframe.common.storage;

// P01A-SKELETON
public class CacheConfig {
}
