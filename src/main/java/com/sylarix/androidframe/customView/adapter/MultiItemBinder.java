package com.sylarix.androidframe.customView.adapter;

/**
 * A multi-type row holder: head, center and foot rows are bound from the same untyped item.
 */
public interface MultiItemBinder {

    /**
     * Head, center and foot all receive the raw item; implementers cast it.
     */
    void bindHead(Object o);

    void bindCenter(Object o);

    void bindFoot(Object o);
}
