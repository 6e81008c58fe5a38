package com.sylarix.androidframe.customView.addressselector;

/**
 * 地址选择器的选项点击
 */
public interface OnItemClickListener {
    /**
     * @param position 当前所在的页签（0 省，1 市，2 区）
     * @param index    点中的项在列表中的位置
     */
    void onItemClick(AddressSelector selector, CityItem cityItem, int position, int index);
}
