/*
 * Turns a flat list of reservation dates into one list of CalendarDay cells per month, and shows
 * each list as a SingleMonthView row in a RecyclerView. setReservations rebuilds the months
 * through buildMonths, which groups dates by month and pads each group's first week so the first
 * day lands in its column of a Sunday-first seven-column grid. The click listener is handed to
 * each month view when that view is created, so set it before the views are created. findPosition
 * maps a "yyyy-MM-dd" string back to a month index and a cell index.
 */
package app.zalletix.a15843.view.storeService.daypicker;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import app.zalletix.shop.model.javabean.storeService.ReservationDateListBean;

import com.sylarix.androidframe.common.number.IntParser;
import com.sylarix.androidframe.common.text.StringUtil;

import java.util.ArrayList;

public class MonthListAdapter extends RecyclerView.Adapter {


    private Context context;
    private ArrayList<ArrayList<CalendarDay>> months;

    private OnDayClickListener clickListener;


    public void setReservations(ArrayList<ReservationDateListBean.ReservationDateBean> reservations) {
        // Null or empty input is ignored and keeps the months already shown.
        if (reservations != null && reservations.size() != 0) {
            months.clear();
            buildMonths(reservations);
        }
    }

    public void setOnDayClickListener(OnDayClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void clear() {
        months.clear();
        months = null;
    }


    public class MonthViewHolder extends RecyclerView.ViewHolder {
        public SingleMonthView monthView;

        public MonthViewHolder(View view) {
            super(view);
            monthView = (SingleMonthView) view;
            // Each month row matches the list width and wraps its own height.
            monthView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        }
    }


    public MonthListAdapter(Context context) {
        months = new ArrayList<>();
        this.context = context;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindViewHolder((MonthViewHolder) viewHolder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createMonthViewHolder(viewGroup, i);
    }

    public MonthViewHolder createMonthViewHolder(ViewGroup parent, int viewType) {
        SingleMonthView v = new SingleMonthView(context);
        v.setClickCallBack(clickListener);
        return new MonthViewHolder(v);
    }

    public void bindViewHolder(MonthViewHolder holder, int position) {
        ArrayList<CalendarDay> days = months.get(position);
        holder.monthView.setData(days);
    }

    @Override
    public int getItemCount() {
        return months.size();
    }

    private void buildMonths(ArrayList<ReservationDateListBean.ReservationDateBean> dates) {
        ArrayList<CalendarDay> currentDays = null;
        // Month of the group being filled; starting at 0 means a first date with any other month
        // opens a new group.
        int currentMonthLoop = 0;
        for (ReservationDateListBean.ReservationDateBean bean : dates) {
            String date = bean.getDate();
            if (!StringUtil.isEmpty(date)) {
                // Only strings that split into three parts on "-", such as "2024-03-05", are used;
                // other dates are skipped.
                String[] split = date.split("-");
                if (split != null && split.length == 3) {
                    int year1 = IntParser.parseInt(split[0]);
                    int month1 = IntParser.parseInt(split[1]);
                    int day1 = IntParser.parseInt(split[2]);
                    // Grouping follows runs of equal month numbers, so dates of one month must be
                    // contiguous in the input to share a row; the finished group is padded before
                    // it is stored.
                    if (month1 != currentMonthLoop) {
                        if (currentDays != null) {
                            padFirstWeek(currentDays);
                            months.add(currentDays);
                        }
                        currentDays = new ArrayList<CalendarDay>();
                        currentMonthLoop = month1;
                    }
                    CalendarDay calendarDay = new CalendarDay(year1, month1, day1);
                    calendarDay.setIsReservation(bean.getIsReservation());
                    calendarDay.setTitle(bean.getDateTitle());
                    currentDays.add(calendarDay);


                }
            }
        }

        // The last group meets no month change inside the loop, so it is padded and added here.
        if (currentDays != null) {
            padFirstWeek(currentDays);

            months.add(currentDays);
        }
        notifyDataSetChanged();

    }

    /**
     * Inserts empty cells before the first day so it lands in its weekday column.
     */
    private void padFirstWeek(ArrayList<CalendarDay> currentDays) {
        CalendarDay firstDay = null;

        boolean needPad = false;
        // Finds the first real day; needPad is set only when that day is at index 0, so a list
        // that already starts with padding is not padded twice.
        for (int i = 0; i < currentDays.size(); i++) {
            CalendarDay day = currentDays.get(i);
            if (day.day <= 0) {
                continue;
            }
            if (i == 0) {
                needPad = true;
            }
            firstDay = day;
            break;
        }
        if (firstDay != null && needPad) {
            int indexInWeek = firstDay.dayOfWeek();
            // Adds dayOfWeek - 1 day-0 cells at the front; for example, a first day on a Wednesday
            // (4) gets three, which puts it in the fourth column.
            for (int k = 1; k < indexInWeek; k++) {
                currentDays.add(0, new CalendarDay(firstDay.year, firstDay.month, 0));
            }
        }

    }


    public interface OnDayClickListener {
        void onDayClick(String date);
    }

    /**
     * Returns {monthIndex, cellIndex} of the first cell whose toString equals the argument,
     * counting padding cells; with no match, or after clear(), it returns {0, 0}.
     */
    public int[] findPosition(String yyyymmdd) {
        int[] result = new int[2];
        boolean find = false;
        if (months != null) {
            for (int i = 0; i < months.size(); i++) {
                ArrayList<CalendarDay> days = months.get(i);
                for (int j = 0; j < days.size(); j++) {
                    CalendarDay item = days.get(j);
                    if (item.toString().equals(yyyymmdd)) {
                        result[0] = i;
                        result[1] = j;
                        find = true;
                        break;
                    }
                }
                if (find) {
                    break;
                }
            }
        }
        return result;
    }
}
