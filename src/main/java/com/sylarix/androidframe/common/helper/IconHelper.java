package com.sylarix.androidframe.common.helper;

/**
 * 图标的辅助对象（QuickIconView 持有一个实例，未调用其方法）。
 */
public class IconHelper {
}
