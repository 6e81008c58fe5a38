/*
 * Lets the user pick a reservation date and time inside the subscribe activity it is cast to.
 * setDate turns the date list into scrollable tabs, with a day picker dialog behind the more
 * button when there are more than seven dates; choosing a tab or a day sets selectedDate and asks
 * the activity to refresh the price. setTime fills a four-column grid of time slots, preselects
 * the first bookable slot without a reason and asks the activity to refresh its service persons.
 * Slot clicks update selectedTime and pass the slot to the activity, and getDate and getTime
 * return the current picks. release must be called before the view is dropped.
 */
package app.zalletix.shop.view.storeService.subscribe;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.shop.model.javabean.storeService.ReservationDateListBean;
import app.zalletix.shop.model.javabean.storeService.ReservationTimeListBean;
import app.zalletix.shop.utils.GridSpacingDecoration;
import app.zalletix.a15843.view.storeService.daypicker.MonthListAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.common.click.FastClickChecker;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ServiceSubscribeTimeView extends RelativeLayout {
    /**
     * Built on the first click of the more button and reused, then dismissed and dropped by
     * release.
     */
    private DayPickerDialog dayPicker;
    /**
     * Set by setDate; tab positions, dateAt and indexOfDate all use indexes into this list.
     */
    private ArrayList<ReservationDateListBean.ReservationDateBean> dates;
    private ReservationTimeAdapter timeAdapter;
    /**
     * Drops slot clicks that come too quickly after the previous one.
     */
    private FastClickChecker clickGuard = new FastClickChecker();
    /**
     * Date string of the chosen tab or day; it is an empty string when the tab position lies
     * outside the date list.
     */
    private String selectedDate;
    /**
     * Time of the highlighted slot; replaceTimes sets it to an empty string when no slot can be
     * preselected.
     */
    private String selectedTime;
    @Bind(R.id.sliding_tabs)
    TabLayout slidingTabs;
    @Bind(R.id.date_more_divide)
    View dateMoreDivide;
    @Bind(R.id.date_more_tv)
    TextView dateMoreTv;
    @Bind(R.id.time_rv)
    RecyclerView timeRv;
    @Bind(R.id.nodata_tv)
    TextView nodataTv;
    private ServiceSubscribeActivity activity;

    public ServiceSubscribeTimeView(Context context) {
        this(context, null);
    }

    public ServiceSubscribeTimeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ServiceSubscribeTimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The cast requires the hosting context to be a ServiceSubscribeActivity; any other
        // context throws ClassCastException here.
        activity = (ServiceSubscribeActivity) context;
        inflate(context, R.layout.view_service_subscribe_time, this);
        // Binding has to follow inflation because the bound fields are found in the inflated
        // layout.
        ButterKnife.bind(this);
        setupTimeList();
        // Clearing first leaves this listener as the only one on the tabs.
        slidingTabs.clearOnTabSelectedListeners();
        slidingTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // TabLayout selects the first tab added to an empty layout, so this also runs when
                // setDate adds the first date, giving an initial date and price refresh.
                selectedDate = dateAt(tab.getPosition());
                activity.refreshPrice();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void setupTimeList() {
        // Four slots per row, with one-pixel-style spacing drawn in the line colour by the
        // decoration.
        timeRv.setLayoutManager(new GridLayoutManager(activity, 4));
        timeRv.addItemDecoration(new GridSpacingDecoration(activity, 1, R.color.line_DDDDDD));
        timeRv.setHasFixedSize(true);
        // The adapter starts without data; replaceTimes supplies the slots later.
        timeAdapter = new ReservationTimeAdapter(null);
        timeRv.setAdapter(timeAdapter);
        timeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                               @Override
                                               public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                                   if (!clickGuard.isFastClick()) {
                                                       // Guards against a click on a row that is no longer
                                                       // bound to an adapter position.
                                                       if (position != RecyclerView.NO_POSITION) {
                                                           ReservationTimeListBean.ReservationTimeBean item = (ReservationTimeListBean.ReservationTimeBean) timeAdapter.getItem(position);
                                                           // Slots with isReservation 0 ignore clicks without
                                                           // any message.
                                                           if (item.getIsReservation() != 0) {
                                                               // A bookable slot with a reason shows that reason as
                                                               // a toast and is not selected.
                                                               if (!StringUtil.isEmpty(item.getReason())) {
                                                                   ToastUtils.show(activity, item.getReason());
                                                               } else {
                                                                   timeAdapter.selectPosition(position);
                                                                   selectedTime = item.getTime();
                                                                   // The activity gets the chosen item before refreshServicePersons,
                                                                   // so the staff refresh works from the new time.
                                                                   activity.onTimeBeanSelected(item);
                                                                   activity.refreshServicePersons();
                                                               }
                                                           }
                                                       }
                                                   }
                                               }
                                           }

        );
    }

    public void release() {
        if (dayPicker != null) {
            if (dayPicker.isShowing()) {
                dayPicker.dismiss();
            }
            // Lets the dialog clear its own selection state before this view drops it.
            dayPicker.clearSelection();
            dayPicker = null;
        }
        // Removing the tab listener first means no tab event can reach the activity after the
        // fields are unbound.
        slidingTabs.clearOnTabSelectedListeners();
        // Nulls the bound fields through the view binder, so no method that touches the views may
        // run after release.
        ButterKnife.unbind(this);
    }

    public String getDate() {
        return selectedDate;
    }

    public String getTime() {
        return selectedTime;
    }

    public void setDate(ArrayList<ReservationDateListBean.ReservationDateBean> reservationDates) {
        // A null or empty list changes nothing: old tabs, dates and button visibility stay as they
        // were.
        if (!CollectionUtils.isEmpty(reservationDates)) {
            dates = reservationDates;
            slidingTabs.setTabMode(TabLayout.MODE_SCROLLABLE);
            // The more button and its divider show only beyond seven dates, so eight dates show
            // them and exactly seven hide them.
            if (reservationDates.size() > 7) {
                dateMoreDivide.setVisibility(VISIBLE);
                dateMoreTv.setVisibility(VISIBLE);
            } else {
                dateMoreDivide.setVisibility(GONE);
                dateMoreTv.setVisibility(GONE);
            }
            // Tabs are added in list order, so tab position equals index in dates, which dateAt
            // and indexOfDate rely on.
            for (int i = 0; i < reservationDates.size(); i++) {
                DateTabView dateTab = new DateTabView(activity);
                ReservationDateListBean.ReservationDateBean date = reservationDates.get(i);
                dateTab.setDateText(date.getDateTitle(), date.getShortDate());
                TabLayout.Tab tab = slidingTabs.newTab();
                tab.setCustomView(dateTab);
                slidingTabs.addTab(tab);
            }
        }
    }

    /**
     * A null bean and an empty list are handled the same way: the empty label shows, the
     * activity's time item is reset to null, and the activity refreshes its service-person list.
     * selectedTime keeps its old value in that case.
     */
    public void setTime(ReservationTimeListBean bean) {
        if (bean == null) {
            nodataTv.setVisibility(VISIBLE);
            timeRv.setVisibility(GONE);
            activity.onTimeBeanSelected(null);
            activity.refreshServicePersons();
        } else {
            ArrayList<ReservationTimeListBean.ReservationTimeBean> reservationTimeList = bean.getReservationTimeList();
            if (CollectionUtils.isEmpty(reservationTimeList)) {
                nodataTv.setVisibility(VISIBLE);
                timeRv.setVisibility(GONE);
                activity.onTimeBeanSelected(null);
                activity.refreshServicePersons();
            } else {
                nodataTv.setVisibility(GONE);
                timeRv.setVisibility(VISIBLE);
                // The old highlight index is cleared so it cannot mark a row in the new list;
                // replaceTimes may then set a new one.
                timeAdapter.clearSelection();
                timeAdapter.replaceTimes(reservationTimeList);
                // The person refresh comes after replaceTimes has given the activity the
                // preselected slot or null.
                activity.refreshServicePersons();
            }
        }
    }

    private void showDayPicker() {
        // The dialog is built once and receives the dates list held at that moment; later clicks
        // reuse the same dialog and listener.
        if (dayPicker == null) {
            dayPicker = new DayPickerDialog(activity);
            dayPicker.setData(dates, new MonthListAdapter.OnDayClickListener() {
                @Override
                public void onDayClick(String date) {
                    // A date not found in the list gives -1 and the click is ignored.
                    int dateIndex = indexOfDate(date);
                    if (dateIndex >= 0) {
                        TabLayout.Tab tab = slidingTabs.getTabAt(dateIndex);
                        if (tab != null && !tab.isSelected()) {
                            // Selecting the tab scrolls to it; the tab listener then updates
                            // the date and refreshes the price.
                            tab.select();
                        } else {
                            // When the tab is already selected, selecting it again would not fire
                            // onTabSelected, so the date and price are updated here directly.
                            selectedDate = date;
                            activity.refreshPrice();
                        }
                    }
                }
            });
        }
        // Each time the dialog opens it is told the current date so its highlight matches the
        // selected tab.
        dayPicker.selectDate(selectedDate);
        dayPicker.show();
    }

    private int indexOfDate(String date) {
        int index = -1;
        // Linear scan that returns the first index whose date equals the given string, or -1.
        for (int i = 0; i < dates.size(); i++) {
            if (dates.get(i).getDate().equals(date)) {
                index = i;
                break;
            }
        }
        return index;
    }

    private String dateAt(int index) {
        String date = "";
        // Out-of-range indexes give an empty string: with five dates, index 5 or -1 both return an
        // empty string.
        if (!CollectionUtils.isEmpty(dates) && index >= 0 && index <= dates.size() - 1) {
            date = dates.get(index).getDate();
        }
        return date;
    }

    @OnClick(R.id.date_more_tv)
    public void onViewClicked() {
        showDayPicker();
    }

    private class ReservationTimeAdapter extends BaseQuickAdapter<ReservationTimeListBean.ReservationTimeBean, BaseViewHolder> {
        /**
         * Adapter position of the highlighted slot, or -1 when none is highlighted.
         */
        private int selectedPosition = -1;

        public ReservationTimeAdapter(@Nullable List<ReservationTimeListBean.ReservationTimeBean> data) {
            super(R.layout.item_service_subscribe_time, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, ReservationTimeListBean.ReservationTimeBean item) {
            fillItem(holder, item);
        }

        protected void fillItem(BaseViewHolder holder, ReservationTimeListBean.ReservationTimeBean item) {
            View rowLayout = holder.getView(R.id.total_rlyt);
            TextView timeTv = (TextView) holder.getView(R.id.time_tv);
            TextView priceTv = (TextView) holder.getView(R.id.price_tv);
            TextView reasonTv = (TextView) holder.getView(R.id.reason_tv);
            TextView morrowRemarkTv = (TextView) holder.getView(R.id.morrow_remark_tv);
            timeTv.setText(item.getTime());
            // The price is shown with a yuan sign in front of the member price.
            priceTv.setText("¥" + item.getMemberPrice());
            reasonTv.setText(item.getReason());
            // The remark view is hidden for timeType 0 and shown for any other value.
            morrowRemarkTv.setVisibility(item.getTimeType() == 0 ? GONE : VISIBLE);
            // The selected style takes priority over the bookable or unbookable style.
            if (holder.getAdapterPosition() == selectedPosition) {
                rowLayout.setBackgroundResource(R.drawable.shape_rectangle_red_2dp);
                timeTv.setTextColor(0xffff5252);
                priceTv.setTextColor(0xffff5252);
                reasonTv.setTextColor(0xff999999);
            } else {
                // Slots with isReservation 0 get the background colour and muted text; all other
                // slots get a white background.
                if (item.getIsReservation() == 0) {
                    rowLayout.setBackgroundResource(R.color.background_color);
                    timeTv.setTextColor(0xff666666);
                    priceTv.setTextColor(0xff999999);
                    reasonTv.setTextColor(0xff999999);
                } else {
                    rowLayout.setBackgroundResource(R.color.white);
                    timeTv.setTextColor(0xff333333);
                    priceTv.setTextColor(0xff999999);
                    reasonTv.setTextColor(0xff999999);
                }
            }
        }

        private void clearSelection() {
            // No redraw is requested here; the following setNewData redraws every row.
            selectedPosition = RecyclerView.NO_POSITION;
        }

        private void selectPosition(int position) {
            // Only the new and old rows are rebound: moving from slot 2 to slot 5 notifies rows 5
            // and 2, and on a first selection only the new row.
            int lastSelectedPosition = selectedPosition;
            selectedPosition = position;
            notifyItemChanged(position);
            if (lastSelectedPosition >= 0) {
                notifyItemChanged(lastSelectedPosition);
            }
        }

        /**
         * Preselects the first bookable time without a reason and passes it to the activity.
         */
        private void replaceTimes(ArrayList<ReservationTimeListBean.ReservationTimeBean> times) {
            boolean findFirstAvailableMornowNotice = false;
            for (int i = 0; i < times.size(); i++) {
                ReservationTimeListBean.ReservationTimeBean item = times.get(i);
                // Only slots with isReservation exactly 1 and an empty reason qualify: for slots
                // [0, 1 with reason, 1 without reason] index 2 is chosen and its time stored.
                if (item.getIsReservation() == 1) {
                    if (StringUtil.isEmpty(item.getReason())) {
                        selectedPosition = i;
                        selectedTime = item.getTime();
                        activity.onTimeBeanSelected(item);
                        findFirstAvailableMornowNotice = true;
                        break;
                    }
                }
            }
            // When no slot qualifies, the stored time becomes an empty string and the activity is
            // given null.
            if (!findFirstAvailableMornowNotice) {
                selectedTime = "";
                activity.onTimeBeanSelected(null);
            }
            // The data is set last so the rows bind with the selection already decided.
            setNewData(times);
        }
    }
}
