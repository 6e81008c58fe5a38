/*
 * Ties a popup window to a toggle tab. Checking the tab shows the popup as a drop-down below it,
 * and unchecking dismisses it. Any dismissal unchecks the tab, so the two stay in step. Subclasses
 * create adapters in initAdapters and pass them to setFirstAdapter and setSecondAdapter. Those
 * setters hand each adapter the tab and wire its list's clicks.
 */
package com.sylarix.androidframe.customView.expandtabview;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ToggleButton;

/**
 * 两级列表的弹出窗：Tab选中时弹出，取消选中时关闭；第一、二级列表各绑定一个 {@link BaseExpandAdapter}。
 */
public abstract class BaseExpandPopup extends PopupWindow {

	protected ToggleButton tabButton;
	protected ListView firstListView;
	protected ListView secondListView;
	private BaseExpandAdapter firstAdapter;
	private BaseExpandAdapter secondAdapter;

	public BaseExpandPopup(Context context, ToggleButton tab) {
		super(context);
		this.tabButton = tab;
		tab.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					if (!isShowing()) {
						show(tabButton);
					}
				} else if (isShowing()) {
					dismiss();
				}
			}
		});
		setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				tabButton.setChecked(false);
			}
		});
	}

	/**
	 * 创建列表的adapter，子类在此调用 setFirstAdapter / setSecondAdapter
	 */
	public void initAdapters(boolean isFristRequest) {
		// Dropping both first means a subclass that sets only one adapter leaves the other null.
		firstAdapter = null;
		secondAdapter = null;
	}

	public BaseExpandAdapter getFirstAdapter() {
		return firstAdapter;
	}

	public void setFirstAdapter(BaseExpandAdapter adapter) {
		this.firstAdapter = adapter;
		bindList(firstListView, adapter);
	}

	public BaseExpandAdapter getSecondAdapter() {
		return secondAdapter;
	}

	public void setSecondAdapter(BaseExpandAdapter adapter) {
		this.secondAdapter = adapter;
		bindList(secondListView, adapter);
	}

	private void bindList(ListView listView, final BaseExpandAdapter adapter) {
		// The adapter gets the tab even when its list view is null; in that case nothing else is
		// bound.
		adapter.setTabButton(tabButton);
		if (listView == null) {
			return;
		}
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Selects the clicked item, then closes by unchecking the tab. It stays open if
				// the adapter keeps itself open, or if this is the first list and the second
				// adapter holds more than one entry. For example, a second adapter with one entry
				// still closes.
				adapter.selectFirstLevel(position);
				if (!adapter.isKeepOpen() && !isShowingSecondLevel(adapter)) {
					tabButton.setChecked(false);
				}
			}
		});
	}

	/**
	 * The first list stays open while the chosen item has a second level to pick from.
	 */
	private boolean isShowingSecondLevel(BaseExpandAdapter adapter) {
		return adapter == firstAdapter && secondAdapter != null && secondAdapter.getCount() > 1;
	}

	public void show(View anchor) {
		showAsDropDown(anchor);
	}
}
