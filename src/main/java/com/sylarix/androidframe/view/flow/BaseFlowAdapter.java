/*
 * Builds a FlowLayout's children from a data list. Each item's layout is inflated into a
 * ViewHolder of the subclass's declared type, wrapped in a CheckableFrameLayout that carries
 * checked state, bound by the subclass and given click handlers. attachTo must run first, because
 * it supplies the context, the inflater and the initial maxSelect; notifyDataChanged then rebuilds
 * every child through the layout's queue. Selection lives in selectedViews, keyed by position, and
 * toggleSelection changes it on item clicks under the maxSelect rule, with onSelected and
 * onDeselected reporting each change.
 */
package com.sylarix.androidframe.view.flow;

import android.content.Context;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.SizeUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * FlowLayout 的 adapter，支持单选和多选
 */
public abstract class BaseFlowAdapter<T, K extends ViewHolder> {
    /**
     * Returned by getLayoutRes when no layout is registered for the requested type.
     */
    public static final int UNKNOWN_TYPE = -0x194;
    /**
     * Key under which the single-layout constructor registers its layout; it is also the type
     * getItemType returns unless overridden.
     */
    public static final int DEFAULT_TYPE = -0xff;
    protected List<T> data;
    /**
     * For each layout type, the ids of child views inside the item that should mirror the
     * wrapper's checked state.
     */
    protected SparseArray<ArrayList<Integer>> childIdsByType;
    /**
     * Layout resource for each layout type, filled by setLayoutRes or
     * ItemLayoutAdapter.bindLayoutRes.
     */
    protected SparseIntArray layoutResIds;
    protected Context context;
    /**
     * Currently checked wrappers by item position; cleared on each rebuild.
     */
    private HashMap<Integer, CheckableFrameLayout> selectedViews = new HashMap<>();
    private OnItemClickListener onItemClickListener;
    private OnViewClickListener onViewClickListener;
    private OnItemLongClickListener onItemLongClickListener;
    private OnViewLongClickListener onViewLongClickListener;
    private LayoutInflater inflater;
    private int marginLeft, marginTop, marginRight, marginBottom;
    /** 绑定的FlowLayout**/
    private FlowLayout flowLayout;
    /**
     * 1 means single choice, a value above 1 caps how many items can be checked, and 0 or a
     * negative value allows any number; attachTo replaces it with the layout's value.
     */
    private int maxSelect = -1;

    /**
     * Leaves data and layoutResIds unset, so layouts must be registered another way, such as
     * ItemLayoutAdapter.bindLayoutRes. The default item margin is 5dp converted to pixels on every
     * side.
     */
    public BaseFlowAdapter() {
        marginLeft = SizeUtils.dp2px(5f);
        marginTop = SizeUtils.dp2px(5f);
        marginRight = SizeUtils.dp2px(5f);
        marginBottom = SizeUtils.dp2px(5f);
    }

    private BaseFlowAdapter(@LayoutRes int layoutRes, @Nullable List<T> data) {
        // A null list becomes an empty list, so getItemCount and getItem work on it.
        this.data = data == null ? new ArrayList<T>() : data;
        setLayoutRes(layoutRes);
        marginLeft = SizeUtils.dp2px(5f);
        marginTop = SizeUtils.dp2px(5f);
        marginRight = SizeUtils.dp2px(5f);
        marginBottom = SizeUtils.dp2px(5f);
    }

    public BaseFlowAdapter(@LayoutRes int layoutRes) {
        this(layoutRes, null);
    }

    private void setLayoutRes(@LayoutRes int layoutRes) {
        if (layoutResIds == null)
        {
            layoutResIds = new SparseIntArray();
        }
        // Stored under DEFAULT_TYPE, so items that keep the default getItemType use this layout.
        layoutResIds.put(DEFAULT_TYPE, layoutRes);
    }

    private void setChildIds(@IdRes int... childIds) {
        if (childIdsByType == null)
        {
            childIdsByType = new SparseArray<>();
        }
        // SparseArray.get with a default returns a fresh list when the type has none, and the put
        // below stores it; ids given again are appended a second time.
        ArrayList<Integer> ids = childIdsByType.get(DEFAULT_TYPE, new ArrayList<Integer>());
        for (int childId : childIds)
        {
            ids.add(childId);
        }
        childIdsByType.put(DEFAULT_TYPE, ids);
    }

