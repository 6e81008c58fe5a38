package com.sylarix.androidframe.utils.json.parser;

// P01A-SKELETON
public class JsonParserHelper {
}
