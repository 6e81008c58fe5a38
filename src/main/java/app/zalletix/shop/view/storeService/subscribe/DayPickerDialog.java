/*
 * Dialog anchored to the bottom of the screen that lists months in a RecyclerView for picking a
 * reservation day. The one-argument constructor builds the window and adapter, setData loads the
 * dates and a listener, and selectDate moves the highlight between days by adapter position.
 * Clicking a day dismisses the dialog before the caller's listener runs.
 */
package app.zalletix.shop.view.storeService.subscribe;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import app.zalletix.shop.R;
import app.zalletix.shop.model.javabean.storeService.ReservationDateListBean;
import app.zalletix.a15843.view.storeService.daypicker.MonthListAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.common.display.DimensionUtil;

import java.util.ArrayList;

/**
 * 日历弹窗
 *
 */
public class DayPickerDialog extends Dialog {
    @Bind(R.id.close_iv)
    ImageView closeIv;

    @Bind(R.id.calendar_rv)
    RecyclerView calendarRv;

    private MonthListAdapter adapter;

    private MonthListAdapter.OnDayClickListener selectListener;

    private Context context;

    private View contentView;

    // 当前选中日期的位置
    private int[] selectedPosition;

    public DayPickerDialog(Context context) {
        // Only this constructor stores the context and runs initView; the other two leave the
        // views and adapter unset.
        this(context, android.R.style.Theme_Dialog);
        this.context = context;
        initView();
    }

    public DayPickerDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected DayPickerDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    private void initView() {
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_day_picker, null);
        setContentView(contentView);

        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Height is three quarters of the screen, multiplied before dividing: a 1920 px screen
        // gives 5760 / 4 = 1440 px.
        lp.height = DimensionUtil.getScreenHeight(context) * 3 / 4;

        dialogWindow.setAttributes(lp);
        // Touches outside do not close the dialog; the close icon is the on-screen way to dismiss
        // it.
        setCanceledOnTouchOutside(false);

        // Binding must happen after inflation and before calendarRv is configured below.
        ButterKnife.bind(this, contentView);

        calendarRv.setLayoutManager(new LinearLayoutManager(context));
        calendarRv.setHasFixedSize(true);

        adapter = new MonthListAdapter(context);
        calendarRv.setAdapter(adapter);
    }

    @OnClick(R.id.close_iv)
    public void onViewClicked() {
        dismiss();
    }

    public void clearSelection() {
        adapter.clear();
    }

    public void setData(ArrayList<ReservationDateListBean.ReservationDateBean> dateList, MonthListAdapter.OnDayClickListener listener) {
        selectListener = listener;
        // The wrapper dismisses first and then forwards the date; a later setData call replaces
        // the stored listener.
        adapter.setOnDayClickListener(new MonthListAdapter.OnDayClickListener() {
            @Override
            public void onDayClick(String date) {
                dismiss();

                if (selectListener != null) {
                    selectListener.onDayClick(date);
                }
            }
        });
        adapter.setReservations(dateList);
    }

    public void selectDate(String selectedDate) {
        if (adapter != null) {
            if (selectedPosition != null) {
                // The previous day is cleared only if its month row is laid out;
                // findViewHolderForLayoutPosition returns null for rows not on screen, and those
                // rows are left as they were.
                MonthListAdapter.MonthViewHolder holder = (MonthListAdapter.MonthViewHolder) calendarRv.findViewHolderForLayoutPosition(selectedPosition[0]);
                if (holder != null) {
                    holder.monthView.updateSelection(selectedPosition[1], false);
                }
            }
            int[] position = adapter.findPosition(selectedDate);
            selectedPosition = position;
            // Example: moving from {2, 15} to {3, 4} clears item 15 in month row 2 and marks item
            // 4 in month row 3, when both rows are visible.
            MonthListAdapter.MonthViewHolder holder = (MonthListAdapter.MonthViewHolder) calendarRv.findViewHolderForLayoutPosition(position[0]);
            if (holder != null) {
                holder.monthView.updateSelection(position[1], true);
            }
        }
    }
}
