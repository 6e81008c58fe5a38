/*
 * Shows year, month and day NumberPickers in an AlertDialog and keeps the chosen date in three
 * static strings, so getDate can be read after the dialog closes without holding an instance.
 * onCreate seeds the pickers and the statics with today's date. The year and month listeners
 * recompute the day picker's range from the current month and the leap-year rule, and each
 * listener writes its new value back to the statics. Both buttons dismiss the dialog and then pass
 * the clicked view to the ConfirmListener.
 */
package com.sylarix.androidframe.customView.picker;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.NumberPicker;

import com.sylarix.androidframe.R;

import java.util.Calendar;

public class DatePickerDialog extends AlertDialog implements View.OnClickListener {

    private Context context;

    /**
     * Stays null with the one-argument constructor, in which case a button click only dismisses
     * the dialog.
     */
    private ConfirmListener listener;

    private NumberPicker yearPicker;
    private NumberPicker monthPicker;
    private NumberPicker dayPicker;

    /**
     * Shared by every instance, so whichever dialog or listener runs last overwrites them; getDate
     * reads them.
     */
    private static String year = "";
    private static String month = "";
    private static String day = "";

    public DatePickerDialog(Context context) {
        super(context);

        this.context = context;
    }


    public DatePickerDialog(Context context, ConfirmListener listener) {
        super(context);

        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_date_picker);

        yearPicker = (NumberPicker) findViewById(R.id.np_year);
        monthPicker = (NumberPicker) findViewById(R.id.np_month);
        dayPicker = (NumberPicker) findViewById(R.id.np_day);

        // Blocking descendant focus keeps the pickers' inner text fields from taking focus, so
        // values change only by scrolling and no soft keyboard opens.
        yearPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        monthPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        dayPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so 1 is added to get the 1 to 12 range that the month
        // picker shows and the listeners compare against.
        int month = cal.get(Calendar.MONTH) + 1;
        int day = cal.get(Calendar.DATE);

        DatePickerDialog.year = String.valueOf(year);
        DatePickerDialog.month = String.valueOf(month);
        DatePickerDialog.day = String.valueOf(day);

