/*
 * Binds a segmented list's head, goods and foot rows, each from an untyped object.
 */
package com.sylarix.androidframe.customView.adapter;

/**
 * 分段列表行的绑定：头部、商品、底部
 */
public interface ItemBinder {

    void bindHead(Object o);

    void bindGoods(Object o);

    void bindFoot(Object o);
}
