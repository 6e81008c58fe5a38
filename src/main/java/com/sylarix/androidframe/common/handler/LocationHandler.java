package com.sylarix.androidframe.common.handler;

// P01A-SKELETON
public class LocationHandler {
}