    private int getLayoutRes(int layoutType)
    {
        // Example: with only DEFAULT_TYPE registered, asking for any other type gives
        // UNKNOWN_TYPE.
        return layoutResIds.get(layoutType, UNKNOWN_TYPE);
    }

    protected FlowLayout getFlowLayout() {
        return flowLayout;
    }

    private void setFlowLayout(FlowLayout flowLayout) {
        this.flowLayout = flowLayout;
    }

    private void ensureBound() {
        if (getFlowLayout() == null) {
            throw new RuntimeException("please bind U1cityFlowLayout first!");
        }
    }

    /**
     * Binding happens once only: a second call throws, even with the same layout.
     */
    public void attachTo(FlowLayout flowLayout) {
        if (getFlowLayout() != null) {
            throw new RuntimeException("Don't bind twice");
        }
        this.setFlowLayout(flowLayout);
        getFlowLayout().setAdapter(this);
        this.context = flowLayout.getContext();
        // inflateLayout uses the inflater created here, so no holder can be built before this
        // call.
        inflater = LayoutInflater.from(context);
        // The layout's selectedMax overwrites any earlier setMaxSelect; call setMaxSelect after
        // attaching to override it.
        maxSelect = flowLayout.getSelectedMax();
    }
    public int getMaxSelect()
    {
        return maxSelect;
    }

    public void setMaxSelect(int maxSelect)
    {
        // Takes effect on later clicks and on the next rebuild; items already checked stay
        // checked.
        this.maxSelect = maxSelect;
    }

    /**
     * setData
     * 
     * @param data
     *            set null is allowed
     */
    public void setData(@Nullable List<T> data) {
        // Views are not rebuilt here; call notifyDataChanged afterwards.
        this.data = data == null ? new ArrayList<T>() : data;// 置空可用
    }

    public List<T> getData() {
        return data;
    }

    /**
     * refresh view
     */
    public void refreshView() {
        // Re-measures and redraws the current children without rebuilding them, so changes to the
        // data are not picked up; does nothing before attachTo.
        if (flowLayout != null) {
            flowLayout.requestLayout();
            flowLayout.invalidate();
        }
    }
    /**
     * {@linkplain #refreshView()} 会重用华之前的view，适合一些简单的数据集合的更新,如果数据变化使用此方法
     */
    public void notifyDataChanged() {
        if (flowLayout != null)
        {
            // Posted to the layout's message queue, so the rebuild runs later on the UI thread;
            // before attachTo, flowLayout is null and the call does nothing.
            flowLayout.post(new Runnable() {
                @Override
                public void run() {
                    rebuildChildren();
                }
            });
        }
    }
    /**
     * 依次 清空子view ,添加子view,调用adapter的bindViewHolder,为子view添加监听
     */
    private void rebuildChildren() {
        // Selection is rebuilt from isSelectable each time, so choices made by clicking before a
        // rebuild are dropped.
        flowLayout.removeAllViews();
        selectedViews.clear();
        for (int i = 0; i < getItemCount(); i++) {
            T item = getItem(i);
            int layoutType = getItemType(item);
            final K holder = createAndBindHolder(flowLayout, layoutType, i);
            final CheckableFrameLayout masterView = new CheckableFrameLayout(context);
            if (childIdsByType != null) {
                // Only ids registered for this item's type are marked, and ids not found in the
                // item are skipped.
                for (Integer childId : childIdsByType.get(layoutType, new ArrayList<Integer>()))
                {
                    View child = holder.findViewById(childId);
                    if (child != null)
                    {
                        child.setDuplicateParentStateEnabled(true);
                    }
                }
            }
            // 子view跟随masterView的状态变化
            holder.itemView.setDuplicateParentStateEnabled(true);
            // 将选项的meargin设置在masterView的layoutParams
            if (holder.itemView.getLayoutParams() != null)
            {
                // The inflated root's layout params, which carry its XML margins, move to the
                // wrapper so the spacing applies between wrappers in the FlowLayout.
                masterView.setLayoutParams(holder.itemView.getLayoutParams());
            } else
            {
                // When the layout gives no params, the wrapper gets wrap_content with the
                // adapter's 5dp margins.
                ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.setMargins(marginLeft, marginTop, marginRight, marginBottom);
                masterView.setLayoutParams(lp);
            }
            // 刷新設置itemView的Parent屬性,修改MarginLayoutParams為了适应masterView
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
            // The item then fills its wrapper.
            holder.itemView.setLayoutParams(lp);
            masterView.addView(holder.itemView);

            // Initial selection: with maxSelect 1, a later selectable item clears earlier ones, so
            // if items 0 and 2 are selectable only item 2 ends up checked. For maxSelect above 1,
            // no cap is applied here.
            if (isSelectable(item, i))
            {// 兼顾到单选，如果单选则将之前的取消
                if (maxSelect == 1 && selectedViews.size() > 0)
                {
                    for(Map.Entry<Integer, CheckableFrameLayout> entry : selectedViews.entrySet()){
                        deselectView(entry.getKey(), entry.getValue());
                    }
                    selectedViews.clear();
                }
                selectedViews.put(i, masterView);
                // onSelected runs before the wrapper is added to the layout and before
                // bindViewHolder, so a subclass cannot rely on bound views at that point.
                selectView(i, masterView);
            }
            flowLayout.addView(masterView);
            // bindViewHolder runs after the wrapper is already in the layout.
            bindViewHolder(holder, item);
            {// bind click and longClick
                // Handlers are installed only for listeners present at this moment, so click and
                // long-click listeners must be set before notifyDataChanged.
                bindListeners(masterView, holder);
            }
        }
    }

