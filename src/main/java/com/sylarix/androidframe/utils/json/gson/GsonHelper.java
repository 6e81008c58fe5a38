package com.sylarix.androidframe.utils.json.gson;

// P01A-SKELETON
public class GsonHelper {
}
