/*
 * Lays out toggle tabs in a row of equal widths and keeps at most one of their popups open. addTab
 * stores each tab with its popup and installs a check listener. That listener unchecks the other
 * tabs before showing this popup. It then asks the reload listener for data when the popup's first
 * adapter is missing or empty.
 */
package com.sylarix.androidframe.customView.expandtabview;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉筛选条：一排Tab按钮，每个按钮对应一个下拉弹窗；同一时间只有一个Tab展开。
 */
public class ExpandTabView extends LinearLayout {

	private final List<ToggleButton> tabs = new ArrayList<>();
	private final List<BaseExpandPopup> popups = new ArrayList<>();

	public ExpandTabView(Context context) {
		super(context);
		setOrientation(HORIZONTAL);
	}

	public ExpandTabView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
	}

	/**
	 * 加一个Tab按钮，平分宽度
	 */
	public ToggleButton addToggleButton(@LayoutRes int layoutRes, String text) {
		ToggleButton button = (ToggleButton) LayoutInflater.from(getContext()).inflate(layoutRes, this, false);
		button.setText(text);
		// Null on and off texts keep the label set above when the tab toggles.
		button.setTextOn(null);
		button.setTextOff(null);
		addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		return button;
	}

	/**
	 * 绑定Tab和它的弹窗
	 *
	 * @param twoLevel       true：两级分类列表；false：单级列表（如排序）
	 * @param reloadListener 展开时列表为空则让它重新加载，可为null
	 */
	public void addTab(final ToggleButton button, final BaseExpandPopup popup, boolean twoLevel,
			final OnReloadListener reloadListener) {
		popup.initAdapters(twoLevel);
		tabs.add(button);
		popups.add(popup);
		// This replaces the check listener the popup's constructor put on the same button, so
		// showing and dismissing now happen here.
		button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					// Unchecking the others fires their own listeners, which dismiss their popups
					// before this one shows.
					closeOthers(button);
					if (!popup.isShowing()) {
						popup.show(button);
					}
					if (reloadListener != null && (popup.getFirstAdapter() == null || popup.getFirstAdapter().getCount() == 0)) {
						reloadListener.onReloadCategory();
					}
				} else if (popup.isShowing()) {
					popup.dismiss();
				}
			}
		});
	}

	/**
	 * 所有Tab加完后调用：全部收起
	 */
	public void init() {
		for (ToggleButton tab : tabs) {
			// Tabs already unchecked fire no callback, so only open popups get closed.
			tab.setChecked(false);
		}
	}

	private void closeOthers(ToggleButton current) {
		for (ToggleButton tab : tabs) {
			if (tab != current && tab.isChecked()) {
				tab.setChecked(false);
			}
		}
	}

	public interface OnReloadListener {
		void onReloadCategory();
	}
}
