/*
 * Shows one month as a title above a seven-column grid of day cells. The constructor inflates the
 * month layout into this view, binds its two children and installs an inner DayAdapter. setData
 * then titles the view from the first cell and copies the cells into the adapter. A cell is
 * highlighted when its position equals the stored selection or its date string equals the hosting
 * activity's selected date, and tapping a cell sends its "yyyy-MM-dd" string to the listener set
 * through setClickCallBack.
 */
package app.zalletix.a15843.view.storeService.daypicker;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.shop.view.storeService.subscribe.ServiceSubscribeActivity;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.common.util.CollectionUtils;

import java.util.ArrayList;

public class SingleMonthView extends LinearLayout {
    private MonthListAdapter.OnDayClickListener clickCallback;
    private DayAdapter adapter;

    @Bind(R.id.ym_tv)
    TextView ymTv;

    @Bind(R.id.day_rv)
    RecyclerView dayRv;

    public SingleMonthView(Context context) {
        this(context, null);
    }

    public SingleMonthView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private Context context;

    public SingleMonthView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // The inflated layout must contain ym_tv and day_rv, because the bind on the next line
        // requires both.
        this.inflate(context, R.layout.view_single_month, this);
        ButterKnife.bind(this, this);

        dayRv.setHasFixedSize(true);
        // Seven columns match MonthListAdapter's Sunday-first padding, so column 0 is Sunday and
        // column 6 is Saturday.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 7);
        dayRv.setLayoutManager(layoutManager);


        adapter = new DayAdapter(context);
        dayRv.setAdapter(adapter);

    }

    public void setClickCallBack(MonthListAdapter.OnDayClickListener clickCallback) {
        this.clickCallback = clickCallback;
    }

    private int selectedPosition = -1;

    /**
     * Stores the position, or -1 when deselecting, and rebinds only that cell.
     */
    public void updateSelection(int position, boolean selected) {
        if (!selected) {
            selectedPosition = -1;
        } else {
            selectedPosition = position;
        }
        adapter.notifyItemChanged(position);

    }

    public void setData(ArrayList<CalendarDay> days) {
        // A null or empty list leaves both the title and the grid unchanged.
        if (!CollectionUtils.isEmpty(days)) {
            CalendarDay calendarDay = days.get(0);
            // Padding cells carry their month's year and month, so the first cell can supply the
            // title even when it is padding; 2024 and 3 give 2024年03月.
            if (calendarDay.month < 10) {
                ymTv.setText(calendarDay.year + "年" + "0" + calendarDay.month + "月");
            } else {
                ymTv.setText(calendarDay.year + "年" + calendarDay.month + "月");
            }
            adapter.setDays(days);
        }

    }

    private class DayAdapter extends RecyclerView.Adapter {
        private LayoutInflater inflater;
        private ArrayList<CalendarDay> days;

        public DayAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
            this.days = new ArrayList<>();
        }

        public void setDays(ArrayList<CalendarDay> days) {
            // The cells are copied into the adapter's own list, so later changes to the caller's
            // list do not reach the grid until setDays runs again.
            this.days.clear();
            this.days.addAll(days);
            this.notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return createDayViewHolder(viewGroup, i);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            bindDayViewHolder((DayViewHolder) viewHolder, i);
        }

        public DayViewHolder createDayViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.item_calendar_day, parent, false);
            return new DayViewHolder(view);
        }

        public void bindDayViewHolder(DayViewHolder holder, int position) {
            // Holders are recycled, so the background is reset to white before any highlight is
            // applied.
            holder.rootView.setBackgroundColor(Color.WHITE);
            CalendarDay day = days.get(position);
            // day 0 is a padding cell before the first day of the month
            if (day.day != 0) {

                // A zero reservation flag draws the day light grey; otherwise the Sunday and
                // Saturday columns are red and weekdays are dark grey.
                if (day.isReservation == 0) {
                    holder.dayTv.setTextColor(0xFFDDDDDD);
                } else {
                    if (((position % 7) == 6) || ((position % 7) == 0)) {
                        holder.dayTv.setTextColor(0xFFFF5252);
                    } else {
                        holder.dayTv.setTextColor(0xFF333333);
                    }
                }
                holder.dayTv.setText("" + day.day);

                holder.titleTv.setTextColor(0xFF666666);
                // Only the labels for today, tomorrow and the day after tomorrow are shown; any
                // other title is blanked.
                if ("今天".equals(day.dateTitle) || "明天".equals(day.dateTitle) || "后天".equals(day.dateTitle)) {
                    holder.titleTv.setText(day.dateTitle);
                } else {
                    holder.titleTv.setText("");

                }

                // The context must be a ServiceSubscribeActivity, because it is cast on every bind
                // of a real day; the highlight overrides the colours set above.
                if (position == selectedPosition || day.toString().equals(((ServiceSubscribeActivity) context).getSelectedDate())) {
                    holder.dayTv.setTextColor(Color.WHITE);
                    holder.titleTv.setTextColor(Color.WHITE);
                    holder.rootView.setBackgroundColor(0xFFFF5252);
                }


            } else {
                holder.dayTv.setText("");
                holder.titleTv.setText("");
            }
        }

        @Override
        public int getItemCount() {
            return days.size();
        }


        public class DayViewHolder extends RecyclerView.ViewHolder {
            View rootView;
            TextView titleTv;
            TextView dayTv;
            TextView tagTv;

            public DayViewHolder(View view) {
                super(view);
                rootView = view;
                titleTv = (TextView) view.findViewById(R.id.title_tv);
                dayTv = (TextView) view.findViewById(R.id.day_tv);
                tagTv = (TextView) view.findViewById(R.id.tag_tv);
                rootView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The holder's current adapter position selects the CalendarDay whose
                        // toString the listener receives.
                        int position = getAdapterPosition();
                        CalendarDay calendarDay = days.get(position);
                        if (clickCallback != null)
                            clickCallback.onDayClick(calendarDay.toString());
                    }
                });
            }
        }
    }

}
