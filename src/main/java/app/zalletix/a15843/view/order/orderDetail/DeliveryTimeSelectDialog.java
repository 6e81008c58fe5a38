/*
 * A bottom sheet dialog that lets a customer pick a new delivery day and time for an order, then
 * submits the choice to the server. The caller constructs it with a context, sets a listener, and
 * calls setOrderId, which fetches the day list; the dialog shows itself only once days arrive. The
 * dialog then fetches the time slots for the selected day. Clicking a day refetches the time slots
 * for that day, and clicking a time slot submits the date and time. A successful submit notifies
 * the listener and closes the dialog. Every request and every response callback first checks the
 * released flag set by release, so nothing touches views after they are unbound.
 */
package app.zalletix.a15843.view.order.orderDetail;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.shop.model.javabean.order.ModifyDateListBean;
import app.zalletix.shop.model.javabean.order.ModifyTimeListBean;
import app.zalletix.a15843.api.EasySupportApi;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.utils.json.JsonHelper;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

public class DeliveryTimeSelectDialog extends Dialog {
    @Bind(R.id.day_rv)
    RecyclerView dayRv;
    @Bind(R.id.hour_rv)
    RecyclerView hourRv;
    private Context context;
    /**
     * released is set by release and checked before every request starts and again inside each
     * response callback.
     */
    private boolean shown, released;
    private DayAdapter dayAdapter;
    private HourAdapter hourAdapter;
    private OnTimeSelectedListener listener;
    private String orderId;
    /**
     * Hidden date of the day whose time list is currently shown; the submit joins it with the
     * clicked slot's hidden time.
     */
    private String selectedDate;

    /**
     * This is the only constructor that stores the context and calls initViews; the other two
     * constructors pass straight through to Dialog, so they leave the context null and the views
     * unbound.
     */
    public DeliveryTimeSelectDialog(@NonNull Context context) {
        this(context, android.R.style.Theme_Dialog);
        this.context = context;
        initViews();
    }

    protected DeliveryTimeSelectDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public DeliveryTimeSelectDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * After this call, new requests return at once, and responses still in flight are ignored,
     * because each callback checks released before using the unbound views.
     */
    public void release() {
        released = true;
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.close_iv)
    public void onViewClicked() {
        dismiss();
    }

