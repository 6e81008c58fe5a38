package com.sylarix.androidframe.customView.section;

/**
 * A list row holder that binds one of the three sections of a grouped row (header, goods, bottom)
 * from the same untyped item.
 */
public interface SectionBinder {

    /**
     * All three bind methods receive the same untyped item; implementers cast it.
     */
    void bindHeaderData(Object o);

    void bindGoodsData(Object o);

    void bindBottomData(Object o);
}
