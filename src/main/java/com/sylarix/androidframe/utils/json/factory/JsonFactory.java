package com.sylarix.androidframe.utils.json.factory;

// P01A-SKELETON
public class JsonFactory {
}
