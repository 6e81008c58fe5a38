/*
 * Shows one store-service order, identified by the ORDER_ID extra. initActivity sets up the goods,
 * service-code and service-name lists and asks the presenter to load the order for the current
 * customer. showOrderDetail, the view-contract callback, renders a ServiceOrderDetailBean: it
 * fills the texts, switches sections by order status, builds the bottom buttons from the bean's
 * button list and wires the click handlers. The order reloads on onNewIntentReceived and on an
 * OrderChangedEvent posted through EventBus. It is also re-requested through
 * loadOrderDetailWithCode after the cancel confirmation or after the pay countdown ends. For order
 * status 1, a CountDownHelper counts from server time to the end pay time. It is kept in a field
 * so a reload or onDestroy can cancel it.
 */
package app.zalletix.a15843.view.storeService.order;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.model.event.OrderChangedEvent;
import app.zalletix.shop.model.javabean.storeService.ServiceCodeBean;
import app.zalletix.shop.model.javabean.storeService.ServiceOrderDetailBean;
import app.zalletix.a15843.sdk.IM.ContactTypeHelper;
import app.zalletix.a15843.sdk.rongyun.RongManager;
import app.zalletix.a15843.sdk.udesk.UdeskManager;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.shop.utils.AppCache;
import app.zalletix.shop.utils.CountDownHelper;
import app.zalletix.view.storeService.ServiceCodeAdapter;
import app.zalletix.view.storeService.ServiceCodeDialog;
import app.zalletix.view.storeService.ServiceNameAdapter;
import app.zalletix.a15843.base.BaseActivity2;
import app.zalletix.a15843.util.IntentNavigator;
import app.zalletix.a15843.presenter.service.ServiceOrderDetailContract;
import app.zalletix.a15843.presenter.service.ServiceOrderDetailPresenter;

import butterknife.Bind;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.number.IntParser;
import com.sylarix.androidframe.common.display.DimensionUtil;
import com.sylarix.androidframe.common.text.SpanUtil;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.util.DateUtil;
import com.sylarix.androidframe.dialog.DialogHelper;
import com.sylarix.androidframe.permission.base.PermissionRequester;
import com.sylarix.androidframe.mvp.view.Presenter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

/**
 * 到店服务订单详情
 */
public class ServiceOrderDetailActivity extends BaseActivity2 implements ServiceOrderDetailContract.ServiceOrderDetailView {
    /**
     * extra key
     */
    public final static String EXTRA_ORDER_ID = "ORDER_ID";

    private GoodsAdapter goodsAdapter;
    private ServiceCodeAdapter serviceCodeAdapter;
    private ServiceNameAdapter serviceNameAdapter;
    /**
     * Created on the first tap on a service code and reused for later taps.
     */
    private ServiceCodeDialog serviceCodeDialog;

