package com.sylarix.module.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.sylarix.module.api.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class ListAdapter<T> extends BaseAdapter {
    private Context context;

    protected LayoutInflater inflater;
    protected List<T> items = new ArrayList<T>();

    private ItemViewFactory itemViewFactory;

    public ListAdapter() {
    }

    public ListAdapter(Context content) {
        this.context = content;
        this.inflater = LayoutInflater.from(content);
    }

    public ListAdapter(Context content, List<T> t) {
        this.inflater = LayoutInflater.from(content);
        this.context = content;
        this.items = t;
    }

    @Deprecated
    public void setItemViewFactory(ItemViewFactory itemViewFactory) {
        this.itemViewFactory = itemViewFactory;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int arg0) {
        return items.size() > arg0 ? items.get(arg0) : null;
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Deprecated
    public void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * 替换adapter的列表数据
     *
     * @param items 替换后的列表
     */
    public void replaceItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * 请不要直接获取列表，而是使用 getItems()
     *
     * @return
     */
    @Deprecated
    public List<T> ensureItems() {
        if (items == null) {
            items = new ArrayList<T>();
        }
        return items;
    }

    /**
     * i guess you were going to get list to make it filled, but list was null, so we
     * create one for you, and the orientation is returned also.
     *
     * @return items
     */
    public List<T> getItems() {
        if (items == null) {
            items = new ArrayList<>();
        }
        return items;
    }

    /**
     * 请不要使用这个方法，而是用addAllItems(List)
     * @param l
     */
    @Deprecated
    public void addItems(List<T> l) {
        addAllItems(l);
    }

    /**
     * 批量添加到列表，不影响原有列表
     * @param l
     */
    public void addAllItems(List<T> l) {
        LogUtil.debug(BaseActivity.TAG, "add:" + ((l == null) ? 0 : l.size()));
        if (l != null) {
            getItems().addAll(l);
        }
        notifyDataSetChanged();
    }

    /**
     * 单个添加，不影响原有列表
     *
     * @param item item to add
     */
    public void addItem(T item) {
        items.add(item);
        notifyDataSetChanged();
    }

    public void insertItem(int idx, T obj) {
        items.add(idx, obj);
        notifyDataSetChanged();
    }

    public void removeItem(T item) {
        items.remove(item);
        notifyDataSetChanged();
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return itemViewFactory != null ? itemViewFactory.createView(position, convertView, parent) : null;
    }

    /**
     * 使用view factory 替换getView的create方法，使代码更简单
     */
    public interface ItemViewFactory {

        /**
         * @param position    to get the item of the list
         * @param convertView
         * @param parent      the get view vars
         * @return the view , null if error occurs.
         */
        View createView(int position, View convertView, ViewGroup parent);

    }
}
