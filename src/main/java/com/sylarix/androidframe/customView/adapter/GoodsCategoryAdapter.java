package com.sylarix.androidframe.customView.adapter;

import java.util.List;

/**
 * 列表分组数据：把每组数据展开成头部、条目、尾部三类行，供多类型列表使用
 */
public abstract class GoodsCategoryAdapter<T> {

    /**
     * 展开成列表行
     */
    public abstract List<T> expandMore();

    /**
     * 组头部行
     */
    public abstract T cloneHead(T bean);

    /**
     * 组内第 position 个条目行
     */
    public abstract T cloneListItem(T bean, int position);

    /**
     * 组尾部行
     */
    public abstract T cloneFoot(T bean);
}
