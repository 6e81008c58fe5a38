/*
 * Builds a bottom-anchored, full-width dialog on the first show, with two PickerViews: one for the
 * current and previous year, one for months 1 up to maxMonths. Picking a year calls updateMonths,
 * which offers maxMonths months for the current year and all twelve for the other year. The OK
 * button hands the selected year and month labels to the listener and closes the dialog. Later
 * show calls reuse the built dialog, and nothing is shown while maxMonths is zero or less.
 */
package com.sylarix.androidframe.customView.picker;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;

import com.sylarix.androidframe.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 年、月份、选择器对话框。<br/>
 * <br/>
 * 使用说明：<br/>
 *         1、可设置选择的最大月份，并在创建对象时传入最大月份值。<br/>
 *         2、可监听对话框的选择结果。<br/>
 * 
 * 
 */
public class MonthPickerDialog {
	private Context context;
	private Dialog dialog;// 选择器窗口
	private PickerView monthPicker;// 月份滚动选择器
	private PickerView yearPicker;// 年份滚动选择器
	private int currentYear;// 当前年
	private List<String> months = new ArrayList<String>();
	private List<String> years = new ArrayList<String>();
	private OnDateSelectedListener listener;
	private int maxMonths;// 选择的最大月份

	/**
	 * 构造器。
	 * 
	 * @param context
	 * @param maxMonths
	 *            最大月份，即当前年可选择的月份数量。
	 */
	public MonthPickerDialog(Context context, int maxMonths) {
		this.context = context;
		this.maxMonths = maxMonths;
	}

	public void setListener(OnDateSelectedListener l) {
		listener = l;
	}

	/**
	 * 显示对话框。
	 */
	public void show() {
		if (maxMonths > 0) {
			// The dialog is built once, and years and months are first filled only inside this
			// block, so repeated show calls do not append duplicates.
			if (dialog == null) {
				dialog = new Dialog(context, R.style.dialog_full_bottom);
				View view = LayoutInflater.from(context).inflate(R.layout.dialog_month_picker, null);
				dialog.setContentView(view);
				dialog.setCanceledOnTouchOutside(true);// 触屏取消，触摸空白区域可以关闭对话框
				dialog.setCancelable(true);// 返回键可以关闭对话框
				Window window = dialog.getWindow();
				window.setGravity(Gravity.BOTTOM);
				window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				monthPicker = (PickerView) view.findViewById(R.id.month_picker_view);
				yearPicker = (PickerView) view.findViewById(R.id.years_picker_view);
				yearPicker.setVisibility(View.VISIBLE);
				currentYear = Calendar.getInstance().get(Calendar.YEAR);
				for (int i = 0; i < 2; i++) {
					// Index 0 holds the current year and index 1 the year before, each followed by
					// 年.
					years.add((currentYear - i) + "年");
				}
				yearPicker.setData(years);
				// 默认显示当前年份
				yearPicker.setSelected(0);
				yearPicker.setOnSelectListener(new PickerView.OnSelectListener() {
					@Override
					public void onSelect(String text) {
						updateMonths(text.trim());// 更新月份数据
					}
				});
				// 初始选择的月份
				for (int i = 0; i < maxMonths; i++) {
					months.add((i + 1) + "月");
				}
				monthPicker.setData(months);
				// 默认初始选择的是最后一个
				monthPicker.setSelected(months.size() - 1);
				Button okBtn = (Button) view.findViewById(R.id.month_dialog_OK_btn);
				okBtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (listener != null) {
							// PickerView keeps and rotates these same lists while scrolling, so
							// the selected index points at the label under the selection line.
							listener.onDateSelected(years.get(yearPicker.getCurrentSelected()),
									months.get(monthPicker.getCurrentSelected()));
						}
						dialog.dismiss();
					}
				});
			}
			dialog.show();
		}
	}

	/**
	 * 通过年份，更新可选择的月份数据，主要处理当前年的月份与以往年的月份。
	 * 
	 * @param year
	 */
	public void updateMonths(String year) {
		months.clear();
		// The year label contains the year number followed by 年, so contains matches the current
		// year's label.
		if (year.contains(currentYear + "")) {
			// 若是当前年，则可选择指定数量的月份
			monthPicker.setSelected(maxMonths - 1);
			months.clear();
			for (int i = 0; i < maxMonths; i++) {
				months.add((i + 1) + "月");
			}
			monthPicker.setData(months);
			monthPicker.setSelected(maxMonths - 1);
		} else {
			// 以往的年份，则可选择12个月
			for (int i = 0; i < 12; i++) {
				months.add((i + 1) + "月");
			}
			// setData puts the selection at the middle of the list, so a past year starts at index
			// 6, which is 7月.
			monthPicker.setData(months);
		}
	}

	/**
	 * 对话框日期选择监听。
	 * 
	 */
	public interface OnDateSelectedListener {

		/**
		 * 日期选择回调。
		 * 
		 * @param year
		 * @param month
		 */
		public void onDateSelected(String year, String month);
	}
}
