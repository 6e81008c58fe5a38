package com.sylarix.androidframe.common.javabean;

// P01A-SKELETON
public class BaseModel {
}