    public int getItemCount() {
        // Zero when data is null, which only the no-argument constructor leaves.
        return data == null ? 0 : data.size();
    }

    public T getItem(int position) {
        // Like List.get, throws for a position outside the list.
        return data.get(position);
    }

    /** 获取子的类型 **/
    protected int getItemType(T item) {
        // Override to pick a layout per item; the returned value must have a layout in
        // layoutResIds.
        return DEFAULT_TYPE;
    }

    /** 创建并绑定bindHolder **/
    private K createAndBindHolder(ViewGroup parent, int layoutType, int position)
    {
        K holder = createHolder(parent, layoutType);
        // The adapter reference lets the holder's child click handlers reach this adapter's view
        // listeners.
        holder.attachAdapter(this);
        holder.setPosition(position);
        holder.setItemType(layoutType);
        return holder;
    }

    /**
     * 创建holder 即完成布局的初始化
     * 
     */
    private K createHolder(ViewGroup parent, int layoutType) {
        return newHolder(parent, getLayoutRes(layoutType));
    }

    /**
     * 获取holder 初始化布局，即 inflate layoutRes
     * 
     */
    private K newHolder(ViewGroup parent, @LayoutRes int layoutResId) {
        // K is read from the subclass's declaration, so a subclass's own ViewHolder type is built
        // through its (View) constructor; without one declared a plain ViewHolder is built.
        Class<?> holderClass = ViewHolder.class;
        // Walks from the runtime class up towards BaseFlowAdapter and stops at the first
        // declaration whose type arguments include a ViewHolder subclass; type variables are
        // skipped. Example: for class TagAdapter extends BaseFlowAdapter<String, TagHolder>,
        // holderClass becomes TagHolder.
        for (Class<?> c = getClass(); c != BaseFlowAdapter.class && holderClass == ViewHolder.class; c = c.getSuperclass()) {
            if (c.getGenericSuperclass() instanceof ParameterizedType) {
                for (Type type : ((ParameterizedType) c.getGenericSuperclass()).getActualTypeArguments()) {
                    if (type instanceof Class && ViewHolder.class.isAssignableFrom((Class<?>) type)) {
                        holderClass = (Class<?>) type;
                    }
                }
            }
        }
        try {
            // The class must declare a constructor taking exactly a View, and setAccessible lets
            // that constructor be non-public. Any failure, including a missing constructor, is
            // rethrown as a RuntimeException.
            Constructor<?> constructor = holderClass.getDeclaredConstructor(View.class);
            constructor.setAccessible(true);
            return (K) constructor.newInstance(inflateLayout(layoutResId, parent));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 布局加载
     * 
     */
    private View inflateLayout(@LayoutRes int layoutResId, ViewGroup parent) {
        // Inflating against the parent without attaching gives the root the layout params from its
        // XML; rebuildChildren then adds it to the wrapper instead.
        return inflater.inflate(layoutResId, parent, false);
    }

    private void bindListeners(final CheckableFrameLayout masterView, final ViewHolder holder) {
        if (holder == null || masterView == null || holder.itemView == null)
            {return;}
        if(getOnItemClickListener() != null)
        {
            // Selection toggles only through this handler, so with no item click listener, items
            // cannot be checked by tapping.
            masterView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // The position is read from the holder at click time, and toggling happens
                    // before the listener is told, so the listener sees the new checked state.
                    toggleSelection(masterView, holder.getPosition());
                    dispatchClick(v, holder.getPosition());
                }
            });
        }
        if(getOnItemLongClickListener() != null) {
            masterView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The listener's return value decides whether the long press is consumed.
                    return dispatchLongClick(v, holder.getPosition());
                }
            });
        }
    }
    /**
     * Example with maxSelect 3: the first three taps check items, a tap on a fourth unchecked item
     * leaves it unchecked, and tapping a checked item always unchecks it and frees a slot.
     */
    private void toggleSelection(CheckableFrameLayout masterView, int position)
    {
        if(!masterView.isChecked())
        {
            // Single choice: every checked item is unchecked first, then only this one is
            // recorded.
            if(maxSelect == 1)
            {
                // 遍历取消之前选中的
                for(Map.Entry<Integer, CheckableFrameLayout> entry : selectedViews.entrySet()){
                    deselectView(entry.getKey(), entry.getValue());
                }
                selectView(position, masterView);
                selectedViews.clear();
                selectedViews.put(position, masterView);

            } else
            {
                if(maxSelect > 1)
                {// only limit maxSelects > 1
                    if(selectedViews.size() < maxSelect){
                        selectView(position, masterView);
                        selectedViews.put(position, masterView);
                    }
                } else
                {
                    // maxSelect of 0 or below: no limit.
                    selectView(position, masterView);
                    selectedViews.put(position, masterView);
                }
            }
        } else
        {// 取消选中
            deselectView(position, masterView);
            selectedViews.remove(position);
        }
    }

    private void selectView(int position, CheckableFrameLayout masterView) {
        masterView.setChecked(true);
        // The checked state is set before onSelected, so the subclass sees the wrapper already
        // checked.
        onSelected(masterView, position);
    }

    private void deselectView(int position, CheckableFrameLayout masterView) {
        masterView.setChecked(false);
        onDeselected(masterView, position);
    }

    protected boolean isSelectable(T item, int position){
        return false;
    }

    /**
     * Receives the wrapper CheckableFrameLayout, not the inflated item view; its getTagView
     * returns the item.
     */
    protected abstract void onSelected(View cellView, int position);

    /** 数据控件绑定 **/
    protected abstract void bindViewHolder(K holder, T item);

    /**
     * Counterpart of onSelected, called after the wrapper has been unchecked.
     */
    protected abstract void onDeselected(View cell, int index);

    /**
     * Called by the wrapper's click handler after the selection has toggled.
     */
    public void dispatchClick(View clickView, int position) {
        getOnItemClickListener().onItemClick(this, clickView, position);
    }

    public boolean dispatchLongClick(View clickView, int position) {
        return getOnItemLongClickListener().onItemLongClick(this, clickView, position);
    }
    // ********************** // 监听器相关 //**********************//

    public void setOnItemClickListener(@Nullable OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnViewClickListener(OnViewClickListener onViewClickListener) {
        this.onViewClickListener = onViewClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.onItemLongClickListener = listener;
    }

    public void setOnViewLongClickListener(OnViewLongClickListener onViewareLongClickListener) {
        this.onViewLongClickListener = onViewareLongClickListener;
    }

    public final OnItemLongClickListener getOnItemLongClickListener() {
        return onItemLongClickListener;
    }

    public final OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    @Nullable
    public final OnViewClickListener getOnViewClickListener() {
        return onViewClickListener;
    }

    @Nullable
    public final OnViewLongClickListener getOnViewLongClickListener() {
        return onViewLongClickListener;
    }
    // ********************** // 监听器接口 //**********************//

    public interface OnItemClickListener {
        void onItemClick(BaseFlowAdapter adapter, View v, int position);
    }

    /**
     * The view listeners serve child views bound through ViewHolder.bindClickIds and
     * bindLongClickIds; the item listeners serve the whole wrapper.
     */
    public interface OnViewClickListener {
        void onViewClick(BaseFlowAdapter adapter, View v, int position);
    }

    public interface OnItemLongClickListener {
        /**
         * Returning true consumes the long press.
         */
        boolean onItemLongClick(BaseFlowAdapter adapter, View v, int position);
    }

    public interface OnViewLongClickListener {
        boolean onViewLongClick(BaseFlowAdapter adapter, View v, int position);
    }
}
