package com.sylarix.androidframe.common.cache;

// P01A-SKELETON
public class CacheStore {
}
