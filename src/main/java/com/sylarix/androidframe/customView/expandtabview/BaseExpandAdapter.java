/*
 * Keeps a list of items and tracks two selected positions for one list of a two-level cascading
 * picker, and caches the item at each position. Setting a position re-reads the item at once
 * through getItem, which rejects null entries, and an out-of-range position leaves the cached item
 * null. selectFirstLevel handles a selection: it stores the position, redraws the rows and then
 * calls the subclass hook refreshPopup, so the hook sees the new position and item. A null item
 * list counts as empty.
 */
package com.sylarix.androidframe.customView.expandtabview;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.ToggleButton;

import java.util.List;

/**
 * 两级级联的Adapter
 */
public abstract class BaseExpandAdapter<T> extends BaseAdapter {

	/**
	 * 第一级别选择项
	 */
	private int firstLevelPosition = 0;

	/**
	 * 为true时，选中后Tab始终显示所选项的文字
	 */
	private boolean autoSelectFirst = false;

	/**
	 * 第二级别选择项
	 */
	private int secondLevelPosition = -1;
	private boolean keepOpen = false;
	private List<T> items;
	private T firstLevelItem;
	private T secondLevelItem;
	protected BaseExpandPopup popup;
	protected Context context;

	private ToggleButton tabButton;

	public BaseExpandAdapter(Context context) {
		super();
		this.context = context;
	}

	public boolean isKeepOpen() {
		return keepOpen;
	}

	public void setKeepOpen(boolean keepOpen) {
		this.keepOpen = keepOpen;
	}

	public int getSecondLevelPosition() {
		return secondLevelPosition;
	}

	public T getSecondLevelItem() {
		return secondLevelItem;
	}

	/**
	 * The raw position is kept even when out of range; only the cached item falls back to null.
	 */
	public void setSecondLevelPosition(int secondLevelPosition) {
		this.secondLevelPosition = secondLevelPosition;
        // 更新第二级别选择项
        updateSecondLevelItem(secondLevelPosition);
	}

	public List<T> getItems() {
		return items;
	}

	public void setItems(List<T> items) {
		this.items = items;
	}

	public BaseExpandPopup getPopup() {
		return popup;
	}

	public void setPopup(BaseExpandPopup popup) {
		this.popup = popup;
	}

	public T getFirstLevelItem() {
		return firstLevelItem;
	}

	/**
	 * A position past the end clears the item to null. A negative position also clears the item
	 * to null.
	 */
	private void updateSecondLevelItem(int position) {
        // Uses getCount(), so a subclass override also runs here; with three items, position 3
        // fails the 3 > 2 check and clears the item.
        if (position < 0 || position > getCount() - 1) {
            secondLevelItem = null;
        } else {
            secondLevelItem = getItem(position);
        }
	}

	/**
	 * Only positions past the end map to null; callers must pass a non-negative position, because
	 * a negative one goes straight to getItem.
	 */
	private void updateFirstLevelItem(int position) {
		if (position > getCount() - 1) {
            firstLevelItem = null;
        } else {
            firstLevelItem = getItem(position);
        }
	}

	public ToggleButton getTabButton() {
		return tabButton;
	}

	public void setTabButton(ToggleButton tabButton) {
		this.tabButton = tabButton;
	}

	public int getFirstLevelPosition() {
		return firstLevelPosition;
	}

	public boolean isAutoSelectFirst() {
		return autoSelectFirst;
	}

	public void setAutoSelectFirst(boolean autoSelectFirst) {
		this.autoSelectFirst = autoSelectFirst;
	}

	public void setFirstLevelPosition(int firstLevelPosition) {
		this.firstLevelPosition = firstLevelPosition;
        // 更新第一级别选择项
        updateFirstLevelItem(firstLevelPosition);
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public final T getItem(int position) {
		T t = items.get(position);
		// Rejecting nulls here means a cached item set from an in-range position is never null.
		if (t == null)
			throw new NullPointerException("列表的item不能为空，否则会导致其他地方的错误");
		return t;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	/**
	 * 通知popup当前选择已变化
	 */
	public abstract void refreshPopup();

	/**
	 * The position must be stored before notifyDataSetChanged so rebuilt rows read the new
	 * selection, and refreshPopup comes last so it sees the updated item.
	 */
	public void selectFirstLevel(int position) {
        // 更新第一级点击项
        setFirstLevelPosition(position);
        // 更新第一级数据列表
        notifyDataSetChanged();
        // 通知popup选择已变化
        refreshPopup();
	}

	public interface AdapterListener {
		void onAdapterReady(BaseExpandAdapter adapter);
	}
}
