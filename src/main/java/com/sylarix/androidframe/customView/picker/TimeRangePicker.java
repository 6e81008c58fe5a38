/*
 * Shows a bottom dialog for choosing a daily time range from two pickers of half-hour slots.
 * setTimes, called by the constructor and update, stores start, end and range type and rebuilds
 * the slots with the matching indices. show() builds the dialog on first use, moves both pickers
 * to those indices and writes the range into the title. Each picker change overwrites startTime or
 * endTime and refreshes the title, and OK passes the current pair to the listener.
 */
package com.sylarix.androidframe.customView.picker;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sylarix.androidframe.R;

import java.util.ArrayList;
import java.util.List;

public class TimeRangePicker {
    private Dialog dialog;
    private OnRangeSelectListener listener;
    private TextView titleView;
    private PickerView endPicker;
    private PickerView startPicker;
    private List<String> yearList = new ArrayList<>();
    private List<String> monthList = new ArrayList<>();
    private List<String> timeSlots = new ArrayList<>();
    private List<String> dayList = new ArrayList<>();
    public String startTime = "";
    public String endTime = "";
    /**
     * Only passed on to the listener when OK is pressed; nothing here changes it apart from
     * setTimes.
     */
    public int rangeType = 0;
    /**
     * Positions of startTime and endTime in timeSlots, set by buildTimeSlots and applied to the
     * pickers in show().
     */
    public int startIndex = 0;
    public int endIndex = 0;
    private Context context;

    public interface OnRangeSelectListener{
        void onRangeSelected(String startTime, String endTime, int rangeType);
    }

    public TimeRangePicker(Context context, String startTime, String endTime, int rangeType){
        this.context = context;
        setTimes(startTime, endTime, rangeType);
    }

    public void update(String startTime, String endTime, int rangeType){
        setTimes(startTime, endTime, rangeType);
    }

    public void setTimes(String startTime, String endTime, int rangeType){
        this.startTime = startTime;
        this.endTime = endTime;
        this.rangeType = rangeType;

        buildTimeSlots();
    }

    public void setListener(OnRangeSelectListener listener){
        this.listener = listener;
    }

    public void show(){
        // The dialog and its views are built once and reused, so later calls only reset the
        // selections and the title.
        if (dialog == null) {
            dialog = new Dialog(context, R.style.dialog_full_bottom);
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_month_picker, null);
            dialog.setContentView(view);

            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);

            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setLayout((int) FrameLayout.LayoutParams.MATCH_PARENT,
                    (int) FrameLayout.LayoutParams.WRAP_CONTENT);

            titleView = (TextView) view.findViewById(R.id.tv_select_title);

            startPicker = (PickerView) view.findViewById(R.id.years_picker_view);
            startPicker.setVisibility(View.VISIBLE);
            startPicker.setData(timeSlots);
            startPicker.setOnSelectListener(new PickerView.OnSelectListener() {
                @Override
                public void onSelect(String text) {
                    // The slot text is trimmed before it becomes the new start time; id 0 marks
                    // the start picker and 1 the end picker.
                    updateSelection(text.trim(), 0);
                }
            });

            endPicker = (PickerView) view.findViewById(R.id.month_picker_view);
            endPicker.setData(timeSlots);
            endPicker.setOnSelectListener(new PickerView.OnSelectListener() {
                @Override
                public void onSelect(String text) {
                    updateSelection(text.trim(), 1);
                }
            });

            Button btn = (Button) view.findViewById(R.id.month_dialog_OK_btn);
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onRangeSelected(startTime, endTime, rangeType);
                    }
                    dialog.dismiss();
                }
            });
        }

        // Runs on every show, so indices computed by a later update() are applied to the pickers.
        startPicker.setSelected(startIndex);
        endPicker.setSelected(endIndex);

        // Id -1 changes neither time and only redraws the title.
        updateSelection("", -1);

        dialog.show();
    }

    // 每半小时一个时间点，同时记录起止时间所在的位置
    public void buildTimeSlots(){
        // Clearing first keeps the list at 48 entries when setTimes runs again.
        timeSlots.clear();
        for(int i = 0; i < 24; i++){
            String hourStr = i < 10 ? "0" + i : "" + i;
            String zeroMinute = hourStr + ":00";
            String thirtyMinute = hourStr + ":30";
            // Slot 2*i is i:00 and 2*i+1 is i:30, so "09:30" gives index 19. A time that matches
            // no slot leaves the previous index in place.
            if(startTime.equals(zeroMinute)){
                startIndex = 2 * i;
            }
            else if(startTime.equals(thirtyMinute)){
                startIndex = 2 * i + 1;
            }
            if(endTime.equals(zeroMinute)){
                endIndex = 2 * i;
            }
            else if(endTime.equals(thirtyMinute)){
                endIndex = 2 * i + 1;
            }

            timeSlots.add(zeroMinute);
            timeSlots.add(thirtyMinute);


        }
    }

    /**
     * Needs titleView, so it works only after show() has built the dialog, and both times must
     * begin with a numeric hour or parseInt throws NumberFormatException.
     */
    public void updateSelection(String seltedTime, int id){

        if(id == 0){
            startTime = seltedTime;
        }
        else if(id == 1){
            endTime = seltedTime;
        }

        String aStart[] = startTime.split(":");
        String aEnd[] = endTime.split(":");
        String desc = "每日";
        int startHour = Integer.parseInt(aStart[0]);
        int endHour = Integer.parseInt(aEnd[0]);
        // Only hours are compared: "22:00" to "06:00" reads 每日22:00-次日06:00, while "08:30" to
        // "08:00" keeps 每日 because both hours are 8.
        if(startHour > endHour){
            desc = "次日";
        }
        String info = "每日" + startTime + "-" + desc + endTime;
        titleView.setText(info);
    }
}
