/*
 * Dialog with year, month and optional day wheels, built in code, whose selection lives in the
 * year, month and day fields. Every change, from a wheel or a setter, goes through showSelection.
 * It clamps the fields to the allowed range, rebuilds the day wheel for the month's length and
 * moves all wheels to match. Years run from 1900 to the current year, or to fifty years past it
 * when later dates are allowed. Cancel and confirm pass the dialog to the listener, which then
 * handles dismissal; without a listener, both buttons just dismiss.
 */
package com.sylarix.androidframe.Component.wheelview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

/**
 * 年月日滚轮选择对话框，选中结果为"yyyy-MM-dd"。
 */
public class DateSelectDialog extends Dialog implements OnWheelChangedListener {

	private static final int START_YEAR = 1900;

	private final boolean showDay;
	private final boolean limitToToday;
	private final int endYear;
	private final WheelView yearWheel;
	private final WheelView monthWheel;
	private final WheelView dayWheel;
	private int year;
	private int month;
	private int day;
	private OnDateSelectListener onDateSelectListener;

	/**
	 * @param showDay      是否显示日的滚轮；不显示时日期取1日
	 * @param limitToToday 是否不能选今天之后的日期
	 */
	public DateSelectDialog(Context context, int theme, boolean showDay, boolean limitToToday) {
		super(context, theme);
		this.showDay = showDay;
		this.limitToToday = limitToToday;
		Calendar today = Calendar.getInstance();
		// With the limit, the last year is the current one; otherwise it is the current year plus
		// 50.
		endYear = limitToToday ? today.get(Calendar.YEAR) : today.get(Calendar.YEAR) + 50;
		year = today.get(Calendar.YEAR);
		// Calendar months are 0-based, so 1 is added to store months as 1 to 12.
		month = today.get(Calendar.MONTH) + 1;
		day = today.get(Calendar.DAY_OF_MONTH);

		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.WHITE);

		LinearLayout bar = new LinearLayout(context);
		bar.setOrientation(LinearLayout.HORIZONTAL);
		TextView cancel = createButton(context, "取消", Gravity.LEFT | Gravity.CENTER_VERTICAL);
		TextView confirm = createButton(context, "确定", Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		bar.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		bar.addView(confirm, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		root.addView(bar);

		LinearLayout wheels = new LinearLayout(context);
		wheels.setOrientation(LinearLayout.HORIZONTAL);
		yearWheel = new WheelView(context);
		monthWheel = new WheelView(context);
		dayWheel = new WheelView(context);
		wheels.addView(yearWheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		wheels.addView(monthWheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		wheels.addView(dayWheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		// When hidden, the day wheel is still created and listened to, and getDate reports day 1.
		dayWheel.setVisibility(showDay ? View.VISIBLE : View.GONE);
		root.addView(wheels);
		setContentView(root);

		yearWheel.setViewAdapter(numberAdapter(START_YEAR, endYear));
		monthWheel.setViewAdapter(numberAdapter(1, 12));
		// All three wheels share this listener; onChanged tells them apart by reference.
		yearWheel.addChangingListener(this);
		monthWheel.addChangingListener(this);
		dayWheel.addChangingListener(this);
		showSelection();

		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onDateSelectListener != null) {
					// The listener receives the dialog and must dismiss it itself; this branch
					// does not dismiss.
					onDateSelectListener.onCancel(DateSelectDialog.this);
				} else {
					dismiss();
				}
			}
		});
		confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onDateSelectListener != null) {
					onDateSelectListener.onDateSelect(getDate(), DateSelectDialog.this);
				} else {
					dismiss();
				}
			}
		});
	}

	private TextView createButton(Context context, String text, int gravity) {
		TextView button = new TextView(context);
		button.setText(text);
		button.setTextSize(16);
		button.setTextColor(Color.parseColor("#333333"));
		button.setGravity(gravity);
		// 12dp converted to pixels with the screen density and truncated.
		int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
		button.setPadding(padding, padding, padding, padding);
		return button;
	}

	private CodedArrayWheelAdapter numberAdapter(int from, int to) {
		// Both ends are included: 1 to 12 gives 12 items. Names and codes share one array, so each
		// item's text equals its code.
		String[] values = new String[to - from + 1];
		for (int i = 0; i < values.length; i++) {
			values[i] = String.valueOf(from + i);
		}
		return new CodedArrayWheelAdapter(getContext(), values, values);
	}

	private int daysInMonth(int y, int m) {
		Calendar calendar = Calendar.getInstance();
		// clear resets all fields so the current time of day cannot affect the result; set takes a
		// 0-based month, hence m - 1.
		calendar.clear();
		calendar.set(y, m - 1, 1);
		// Actual length of that month, with leap years counted: month 2 gives 28 or 29.
		return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
	}

	/** 把 year/month/day 限制在可选范围内并显示到滚轮上 */
	private void showSelection() {
		// Year and month are clamped before the day, so daysInMonth gets valid input; for example,
		// day 31 with month 4 becomes 30.
		year = Math.max(START_YEAR, Math.min(endYear, year));
		month = Math.max(1, Math.min(12, month));
		day = Math.max(1, Math.min(daysInMonth(year, month), day));
		if (limitToToday) {
			Calendar today = Calendar.getInstance();
			int ty = today.get(Calendar.YEAR), tm = today.get(Calendar.MONTH) + 1, td = today.get(Calendar.DAY_OF_MONTH);
			// Only the current year needs trimming, since endYear already excludes later years. A
			// month past today's month falls back to it, and then a day past today's day in
			// today's month falls back to it.
			if (year == ty && month > tm) {
				month = tm;
			}
			if (year == ty && month == tm && day > td) {
				day = td;
			}
		}
		// Rebuilt on every call so the number of days follows the chosen year and month; this must
		// happen before the day item is set.
		dayWheel.setViewAdapter(numberAdapter(1, daysInMonth(year, month)));
		// Wheel positions are offsets: the year index is year - 1900, and the month and day
		// indices are value - 1.
		yearWheel.setCurrentItem(year - START_YEAR);
		monthWheel.setCurrentItem(month - 1);
		dayWheel.setCurrentItem(day - 1);
	}

	/**
	 * True while onChanged applies a change, so any onChanged that fires while showSelection moves
	 * the wheels is ignored instead of overwriting the fields.
	 */
	private boolean updating;

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		if (updating) {
			return;
		}
		updating = true;
		if (wheel == yearWheel) {
			year = START_YEAR + newValue;
		} else if (wheel == monthWheel) {
			month = newValue + 1;
		} else {
			// Any wheel other than the year and month wheels is treated as the day wheel.
			day = newValue + 1;
		}
		showSelection();
		updating = false;
	}

	public void setYear(int year) {
		// Out-of-range values are accepted here and then clamped by showSelection; for example,
		// setMonth(13) leaves month at 12.
		this.year = year;
		showSelection();
	}

	public void setMonth(int month) {
		this.month = month;
		showSelection();
	}

	public void setDay(int day) {
		this.day = day;
		showSelection();
	}

	public String getDate() {
		// Locale.US keeps ASCII digits; month 3 and day 5 are written as 03 and 05, and when
		// showDay is false the day is always 01.
		return String.format(Locale.US, "%04d-%02d-%02d", year, month, showDay ? day : 1);
	}

	public void setOnDateSelectListener(OnDateSelectListener listener) {
		this.onDateSelectListener = listener;
	}

	public interface OnDateSelectListener {
		void onCancel(DateSelectDialog dialog);

		void onDateSelect(String date, DateSelectDialog dialog);
	}
}