    /**
     * Null until the first status-1 render that has a valid time window. Each such render replaces
     * it after cancelling the old one, and onDestroy cancels it.
     */
    private CountDownHelper countDownHelper;
    /**
     * The bound view fields are package-private because the ViewBinder in this package assigns
     * them directly. Marking them private would break binding.
     */
    @Bind(R.id.result_icon_iv)
    ImageView mResultIconIv;
    @Bind(R.id.status_tips_tv)
    TextView mStatusTipsTv;
    @Bind(R.id.goods_rv)
    RecyclerView mGoodsRv;
    @Bind(R.id.service_total_amount_tv)
    TextView mServiceTotalAmountTv;
    @Bind(R.id.wait_pay_amount_tv)
    TextView mWaitPayAmountTv;
    @Bind(R.id.buyer_msg_tv)
    TextView mBuyerMsgTv;
    @Bind(R.id.effect_date_title)
    TextView mEffectDateTitle;
    @Bind(R.id.effect_date_tv)
    TextView mEffectDateTv;
    @Bind(R.id.pay_time_limit_tips_tv)
    TextView mPayTimeLimitTipsTv;
    @Bind(R.id.service_code_rv)
    RecyclerView mServiceCodeRv;
    @Bind(R.id.service_code_ll)
    LinearLayout mServiceCodeLl;
    @Bind(R.id.effect_date_rl)
    RelativeLayout mEffectDateRl;
    @Bind(R.id.order_no_tv)
    TextView mOrderNoTv;
    @Bind(R.id.create_time_tv)
    TextView mCreateTimeTv;
    @Bind(R.id.people_tv)
    TextView mPeopleTv;
    @Bind(R.id.phone_tv)
    TextView mPhoneTv;
    @Bind(R.id.btn_container_ll)
    LinearLayout mBtnContainerLl;
    @Bind(R.id.wait_pay_total_amount_tv)
    TextView mWaitPayTotalAmountTv;
    @Bind(R.id.wait_pay_amount_rl)
    RelativeLayout mWaitPayAmountRl;
    @Bind(R.id.service_code_effect_code_tv)
    TextView mServiceCodeEffectCodeTv;
    @Bind(R.id.copy_order_no_btn)
    TextView mCopyOrderNoBtn;
    @Bind(R.id.contact_cl)
    ConstraintLayout contactCl;
    @Bind(R.id.vline)
    View vline;
    @Bind(R.id.customer_service_tv)
    TextView mCustomerServiceTv;
    @Bind(R.id.phone_service_tv)
    TextView mPhoneServiceTv;
    @Bind(R.id.service_record_tv)
    TextView mServiceRecordTv;
    @Bind(R.id.bottom_bar_rl)
    RelativeLayout mBottomBarRl;
    @Bind(R.id.wait_pay_amount_title_tv)
    TextView mWaitPayAmountTitleTv;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.rlyt_card_reduce)
    RelativeLayout mCardReduceRlyt;
    @Bind(R.id.tv_card_reduce_money)
    TextView mCardReduceMoneyTv;
    @Bind(R.id.service_name_rv)
    RecyclerView mServiceNameRv;
    @Bind(R.id.rl_real_pay)
    RelativeLayout mRealPayRlyt;
    @Bind(R.id.tv_real_pay)
    TextView mRealPayTv;
    /**
     * Read once in initActivity and reused for every reload. It is null if the starting intent had
     * no ORDER_ID extra.
     */
    private String orderId;

    @NonNull
    @Override
    public Presenter createPresenter() {
        // Delegates to buildPresenter so the presenter is always a ServiceOrderDetailPresenter.
        // loadOrderDetail and the button handlers rely on that when they cast getTypedPresenter().
        return buildPresenter();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Adds nothing to the base behaviour. The reload for a new intent happens in
        // onNewIntentReceived.
        super.onNewIntent(intent);
    }

    @Override
    protected void onNewIntentReceived() {
        // Reloads using the orderId stored by initActivity. Nothing here reads the extra of the
        // new intent.
        loadOrderDetail();
    }

    @Override
    protected void onDestroy() {
        // Cancelling the countdown stops onTick from writing to views and onFinish from showing a
        // dialog after the activity is destroyed. Unregistering matches the register call at the
        // end of initActivity.
        super.onDestroy();
        //取消计时
        if (countDownHelper != null) {
            countDownHelper.cancel();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setupImmersionBar() {
        getToolbarHelper().fitNavigationBarViewDark(mToolbar, true);
    }

    @NonNull
    public ServiceOrderDetailPresenter buildPresenter() {
        return new ServiceOrderDetailPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_service_order_detail;
    }

    @Override
    protected void initActivity() {
        // The order matters. orderId must be read and all three adapters created before
        // loadOrderDetail, because showOrderDetail writes into those adapters.
        setupImmersionBar();
        setupToolbar(mToolbar, "订单详情");
        Intent intent = getIntent();
        orderId = intent.getStringExtra(EXTRA_ORDER_ID);
        //商品list adapter
        setupGoodsList();
        //核销码list adapter
        setupServiceCodeList();

        setupServiceNameList();

        loadOrderDetail();

        // Registered only after the first load has been requested. From here on, every
        // OrderChangedEvent triggers onEvent until onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    /**
     * 商品列表adapter设置
     */
    private void setupGoodsList() {
        //商品 adapter
        mGoodsRv.setLayoutManager(new LinearLayoutManager(this) {
            // With vertical scrolling disabled, the goods list does not scroll by itself. Its rows
            // are laid out in full and scroll with the enclosing layout.
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mGoodsRv.setHasFixedSize(true);
        goodsAdapter = new GoodsAdapter(R.layout.item_service_order_detail_goods_list);
        mGoodsRv.setAdapter(goodsAdapter);
        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Casts the tapped data item to the goods bean and opens that item's service
                // detail page by serviceId.
                ServiceOrderDetailBean.ItemListBean item = (ServiceOrderDetailBean.ItemListBean) adapter.getData().get(position);

                IntentNavigator.openStoreServiceDetail(context, item.getServiceId());
            }
        });

    }

    /**
     * 核销码list
     */
    private void setupServiceCodeList() {
        mServiceCodeRv.setLayoutManager(new LinearLayoutManager(this));
        mServiceCodeRv.setHasFixedSize(true);
        serviceCodeAdapter = new ServiceCodeAdapter();
        mServiceCodeRv.setAdapter(serviceCodeAdapter);
        mServiceCodeRv.setNestedScrollingEnabled(false);
        serviceCodeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Drops taps that come too quickly after the previous one, so the dialog is not
                // opened twice.
                if (DateUtil.isRapidClick()) {
                    return;
                }
                final ServiceCodeBean serviceCodeBean = serviceCodeAdapter.getItem(position);
                // Only rows that carry a service code open the dialog. For statuses 1 and 2,
                // showOrderDetail builds the rows from the service person list and never calls
                // setServiceCode.
                if (StringUtil.isEmpty(serviceCodeBean.getServiceCode())) {
                    return;
                }
                // Passes the whole list plus the tapped position so the dialog can show all codes,
                // starting at the tapped one.
                showServiceCodeDialog((ArrayList<ServiceCodeBean>) serviceCodeAdapter.getData(), position);

            }
        });
    }

    /**
     * 服务名称
     */
    private void setupServiceNameList() {
        // Whether this list is visible is decided in showOrderDetail. It is shown only together
        // with the card-reduction row.
        mServiceNameRv.setLayoutManager(new LinearLayoutManager(this));
        mServiceNameRv.setHasFixedSize(true);
        serviceNameAdapter = new ServiceNameAdapter();
        mServiceNameRv.setAdapter(serviceNameAdapter);
        mServiceNameRv.setNestedScrollingEnabled(false);
    }

    /**
     * 显示核销码弹窗
     */
    private void showServiceCodeDialog(ArrayList<ServiceCodeBean> serviceCodeBeans, int positon) {
        if (serviceCodeDialog == null) {
            serviceCodeDialog = new ServiceCodeDialog(this);
        }
        serviceCodeDialog.showServiceCodes(serviceCodeBeans, positon);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OrderChangedEvent event) {
        loadOrderDetail();
    }

    private void loadOrderDetail() {
        ((ServiceOrderDetailPresenter) getTypedPresenter()).loadOrderDetail(String.valueOf(SessionManager.getCustomerId()), orderId);
    }

    @Override
    public void showOrderDetail(final ServiceOrderDetailBean serviceOrderDetailBean) {
        if (serviceOrderDetailBean != null) {
            if (StringUtil.isNotEmpty(serviceOrderDetailBean.getOrderStatusTips())) {
                mStatusTipsTv.setText(serviceOrderDetailBean.getOrderStatusTips());
            }
            if (StringUtil.isNotEmpty(serviceOrderDetailBean.getOrderNo())) {
                mOrderNoTv.setText(serviceOrderDetailBean.getOrderNoTitle() + "：" + serviceOrderDetailBean.getOrderNo());
            }

            if (StringUtil.isNotEmpty(serviceOrderDetailBean.getCreateDate())) {
                mCreateTimeTv.setText(serviceOrderDetailBean.getCreateDateTitle() + "：" + serviceOrderDetailBean.getCreateDate());
            }

            if (StringUtil.isNotEmpty(serviceOrderDetailBean.getCustomerName())) {
                mPeopleTv.setVisibility(View.VISIBLE);
                mPeopleTv.setText("预约人：" + serviceOrderDetailBean.getCustomerName());
            } else {
                mPeopleTv.setVisibility(View.GONE);
            }

            if (StringUtil.isNotEmpty(serviceOrderDetailBean.getMobile())) {
                mPhoneTv.setText(serviceOrderDetailBean.getMobileTitle() + "：" + serviceOrderDetailBean.getMobile());
            }

            if (StringUtil.isNotEmpty(serviceOrderDetailBean.getWaitPayOrderAmount())) {
                // The highlight covers the title plus the full-width colon. For example, a
                // 3-character title gives the range 0..4, so the title and colon get
                // normal_text_color while the ¥ amount keeps the view's own colour.
                mWaitPayTotalAmountTv.setText(SpanUtil.highlight(serviceOrderDetailBean.getWaitPayOrderAmountTitle() + "：\u00a5" + serviceOrderDetailBean.getWaitPayOrderAmount(), getResources().getColor(R.color.normal_text_color), 0, serviceOrderDetailBean.getWaitPayOrderAmountTitle().length() + 1));
            }
            if (StringUtil.isNotEmpty(serviceOrderDetailBean.getDate())) {
                mServiceCodeEffectCodeTv.setText(serviceOrderDetailBean.getDateTips() + "：" + serviceOrderDetailBean.getDate());
            }
            if (StringUtil.isNotEmpty(serviceOrderDetailBean.getOrderStatusIcon())) {
                ImageLoader.getInstance().loadImage(serviceOrderDetailBean.getOrderStatusIcon(), mResultIconIv);
            }

            // An empty value counts as 0. A non-empty value must be numeric, or Double.parseDouble
            // throws. For example, "0.00" parses to 0 and hides the row, while "5" shows "-¥" plus
            // the formatted price.
            double cardReduceMnoney = StringUtil.isNotEmpty(serviceOrderDetailBean.getCardReduceMoney()) ? Double.parseDouble(serviceOrderDetailBean.getCardReduceMoney()) : 0;
            if (0 != cardReduceMnoney) {
                mCardReduceRlyt.setVisibility(View.VISIBLE);
                mCardReduceMoneyTv.setText("-\u00a5" + StringUtil.formatPrice(serviceOrderDetailBean.getCardReduceMoney()));
                // The service name list is only visible when a card reduction exists.
                mServiceNameRv.setVisibility(View.VISIBLE);
            } else {
                mCardReduceRlyt.setVisibility(View.GONE);
                mServiceNameRv.setVisibility(View.GONE);
            }

            if (StringUtil.isNotEmpty(serviceOrderDetailBean.getPayment())) {
                mRealPayRlyt.setVisibility(View.VISIBLE);
                mRealPayTv.setText("\u00a5" + serviceOrderDetailBean.getPayment());
            } else {
                mRealPayRlyt.setVisibility(View.GONE);
            }
            // Only status 1 shows the pay time limit, effect date and wait-pay rows, and only
            // status 1 starts the countdown. Statuses 3 and 4 may show the service code block
            // (status 4 only when codes exist). Status 2 does not touch the code block. Any other
            // status leaves all these visibilities as they were.
            switch (serviceOrderDetailBean.getOrderStatus()) {
                case 1:
                    mPayTimeLimitTipsTv.setVisibility(View.VISIBLE);
                    mEffectDateRl.setVisibility(View.VISIBLE);
                    mWaitPayAmountRl.setVisibility(View.VISIBLE);
                    //倒计时
                    startPayCountdown(serviceOrderDetailBean);
                    break;
                case 2:
                    mPayTimeLimitTipsTv.setVisibility(View.GONE);
                    mEffectDateRl.setVisibility(View.GONE);
                    mWaitPayAmountRl.setVisibility(View.GONE);
                    break;
                case 3:
                    mServiceCodeLl.setVisibility(View.VISIBLE);
                    mEffectDateRl.setVisibility(View.GONE);
                    mPayTimeLimitTipsTv.setVisibility(View.GONE);
                    mWaitPayAmountRl.setVisibility(View.GONE);
                    break;
                case 4:
                    //没有核销码不显示
                    if (CollectionUtils.isEmpty(serviceOrderDetailBean.getServiceCodeList())) {
                        mServiceCodeLl.setVisibility(View.GONE);
                    } else {
                        mServiceCodeLl.setVisibility(View.VISIBLE);
                    }
                    mEffectDateRl.setVisibility(View.GONE);
                    mPayTimeLimitTipsTv.setVisibility(View.GONE);
                    mWaitPayAmountRl.setVisibility(View.GONE);
                    break;
            }

            //商品信息
            goodsAdapter.setNewData(serviceOrderDetailBean.getItemList());
            //核销列表
            serviceCodeAdapter.setShowHead(false);
            // For statuses 1 and 2, each service person becomes a ServiceCodeBean carrying only
            // name, title and price. For example, two persons produce two rows with no code, and
            // tapping them does nothing. If a source list is null, the adapter keeps its previous
            // rows.
            if (serviceOrderDetailBean.getOrderStatus() == 1 || serviceOrderDetailBean.getOrderStatus() == 2) {
                List<ServiceOrderDetailBean.ServicePersonListBean> servicePersonList = serviceOrderDetailBean.getServicePersonList();
                if (servicePersonList != null) {
                    ArrayList<ServiceCodeBean> serviceCodeBeens = new ArrayList<>();
                    for (ServiceOrderDetailBean.ServicePersonListBean servicePersonListBean : servicePersonList) {
                        ServiceCodeBean serviceCodeBean = new ServiceCodeBean();
                        serviceCodeBean.setServicePersonName(servicePersonListBean.getServicePersonName());
                        serviceCodeBean.setTitle(servicePersonListBean.getTitle());
                        serviceCodeBean.setPrice(servicePersonListBean.getPrice());
                        serviceCodeBeens.add(serviceCodeBean);
                    }
                    serviceCodeAdapter.setNewData(serviceCodeBeens);
                }
            } else {
                List<ServiceCodeBean> serviceCodeList = serviceOrderDetailBean.getServiceCodeList();
                if (serviceCodeList != null) {
                    serviceCodeAdapter.setNewData(serviceCodeList);
                }
            }

            //服务名称
            List<ServiceOrderDetailBean.ServiceNameListBean> serviceNameListBeanList = serviceOrderDetailBean.getServiceList();
            // A null service list leaves the previous names in the adapter.
            if (serviceNameListBeanList != null) {
                serviceNameAdapter.setNewData(serviceNameListBeanList);
            }

            if (StringUtil.isNotEmpty(serviceOrderDetailBean.getServiceOrderAmount())) {
                mServiceTotalAmountTv.setText("\u00a5" + StringUtil.formatPrice(serviceOrderDetailBean.getServiceOrderAmount()));
            }

            if (StringUtil.isNotEmpty(serviceOrderDetailBean.getWaitPayOrderAmount())) {
                mWaitPayAmountTv.setText("\u00a5" + StringUtil.formatPrice(serviceOrderDetailBean.getWaitPayOrderAmount()));
            }
            if (StringUtil.isNotEmpty(serviceOrderDetailBean.getWaitPayOrderAmountTitle())) {
                mWaitPayAmountTitleTv.setText(serviceOrderDetailBean.getWaitPayOrderAmountTitle());
            }

            if (StringUtil.isNotEmpty(serviceOrderDetailBean.getBuyerMessage())) {
                mBuyerMsgTv.setText("买家留言：" + serviceOrderDetailBean.getBuyerMessage());
                mBuyerMsgTv.setVisibility(View.VISIBLE);
            } else {
                mBuyerMsgTv.setVisibility(View.GONE);
            }

            //生效时间
            if (StringUtil.isNotEmpty(serviceOrderDetailBean.getEndPayTime())) {
                //携带服务人员，显示服务时间，没有显示支付截止时间
                if (CollectionUtils.isNotEmpty(serviceOrderDetailBean.getServicePersonList())) {
                    mEffectDateTitle.setText(serviceOrderDetailBean.getDateTips());
                    mEffectDateTv.setText(serviceOrderDetailBean.getDate());
                } else {
                    mEffectDateTitle.setText(serviceOrderDetailBean.getDateTips());
                    mEffectDateTv.setText(serviceOrderDetailBean.getEndPayTime());
                }
            }

            // Clearing old buttons stops a reload from stacking a second set of buttons next to
            // the first.
            if (mBtnContainerLl.getChildCount() > 0) {
                mBtnContainerLl.removeAllViews();
            }
            //底部按钮数据
            List<ServiceOrderDetailBean.OperateButtonListBean> operateButtonListBeans = serviceOrderDetailBean.getOperateButtonList();
            if (CollectionUtils.isNotEmpty(operateButtonListBeans)) {
                for (ServiceOrderDetailBean.OperateButtonListBean operateButtonListBean : operateButtonListBeans) {
                    TextView textView = new TextView(this);
                    if (StringUtil.isNotEmpty(operateButtonListBean.getTextColor())) {
                        // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and
                        // throws IllegalArgumentException on anything it cannot read.
                        textView.setTextColor(Color.parseColor(operateButtonListBean.getTextColor()));
                    }

                    if (StringUtil.isNotEmpty(operateButtonListBean.getButtonName())) {
                        textView.setText(operateButtonListBean.getButtonName());
                    }
                    textView.setTextSize(12);

                    if (StringUtil.isNotEmpty(operateButtonListBean.getButtonTag())) {
                        // The button tag becomes the view id, and the click switch below
                        // dispatches on that id. A button with an empty tag keeps View.NO_ID and
                        // matches no case.
                        textView.setId(IntParser.parse(operateButtonListBean.getButtonTag()));
                    }

                    GradientDrawable gradientDrawable = new GradientDrawable();
                    // Gives each button 3dp rounded corners. Background and 0.5dp border are only
                    // applied when the bean supplies those colours.
                    gradientDrawable.setCornerRadius(DimensionUtil.dpToPx(this, 3));
                    if (StringUtil.isNotEmpty(operateButtonListBean.getBackgroundColor())) {
                        gradientDrawable.setColor(Color.parseColor(operateButtonListBean.getBackgroundColor()));
                    }

                    if (StringUtil.isNotEmpty(operateButtonListBean.getBorderColor())) {
                        gradientDrawable.setStroke(DimensionUtil.dpToPx(this, 0.5f), Color.parseColor(operateButtonListBean.getBorderColor()));
                    }
                    textView.setBackground(gradientDrawable);
                    textView.setGravity(Gravity.CENTER);
                    textView.setPadding(DimensionUtil.dpToPx(this, 10), DimensionUtil.dpToPx(this, 5), DimensionUtil.dpToPx(this, 10), DimensionUtil.dpToPx(this, 5));
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // A 15dp right margin separates neighbouring buttons inside the horizontal
                    // container.
                    layoutParams.setMargins(0, 0, DimensionUtil.dpToPx(this, 15), 0);
                    layoutParams.gravity = Gravity.CENTER;
                    textView.setLayoutParams(layoutParams);
                    mBtnContainerLl.addView(textView);
                }
            } else {
                // With no buttons in the list, the whole bottom bar is hidden.
                mBottomBarRl.setVisibility(View.GONE);
            }

            // The record entry is shown when the multi-after-sale flag is "1" or a moneyId exists.
            // Its click handler then chooses between those two targets.
            if ((StringUtil.isNotEmpty(serviceOrderDetailBean.getIsMultiAfterSaleOrder()) && serviceOrderDetailBean.getIsMultiAfterSaleOrder().equals("1")) || StringUtil.isNotEmpty(serviceOrderDetailBean.getMoneyId())) {
                mServiceRecordTv.setVisibility(View.VISIBLE);
            }

            if (mBtnContainerLl.getChildCount() > 0) {
                // Listeners are attached in a second pass over the container. This works because
                // every child was added as a TextView in the loop above.
                for (int position = 0; position < mBtnContainerLl.getChildCount(); position++) {
                    ((TextView) mBtnContainerLl.getChildAt(position)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            switch (v.getId()) {
                                // Tag 1 asks for confirmation with the cancel-order prompt. Only
                                // on the positive action does it call the presenter's
                                // loadOrderDetailWithCode with this bean's order id.
                                case 1:

                                    DialogHelper.getInstance()
                                            .confirmDialog(v.getContext())
                                            .content("取消订单后，您预约的服务将作废，确认取消？")
                                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                                @Override
                                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                    ((ServiceOrderDetailPresenter) getTypedPresenter()).loadOrderDetailWithCode(String.valueOf(SessionManager.getCustomerId()), serviceOrderDetailBean.getOrderId());
                                                }
                                            }).show();

                                    break;
                                case 2:
                                    // Tag 2 opens the service payment screen for this order, and
                                    // tag 4 opens the service-code refund selection. Tag 3 and any
                                    // other id fall through and do nothing.
                                    IntentNavigator.openServicePay(context, serviceOrderDetailBean.getOrderId(), "1");
                                    break;
                                case 4:
                                    IntentNavigator.openRefundServiceCodeSelect(context, serviceOrderDetailBean.getOrderId());
                                    break;
                            }


                        }
                    });
                }
            }

            //底部bar隐藏与显示
            boolean isUdesk = ContactTypeHelper.isDefaultContactService();
            // Example: a guide id and no phone make isContact true and isPhone false. The contact
            // bar shows, while the phone entry and the divider stay hidden. The divider appears
            // only when both entries show, and the bar hides only when neither does.
            boolean isContact = isUdesk || !StringUtil.isEmpty(serviceOrderDetailBean.getGuideId());
            boolean isPhone = !StringUtil.isEmpty(serviceOrderDetailBean.getCustomerSevicePhone());
            vline.setVisibility(isContact && isPhone ? View.VISIBLE : View.GONE);
            contactCl.setVisibility(isContact || isPhone ? View.VISIBLE : View.GONE);
            mPhoneServiceTv.setVisibility(isPhone ? View.VISIBLE : View.GONE);

            // The button targets online service when the default contact service is configured or
            // when there is no guide id. Otherwise it opens a private chat with the guide, and the
            // label follows the same choice.
            final boolean isOnlineService = isUdesk || StringUtil.isEmpty(serviceOrderDetailBean.getGuideId());
            if (isOnlineService) {
                mCustomerServiceTv.setText("在线客服");
            } else {
                mCustomerServiceTv.setText("联系导购");
            }
            //复制订单号
            RxView.clicks(mCopyOrderNoBtn)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            // The order number is read from the bean captured by this render, so
                            // it copies the number shown at that time.
                            String orderNo = serviceOrderDetailBean.getOrderNo();
                            if (StringUtil.isNotEmpty(orderNo)) {
                                ClipboardManager copy = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                ClipData orderInfo = ClipData.newPlainText("orderNo", orderNo);
                                copy.setPrimaryClip(orderInfo);
                            }
                            showSnackbar("复制单号成功");
                        }
                    });
            RxView.clicks(mServiceRecordTv)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            //查看售后信息
                            if ("1".equals(serviceOrderDetailBean.getIsMultiAfterSaleOrder())) {
                                IntentNavigator.openServiceAfterSale(context, serviceOrderDetailBean.getOrderId());
                            } else {
                                IntentNavigator.openRefundServiceDetail(context, serviceOrderDetailBean.getMoneyId());
                            }
                        }
                    });
            //联系导购或者在线客服
            RxView.clicks(mCustomerServiceTv)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            if (isOnlineService) {
                                // Online chat opens only when AppCache reports a token. Without
                                // one, the tap has no effect.
                                if (AppCache.isUdeskToken()) {
                                    UdeskManager.getInstance().openChat();
                                }
                            } else {
                                RongManager.getInstance().openPrivateChat(context, serviceOrderDetailBean.getGuideId());
                            }
                        }
                    });
            //拨打客服电话

            RxView.clicks(mPhoneServiceTv)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void aVoid) {
                            // The CALL_PHONE permission is requested first. On grant the confirm
                            // dialog appears, and on refusal a snackbar explains that calling is
                            // not permitted. The nested array is one permission group holding one
                            // permission.
                            requestPermissions(new PermissionRequester() {
                                @Override
                                public void startRequest() {
                                    callCustomerService(serviceOrderDetailBean);
                                }

                                @Override
                                public void cancelRequest() {
                                    showSnackbar("没有拨打电话权限");
                                }
                            }, new String[][]{{"android.permission.CALL_PHONE"}});
                        }
                    });
        }
    }

    /**
     * 拨打客服电话
     */
    private void callCustomerService(final ServiceOrderDetailBean serviceOrderDetailBean) {
        // Shows the shop's phone number in a confirm dialog. ACTION_CALL dials immediately instead
        // of opening the dialer, which is why this method is reached only through the CALL_PHONE
        // request in showOrderDetail.
        DialogHelper.getInstance()
                .confirmDialog(context)
                .title((CharSequence) "拨打商家客服电话")
                .content(serviceOrderDetailBean.getCustomerSevicePhone())
                .positiveText("呼叫")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @SuppressLint("MissingPermission")
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
                                + serviceOrderDetailBean.getCustomerSevicePhone()));
                        startActivity(intent);
                    }
                })
                .show();
    }

    /**
     * 开启待支付订单计时
     */
    private void startPayCountdown(final ServiceOrderDetailBean serviceOrderDetailBean) {
        // Uses the server time sent with the order instead of the device clock, so a wrong phone
        // clock does not change the deadline. Missing either time hides the tip and starts no
        // timer.
        String endTime = serviceOrderDetailBean.getEndPayTime();
        String nowTime = serviceOrderDetailBean.getServerTime();

        if (StringUtil.isEmpty(endTime) || StringUtil.isEmpty(nowTime)) {
            mPayTimeLimitTipsTv.setVisibility(View.GONE);
            return;
        }
        // Both strings must match yyyy-MM-dd HH:mm:ss. For example, an end pay time 30 minutes
        // after the server time gives a diff of 1,800,000 ms.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d1;
        Date d2;
        long diff = 0;
        try {
            d1 = simpleDateFormat.parse(endTime);
            d2 = simpleDateFormat.parse(nowTime);
            diff = d1.getTime() - d2.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Zero or less covers both an expired order and a parse failure, since diff stays 0 when
        // parsing throws. In either case no timer starts.
        if (diff <= 0) {
            mPayTimeLimitTipsTv.setVisibility(View.GONE);
            return;
        }
        mPayTimeLimitTipsTv.setVisibility(View.VISIBLE);

        //倒计时结束后提示并取消订单
        if (countDownHelper != null) {
            // Stops the previous timer before replacing it, so a reload never leaves two timers
            // writing to the same tip.
            countDownHelper.cancel();
        }
        countDownHelper = new CountDownHelper();
        countDownHelper.setListener(new CountDownHelper.CountDownListener() {
            @Override
            public void onTickParts(String day, String hour, String minute, String second, String totalSeconds) {


            }

            @Override
            public void onTick(CharSequence time) {
                String tipsStr = "请在 " + time + " 内完成支付，超时订单自动取消。";
                // "请在 " is three characters including the space, so the span from 3 to 3+length
                // colours exactly the time. For example, "29:59" has length 5 and gives the range
                // 3..8.
                SpannableStringBuilder timeTipsSsb = SpanUtil.highlight(tipsStr, getResources().getColor(R.color.main_color), 3, time.length() + 3);
                mPayTimeLimitTipsTv.setText(timeTipsSsb);
            }

            @Override
            public void onFinish() {
                // The dialog cannot be dismissed, so its positive action is the only way out. That
                // action asks the presenter for the order again through loadOrderDetailWithCode.
                DialogHelper.getInstance()
                        .createBuilder(context)
                        .content("支付期限过了，下次要早点哦~")
                        .positiveText("确定").cancelable(false)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                ((ServiceOrderDetailPresenter) getTypedPresenter()).loadOrderDetailWithCode(String.valueOf(SessionManager.getCustomerId()), serviceOrderDetailBean.getOrderId());
                            }
                        })
                        .show();
            }
        });
        // Runs for diff milliseconds, ticking every 1000 ms.
        countDownHelper.start(diff, 1000, 2);
    }

    /**
     * A non-static inner class, so it holds a reference to the activity. convert delegates to
     * bindGoodsItem, which is protected so a subclass can change how a row is filled.
     */
    public class GoodsAdapter extends BaseQuickAdapter<ServiceOrderDetailBean.ItemListBean, BaseViewHolder> {

        public GoodsAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, ServiceOrderDetailBean.ItemListBean item) {
            bindGoodsItem(helper, item);
        }

        protected void bindGoodsItem(BaseViewHolder helper, ServiceOrderDetailBean.ItemListBean itemListBean) {
            // Each field is written only when it is non-empty. Otherwise the row keeps what the
            // view already shows.
            if (StringUtil.isNotEmpty(itemListBean.getPicPath())) {
                ImageLoader.getInstance().loadImage(itemListBean.getPicPath(), (ImageView) helper.getView(R.id.pic_iv));
            }
            if (StringUtil.isNotEmpty(itemListBean.getTitle())) {
                helper.setText(R.id.title_tv, itemListBean.getTitle());
            }
            if (StringUtil.isNotEmpty(itemListBean.getProductPrice())) {
                // The price is formatted through StringUtil.formatPrice and prefixed with ¥. The
                // quantity is prefixed with "X", so "2" shows as "X2".
                helper.setText(R.id.price_tv, "\u00a5" + StringUtil.formatPrice(itemListBean.getProductPrice()));
            }
            if (StringUtil.isNotEmpty(itemListBean.getProductSKU())) {
                helper.setText(R.id.sku_tv, itemListBean.getProductSKU());
            }
            if (StringUtil.isNotEmpty(itemListBean.getNum())) {
                helper.setText(R.id.num_tv, "X" + itemListBean.getNum());
            }
        }
    }

}
