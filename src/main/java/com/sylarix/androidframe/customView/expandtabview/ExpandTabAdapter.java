/*
 * Adapter whose type makes it act as a flat order list, a first-level category list or a
 * second-level category list, each with its own row layout. Row titles are fetched by position
 * from the owning ExpandTabPopup, and in the order and first-level lists the row at the selected
 * first-level position is highlighted. Loading items into a first-level list sets the tab text and
 * selects row 0, which passes the selected item's sub-items to the second list and notifies the
 * popup. getCount also resizes the popup's content area as a side effect.
 */
package com.sylarix.androidframe.customView.expandtabview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylarix.androidframe.R;
import com.sylarix.androidframe.common.ViewHolder;
import com.sylarix.androidframe.common.util.CollectionUtils;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class ExpandTabAdapter<T> extends BaseExpandAdapter<T> {

	public static final int TYPE_ORDER = 1;
	public static final int TYPE_CATEGORY_FIRST = 2;
	public static final int TYPE_CATEGORY_SECOND = 3;
	/**
	 * Must be set before setItems or getView is called, since both branch on it; the default 0
	 * matches none of the branches.
	 */
	private int type;
	/**
	 * 分类列表顶部增加全部的文字
	 * 若不设置则为"全部"字样 或 "全部分类"
	 */
	private String allLabel = "";

	public ExpandTabAdapter(ExpandTabPopup popup, Context context) {
		super(context);
		setPopup(popup);
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getAllLabel() {
		return allLabel;
	}

	public void setAllLabel(String allLabel) {
		this.allLabel = allLabel;
	}

	@Override
	public int getCount() {
		// Example: if a 44 dp row works out to 132 px and the screen is 2000 px tall, the cap is
		// 1200. With selectedIndex -1, ten rows (1320) shrink the content to 1200, while five rows
		// leave it unchanged. With selectedIndex 5, eight rows set it to 660, and five or fewer
		// leave it as is. This runs on every getCount call, including those made by the base
		// class's position updates.
		int itemHeight = 0;
		int maxHeight = 0;
		int itemHeight44dp = com.sylarix.androidframe.common.display.DimensionUtil.dipToPx(context, 44.0F);
		itemHeight = itemHeight44dp;
		int screenHeight = com.sylarix.androidframe.common.display.DimensionUtil.getScreenHeight(context);
		maxHeight = (int) (screenHeight * 0.6);
		int count = super.getCount();
		int curSelectedItemIndex = ((ExpandTabPopup) getPopup()).getSelectedIndex();
		if (curSelectedItemIndex == -1) {// 未限制行数时，最高为屏幕高度的60%
			if (count * itemHeight > maxHeight) {
				((ExpandTabPopup) getPopup()).setContentHeight(maxHeight);
			}
		} else {
			if (count > curSelectedItemIndex) {
				((ExpandTabPopup) getPopup()).setContentHeight(curSelectedItemIndex * itemHeight);
			}
		}
		return super.getCount();
	}

	@Override
	public void setFirstLevelPosition(int firstLevelPosition) {
		// The parent call runs first so that getFirstLevelItem already returns the newly selected
		// item when it is handed to the popup to fill the second list.
		super.setFirstLevelPosition(firstLevelPosition);
		if (type == TYPE_CATEGORY_FIRST) {
			T secondLevelData = getFirstLevelItem();
			((ExpandTabPopup) popup).setSecondLevelData(secondLevelData);
		}
	}

	@Override
	public void setItems(List<T> items) {
		super.setItems(items);
		if (this.type == TYPE_ORDER) {
			// Requires the tab button to be set beforehand; the order list names the tab after its
			// first entry.
			this.getTabButton().setText(((ExpandTabPopup) popup).getItemTitle(0));
		} else if (this.type == TYPE_CATEGORY_FIRST && !CollectionUtils.isEmpty(this.getItems())) {
			String itemTitle = ((ExpandTabPopup) this.popup).getItemTitle(0);
			//如果是把全部分类替换为了其他文字，则不需要赋值为全部分类了。
			if ("全部".equals(itemTitle)) {
				if (!StringUtils.isEmpty(allLabel)) {
					this.getTabButton().setText(allLabel);
				} else {
					this.getTabButton().setText("全部分类");
				}
			} else {
				this.getTabButton().setText(itemTitle);
			}
			// Selecting row 0 loads its sub-items into the second list and then calls
			// onTabSelected. That call may overwrite the tab text just set and fire
			// onSelectionDone when row 0 has at most one sub-item.
			this.selectFirstLevel(0);
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LinearLayout ll = null;
		TextView tv = null;
		if (convertView == null) {
			if (type == TYPE_ORDER) {
				convertView = LayoutInflater.from(context).inflate(R.layout.item_order_type, null);
			} else if (type == TYPE_CATEGORY_FIRST) {
				convertView = LayoutInflater.from(context).inflate(R.layout.item_expand_categary_first, null);
			} else if (type == TYPE_CATEGORY_SECOND) {
				convertView = LayoutInflater.from(context).inflate(R.layout.item_expand_categary_second, null);
			}
		}

		if (type == TYPE_ORDER) {
			ll = (LinearLayout) ViewHolder.get(convertView, R.id.item_order_type_ll);
			tv = (TextView) ViewHolder.get(convertView, R.id.item_order_type_tv);
		} else if (type == TYPE_CATEGORY_FIRST) {
			ll = (LinearLayout) ViewHolder.get(convertView, R.id.item_expand_categary_frist_rl);
			tv = (TextView) ViewHolder.get(convertView, R.id.item_expand_categary_frist_tv);
		} else if (type == TYPE_CATEGORY_SECOND) {
			tv = (TextView) ViewHolder.get(convertView, R.id.item_expand_categary_second_tv);
		}

		if (type == TYPE_ORDER || type == TYPE_CATEGORY_FIRST) {
			// Each reused row has its background reset, since a recycled view would otherwise keep
			// the highlight of the row it last showed.
			if (position == getFirstLevelPosition()) {
				ll.setBackgroundColor(context.getResources().getColor(R.color.expandtab_text_background_color));
			} else {
				ll.setBackgroundColor(context.getResources().getColor(R.color.white));
			}
		}

		if (type == TYPE_ORDER || type == TYPE_CATEGORY_FIRST) {
			// Row text is fetched from the popup by position rather than read from the items.
			tv.setText(((ExpandTabPopup) popup).getItemTitle(position));
		} else if (type == TYPE_CATEGORY_SECOND) {
			tv.setText(((ExpandTabPopup) popup).getSecondLevelTitle(position));
		}

		return convertView;

	}

	@Override
	public void refreshPopup() {
		((ExpandTabPopup) popup).onTabSelected(type, allLabel);
	}

}
