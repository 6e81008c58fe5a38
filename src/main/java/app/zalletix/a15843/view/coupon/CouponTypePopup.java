/*
 * Full-width drop-down popup listing coupon types in a RecyclerView and marking the one whose type
 * matches the current selection. showItems stores the selected type, replaces the adapter data and
 * anchors the popup below a view. Row taps go straight to the listener passed to the constructor,
 * while the footer strip with the triangle image only dismisses the popup. On API 24 and above the
 * height is reset before each show to the screen space under the anchor.
 */
package app.zalletix.a15843.view.coupon;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import app.zalletix.shop.R;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CouponTypePopup extends PopupWindow {

	private Context context;

	private CouponTypeAdapter adapter;

	/**
	 * Read by the adapter's convert for every bound row, so it must be set before the data is
	 * replaced or rows would be checked against the old selection.
	 */
	private int selectedType;


	@Override
	public void showAsDropDown(View anchor) {
		// API 24 及以上，高度限制为锚点下方的剩余空间
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			Rect rect = new Rect();
			anchor.getGlobalVisibleRect(rect);
			// Example: a 1920 px tall display with the anchor's visible bottom at 300 gives a
			// height of 1620, so the popup fills exactly the area below the anchor.
			int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
			setHeight(h);
		}
		super.showAsDropDown(anchor);
	}

	public CouponTypePopup(Context context, BaseQuickAdapter.OnItemClickListener listener) {
		super();
		this.context = context;

		View root = LayoutInflater.from(this.context).inflate(R.layout.dialog_coupon_type,null);
		this.setContentView(root);
		// 设置弹出窗体的宽和高
		this.setWidth(LayoutParams.MATCH_PARENT);
		// MATCH_PARENT height is the default for every show; on API 24 and above showAsDropDown
		// overrides it each time.
		this.setHeight(LayoutParams.MATCH_PARENT);
		// 设置弹出窗体可获取焦点
		this.setFocusable(true);

		// 设置弹出窗体的背景
		this.setBackgroundDrawable(new BitmapDrawable());
		this.setOutsideTouchable(false);

		RecyclerView recyclerView = (RecyclerView) root.findViewById(R.id.coupon_type_rv);
		recyclerView.setLayoutManager(new LinearLayoutManager(this.context));

		DividerItemDecoration decoration = new DividerItemDecoration(this.context, DividerItemDecoration.VERTICAL);
		decoration.setDrawable(this.context.getResources().getDrawable(R.drawable.bg_divider_1_dark));
		recyclerView.addItemDecoration(decoration);

		// Created with no data; rows arrive only through showItems.
		adapter = new CouponTypeAdapter(null);
		recyclerView.setAdapter(adapter);

		// The caller's listener receives row clicks with the adapter position, which does not
		// include the footer.
		adapter.setOnItemClickListener(listener);

		LinearLayout footer = new LinearLayout(this.context);
		footer.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(20.0F)));
		footer.setGravity(Gravity.CENTER);
		footer.setBackgroundColor(Color.parseColor("#ffffff"));
		ImageView triangle = new ImageView(this.context);
		triangle.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		triangle.setBackgroundResource(R.drawable.ic_vouchers_type_pic);
		footer.addView(triangle);
		// The footer is part of the adapter, so it scrolls along after the last row rather than
		// staying fixed.
		adapter.addFooterView(footer);

		footer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	public void showItems(View view, ArrayList<CouponTypeItem> itemList, int selectedType) {
		// A null or empty list leaves the popup unshown and keeps the previous selected type.
		if (null == itemList || itemList.size() == 0) {
			return;
		}
		this.selectedType = selectedType;
		adapter.setNewData(itemList);
		this.showAsDropDown(view);
	}

	/**
	 * Non-static inner class so convert can read the enclosing popup's selectedType.
	 */
	private class CouponTypeAdapter extends BaseQuickAdapter<CouponTypeItem, BaseViewHolder> {

		public CouponTypeAdapter(@Nullable List<CouponTypeItem> data) {
			super(R.layout.item_text, data);
		}

		@Override
		protected void convert(BaseViewHolder holder, CouponTypeItem item) {
			CheckedTextView contentTv = holder.getView(R.id.content);
			contentTv.setText(item.getText());
			// Exactly the rows whose type equals selectedType are checked; if none match, no row
			// is checked.
			contentTv.setChecked(selectedType == item.getType());
		}
	}
}
