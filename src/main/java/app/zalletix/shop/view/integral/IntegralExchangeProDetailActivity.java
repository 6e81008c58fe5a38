/*
 * Shows the detail of one points-exchange item and drives its exchange. The item arrives as an
 * IntegralExchangeBean intent extra. initActivity asks CouponExchangePresenter for the coupon
 * detail, and the showCouponDetail callback fills the views, looks up a locally stored region code
 * and requests SKU stock. Tapping the exchange button calls useCoupon. Its onCouponUsed callback
 * picks the express SKU/H5 flow, an in-store confirmation dialog, or a dialog to choose between
 * them, and a confirmed exchange ends in showExchangeResult. couponDetail and skuInfo are set by
 * callbacks and stay null until then; openApplicableGoods and exchangeByExpress check for that.
 */
package app.zalletix.shop.view.integral;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.util.IntentNavigator;
import app.zalletix.a15843.model.event.RefreshEvent;
import app.zalletix.a15843.model.event.OrderListRefreshEvent;
import app.zalletix.a15843.model.javabean.coupon.CouponDetailBean;
import app.zalletix.shop.model.javabean.integral.IntegralExchangeBean;
import app.zalletix.shop.model.javabean.integral.IntegralExchangeResultBean;
import app.zalletix.a15843.model.javabean.productDetail.NextDayAddressBean;
import app.zalletix.a15843.model.javabean.productDetail.ProSkuInfoBean;
import app.zalletix.a15843.presenter.integral.CouponExchangeContract;
import app.zalletix.a15843.presenter.integral.CouponExchangePresenter;
import app.zalletix.a15843.presenter.productdetail.ProductSkuInfoPresenter;
import app.zalletix.a15843.presenter.productdetail.ProductSkuView;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.a15843.view.coupon.NewCouponActivity;
import app.zalletix.shop.view.found.IntegralApplyStoreActivity;
import app.zalletix.a15843.view.product.productList.TicketToGoodsListActivity;
import app.zalletix.a15843.view.productDetail.NewProdetailSkuDialog;
import app.zalletix.a15843.base.BaseActivity2;

import butterknife.Bind;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.mvp.view.Presenter;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.text.SpanUtil;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.dialog.DialogHelper;
import org.greenrobot.eventbus.EventBus;
import rx.functions.Action1;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.litepal.crud.DataSupport;

/**
 * The presenter reports back through the CouponExchangeView callbacks showCouponDetail,
 * showExchangeResult and onCouponUsed.
 */