        yearPicker.setMaxValue(2299);
        yearPicker.setMinValue(1900);
        // setValue comes after both bounds are set, so today's year falls inside the 1900 to 2299
        // range.
        yearPicker.setValue(year);
        yearPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                DatePickerDialog.year = "" + yearPicker.getValue();
                // Gregorian leap rule: divisible by 4 but not by 100, or divisible by 400. For
                // example, 2000 passes through the 400 test and 1900 fails both, so February gets
                // 29 days in 2000 and 28 in 1900.
                if (Integer.parseInt(DatePickerDialog.year) % 4 == 0 && Integer.parseInt(DatePickerDialog.year) % 100 != 0 || Integer.parseInt(
                        DatePickerDialog.year) % 400 == 0) {
                    // The day range also depends on the month held in the static string, so it is
                    // recomputed here even when only the year changes.
                    if (DatePickerDialog.month.equals("1") || DatePickerDialog.month.equals("3") || DatePickerDialog.month.equals("5") || DatePickerDialog.month.equals(
                            "7") || DatePickerDialog.month.equals("8") || DatePickerDialog.month.equals("10") || DatePickerDialog.month.equals("12")) {
                        dayPicker.setMaxValue(31);
                        dayPicker.setMinValue(1);
                    }
                    else if (DatePickerDialog.month.equals("4") || DatePickerDialog.month.equals("6") || DatePickerDialog.month.equals("9") || DatePickerDialog.month.equals(
                            "11")) {
                        dayPicker.setMaxValue(30);
                        dayPicker.setMinValue(1);
                    }
                    else {
                        dayPicker.setMaxValue(29);
                        dayPicker.setMinValue(1);
                    }
                }
                else if (DatePickerDialog.month.equals("1") || DatePickerDialog.month.equals("3") || DatePickerDialog.month.equals("5") || DatePickerDialog.month.equals(
                        "7") || DatePickerDialog.month.equals("8") || DatePickerDialog.month.equals("10") || DatePickerDialog.month.equals("12")) {
                    dayPicker.setMaxValue(31);
                    dayPicker.setMinValue(1);
                }
                else if (DatePickerDialog.month.equals("4") || DatePickerDialog.month.equals("6") || DatePickerDialog.month.equals("9") || DatePickerDialog.month.equals(
                        "11")) {
                    dayPicker.setMaxValue(30);
                    dayPicker.setMinValue(1);
                }
                else {
                    dayPicker.setMaxValue(28);
                    dayPicker.setMinValue(1);
                }
                // The day is read after the range change because NumberPicker pulls its value into
                // the new range; for example, 31 becomes 30 when the maximum drops to 30.
                DatePickerDialog.day = "" + dayPicker.getValue();
            }
        });
        monthPicker.setMaxValue(12);
        monthPicker.setMinValue(1);
        monthPicker.setValue(month);
        monthPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Stores the month without padding, which is the form the "1" to "12" comparisons
                // below expect.
                DatePickerDialog.month = "" + monthPicker.getValue();
                if (DatePickerDialog.month.equals("1") || DatePickerDialog.month.equals("3") || DatePickerDialog.month.equals("5") || DatePickerDialog.month.equals(
                        "7") || DatePickerDialog.month.equals("8") || DatePickerDialog.month.equals("10") || DatePickerDialog.month.equals("12")) {
                    dayPicker.setMaxValue(31);
                    dayPicker.setMinValue(1);
                }
                else if (DatePickerDialog.month.equals("4") || DatePickerDialog.month.equals("6") || DatePickerDialog.month.equals("9") || DatePickerDialog.month.equals(
                        "11")) {
                    dayPicker.setMaxValue(30);
                    dayPicker.setMinValue(1);
                }
                else {
                    // February is the only month that reaches this branch, so only it needs the
                    // leap-year test.
                    if (Integer.parseInt(DatePickerDialog.year) % 4 == 0 && Integer.parseInt(DatePickerDialog.year) % 100 != 0 || Integer.parseInt(
                            DatePickerDialog.year) % 400 == 0) {
                        dayPicker.setMaxValue(29);
                        dayPicker.setMinValue(1);
                    }
                    else {
                        dayPicker.setMaxValue(28);
                        dayPicker.setMinValue(1);
                    }
                }
                DatePickerDialog.day = "" + dayPicker.getValue();
            }
        });
        // The range starts as the length of the current month. It changes after the year
        // or month changes.
        dayPicker.setMaxValue(cal.getActualMaximum(Calendar.DAY_OF_MONTH));
        dayPicker.setMinValue(1);
        // This setValue follows the range set just above, so today's day lies inside it.
        dayPicker.setValue(day);
        dayPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                DatePickerDialog.day = "" + dayPicker.getValue();
            }
        });

        Button btn = (Button) findViewById(R.id.btn_cancel);

        btn.setOnClickListener(this);

        btn = (Button) findViewById(R.id.btn_ok);

        btn.setOnClickListener(this);
    }


    public static String getDate() {
        // The padding is written back into the static fields, so it persists for later calls; for
        // example, month "5" and day "7" come out as "05" and "07".
        if (month.length() != 2) {
            month = "0" + month;
        }

        if (day.length() != 2) {
            day = "0" + day;
        }
        return year + "-" + month + "-" + day;
    }

    @Override
    public void onClick(View v) {
        // The dialog closes before the listener runs. Both the cancel and OK buttons reach this
        // point, so the listener tells them apart by the view passed in.
        dismiss();

        if (listener != null) {
            listener.onConfirm(v);
        }
    }


    public interface ConfirmListener {
        void onConfirm(View view);
    }
}
