/*
 * Defines an address entry as anything exposing a name string.
 */
package com.sylarix.androidframe.customView.addressselector;

/**
 * 地址选择器中的一项（省、市或区）
 */
public interface CityItem {
    String getCityName();
}