public class IntegralExchangeProDetailActivity extends BaseActivity2 implements CouponExchangeContract.CouponExchangeView {
    /**
     * Callers put a Serializable IntegralExchangeBean under this key. initActivity dereferences it
     * without a null check, so the extra is required.
     */
    public static final String EXTRA_INTEGRAL_EXCHANGE = "EXTRA_INTEGRAL_EXCHANGE";
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.pic_iv)
    ImageView mPicIv;
    @Bind(R.id.title_tv)
    TextView mTitleTv;
    @Bind(R.id.remain_num_tv)
    TextView mRemainNumTv;
    @Bind(R.id.exchange_integral_num_tv)
    TextView mExchangeIntegralNumTv;
    @Bind(R.id.use_limit_time_tv)
    TextView mUseLimitTimeTv;
    @Bind(R.id.use_condition_tv)
    TextView mUseConditionTv;
    @Bind(R.id.use_rang_tv)
    TextView mUseRangTv;
    @Bind(R.id.delivery_condition_tv)
    TextView mDeliveryConditionTv;
    @Bind(R.id.use_limit_rang_tv)
    TextView mUseLimitRangTv;
    @Bind(R.id.exchange_tv)
    TextView mExchangeTv;
    @Bind(R.id.delivery_condition_ll)
    LinearLayout mDeliveryConditionLl;
    @Bind(R.id.use_limit_rang_ll)
    LinearLayout mUseLimitRangLl;
    @Bind(R.id.use_condition_ll)
    LinearLayout mUseConditionLl;
    @Bind(R.id.exchange_integral_limit_num)
    TextView exchangeIntegralLimitNum;

    @Bind(R.id.apply_shop_tv)
    TextView mApplyShopTv;
    /**
     * Null until showCouponDetail runs; openApplicableGoods returns early while it is null.
     */
    private CouponDetailBean couponDetail;
    /**
     * Read from the intent. Its picture and title fill the header, and its exchange method picks
     * the flow in onCouponUsed.
     */
    private IntegralExchangeBean integralExchange;
    private String couponId;
    private ProductSkuInfoPresenter skuInfoPresenter;
    private NewProdetailSkuDialog skuDialog;
    /**
     * Set by the ProductSkuView callback in loadSkuInfo. While it is null or has zero stock,
     * exchangeByExpress only shows the out-of-stock message.
     */
    private ProSkuInfoBean skuInfo;
    /**
     * Created on first use and reused for later shows.
     */
    private BottomSheetDialog modeDialog = null;
    /**
     * Region code of the first stored address row for this product, or null when there is none;
     * exchangeByExpress passes "" in that case.
     */
    private String regionCode;

    /**
     * Other methods cast getTypedPresenter() to CouponExchangePresenter, so whatever is returned
     * here must be of that type or those casts fail.
     */
    @Override
    @NonNull
    public Presenter createPresenter() {
        return buildPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_integral_exchange_pro_detail;
    }

    @Override
    protected void initActivity() {
        // The intent is read before requestDetail because the request needs couponId.
        setupImmersionBar();
        setupToolbar(mToolbar, "积分兑换详情");
        // Only constructed here; its view callback is attached later in loadSkuInfo.
        skuInfoPresenter = new ProductSkuInfoPresenter(this);
        integralExchange = (IntegralExchangeBean) getIntent().getSerializableExtra(EXTRA_INTEGRAL_EXCHANGE);
        couponId = integralExchange.getCouponId();
        requestDetail();
        setupClickListeners();
    }

    @Override
    public void setupImmersionBar() {
        getImmersionBar().fitNavigationBarViewDark(mToolbar, true);
    }

    @NonNull
    public CouponExchangePresenter buildPresenter() {
        return new CouponExchangePresenter(this);
    }

    /**
     * The customer id is turned into a String by concatenating it with "".
     */
    protected void requestDetail() {
        ((CouponExchangePresenter) getTypedPresenter()).loadCouponDetail(SessionManager.getCustomerId() + "", couponId);
    }

    private void setupClickListeners() {
        // throttleFirst lets through the first tap of each one-second window and drops the rest.
        // With taps at 0 ms, 400 ms and 1200 ms, only the taps at 0 and 1200 act, so a quick
        // double tap cannot open two screens or send two requests.
        RxView.clicks(mApplyShopTv).
                throttleFirst(1, TimeUnit.SECONDS).
                subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        openApplyStore(aVoid);
                    }
                });

        RxView.clicks(mUseLimitRangTv).
                throttleFirst(1, TimeUnit.SECONDS).
                subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        openCouponGoods(aVoid);
                    }
                });

        // The exchange button only sends useCoupon; the actual exchange path is chosen once
        // onCouponUsed comes back.
        RxView.clicks(mExchangeTv).
                throttleFirst(1, TimeUnit.SECONDS).
                subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        submitExchange(aVoid);
                    }
                });
    }

    private void openApplyStore(Void aVoid) {
        Intent intent = new Intent();
        intent.setClass(context, IntegralApplyStoreActivity.class);
        // The coupon id travels under the key "recordId" here.
        intent.putExtra("recordId", couponId);
        startActivityAndFinish(intent, false);
    }

    private void openCouponGoods(Void aVoid) {
        openApplicableGoods();
    }

    private void submitExchange(Void aVoid) {
        // Sends the record id, not the coupon id, and does nothing when the intent bean is
        // missing.
        if (integralExchange != null)
            ((CouponExchangePresenter) getTypedPresenter()).useCoupon(integralExchange.getRecordId());
    }

    private void confirmExchange() {
        // Only the positive button sends exchangeIntegral; dismissing the dialog sends nothing.
        // Success arrives through showExchangeResult.
        DialogHelper.getInstance().createBuilder(this).content("是否确定兑换").onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction action) {
                if (integralExchange != null)
                    ((CouponExchangePresenter) getTypedPresenter()).exchangeIntegral(SessionManager.getCustomerId() + "", integralExchange.getRecordId());
            }
        }).show();
    }

    // Lets the user choose between express delivery and exchanging in store
    private void showExchangeModeDialog() {
        if (modeDialog == null)
            modeDialog = new BottomSheetDialog(this);
        // setContentView inflates the layout again on each show, so the listeners below are
        // attached to the freshly inflated views every time.
        modeDialog.setContentView(R.layout.dialog_integral_exchange_mode);
        modeDialog.show();
        Window mWindow = modeDialog.getWindow();
        // The option listeners are attached only when the dialog has a window.
        if (mWindow != null) {
            mWindow.findViewById(R.id.ll_ExpressDelivery).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Express delivery goes on to the SKU or H5 flow in exchangeByExpress.
                    modeDialog.dismiss();
                    exchangeByExpress();
                }
            });
            // The in-store option goes through the same confirmation dialog as coupon types other
            // than 4.
            mWindow.findViewById(R.id.ll_ToShop).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    modeDialog.dismiss();
                    confirmExchange();
                }
            });
            // Closing just dismisses; no request is made.
            mWindow.findViewById(R.id.ll_CloseExchangeModelDialog).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    modeDialog.dismiss();
                }
            });
        }
    }

    /**
     * This opens the goods a coupon applies to. Type 4 goes straight to the single product. Other
     * types open TicketToGoodsListActivity, either for specific items ("1") or for a non-empty
     * category list. Otherwise nothing happens. Nothing happens either while couponDetail is not
     * yet loaded.
     */
    private void openApplicableGoods() {
        if (couponDetail == null)
            return;
        Intent intent = new Intent();
        // Type 4 opens the product directly and leaves the prepared intent unused.
        if (couponDetail.getCouponType() == 4) {
            IntentNavigator.openProductDetail(this, couponDetail.getLocalItemId());
        } else {
            if (couponDetail.getIsApplicableItem().equals("1")) {
                // A coupon type outside 1, 3, 4 and 5 gets no secondTitle extra but still opens
                // the list.
                switch (couponDetail.getCouponType()) {
                    case 1:
                        intent.putExtra("secondTitle", couponDetail.getCouponValue() + "元" + couponDetail.getCouponName());
                        break;
                    case 3:
                        // For a subtitle "满100可用", value 10 and name "优惠券", this removes "可用" and
                        // yields "满100减10元优惠券".
                        intent.putExtra("secondTitle", couponDetail.getSubTitle().replace("可用", "") + "减" + couponDetail.getCouponValue() + "元" + couponDetail.getCouponName());
                        break;
                    case 4:
                        intent.putExtra("secondTitle", couponDetail.getCouponValue() + "元" + couponDetail.getCouponName());
                        break;
                    case 5:
                        // Keeps only the text before the full-width "（". For a subtitle
                        // "满2件（不含特价）", value 5 and name "券", the result is "满2件5元券".
                        intent.putExtra("secondTitle", couponDetail.getSubTitle().split("（")[0] + couponDetail.getCouponValue() + "元" + couponDetail.getCouponName());
                        break;
                }
                intent.putExtra("recordId", couponDetail.getRecordId());
                // The item branch passes isApplicableItem; the category branch below passes the
                // category list in its place.
                intent.putExtra("isApplicableItem", couponDetail.getIsApplicableItem());
                intent.putExtra("useCouponTerminal", couponDetail.getUseCouponTerminal());
                intent.putExtra("ticketDetail", "ticketDetail");
                intent.putExtra("type", 1);
                intent.setClass(this, TicketToGoodsListActivity.class);
                startActivity(intent);
            } else {
                // When the category list is empty, no screen opens.
                if (!CollectionUtils.isEmpty(couponDetail.getApplicableCategoryList())) {
                    switch (couponDetail.getCouponType()) {
                        case 1:
                            intent.putExtra("secondTitle", couponDetail.getCouponValue() + "元" + couponDetail.getCouponName());
                            break;
                        case 3:
                            intent.putExtra("secondTitle", couponDetail.getSubTitle().replace("可用", "") + "减" + couponDetail.getCouponValue() + "元" + couponDetail.getCouponName());
                            break;
                        case 4:
                            intent.putExtra("secondTitle", couponDetail.getCouponValue() + "元" + couponDetail.getCouponName());
                            break;
                        case 5:
                            intent.putExtra("secondTitle", couponDetail.getSubTitle().split("（")[0] + couponDetail.getCouponValue() + "元" + couponDetail.getCouponName());
                            break;
                    }
                    intent.putExtra("recordId", couponDetail.getRecordId());
                    // The cast requires the list object to be Serializable; otherwise the intent
                    // cannot carry it.
                    intent.putExtra("applicableCategoryList", (Serializable) couponDetail.getApplicableCategoryList());
                    intent.putExtra("useCouponTerminal", couponDetail.getUseCouponTerminal());
                    intent.putExtra("ticketDetail", "ticketDetail");
                    intent.putExtra("type", 1);
                    intent.setClass(this, TicketToGoodsListActivity.class);
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * Opens the SKU picker when the product has SKU properties and stock. It opens the H5 page
     * directly when there are no SKU properties but there is stock. Otherwise it reports a stock
     * shortage.
     */
    private void exchangeByExpress() {

        // All of couponDetail, non-empty SKU properties, a loaded skuInfo and a positive store
        // count are needed before the picker is shown.
        if (couponDetail != null && null != couponDetail.getSkuProps()  && couponDetail.getSkuProps().size() > 0 && skuInfo != null && skuInfo.getStoreCount() > 0) {
            if (skuDialog == null) {
                skuDialog = new NewProdetailSkuDialog(this);
            }
            if (skuInfo != null) {
                // Copies the exchange points, item id, business type 1 and region code onto
                // skuInfo before the dialog displays it.
                skuInfo.setExchangePoint(integralExchange.getExchagePointNum());
                skuInfo.setLocalItemId(couponDetail.getLocalItemId());
                skuInfo.setBusinessType(1);
                skuInfo.setRegionCode(StringUtil.isEmpty(regionCode) ? "" : regionCode);
                skuDialog.showSkuInfo(skuInfo,1);
            }
            // The listener is set again on each call and replaces the earlier one on the reused
            // dialog.
            skuDialog.setListener(new NewProdetailSkuDialog.OnSkuConfirmListener() {
                @Override
                public void onBuyNow(Map<String, Object> mSkuMap, Button cart) {
                    // The SKU chosen in the dialog is read from the "SkuId" entry of the map and
                    // sent with the coupon id.
                    IntentNavigator.openH5PageWithType(IntegralExchangeProDetailActivity.this, integralExchange.getCouponId(), mSkuMap.get("SkuId").toString(), "", 0);
                }

                @Override
                public void onAddCart(Map<String, Object> mSkuMap, Button cart) {
                }
            });
            if (skuDialog != null && skuInfo != null) {
                skuDialog.show();
            }
        } else {
            // Example: no SKU properties and a store count of 3 opens the H5 page with SKU "0".
            if (skuInfo != null && skuInfo.getStoreCount() > 0)
                IntentNavigator.openH5PageWithType(this, integralExchange.getCouponId(), "0", "", 0);
            else {
                // Reached when the stock is zero or skuInfo has not arrived yet.
                showSnackbar("商品库存不足!");
            }
        }
    }

    @Override
    public void showCouponDetail(CouponDetailBean couponDetail) {
        // Stored first so the click handlers and onCouponUsed can read it.
        this.couponDetail = couponDetail;

        if (couponDetail.getLocalItemId()!=null){
            @SuppressWarnings("unchecked")
            List<NextDayAddressBean> addressList = DataSupport.where("proId = ?", couponDetail.getLocalItemId()).find(NextDayAddressBean.class);
            if (addressList!=null&&addressList.size()!=0){
                regionCode = addressList.get(0).getRegionCode();
            }
        }

        // The picture and title come from the intent bean, not from the loaded detail.
        ImageLoader.getInstance().loadWithPlaceholder(integralExchange.getPicUrl(), R.drawable.list_loading_goods2, mPicIv);

        if (StringUtil.isNotEmpty(integralExchange.getTitle())) {
            mTitleTv.setText(integralExchange.getTitle());
        }

        if (StringUtil.isNotEmpty("" + couponDetail.getRemainNum())) {
            // -1 shows an unlimited label. Any other value shows "仅剩N件", so a remain count of 5
            // reads "仅剩5件".
            mRemainNumTv.setText(couponDetail.getRemainNum() == -1 ? "无限" : "仅剩" + couponDetail.getRemainNum() + "件");
        }

        if (StringUtil.isNotEmpty("" + couponDetail.getExchangePointNum())) {
            mExchangeIntegralNumTv.setText(couponDetail.getExchangePointNum() + "积分");
        }
        StringUtil.setText(exchangeIntegralLimitNum, couponDetail.getLimitExchangeNumTips());

        if (StringUtil.isNotEmpty(couponDetail.getStartTime()) && StringUtil.isNotEmpty(couponDetail.getEndTime())) {
            // Keeps the text before the first space of each time and replaces dashes with dots, so
            // the shown range is date.date joined by "-".
            mUseLimitTimeTv.setText(couponDetail.getStartTime().split(" ")[0].replace("-", ".") + "-" + couponDetail.getEndTime().split(" ")[0].replace("-", "."));
        }

        if (StringUtil.isNotEmpty(couponDetail.getSubTitle())) {
            mUseLimitRangTv.setText(couponDetail.getSubTitle());
        }
        // The right arrow is dropped only when the apply range equals the all-store text; only the
        // end drawable slot is ever set.
        mUseLimitRangTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, TextUtils.equals("全店商品通用", couponDetail.getCouponApplyRange()) ? 0 : R.drawable.ic_arrow_right, 0);

        if (StringUtil.isNotEmpty(couponDetail.getAvailablePoint() + "") && StringUtil.isNotEmpty("" + couponDetail.getExchangePointNum())) {
            // Example: 300 available points against a cost of 500 disables the button with the
            // insufficient-points label. With enough points, a remain count of 0 disables it with
            // the sold-out label. Any other count enables it.
            if (couponDetail.getAvailablePoint() < couponDetail.getExchangePointNum()) {
                mExchangeTv.setText("积分不足");
                mExchangeTv.setEnabled(false);
                mExchangeTv.setBackgroundResource(R.drawable.bg_solid_999999_corners_20);
            } else {
                if (couponDetail.getRemainNum() == 0) {
                    mExchangeTv.setText("已兑完");
                    mExchangeTv.setEnabled(false);
                    mExchangeTv.setBackgroundResource(R.drawable.bg_solid_999999_corners_20);
                } else
                    mExchangeTv.setEnabled(true);
            }
        }
        // Type 4 shows the delivery section and hides the range row; other types do the opposite.
        mDeliveryConditionLl.setVisibility(couponDetail.getCouponType() == 4 ? View.VISIBLE : View.GONE);
        mUseLimitRangLl.setVisibility(couponDetail.getCouponType() != 4 ? View.VISIBLE : View.GONE);
        if (couponDetail.getCouponType() == 4) {
            mDeliveryConditionTv.setText("1.兑换后若长时间内未收到商品，请与商家及时取得联系，查询商品寄送状态。\n2.请先验货确认后再签收积分商品，若发现商品出现问题，可联系商家申请处理。\n3.积分商品一经兑换不支持退换，且不退还积分。");
        }

        // Type 4 picks its text by exchange method, other types by use terminal. A value outside 0
        // to 2 leaves the text as it was.
        if (couponDetail.getCouponType() == 4) {
            if (couponDetail.getExchageMethod() == 0) {
                mUseRangTv.setText("该券限线下门店使用");
            } else if (couponDetail.getExchageMethod() == 1) {
                mUseRangTv.setText("该礼品券兑换后的商品仅支持快递配送");
            } else if (couponDetail.getExchageMethod() == 2) {
                mUseRangTv.setText("该礼品券兑换后的商品可通过快递配送，也可直接凭此券在线下门店使用");
            }
        } else {
            if (couponDetail.getUseCouponTerminal() == 0) {
                mUseRangTv.setText("该券限线下门店使用");
            } else if (couponDetail.getUseCouponTerminal() == 1) {
                mUseRangTv.setText("该券限线上购物使用");
            } else if (couponDetail.getUseCouponTerminal() == 2) {
                mUseRangTv.setText("该券线上线下通用");
            }
        }
        // The store link is hidden when the exchange method is 1 or the use terminal is 1, and
        // shown otherwise.
        if (couponDetail.getExchageMethod() == 1 || couponDetail.getUseCouponTerminal() == 1) {
            mApplyShopTv.setVisibility(View.GONE);
        } else {
            mApplyShopTv.setVisibility(View.VISIBLE);
        }

        // This call comes after the type-based rule above, so the delivery section's final
        // visibility depends only on whether the exchange method is non-zero.
        mDeliveryConditionLl.setVisibility(couponDetail.getExchageMethod() != 0 ? View.VISIBLE : View.GONE);

        StringBuilder sb = new StringBuilder();

        if (StringUtil.isNotEmpty(couponDetail.getCouponLimitTips())){
            sb.append(couponDetail.getCouponLimitTips());
        }
        // The newline goes in only when both tips are present, so a single tip has no stray line
        // break.
        if (StringUtil.isNotEmpty(couponDetail.getCouponLimitTips())&&StringUtil.isNotEmpty(couponDetail.getCanUseDepositTips())){
            sb.append("\n");
        }
        if (StringUtil.isNotEmpty(couponDetail.getCanUseDepositTips())){
            sb.append(couponDetail.getCanUseDepositTips());
        }

        if (StringUtil.isNotEmpty(sb.toString())){
            mUseConditionTv.setText(sb.toString());
        }

        // The condition row is hidden when both tips are empty.
        if (StringUtil.isNotEmpty(couponDetail.getCouponLimitTips())||StringUtil.isNotEmpty(couponDetail.getCanUseDepositTips())){
            mUseConditionLl.setVisibility(View.VISIBLE);
        }else {
            mUseConditionLl.setVisibility(View.GONE);
        }


        if (StringUtil.isNotEmpty(couponDetail.getCouponApplyRange())) {
            // A non-empty apply range replaces the subtitle set earlier in the same text view.
            mUseLimitRangTv.setText(couponDetail.getCouponApplyRange());
        }

        // SKU info is requested only when the detail names a local item.
        if (!(StringUtil.isEmpty(couponDetail.getLocalItemId()))) {
            loadSkuInfo(couponDetail);
        }
    }

    private void loadSkuInfo(CouponDetailBean couponDetail) {
        Map<String, Object> params = new HashMap<>();
        // The request asks for the customer's SKU info for this item with stock type "0".
        params.put("CustomerId", SessionManager.getCustomerId());
        params.put("ItemId", couponDetail.getLocalItemId());
        params.put("StockType", "0");
        skuInfoPresenter.loadSkuInfo(params);
        // Only showSkuInfo is used; the address callbacks are left empty.
        skuInfoPresenter.setView(new ProductSkuView() {
            @Override
            public void showSkuInfo(ProSkuInfoBean skuInfo) {
                IntegralExchangeProDetailActivity.this.skuInfo = skuInfo;
            }

            @Override
            public void showAddress(String address) {
            }

            @Override
            public void showAddressError() {

            }
        });
    }

    @Override
    public void showExchangeResult(IntegralExchangeResultBean bean) {
        // Both refresh events are posted before the dialog opens, so listening screens update
        // whichever button the user taps.
        EventBus.getDefault().post(new RefreshEvent(true));
        EventBus.getDefault().post(new OrderListRefreshEvent(true));

        // "查看此券" opens NewCouponActivity through startActivityAndFinish; "关闭" only closes the
        // dialog.
        MaterialDialog mDialog = DialogHelper.getInstance().createBuilder(this).title((CharSequence) "兑换成功")
                .customView(R.layout.integral_exchange_coupon_result, false).positiveText("查看此券").negativeText("关闭").onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction action) {
                        startActivityAndFinish(new Intent(IntegralExchangeProDetailActivity.this, NewCouponActivity.class), false);
                    }
                }).show();

        // The views are looked up in the custom view of the dialog that has just been shown.
        TextView tips = (TextView) mDialog.getCustomView().findViewById(R.id.result_tips_tv);
        TextView no = (TextView) mDialog.getCustomView().findViewById(R.id.coupon_no_tv);
        tips.setText(SpanUtil.getColorSpan("您获得的商品兑换券已放入[我的券]中，到门店出示此券可兑换该商品。", getResources().getColor(R.color.main_color), 12, 17));
        // The coupon number line is filled only for a non-empty code. The 3 passed to
        // colorSpanFrom equals the length of the prefix "券号：".
        if (StringUtil.isNotEmpty(bean.getExchageCode()))
            no.setText(SpanUtil.colorSpanFrom("券号：" + bean.getExchageCode(), getResources().getColor(R.color.main_color), 3));
    }

    @Override
    public void onCouponUsed() {
        // couponDetail is read without a check, so this callback relies on showCouponDetail having
        // run. For type 4, exchange method 1 goes to express, 0 to confirmation and 2 to the
        // choice dialog, and any other value does nothing. Every other type goes straight to
        // confirmation.
        if (couponDetail.getCouponType() == 4) {
            if (integralExchange != null) {
                if (integralExchange.getExchageMethod() == 1) {

                    exchangeByExpress();

                } else if (integralExchange.getExchageMethod() == 0) {

                    confirmExchange();

                } else if (integralExchange.getExchageMethod() == 2) {

                    showExchangeModeDialog();

                }
            }
        } else {
            confirmExchange();
        }
    }
}
