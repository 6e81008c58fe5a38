/*
 * Caches a row view's children by id in a SparseArray kept as the convertView's tag, so
 * findViewById runs once per id per view. A tag of another type fails the cast.
 */
package com.sylarix.androidframe.common;

import android.util.SparseArray;
import android.view.View;

/**
 * ListView 等 Adapter 的通用 ViewHolder：子 View 缓存在 convertView 的 tag 中
 */
public class ViewHolder {

    @SuppressWarnings("unchecked")
    public static <T extends View> T get(View convertView, int id) {
        SparseArray<View> viewHolder = (SparseArray<View>) convertView.getTag();
        if (viewHolder == null) {
            viewHolder = new SparseArray<>();
            convertView.setTag(viewHolder);
        }
        View childView = viewHolder.get(id);
        if (childView == null) {
            childView = convertView.findViewById(id);
            viewHolder.put(id, childView);
        }
        return (T) childView;
    }
}
