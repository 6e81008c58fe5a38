package com.sylarix.androidframe.utils.json.list;

// P01A-SKELETON
public class JsonListHelper {
}
