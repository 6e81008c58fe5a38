/*
 * Drives a service booking screen: it reads the service id from the intent and asks the presenter
 * for SKU info, then reservation dates. As the user picks a SKU, count, date and time, it requests
 * time slots and service staff, and on submit it checks the order before opening the submit-order
 * screen. Presenter results come back through the SubscribeView callbacks, which update the bound
 * views. The shared fields skuId, num and price drive the total shown as "¥" plus price times num.
 * The activity finishes on a FinishEvent from EventBus and unregisters in onDestroy.
 */
package app.zalletix.shop.view.storeService.subscribe;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.a15843.base.BaseActivity2;
import app.zalletix.a15843.util.IntentNavigator;
import app.zalletix.a15843.view.shopcart.event.BooleanFlag;
import app.zalletix.shop.R;
import app.zalletix.a15843.model.event.FinishEvent;
import app.zalletix.shop.model.javabean.storeService.ReservationDateListBean;
import app.zalletix.shop.model.javabean.storeService.ReservationTimeListBean;
import app.zalletix.shop.model.javabean.storeService.ServiceOrderCheckBean;
import app.zalletix.shop.model.javabean.storeService.ServicePersonLisBean;
import app.zalletix.shop.model.javabean.storeService.ServiceSkuInfoBean;
import app.zalletix.shop.view.customView.ServiceConfirmDialog;
import app.zalletix.a15843.view.storeService.order.OrderEvent;
import app.zalletix.a15843.view.storeService.order.ServiceSubmitOrderActivity;
import app.zalletix.shop.view.widgets.NumAddSubtractView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.number.IntParser;
import com.sylarix.androidframe.common.display.DimensionUtil;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.customView.dialog.CommonDialog;
import com.sylarix.androidframe.mvp.view.Presenter;
import com.sylarix.module.api.ApiResponse;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressWarnings("ConstantConditions")
public class ServiceSubscribeActivity extends BaseActivity2 implements SubscribeContract.SubscribeView {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.pic_iv)
    ImageView picIv;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.explain_tv)
    TextView explainTv;
    @Bind(R.id.sku_view)
    ServiceSubscribeSkuView skuView;
    @Bind(R.id.num_view)
    NumAddSubtractView numView;
    @Bind(R.id.validity_time_tv)
    TextView validityTimeTv;
    @Bind(R.id.service_time_tv)
    TextView serviceTimeTv;
    @Bind(R.id.free_subscribe_llyt)
    LinearLayout freeSubscribeLlyt;
    @Bind(R.id.time_view)
    ServiceSubscribeTimeView timeView;
    @Bind(R.id.server_view)
    ServiceSubscribeServerView serverView;
    @Bind(R.id.total_money_tv)
    TextView totalMoneyTv;
    private String serviceId; //服务定义id
    /**
     * "0" is the value onViewClicked and refreshPrice treat as no SKU chosen; it is replaced by
     * whatever skuView reports.
     */
    private String skuId = "0";  //SKUid
    /**
     * Set to 1 in setupViews and updated by the count view; multiplies price for the total and is
     * sent as a string to the presenter.
     */
    private int num; //服务数量
    private ServiceSkuInfoBean skuInfo;
    /**
     * The pattern always gives two decimals and at least one integer digit, e.g. price 12.5 and
     * num 3 give 37.5, shown as "¥37.50".
     */
    private DecimalFormat priceFormat = new DecimalFormat("0.00");
    /**
     * Unit price, taken from the SKU's member price or from the selected time slot's member price;
     * 0 when no slot is given.
     */
    private double price;
    /**
     * Built once on first use in showMessageDialog and reused afterwards.
     */
    private ServiceConfirmDialog dialog;

    @NonNull
    @Override
    public Presenter createPresenter() {
        return buildPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_subscribe;
    }

    @NonNull
    public SubscribePresenterImpl buildPresenter() {
        return new SubscribePresenterImpl(this);
    }

    @Override
    public void setupImmersionBar() {
        getImmersionBar().fitNavigationBarViewDark(toolbar, true);
    }

    @Override
    protected void initActivity() {
        // getStringExtra returns null when the extra is absent, and that null is passed on to the
        // presenter unchanged.
        serviceId = getIntent().getStringExtra("serviceId");
        // Needed for onEvent to receive FinishEvent; balanced by the unregister in onDestroy.
        EventBus.getDefault().register(this);
        setupViews();
        ((SubscribePresenterImpl) getTypedPresenter()).loadSkuInfo(serviceId);
    }

    private void setupViews() {
        setupImmersionBar();
        setupToolbar(toolbar, "服务选择");
        // Tag 0 means the time view is not held back; showDates sets 1 when dates arrive before a
        // SKU is chosen, and the SKU callback then reveals it.
        timeView.setTag(0);
        numView.setNum(1);
        num = 1;
        numView.setNumChangeListener(new NumAddSubtractView.NumChangeListener() {
            @Override
            public void onNumChanged(int count) {
                ServiceSubscribeActivity.this.num = count;
                // The total is updated at once with the current price before refreshPrice asks for
                // new slots for the new count.
                totalMoneyTv.setText("¥" + priceFormat.format(price * num));
                refreshPrice();
            }
        });

        skuView.setSkuidCallback(new ServiceSubscribeSkuView.OnSkuIdCallback() {
            @Override
            public void onSkuIdSelected(String skuId) {
                ServiceSubscribeActivity.this.skuId = skuId;
                // Prices are read as decimals, so a value like "12.50" keeps its fraction.
                price = IntParser.parseDouble(skuView.getMemberPrice());
                totalMoneyTv.setText("¥" + priceFormat.format(price * num));
                // Empty id shows service-level text and image; otherwise the SKU's remark, name
                // and picture are shown, falling back to the service picture when the SKU has
                // none. Both branches read skuInfo, which showSkuInfo sets before handing data to
                // skuView.
                if (StringUtil.isEmpty(skuId)) {
                    explainTv.setText(skuInfo.getSummary());
                    titleTv.setText(skuInfo.getTitle());
                    ImageLoader.getInstance().loadImage(skuInfo.getPicUrl(), picIv);
                } else {
                    explainTv.setText(skuView.getRemarkBySkuId(skuId));
                    titleTv.setText(skuView.getValueNameBySkuId(skuId));
                    String skuPicUrl = skuView.getPicUrlBySkuId(skuId);
                    String picUrl = StringUtil.isEmpty(skuPicUrl) ? skuInfo.getPicUrl() : skuPicUrl;
                    ImageLoader.getInstance().loadImage(picUrl, picIv);
                    // Reveals the time view only when showDates held it back (tag 1) because no
                    // SKU was chosen at that time.
                    if (!timeView.isShown() && (int) timeView.getTag() == 1) {
                        timeView.setVisibility(View.VISIBLE);
                    }
                    // Slots are reloaded only when a SKU is selected; clearing the SKU leaves them
                    // as they were.
                    refreshPrice();
                }
            }
        });
        skuView.setAllClickAble(true);
    }

    public void showMessageDialog(ApiResponse response) {
        if (dialog == null) {
            // Width is five sixths of the screen, e.g. 1080 px gives 900 px.
            int screenWidth = DimensionUtil.getScreenWidth(this) * 5 / 6;
            dialog = new ServiceConfirmDialog(this, screenWidth);
            dialog.setCanceledOnTouchOutside(false);
            // The title is set only when the dialog is first built, so later calls show the first
            // response's message.
            dialog.getTitleView().setText(response.getString("Message"));


            dialog.setCancelClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            dialog.setConfirmClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // BooleanFlag is posted before this screen finishes.
                    EventBus.getDefault().post(new BooleanFlag());
                    finish();
                    dialog.dismiss();
                }
            });
        }
        dialog.show();
    }

    /**
     * A fresh dialog is built on each call, with a 92 dp centered text view as its content.
     */
    private void showViewOrderDialog(String message) {
        CommonDialog dialog = new CommonDialog(this);
        dialog.setCancelText("取消");
        dialog.setCancelListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setConfirmText("查看订单");
        dialog.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The OrderEvent is posted sticky, so the order list screen receives it even if it
                // registers after this post.
                dialog.dismiss();
                //去订单列表
                EventBus.getDefault().postSticky(new OrderEvent().setType(1));
                IntentNavigator.openServiceOrderList(context);
            }
        });
        TextView view = new TextView(this);
        view.setTextSize(15);
        view.setTextColor(getResources().getColor(R.color.dark_text_color));
        view.setText(message);
        view.setGravity(Gravity.CENTER);
        view.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DimensionUtil.dipToPx(this, 92)));
        dialog.setContentView(view);
        dialog.show();
    }

    @OnClick(R.id.subscribe_tv)
    public void onViewClicked(View view) {
        // Checks run in order: a SKU must be chosen, then a date and a time, both only while the
        // time view is shown, then a staff number must be available.
        switch (view.getId()) {
            case R.id.subscribe_tv:
                // The SKU is read again from skuView so the check uses the current selection.
                skuId = skuView.getSkuId();
                if (skuId.equals("0")) {
                    showSnackbar("请选择服务类型");
                } else if (timeView.isShown() && StringUtil.isEmpty(timeView.getDate())) {
                    showSnackbar("请选择服务日期");
                } else if (timeView.isShown() && StringUtil.isEmpty(timeView.getTime())) {
                    showSnackbar("请选择服务时间");
                } else {
                    // A null result stops the submit here with no message from this method.
                    String personNoWithAutoCheckFull = serverView.getPersonNoWithAutoCheckFull();
                    if (personNoWithAutoCheckFull != null) {
                        ((SubscribePresenterImpl) getTypedPresenter()).checkOrder(serviceId, skuId, "" + num, timeView.getDate(), timeView.getTime(), personNoWithAutoCheckFull);
                    }
                }
                break;
        }
    }

    /**
     * 返回选中的日期
     */
    public String getSelectedDate() {
        return timeView.getDate();
    }

    /**
     * sku号有值且不是免预约时，按选中的日期请求刷新
     */
    public void refreshPrice() {
        // The free-booking layout being shown means no reservation is needed, so nothing is
        // requested; otherwise time slots for the date, SKU and count come back through showTimes.
        if (!StringUtil.isEmpty(skuId) && !"0".equals(skuId) && !freeSubscribeLlyt.isShown()) {
            if (StringUtil.isEmpty(timeView.getDate())) {
                showSnackbar("日期为空");
            } else {
                ((SubscribePresenterImpl) getTypedPresenter()).loadReservationTimes(serviceId, timeView.getDate(), skuId, num + "");
            }
        }
    }

    /**
     * 数量、sku、日期、时间齐全且需要服务人员时加载服务人员，否则隐藏
     */
    public void refreshServicePersons() {
        // Staff results arrive through showServicePersons.
        if (num == 0 || StringUtil.isEmpty(skuId) ||
                StringUtil.isEmpty(timeView.getDate()) ||
                StringUtil.isEmpty(timeView.getTime()) ||
                !serverView.isNeedServicePerson()) {
            serverView.hide();
        } else {
            ((SubscribePresenterImpl) getTypedPresenter()).loadServicePersons(serviceId, skuId, num + "", timeView.getDate(), timeView.getTime());
        }
    }

    /**
     * 当选中时间的时候，刷新价格
     */
    public void onTimeBeanSelected(ReservationTimeListBean.ReservationTimeBean bean) {
        // A null slot resets the total to "¥0.00".
        if (bean == null) {
            price = 0;
        } else {
            price = IntParser.parseDouble(bean.getMemberPrice());
        }
        totalMoneyTv.setText("¥" + priceFormat.format(price * num));
    }

    @Override
    public void showSkuInfo(ServiceSkuInfoBean skuInfo) {
        // A null result is ignored, so no dates are requested either.
        if (skuInfo != null) {
            this.skuInfo = skuInfo;
            skuView.setData(skuInfo);
            // skuView may already report a selected SKU after setData, and that choice decides
            // which text and picture are shown.
            skuId = skuView.getSkuId();
            if (StringUtil.isEmpty(skuId) || "0".equals(skuId)) {
                ImageLoader.getInstance().loadImage(skuInfo.getPicUrl(), picIv);
                titleTv.setText(skuInfo.getTitle());
                explainTv.setText(skuInfo.getSummary());
            } else {
                explainTv.setText(skuView.getRemarkBySkuId(skuId));
                titleTv.setText(skuView.getValueNameBySkuId(skuId));
                String skuPicUrl = skuView.getPicUrlBySkuId(skuId);
                String picUrl = StringUtil.isEmpty(skuPicUrl) ? skuInfo.getPicUrl() : skuPicUrl;
                ImageLoader.getInstance().loadImage(picUrl, picIv);
            }
            // Price comes from skuView's member price, and only then are dates requested, which
            // leads to showDates.
            price = IntParser.parseDouble(skuView.getMemberPrice());
            totalMoneyTv.setText("¥" + priceFormat.format(price * num));
            ((SubscribePresenterImpl) getTypedPresenter()).loadDates(serviceId);
        }
    }

    @Override
    public void showDates(ReservationDateListBean bean) {
        if (bean != null) {
            // The staff requirement is stored first so refreshServicePersons and the order check see
            // it in both branches.
            serverView.setIsNeedServicePerson(bean.getIsNeedServicePersion() == 1);
            // A value of 0 means no booking is needed: the free layout is shown and the time and
            // staff views are hidden; otherwise the date list is needed.
            if (bean.getIsReservation() == 0) {
                freeSubscribeLlyt.setVisibility(View.VISIBLE);
                timeView.setVisibility(View.GONE);
                serverView.setVisibility(View.GONE);
                if (!StringUtil.isEmpty(bean.getValidityTips()))
                    validityTimeTv.setText(bean.getValidityTips());
                if (!StringUtil.isEmpty(bean.getBusinessHours()))
                    serviceTimeTv.setText("门店营业时间   " + bean.getBusinessHours());
            } else {
                ArrayList<ReservationDateListBean.ReservationDateBean> reservationDateList = bean.getReservationDateList();
                if (CollectionUtils.isEmpty(reservationDateList)) {
                    showSnackbar("可预约日期列表为空");
                } else {
                    freeSubscribeLlyt.setVisibility(View.GONE);
                    // Without a SKU the time view stays hidden and tag 1 lets the SKU callback
                    // show it later.
                    if (StringUtil.isEmpty(skuId) || "0".equals(skuId)) {
                        timeView.setVisibility(View.GONE);
                        timeView.setTag(1);
                    } else {
                        timeView.setVisibility(View.VISIBLE);
                    }
                    // Dates are handed over whether or not the view is visible, so they are ready
                    // when it appears.
                    timeView.setDate(reservationDateList);
                }
            }
        }
    }

    @Override
    public void showTimes(ReservationTimeListBean bean) {
        timeView.setTime(bean);
    }

    @Override
    public void showServicePersons(ServicePersonLisBean bean) {
        // The current count is passed along with the staff list.
        serverView.showPersons(bean, num);
    }

    /**
     * MainPic is the service-level picture, not the SKU's. JsonServicePersionNo is added only when
     * non-empty, so the next screen finds no such extra when no staff was picked.
     */
    @Override
    public void showOrderCheck(ServiceOrderCheckBean bean) {
        Intent intent = new Intent(this, ServiceSubmitOrderActivity.class);
        intent.putExtra("ServiceOrderCheckBean", bean);
        intent.putExtra("ServiceId", serviceId);
        intent.putExtra("SkuId", skuId);
        intent.putExtra("mDate", timeView.getDate());
        intent.putExtra("mTime", timeView.getTime());
        intent.putExtra("MainPic", skuInfo.getPicUrl());
        String jsonServicePersionNo= serverView.getJsonServicePersionNo();
        if(!StringUtil.isEmpty(jsonServicePersionNo)){
            intent.putExtra("JsonServicePersionNo", jsonServicePersionNo);
        }
        startActivity(intent);
    }

    @Override
    public void showCheckError(ApiResponse response) {
        // isError takes precedence over the codes. "002" shows the message and clears the staff
        // selection. "005" offers a dialog that leads to the order list. Any other code only shows
        // the message.
        if (response.isError()) {
            showMessageDialog(response);
        } else if ("002".equals(response.getCode())) {
            showSnackbar(response.getMessage());
            serverView.resetSelection();
        } else if ("005".equals(response.getCode())) {
            showViewOrderDialog(response.getMessage());
        } else {
            showSnackbar(response.getMessage());
        }
    }

    /**
     * MAIN delivery runs finish on the UI thread whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FinishEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The release calls must come before ButterKnife.unbind, which sets timeView and
        // serverView to null.
        timeView.release();
        serverView.release();
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }
}