    /**
     * Docks the window to the bottom at full width. ButterKnife.bind must come after
     * setContentView, because the bound views only exist once the layout is inflated.
     */
    private void initViews() {
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_delivery_time_select, null));
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Half of the value from ScreenUtils.getScreenHeight(), used as the screen height.
        layoutParams.height = ScreenUtils.getScreenHeight() / 2;
        getWindow().setAttributes(layoutParams);

        setCanceledOnTouchOutside(false);

        ButterKnife.bind(this);

        dayRv.setLayoutManager(new LinearLayoutManager(context));
        dayAdapter = new DayAdapter();
        dayRv.setAdapter(dayAdapter);
        // Highlights the clicked day, then fetches that day's times. selectedDate changes only
        // when that fetch succeeds, so a failed fetch leaves the previous date paired with the
        // previous list.
        dayAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                dayAdapter.setSelectedPosition(position);
                requestHours(((ModifyDateListBean.ModifyDateBean) dayAdapter.getItem(position)).getHideDate());
            }
        });

        hourRv.setLayoutManager(new LinearLayoutManager(context));
        hourAdapter = new HourAdapter();
        hourRv.setAdapter(hourAdapter);
        hourAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked slot's showInfoTime becomes the highlight key. The submitted value
                // is the selected date, a space, and the slot's hideTime: for example, "D" and "H"
                // give "D H".
                ModifyTimeListBean.ModifyTimeBean time = (ModifyTimeListBean.ModifyTimeBean) hourAdapter.getItem(position);
                hourAdapter.setSelectedTime(time.getShowInfoTime());
                submitTime(selectedDate + " " + time.getHideTime(), time.getExpectReciveOrderTimeTips());
            }
        });
    }

    public void setListener(OnTimeSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Starts the whole flow. orderId is stored before requestDays runs because every request sends
     * it.
     */
    public void setOrderId(String orderId) {
        this.orderId = orderId;
        requestDays();
    }

    /**
     * With a null bean or an empty day list the dialog only shows a toast and never appears.
     * Otherwise it fetches times for the adapter's selected position, which is 0 on the first
     * load, and shows itself while that fetch is pending.
     */
    private void showDays(ModifyDateListBean bean) {
        if (bean == null || CollectionUtils.isEmpty(bean.getDateList())) {
            ToastUtils.show(context, "无可选择配送日期");
        } else {
            dayAdapter.setNewData(bean.getDateList());
            requestHours(bean.getDateList().get(dayAdapter.getSelectedPosition()).getHideDate());
            show();
        }
    }

    /**
     * A null bean clears the list, so the times of the previously chosen day do not stay on
     * screen.
     */
    private void showHours(ModifyTimeListBean bean) {
        if (bean == null) {
            hourAdapter.setNewData(null);
        } else {
            hourAdapter.setNewData(bean.getTimeList());
        }
    }

    private void requestDays() {
        if (released) {
            return;
        }
        EasySupportApi.getInstance().getCustomerOrderModifyDateList(orderId, new NetworkRequest(context, false, false) {
            @Override
            public void onSuccess(ApiResponse response) throws Exception {
                // The response body is parsed into the day-list bean and handed to showDays.
                if (!released) {
                    ModifyDateListBean bean = JsonHelper.getInstance().fromJson(response.getResult(), ModifyDateListBean.class);
                    showDays(bean);
                }
            }

            @Override
            public void onResult(ApiResponse response) {
                // After the base handling, the server's message is shown as a toast unless the
                // dialog was released.
                super.onResult(response);
                if (!released) {
                    ToastUtils.show(context, response.getMessage());
                }
            }

            // Overridden with an empty body, so the base class's finish handling does not run.
            @Override
            public void onFinish(int i) {
            }
        });
    }

    /**
     * date is final so that the response callback can record it into selectedDate once the times
     * for that date arrive.
     */
    private void requestHours(final String date) {
        if (released) {
            return;
        }
        // Recorded only when the times for this date arrive, so the stored date always matches
        // the displayed time list.
        EasySupportApi.getInstance().getCustomerOrderModifyTimeList(orderId, date, new NetworkRequest(context, false, false) {
            @Override
            public void onSuccess(ApiResponse response) throws Exception {
                if (!released) {
                    ModifyTimeListBean bean = JsonHelper.getInstance().fromJson(response.getResult(), ModifyTimeListBean.class);
                    selectedDate = date;
                    showHours(bean);
                }
            }

            @Override
            public void onResult(ApiResponse response) {
                super.onResult(response);
                if (!released) {
                    ToastUtils.show(context, response.getMessage());
                }
            }

            @Override
            public void onFinish(int i) {
            }
        });
    }

    /**
     * The customerDeliveryTime argument is not sent to the server. It is the slot's
     * expected-receive tip text, and it is passed to the listener after a successful submit.
     */
    private void submitTime(String time, final String customerDeliveryTime) {
        if (released) {
            return;
        }
        EasySupportApi.getInstance().submitCustomerOrderModifyTime(orderId, time, new NetworkRequest(context, false, false) {
            @Override
            public void onSuccess(ApiResponse response) throws Exception {
                if (!released) {
                    ToastUtils.show(context, "修改成功");
                    if (listener != null) {
                        listener.onTimeSelected(customerDeliveryTime);
                    }
                    // Qualified with the dialog class so that the dialog itself is dismissed from
                    // inside the anonymous request callback.
                    DeliveryTimeSelectDialog.this.dismiss();
                }
            }

            @Override
            public void onResult(ApiResponse response) {
                super.onResult(response);
                if (!released) {
                    ToastUtils.show(context, response.getMessage());
                }
            }

            @Override
            public void onFinish(int i) {
            }
        });
    }

    /**
     * Receives the expected-receive tip text of the submitted slot, not the raw date and time that
     * was sent.
     */
    public interface OnTimeSelectedListener {
        void onTimeSelected(String customerDeliveryTime);
    }

    /**
     * Day list adapter that tracks the highlighted row by index. selectedPosition starts at 0, so
     * the first day is highlighted on load. A repeated click on the same row does not redraw the
     * list; any other click redraws every row.
     */
    private class DayAdapter extends BaseQuickAdapter {
        private int selectedPosition;

        public DayAdapter() {
            super(R.layout.item_delivery_time_day_select, null);
        }

        public void setSelectedPosition(int selectedPosition) {
            if (selectedPosition == this.selectedPosition) {
                return;
            }

            this.selectedPosition = selectedPosition;
            notifyDataSetChanged();
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            ModifyDateListBean.ModifyDateBean day = (ModifyDateListBean.ModifyDateBean) item;
            bindDay(helper, day);
        }

        protected void bindDay(BaseViewHolder helper, ModifyDateListBean.ModifyDateBean day) {
            TextView dayTv = helper.getView(R.id.day_tv);
            dayTv.setText(day.getShowDate());
            // In setGone the boolean means visible. A selected row hides its top divider only when
            // it is the first row and its bottom divider only when it is the last row. For
            // example, with 3 days and row 2 selected, the top divider shows and the bottom
            // divider is hidden. The right divider is always hidden on the selected row.
            if (helper.getAdapterPosition() == selectedPosition) {
                dayTv.setTextColor(ContextCompat.getColor(mContext, R.color.main_color));

                helper.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));

                helper.setGone(R.id.top_divide_v, helper.getAdapterPosition() != 0);
                helper.setGone(R.id.bottom_divide_v, helper.getAdapterPosition() != getItemCount() - 1);
                helper.setGone(R.id.right_divide_v, false);
            } else {
                dayTv.setTextColor(ContextCompat.getColor(mContext, R.color.dark_text_color));

                // Unselected rows use a grey background, keep only the right divider visible, and
                // hide their top and bottom dividers.
                helper.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_F8F8F8));

                helper.setGone(R.id.top_divide_v, false);
                helper.setGone(R.id.bottom_divide_v, false);
                helper.setGone(R.id.right_divide_v, true);
            }
        }
    }

    /**
     * Time list adapter that tracks the highlighted slot by its showInfoTime text, not by
     * position. selectedTime is not reset when a new day's list is loaded, so a slot with the same
     * text in the new list is highlighted again.
     */
    private class HourAdapter extends BaseQuickAdapter {
        private String selectedTime;

        public HourAdapter() {
            super(R.layout.item_delivery_time_hour_select, null);
        }

        public void setSelectedTime(String selectedTime) {
            // An empty or null key is ignored, and so is a repeat of the current key; in both
            // cases the list is not redrawn.
            if (StringUtils.isEmpty((CharSequence) selectedTime) || selectedTime.equals(this.selectedTime)) {
                return;
            }
            this.selectedTime = selectedTime;
            notifyDataSetChanged();
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            ModifyTimeListBean.ModifyTimeBean hour = (ModifyTimeListBean.ModifyTimeBean) item;
            bindHour(helper, hour);
        }

        protected void bindHour(BaseViewHolder helper, ModifyTimeListBean.ModifyTimeBean hour) {
            TextView hourTv = helper.getView(R.id.hour_tv);
            hourTv.setText(hour.getShowTime());

            // A slot with an empty showInfoTime is never highlighted, even when selectedTime
            // matches nothing else.
            if (!StringUtils.isEmpty((CharSequence) hour.getShowInfoTime()) && hour.getShowInfoTime().equals(selectedTime)) {
                hourTv.setTextColor(ContextCompat.getColor(mContext, R.color.main_color));
                helper.setGone(R.id.select_iv, true);
            } else {
                hourTv.setTextColor(ContextCompat.getColor(mContext, R.color.dark_text_color));
                helper.setGone(R.id.select_iv, false);
            }
        }
    }
}
