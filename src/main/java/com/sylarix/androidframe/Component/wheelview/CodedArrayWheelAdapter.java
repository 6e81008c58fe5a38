package com.sylarix.androidframe.Component.wheelview;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Wheel adapter over an array of names, each with a code at the same index (e.g. province / city /
 * region names and their codes).
 */
public class CodedArrayWheelAdapter extends WheelViewAdapter {

	/** Default text color */
	public static final int DEFAULT_TEXT_COLOR = 0xFF333333;
	/** Default text size, in sp */
	public static final int DEFAULT_TEXT_SIZE = 16;

	private Context context;
	private String[] names;
	private String[] codes;

	public CodedArrayWheelAdapter(Context context, String[] names, String[] codes) {
		this.context = context;
		this.names = names;
		this.codes = codes;
	}

	@Override
	public int getItemsCount() {
		// A null names array gives an empty wheel instead of failing.
		return names == null ? 0 : names.length;
	}

	@Override
	public View getItem(int index, View convertView, ViewGroup parent) {
		// An out-of-range index yields no view, and WheelView then caches nothing for that index.
		if (index < 0 || index >= getItemsCount()) {
			return null;
		}
		TextView textView;
		// A reused TextView keeps its earlier styling, and only its text is replaced.
		if (convertView instanceof TextView) {
			textView = (TextView) convertView;
		} else {
			textView = new TextView(context);
			textView.setGravity(Gravity.CENTER);
			textView.setTextColor(DEFAULT_TEXT_COLOR);
			textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, DEFAULT_TEXT_SIZE);
			textView.setSingleLine(true);
			int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
					context.getResources().getDisplayMetrics());
			textView.setPadding(0, padding, 0, padding);
		}
		textView.setText(names[index]);
		return textView;
	}

	public String getName(int index) {
		return index >= 0 && index < getItemsCount() ? names[index] : null;
	}

	public String getCode(int index) {
		// Codes are bounded by their own length, so a codes array shorter than names gives null
		// past its end.
		return codes != null && index >= 0 && index < codes.length ? codes[index] : null;
	}

	/**
	 * Index of the given code, or 0 when the code is null or not found (the first item).
	 */
	public int getIndexOfCode(String code) {
		if (code != null && codes != null) {
			for (int i = 0; i < codes.length; i++) {
				if (code.equals(codes[i])) {
					return i;
				}
			}
		}
		return 0;
	}
}
