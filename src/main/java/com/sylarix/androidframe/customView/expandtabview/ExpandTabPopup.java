/*
 * Popup that holds one or two ExpandTabAdapter lists and a footer, and turns a list selection into
 * new tab text and an onSelectionDone callback. Subclasses supply row titles and the completion
 * callback. For two-level categories they also override getSubItems and getSecondLevelTitle, which
 * return null by default. An adapter's selectFirstLevel ends in refreshPopup, which calls
 * onTabSelected. For a first-level category with two or more sub-items, the popup waits for a
 * second-level choice instead of finishing. Touches on the footer or on the bare content area
 * uncheck the tab.
 */
package com.sylarix.androidframe.customView.expandtabview;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ToggleButton;

import com.sylarix.androidframe.R;
import com.sylarix.module.api.LogUtil;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public abstract class ExpandTabPopup extends BaseExpandPopup {

	private static final String TAG = ExpandTabPopup.class.getSimpleName();
	/**
	 * 列表最多显示的行数，-1表示按屏幕高度的60%限制高度
	 */
	private int selectedIndex = -1;
	private LinearLayout contetnLayout;
	private final ImageView footerImage1;
	private final ImageView footerImage2;

	/**
	 * 选项内容的高度
	 */
	public void setContentHeight(int height) {
		// The height is written into the existing layout params in pixels, as computed by
		// ExpandTabAdapter.getCount.
		contetnLayout.getLayoutParams().height = height;
		contetnLayout.postInvalidate();
	}

	private Context context;

	public int getSelectedIndex() {
		return selectedIndex;
	}

	/**
	 * A value n of zero or more caps the first list at n rows when it holds more than n items; -1
	 * selects the cap of 60 percent of screen height.
	 */
	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
	}

	public ExpandTabPopup(Context context, final ToggleButton tab) {
		super(context, tab);
		this.context = context;
		ExpandContentView contentView = (ExpandContentView) LayoutInflater.from(context)
				.inflate(R.layout.popwindow_expand_tab_view_default, null);
		// Gives the root view the tab so that touches outside the lists uncheck it.
		contentView.setTab(tab);
		setContentView(contentView);
		setBackgroundDrawable(context.getResources().getDrawable(R.drawable.background_transparent));
		contetnLayout = (LinearLayout) getContentView().findViewById(R.id.popwindow_expand_default_ll);
		firstListView = (ListView) getContentView().findViewById(R.id.popwindow_expand_default_first_lv);
		secondListView = (ListView) getContentView().findViewById(R.id.popwindow_expand_default_second_lv);
		footerImage1 = (ImageView) getContentView().findViewById(R.id.popwindow_expand_default_footer_iv1);
		footerImage2 = (ImageView) getContentView().findViewById(R.id.popwindow_expand_default_footer_iv2);
		getContentView().findViewById(R.id.popwindow_expand_default_footer_rl).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tab.setChecked(false);
			}
		});

		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setFocusable(true);
	}

	@Override
	public void initAdapters(boolean isFristRequest) {
		super.initAdapters(isFristRequest);

		ExpandTabAdapter adapter = null;
		// true builds the linked first- and second-level category pair; false builds a single
		// order list with no second adapter.
		if (isFristRequest) {
			adapter = new ExpandTabAdapter(this, context);
			adapter.setType(ExpandTabAdapter.TYPE_CATEGORY_FIRST);
			this.setFirstAdapter(adapter);

			adapter = new ExpandTabAdapter(this, context);
			adapter.setType(ExpandTabAdapter.TYPE_CATEGORY_SECOND);
			this.setSecondAdapter(adapter);
		} else {
			adapter = new ExpandTabAdapter(this, context);
			adapter.setType(ExpandTabAdapter.TYPE_ORDER);
			this.setFirstAdapter(adapter);
		}
	}

	/**
	 * The label must be set before the items, because setItems reads allLabel when choosing the
	 * tab text.
	 */
	public void updateCategories(List list, String categoryAllLabel) {
		((ExpandTabAdapter<?>) firstListView.getAdapter()).setAllLabel(categoryAllLabel);
		((ExpandTabAdapter<?>) firstListView.getAdapter()).setItems(list);
	}

	public abstract void onSelectionDone();

	public void setFirstDivider(Drawable firstDivider) {
		firstListView.setDivider(firstDivider);
	}

	public void setSecondDivider(Drawable secondDivider) {
		secondListView.setDivider(secondDivider);
	}

	public void setFooter1Background(int resourceId) {
		footerImage1.setBackgroundResource(resourceId);
	}

	public void setFooter2Background(int resourceId) {
		footerImage2.setBackgroundResource(resourceId);
	}

	@Override
	public void show(View anchor) {
		//android 7.0及以上按锚点下方的剩余空间设置高度
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			// Example: with a display 1920 px tall and an anchor whose visible bottom is at 400,
			// the popup height becomes 1520. Below this version the height stays MATCH_PARENT from
			// the constructor.
			Rect rect = new Rect();
			anchor.getGlobalVisibleRect(rect);
			int resHeight = anchor.getResources().getDisplayMetrics().heightPixels;
			this.setHeight(resHeight - rect.bottom);
			showAsDropDown(anchor, 1, 1);
		} else {
			showAsDropDown(anchor, 1, 1);
		}
	}

	/**
	 * 设置第二级的列表数据
	 *
	 * @param object
	 *            第一级选中的数据，第二级列表数据由{@link #getSubItems(Object)}获得
	 */
	@SuppressWarnings ("unchecked")
	public void setSecondLevelData(Object object) {
		ExpandTabAdapter adapter = (ExpandTabAdapter) this.getSecondAdapter();
		adapter.setItems(getSubItems(object));
		// setItems does not notify, so the refresh is needed here; a null sub-item list gives the
		// second list zero rows.
		adapter.notifyDataSetChanged();
	}

	/**
	 * 两级级联列表选中的回调方法，完成选择后更新Tab的文字并调用{@link #onSelectionDone()}；
	 * 若第一级选中的分类还有子分类，则不做处理。
	 *
	 * @param tabIndex
	 *            列表类型，对应ExpandTabAdapter的TYPE_ORDER、TYPE_CATEGORY_FIRST、TYPE_CATEGORY_SECOND
	 * @param categroyAllLabel
	 *            全部分类的替代文字
	 */
	@SuppressWarnings ("unchecked")
	public void onTabSelected(int tabIndex, String categroyAllLabel) {
		if (tabIndex == ExpandTabAdapter.TYPE_CATEGORY_FIRST) {// 包含子分类
			ExpandTabAdapter mFirstAdapter = (ExpandTabAdapter) getFirstAdapter();
			LogUtil.debug(TAG, "selectedId:" + mFirstAdapter.getFirstLevelPosition());
            Object data = mFirstAdapter.getFirstLevelItem();
			List subItems = getSubItems(data);
			// A single sub-item counts as no sub-items; two or more leave the tab untouched until
			// a second-level row is chosen.
			if (subItems == null || subItems.size() <= 1) {// 没有子分类,或者没有第二级数据
				/** 没有子分类的选中状态 */
				String label = getItemTitle(mFirstAdapter.getFirstLevelPosition());

				// With autoSelectFirst the row title always wins. Otherwise the passed label is
				// used unless it is empty. Either result equal to 全部 becomes 全部分类, so an empty
				// label with a row titled 全部 shows 全部分类.
				if (mFirstAdapter.isAutoSelectFirst()) {
					categroyAllLabel = label;
				} else {
					if (StringUtils.isEmpty(categroyAllLabel)) {
						categroyAllLabel = label;
					}
				}

				if ("全部".equals(categroyAllLabel)) {
					categroyAllLabel = "全部分类";
				}
                tabButton.setText(categroyAllLabel);
                // The second list keeps its own selection in its first-level position field.
                // Resetting it to 0 points it at its first row, which caches null when the list is
                // empty.
                getSecondAdapter().setFirstLevelPosition(0);
                onSelectionDone();
			}
		} else if (tabIndex == ExpandTabAdapter.TYPE_CATEGORY_SECOND) {
			// Reads the second list's selection from its first-level position field. A sub-item
			// titled 全部 makes the tab show the parent category's title instead.
			String label = getSecondLevelTitle(((ExpandTabAdapter) getSecondAdapter()).getFirstLevelPosition());
			String parentLabel = getItemTitle(getFirstAdapter().getFirstLevelPosition());
			if ("全部".equals(label)) {
                tabButton.setText(parentLabel);
			} else {
                tabButton.setText(label);
			}
            onSelectionDone();
		} else if (tabIndex == ExpandTabAdapter.TYPE_ORDER) {
            tabButton.setText(getItemTitle(getFirstAdapter().getFirstLevelPosition()));
            onSelectionDone();
		}
	}

	/**
	 * 第一级列表项显示的文字
	 */
	public abstract String getItemTitle(int position);

	/**
	 * 获得第二级列表的title
	 */
	public String getSecondLevelTitle(int position) {
		// With this default and getSubItems returning null, every first-level selection finishes
		// at once in onTabSelected.
		return null;
	}

	/**
	 * 获得第二级列表的数据
	 */
	@SuppressWarnings ("unchecked")
	public List getSubItems(Object object) {
		return null;
	}
}
