/*
 * A bottom-sheet dialog in which the shopper picks the product's spec options, an optional
 * processing option, a quantity and, for next-day delivery, a region, before handing a parameter
 * map to a listener for add-to-cart or buy-now. showSkuInfo receives the product bean and fills
 * shared state: stock, minimum, purchase and promotion limits, and the cartParams map. It then
 * draws the layout for the business type and builds one option view per spec property. Each option
 * tap recomputes per-option stock from the chosen combination, resolves the matching SKU and
 * replaces the shared state with that SKU's values. Quantity edits from the text box or the plus
 * and minus icons are clamped against that state. A region picked in the address dialog goes
 * through the presenter and comes back into showSkuInfo.
 */
package app.zalletix.a15843.view.productDetail;

import android.app.Activity;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.CardView;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.shop.model.javabean.customer.ProvinceBean;
import app.zalletix.a15843.model.javabean.productDetail.NextDayAddressBean;
import app.zalletix.a15843.model.javabean.productDetail.ProPpathIdMapBean;
import app.zalletix.a15843.model.javabean.productDetail.ProProcessingBean;
import app.zalletix.a15843.model.javabean.productDetail.ProSkuIdInfoBean;
import app.zalletix.a15843.model.javabean.productDetail.ProSkuInfoBean;
import app.zalletix.a15843.model.javabean.productDetail.ProSkuItemInfoBean;
import app.zalletix.a15843.model.javabean.productDetail.ProSkuPropsBean;
import app.zalletix.a15843.model.javabean.productDetail.SkuViewStoreCountBean;
import app.zalletix.a15843.presenter.productdetail.ProductSkuInfoPresenter;
import app.zalletix.a15843.presenter.productdetail.ProductSkuView;
import app.zalletix.shop.utils.AppCache;
import app.zalletix.shop.utils.GoodsTagManager;
import app.zalletix.shop.view.customView.CustomScaleImageView;
import app.zalletix.a15843.view.productDetail.widget.AddressDialog;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.display.DimensionUtil;
import com.sylarix.androidframe.common.text.SpanUtils;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.util.NumberUtils;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.dialog.BaseDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.litepal.crud.DataSupport;

import rx.functions.Action1;

/**
 * 商品SKU选择dialog
 */
public class NewProdetailSkuDialog extends BaseDialog {


    /**
     * Keys that callers use to read the selection, image, price, product id and cart-animation
     * data out of the map handed to the listener.
     */
    public static final String SELECT_SKU_KEY = "KEY_SELECT_SKU";
    public static final String SELECT_IMG_KEY = "KEY_SELECT_IMG";
    public static final String SELECT_PRICE_KEY = "KEY_SELECT_PRICE";
    public static final String SELECT_PRO_ID_KEY = "KEY_SELECT_PRO_ID";
    public static final String SELECT_SCAN_ANIM_KEY = "KEY_SELECT_SCAN_ANIM";
    public static final String SELECT_SCAN_SIZE_KEY = "KEY_SELECT_SCAN_SIZE";
    public static final String SELECT_SCAN_GOODS_NAME_KEY ="KEY_SELECT_SCAN_GOODS_NAME";

    /**
     * Modes passed to showSkuInfo; they decide which confirm button is shown, whether group prices
     * and limits apply, and which limit wording is used.
     */
    public static final int OPERATE_ADD_CART = 0;
    public static final int OPERATE_BUY_NOW = 1;
    public static final int OPERATE_GROUP_BUY = 3;

    /**
     * Fields below are filled by the generated ViewBinder when initView binds the dialog and are
     * null before that.
     */
    @Bind(R.id.ll_dialog)
    LinearLayout llDialog;
    @Bind(R.id.iv_dialog_close)
    ImageView ivDialogClose;
    @Bind(R.id.sv_dialog)
    ScrollView svDialog;
    @Bind(R.id.iv_dialog_img)
    ImageView ivDialogImg;
    @Bind(R.id.tv_dialog_title)
    TextView tvDialogTitle;
    @Bind(R.id.tv_dialog_member_price)
    TextView tvDialogMemberPrice;
    @Bind(R.id.tv_dialog_level)
    TextView tvDialogLevel;
    @Bind(R.id.ll_dialog_member_price)
    LinearLayout llDialogMemberPrice;
    @Bind(R.id.tv_dialog_price)
    TextView tvDialogPrice;
    @Bind(R.id.tv_dialog_income)
    TextView tvDialogIncome;
    @Bind(R.id.ll_dialog_pro_sku)
    LinearLayout llDialogProSku;
    @Bind(R.id.ll_dialog_taste_sku)
    LinearLayout llDialogTasteSku;
    @Bind(R.id.tv_dialog_taste_hint)
    TextView tvDialogTasteHint;
    @Bind(R.id.tv_dialog_mini_buy_num)
    TextView tvDialogMiniBuyNum;
    @Bind(R.id.iv_dialog_reduce)
    ImageView ivDialogReduce;
    @Bind(R.id.et_dialog_num)
    EditText etDialogNum;
    @Bind(R.id.iv_dialog_add)
    ImageView ivDialogAdd;
    @Bind(R.id.tv_dialog_stock)
    TextView tvDialogStock;
    @Bind(R.id.tv_dialog_pro_limit)
    TextView tvDialogProLimit;
    @Bind(R.id.tv_dialog_promotion_limit)
    TextView tvDialogPromotionLimit;
    @Bind(R.id.tv_dialog_cross_border_limit)
    TextView tvDialogCrossBorderLimit;
    @Bind(R.id.ll_dialog_operate)
    LinearLayout llDialogOperate;
    @Bind(R.id.btn_dialog_addcart)
    Button btnDialogAddcart;
    @Bind(R.id.btn_dialog_bugnow)
    Button btnDialogBugnow;
    @Bind(R.id.tv_package_num)
    TextView tvPackageNum;
    @Bind(R.id.tv_dialog_address_tip)
    TextView tvDialogAddressTip;
    @Bind(R.id.tv_dialog_address)
    TextView tvDialogAddress;
    @Bind(R.id.rl_dialog_address)
    RelativeLayout rlDialogAddress;
    @Bind(R.id.tv_Integral_num)
    TextView tvIntegralNum;
    @Bind(R.id.iv_dialog_card)
    CustomScaleImageView ivCard;
    @Bind(R.id.card_view)
    CardView cardView;
    @Bind(R.id.tv_dialog_card_price)
    TextView tvDialogCardPrice;
    @Bind(R.id.tv_dialog_card_title)
    TextView tvDialogCardTitle;
    @Bind(R.id.iv_dialog_svip_label)
    ImageView ivDialogSvipLabel;
    @Bind(R.id.tv_dialog_svip_label)
    TextView tvDialogSvipLabel;
    @Bind(R.id.ll_dialog_svip_label)
    LinearLayout llDialogSvipLabel;
    @Bind(R.id.tv_card_price)
    TextView tvCardPrice;

    /**
     * Receives the final parameter map; when it is null the confirm buttons do nothing.
     */
    private OnSkuConfirmListener listener;
    private AddressDialog addressDialog;
    /**
     * One view per spec property, in the order of the bean's spec props; positions in this list
     * are also used as indexes in computeSkuStoreCounts and restoreSelection.
     */
    private List<SkuPropertyView> skuViews = new ArrayList<>();
    /**
     * Pairs of each SKU's property combination and its stock and price record, built by
     * matchSkuIds and searched on every selection.
     */
    private List<ProSkuIdInfoBean> skuIdInfoList;
    private ProSkuInfoBean proSkuInfo;
    private int operateType;
    private int buyCount;
    /**
     * Shared, mutable map that is handed to the listener by reference; bindSkuData resets its
     * entries and later steps overwrite them.
     */
    private Map<String, Object> cartParams = new HashMap<>();
    /**
     * Minimum quantity for the current product or selected SKU; 0 or less means no minimum.
     */
    private int minBuyNum;
    /**
     * Purchase limit computed by showProLimit; values of 0 or less are treated as no limit.
     */
    private int limitQuantity;
    private String promotionLimitQuantity;
    private String promotionBuyItemNum;
    private String vipPrice;
    private int isPromotion;
    private int buyItemNum;
    private String promotionLimitTips;
    private String promotionEnableBuyItemNum;
    private ProductSkuInfoPresenter presenter;
    private Map<String, String> selectedAddress;
    private List<NextDayAddressBean> nextDayAddressList;
    private int storeCount;
    private String picUrl;
    private List<ProProcessingBean> processingList;
    /**
     * Promotion limit minus promotion items already bought, e.g. limit 5 and 2 bought gives 3;
     * showPromotionLimit lowers negative values to 0.
     */
    private int promotionRemaining;
    /**
     * Units still allowed under limitQuantity after past purchases; set by showProLimit.
     */
    private int remainingLimit;
    /**
     * False while no complete SKU is chosen; showPromotionLimit then clears the limit text.
     */
    private boolean skuAvailable = true;
    private List<ProvinceBean> provinceList;
    private int shoppingCartNum;


    public interface OnSkuConfirmListener {
        void onBuyNow(Map<String, Object> cartParams, Button clickButton);

        void onAddCart(Map<String, Object> cartParams, Button clickButton);
    }

    /**
     * initListener uses presenter, which only initData assigns, so initData has to run before
     * initListener.
     */
    public NewProdetailSkuDialog(Activity activity) {
        super(activity, R.layout.layout_pro_detail_sku_dialog, R.style.dialog_bottom);
        init();
    }

    @Override
    public void initView() {
        super.initView();
        // The dialog is both the target that receives the views and the source they are found in,
        // through the generated ViewBinder.
        ButterKnife.bind(this, this);

    }

    @Override
    public void initListener() {
        super.initListener();
        // throttleFirst lets only the first tap in each one-second window through, so a double tap
        // cannot send the cart request twice.
        RxView.clicks(btnDialogAddcart)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (listener != null) {
                            // validateSelection also writes the joined spec names into cartParams,
                            // so it must run before the listener reads the map.
                            if (validateSelection()) {
                                //放置购物车动画需要的参数
                                putScanParams(cartParams);
                                listener.onAddCart(cartParams, btnDialogAddcart);
                                // Dismissed only after the listener has the map; on a failed check
                                // the dialog stays open for the shopper to correct.
                                dismiss();
                            }
                        }
                    }
                });

        RxView.clicks(btnDialogBugnow)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (listener != null) {
                            if (validateSelection()) {
                                // Buy-now skips putScanParams, so its map carries no animation
                                // position, size or title.
                                listener.onBuyNow(cartParams, btnDialogBugnow);
                                dismiss();
                            }
                        }
                    }
                });

        etDialogNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only business type 0 checks typed input; other types accept whatever is entered.
                if (proSkuInfo != null && proSkuInfo.getBusinessType() == 0) {
                    // Any correction inside checkNumInput calls setText, which fires this watcher
                    // again, so checkNumInput then runs a second time on its own output.
                    checkNumInput(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        // Receives results from the presenter: showSkuInfo after a region lookup and showAddress
        // after loadAddress.
        presenter.setView(new ProductSkuView() {
            @Override
            public void showSkuInfo(ProSkuInfoBean proSkuInfoBean) {
                // selectedAddress is set only after a region is picked in the address dialog, so
                // the first load from the caller skips this block.
                if (selectedAddress != null) {
                    // The returned bean takes over the current item id, because the rest of the
                    // dialog reads the id from whichever bean was shown last.
                    proSkuInfoBean.setLocalItemId(proSkuInfo.getLocalItemId());
                    StringUtils.setText(tvDialogAddress, selectedAddress.get("province") + " " + selectedAddress.get("city")
                            + " " + selectedAddress.get("region"));
                    // nextDayAddressList was read from the local database in loadSkuRelations;
                    // with no saved row a new one is inserted, otherwise the saved rows are
                    // updated with the new address and region code.
                    if (CollectionUtils.isEmpty(nextDayAddressList)) {//保存到数据库
                        NextDayAddressBean mNextDayAddress = new NextDayAddressBean();
                        mNextDayAddress.setProId(proSkuInfo.getLocalItemId());
                        mNextDayAddress.setRegionCode(selectedAddress.get("regionCode"));
                        mNextDayAddress.setAddress(proSkuInfoBean.getNextDayAddress());
                        mNextDayAddress.save();
                    } else {//更新数据库
                        ContentValues mValues = new ContentValues();
                        mValues.put("address", proSkuInfoBean.getNextDayAddress());
                        mValues.put("regionCode", selectedAddress.get("regionCode"));
                        DataSupport.updateAll(NextDayAddressBean.class, mValues, "", nextDayAddressList.get(0).getProId());
                    }
                }
                // Runs the full showSkuInfo again with the new bean, which rebuilds the spec
                // views, so earlier selections are not carried over.
                NewProdetailSkuDialog.this.showSkuInfo(proSkuInfoBean, operateType);
            }

            @Override
            public void showAddress(String addressJson) {
                try {
                    // If parsing fails, provinceList keeps its old value, and while it is empty
                    // the address dialog shows a toast instead of opening.
                    provinceList = JsonUtils.getInstance().fromJsonList(addressJson, ProvinceBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void showAddressError() {

            }
        });
    }

    /**
     * 检查输入
     */
    private void checkNumInput(String input) {
        // Makes the typed quantity valid and sets buyCount. Empty input becomes "0"; "07" becomes
        // "7". Below a minimum of 3 with a limit of 10, "2" becomes "3". With 5 in stock, "8"
        // shows a toast and becomes "5". In buy-now or group mode, with limit 5 and 2 remaining,
        // "4" becomes "2", or "0" if none remain.
        if (StringUtils.isEmpty(input)) {
            etDialogNum.setText("0");
            buyCount = 0;
        } else {
            buyCount = NumberUtils.toInt(input);
            // A leading zero is removed; buyCount still takes the parsed value of the full input,
            // so "07" gives 7.
            if (input.length() > 1 && input.startsWith("0")) {
                etDialogNum.setText(input.substring(1));
                buyCount = NumberUtils.toInt(input);
            } else if (minBuyNum > 0 && NumberUtils.toInt(input) < minBuyNum && NumberUtils.toInt(input) != 0
                    && minBuyNum < limitQuantity && isNormalBusiness()) {
                etDialogNum.setText("" + minBuyNum);
                buyCount = minBuyNum;
            } else if (NumberUtils.toInt(input) > storeCount) {
                // With zero stock the box is set to 0 without a toast.
                if (storeCount > 0) {
                    ToastUtils.show(context, "数量超出范围~");
                }
                StringUtils.setText(etDialogNum, "" + storeCount);
                buyCount = storeCount;
            } else if (limitQuantity > 0 && isNormalBusiness() && operateType != OPERATE_ADD_CART) {
                if (remainingLimit < limitQuantity && NumberUtils.toInt(input) > remainingLimit) {
                    // With 0 remaining, or fewer remaining than the minimum, the count becomes 0,
                    // which also disables the buttons.
                    buyCount = (remainingLimit != 0 && remainingLimit >= minBuyNum) ? remainingLimit : 0;
                    etDialogNum.setText("" + buyCount);
                } else if (NumberUtils.toInt(input) > limitQuantity) {
                    buyCount = limitQuantity;
                    ToastUtils.show(context, "数量超出范围~");
                    etDialogNum.setText("" + buyCount);
                }
            }
        }
        // Runs after every branch: setButtonsEnabled reads the corrected box text, the promotion
        // wording reads buyCount, and the cross-border check reads the shown price.
        setButtonsEnabled(true);
        showPromotionLimit();
        checkCrossBorderLimit(buyCount);
        etDialogNum.setSelection(etDialogNum.getText().length());
        // ItemCount is read back from the box, so it holds the corrected text even when a branch
        // changed only buyCount.
        cartParams.put("ItemCount", etDialogNum.getText().toString());
    }


    /**
     * 调整dialog的长宽
     */
    private void adjustDialogWindow() {
        // Anchors the dialog to the bottom at full screen width. Products with spec props get two
        // thirds of the display height plus 50dp; others get one third plus 150dp. For example, on
        // a 1920px screen at 3x density that is 1280+150=1430px versus 640+450=1090px.
        Window window = getWindow();
        Display display = window.getWindowManager().getDefaultDisplay();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = DimensionUtil.getScreenWidth(context);
            // A null props array and an empty one both get the shorter height.
            if (proSkuInfo.getSkuProps() != null) {
                lp.height = proSkuInfo.getSkuProps().length > 0 ? display.getHeight() * 2 / 3 + DimensionUtil.dpToPx(context, 50) : display.getHeight() * 1 / 3 + DimensionUtil.dpToPx(context, 150);
            } else {
                lp.height = display.getHeight() * 1 / 3 + DimensionUtil.dpToPx(context, 150);
            }
            window.setAttributes(lp);
        }
    }

    @Override
    public void initData() {
        super.initData();
        // The presenter must exist before initListener attaches the view callbacks; loadAddress
        // starts the province request that later fills provinceList.
        presenter = new ProductSkuInfoPresenter(context);
        presenter.loadAddress();
    }

    /**
     * Main entry for callers. The order matters: bindSkuData fills stock, minimum and promotion
     * fields first; bindProductInfo then sets limits before showMiniBuyNum's setText runs
     * checkNumInput; the layout-specific steps after it override the visibility and prices set
     * earlier; refreshDeliveryState runs last so its button state wins.
     */
    public void showSkuInfo(ProSkuInfoBean proSkuInfo, final int operateType) {
        this.proSkuInfo = proSkuInfo;
        this.operateType = operateType;
        adjustDialogWindow();
        bindSkuData();//绑定商品信息相关数据
        bindProductInfo();//绑定商品基本信息
        showSkuLayout();//商品具有的规格
        updateButtonsByMode();//按钮样式
        showIntegralLayout();//是否有integral
        showCardLayout();//是否有商品卡
        showBargainLayout();//是否是砍价商品
        refreshDeliveryState();//次日达配送地址
    }

    private void bindSkuData() {
        // Fills the shared fields with product-level values; applySkuDetail later replaces them
        // with a selected SKU's values or restores them.
        picUrl = proSkuInfo.getPicUrl();//图片 链接
        storeCount = proSkuInfo.getStoreCount();//库存
        minBuyNum = proSkuInfo.getMinItemBuyNum();//最小购买数量
        promotionLimitQuantity = proSkuInfo.getPromotionLimitQuantity();
        promotionLimitTips = proSkuInfo.getPromotionLimitQuantityTips();
        promotionEnableBuyItemNum = proSkuInfo.getPromotionEnableBuyItemNum();
        isPromotion = proSkuInfo.getIsPromotion();//是否促销
        buyItemNum = proSkuInfo.getBuyItemNum();
        vipPrice = proSkuInfo.getVipPrice();//VIP 价格

        promotionBuyItemNum = proSkuInfo.getPromotionBuyItemNum();
        // NumberUtils.toInt turns each string into a number before subtracting, e.g. "5" minus "2"
        // gives 3.
        promotionRemaining = NumberUtils.toInt(proSkuInfo.getPromotionLimitQuantity())
                - NumberUtils.toInt(proSkuInfo.getPromotionBuyItemNum());
        shoppingCartNum = proSkuInfo.getShoppingCartNum();//购物车数量

        // Resets the request entries for a fresh load: quantity 1, no processing option and no
        // spec combination.
        cartParams.put(SELECT_PRO_ID_KEY, proSkuInfo.getLocalItemId());
        cartParams.put("", "0");
        cartParams.put("ProcessingId", "");
        cartParams.put("ItemCount", "1");
        // A missing region code is stored as an empty string rather than null.
        cartParams.put("RegionCode", StringUtils.isEmpty(proSkuInfo.getRegionCode())
                ? "" : proSkuInfo.getRegionCode());
        cartParams.put(SELECT_SKU_KEY, "");

    }

    private void bindProductInfo() {
        loadPicture(proSkuInfo.getPicUrl());//商品图片
        StringUtils.setText(tvDialogTitle, proSkuInfo.getTitle());//商品标题
        // In group-buy mode the group price replaces the member price both for display and for the
        // struck-through price comparison.
        showMemberPrice(operateType == OPERATE_GROUP_BUY ? proSkuInfo.getGroupPrice() : proSkuInfo.getMemberPrice(),
                proSkuInfo.getSvipLabel());//会员价
        showLevel(proSkuInfo.getLevelName(),proSkuInfo.getSvipLabel());//会员级别
        showPrice(operateType == OPERATE_GROUP_BUY ? proSkuInfo.getGroupPrice() : proSkuInfo.getMemberPrice(),
                proSkuInfo.getPrice());//市场价
        showStock(proSkuInfo.getStockName(), proSkuInfo.getStockTypeName(), proSkuInfo.getStoreCount() + "");//库存
        // Product-level limits are used until a full SKU is chosen; this must run before
        // showMiniBuyNum, whose text change reads limitQuantity.
        showProLimit(false, null);//商品限购
        showMiniBuyNum(proSkuInfo.getMinItemBuyNum());//最小购买数量
        showPromotionLimit();//选择的sku所对应的商品的限购
    }

    private void loadPicture(String picUrl) {
        // Also records the image URL for the listener's cart animation; a null or empty URL is
        // stored as an empty string.
        ImageLoader.getInstance().loadWithPlaceholder(picUrl, R.drawable.ic_img_default, ivDialogImg);
        cartParams.put(SELECT_IMG_KEY, TextUtils.isEmpty(picUrl) ? "" : picUrl);
    }

    private void showMemberPrice(String memberPrice, String svipLabel) {
        // An empty price leaves the previous text and the previous SELECT_PRICE_KEY unchanged.
        if (!StringUtils.isEmpty(memberPrice)) {
            // Dark text only for an SVIP shopper on a labelled, non-group, type-0 product; every
            // other case uses the main colour.
            tvDialogMemberPrice.setTextColor((AppCache.isCustomerSvip()
                    && !StringUtils.isEmpty(svipLabel)
                    && (operateType != OPERATE_GROUP_BUY)
                    && proSkuInfo.getBusinessType() == 0)
                    ? context.getResources().getColor(R.color.dark_text_color)
                    : context.getResources().getColor(R.color.main_color));
            String tempStr = "" + memberPrice;
            // Shrinks only the first character (range 0 to 1) to 12dp.
            tvDialogMemberPrice.setText(SpanUtils.setSizeSpan(new SpannableStringBuilder(tempStr),
                    DimensionUtil.dpToPx(context, 12), 0, 1));
            cartParams.put(SELECT_PRICE_KEY, memberPrice);
        }
    }

    private void showLevel(String memberLevel, String svipLabel) {
        // Group buy shows the level view with fixed text and leaves the SVIP label row as it was.
        if (operateType == OPERATE_GROUP_BUY) {
            tvDialogLevel.setVisibility(View.VISIBLE);
            tvDialogLevel.setText("");
        } else if (!StringUtils.isEmpty(proSkuInfo.getLevelName())
                && !(operateType == OPERATE_GROUP_BUY)
                && proSkuInfo.getBusinessType() == 0) {
            // For an SVIP shopper with a label, the label row replaces the level text; the two
            // visibilities are always opposite.
            tvDialogLevel.setVisibility(AppCache.isCustomerSvip() && !StringUtils.isEmpty(svipLabel) ? View.GONE : View.VISIBLE);
            llDialogSvipLabel.setVisibility(AppCache.isCustomerSvip() && !StringUtils.isEmpty(svipLabel) ? View.VISIBLE : View.GONE);
            StringUtils.setText(tvDialogLevel, memberLevel);
            StringUtils.setText(tvDialogSvipLabel, svipLabel);
            ImageLoader.getInstance().loadWithPlaceholder(GoodsTagManager.getInstance().getSvipIcon(), R.drawable.ic_vip, ivDialogSvipLabel);
        } else {
            tvDialogLevel.setVisibility(View.GONE);
        }
    }

    private void showPrice(String memberPrice, String originPrice) {
        // The strike-through flag is set on every call, so the view keeps it whatever it shows.
        tvDialogPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//塞入中划线
        // The market price is shown only when it exists and differs from the shown price; for
        // example "99" against "129" shows 129 struck through, while "99" against "99" hides it.
        if (StringUtils.isEmpty(originPrice)) {
            tvDialogPrice.setVisibility(View.GONE);//市场价
        } else if (!StringUtils.isEqual(memberPrice, originPrice)) {
            tvDialogPrice.setVisibility(View.VISIBLE);//市场价
            StringUtils.setText(tvDialogPrice, "" + originPrice);//市场价
        } else {
            tvDialogPrice.setVisibility(View.GONE);//市场价
        }

    }

    private void showIncome(String income) {
        tvDialogIncome.setVisibility(StringUtils.isEmpty(income) ? View.GONE : View.VISIBLE);
        StringUtils.setText(tvDialogIncome, String.format("", income));//预估收益
    }

    private void refreshDeliveryState() {
        // Only business type 0 has region-based delivery; this requires getDeliveryTypeList to be
        // non-null.
        if (proSkuInfo.getBusinessType() == 0) {
            boolean showDeliveryInfo = false;
            //是否有次日达配送方式
            for (int i = 0; i < proSkuInfo.getDeliveryTypeList().size(); i++) {
                if (proSkuInfo.getDeliveryTypeList().get(i).isNextDayDelivery()) {
                    showDeliveryInfo = true;
                    break;
                }
            }
            // Colours the sku_address string from index 4 to its end.
            tvDialogAddressTip.setText(SpanUtils.setColorSpan(context.getString(R.string.sku_address), "", 4,
                    context.getString(R.string.sku_address).length()));


            // The address row appears only when next-day delivery exists and the stock type is 0.
            rlDialogAddress.setVisibility(!showDeliveryInfo
                    || proSkuInfo.getBusinessType() == 3
                    || proSkuInfo.getBusinessType() == 4
                    || proSkuInfo.getStockType() != 0 ? View.GONE : View.VISIBLE);
            if (showDeliveryInfo && proSkuInfo.getStockType() == 0) {
                // With more than one delivery type and stock elsewhere, buying stays open; zero
                // local stock with a known address only relabels the visible button.
                if (proSkuInfo.getDeliveryTypeList().size() != 1
                        && NumberUtils.toInt(proSkuInfo.getOtherStockCount()) != 0) {
                    StringUtils.setText(tvDialogAddress, StringUtils.isEmpty(proSkuInfo.getNextDayAddress())
                            ? "" : proSkuInfo.getNextDayAddress());
                    // The true argument is still overridden to disabled when storeCount or the
                    // typed count is 0.
                    setButtonsEnabled(true);
                    if (operateType == OPERATE_ADD_CART) {
                        btnDialogAddcart.setText(storeCount == 0
                                && !StringUtils.isEmpty(proSkuInfo.getNextDayAddress())
                                ? "当前区域无法购买" : "");
                    } else {
                        btnDialogBugnow.setText(storeCount == 0
                                && !StringUtils.isEmpty(proSkuInfo.getNextDayAddress())
                                ? "当前区域无法购买" : "");
                    }
                } else {
                    // Single delivery type or no other stock: without a saved region, buttons and
                    // input are locked until the shopper picks a region.
                    if (StringUtils.isEmpty(proSkuInfo.getNextDayAddress())) {
                        StringUtils.setText(tvDialogAddress, "");
                        StringUtils.setText(tvDialogStock, "");
                        setButtonsEnabled(false);
                        setInputEnabled(false);
                        if (operateType == OPERATE_ADD_CART) {
                            btnDialogAddcart.setText("");
                        } else {
                            btnDialogBugnow.setText("");
                        }
                    } else {
                        StringUtils.setText(tvDialogAddress, proSkuInfo.getNextDayAddress());
                        showStock(proSkuInfo.getStockName(), proSkuInfo.getStockTypeName(),
                                proSkuInfo.getStoreCount() + "");
                        setButtonsEnabled(true);
                        // With a region known, quantity and spec input open only when the region
                        // has stock.
                        setInputEnabled(storeCount != 0);
                        if (operateType == OPERATE_ADD_CART) {
                            btnDialogAddcart.setText(storeCount == 0 ? "当前区域无法购买"
                                    : "");
                        } else {
                            btnDialogBugnow.setText(storeCount == 0 ? "当前区域无法购买" : "");
                        }
                    }
                }
            }
        }
    }

    private void showIntegralLayout() {
        // Business type 1 hides money prices and the purchase bar and shows the points value
        // instead.
        if (proSkuInfo.getBusinessType() == 1) {
            llDialogMemberPrice.setVisibility(View.GONE);
            tvIntegralNum.setVisibility(View.VISIBLE);
            tvDialogPrice.setVisibility(View.GONE);
            llDialogOperate.setVisibility(View.GONE);//底部布局售卖方式
            setButtonsEnabled(true);
            if (!StringUtils.isEmpty(proSkuInfo.getExchangePoint())) {
                String tempStr = proSkuInfo.getExchangePoint() + "";
                // Enlarges the last two characters; for "1200" the span covers indexes 2 to 4.
                tvIntegralNum.setText(SpanUtils.setSizeSpan(new SpannableStringBuilder(tempStr),
                        DimensionUtil.dpToPx(context, 14), tempStr.length() - 2, tempStr.length()));
            }
        }
    }

    private void showCardLayout() {
        // Business type 3 swaps the product image, title and price for the card view;
        // showSkuLayout builds no spec views for this type.
        if (proSkuInfo.getBusinessType() == 3) {
            tvDialogPrice.setVisibility(View.GONE);//市场价
            llDialogMemberPrice.setVisibility(View.GONE);
            ivDialogImg.setVisibility(View.GONE);
            tvDialogTitle.setVisibility(View.GONE);
            tvDialogCardTitle.setVisibility(View.VISIBLE);
            cardView.setVisibility(View.VISIBLE);
            tvDialogCardPrice.setVisibility(View.VISIBLE);
            setButtonsEnabled(true);
            ImageLoader.getInstance().loadWithPlaceholder(proSkuInfo.getPicUrl(),
                    R.drawable.ic_default_pro_bg, ivCard);
            StringUtils.setText(tvDialogCardTitle, proSkuInfo.getTitle());
            // Like showMemberPrice, only the first character of the card price is shrunk to 12dp.
            if (!StringUtils.isEmpty(proSkuInfo.getMemberPrice())) {
                String cardPrice = "" + proSkuInfo.getMemberPrice();
                tvDialogCardPrice.setText(SpanUtils.setSizeSpan(new SpannableStringBuilder(cardPrice),
                        DimensionUtil.dpToPx(context, 12), 0, 1));
            }
        }
    }

    private void showBargainLayout() {
        // Business type 4 hides the purchase bar and shows the bargain price; passing no SVIP
        // label keeps the price in the main colour.
        if (proSkuInfo.getBusinessType() == 4) {
            llDialogOperate.setVisibility(View.GONE);//底部布局售卖方式
            setButtonsEnabled(true);
            showMemberPrice(proSkuInfo.getBargainPrice(), "");
        }
    }

    private void showStock(String stockName, String stockType, String stockCount) {
        // A stock name replaces the composed text; otherwise the text is built from the stock
        // type, when present, and the count.
        if (StringUtils.isEmpty(stockName)) {
            StringUtils.setText(tvDialogStock, StringUtils.isEmpty(stockType) ? "" + stockCount + "" : stockType + "" + stockCount + "");
        } else {
            StringUtils.setText(tvDialogStock, stockName);
        }
    }

    //显示最小购买数量 >0 才显示
    private void showMiniBuyNum(int miniCount) {
        // A minimum is shown and pre-filled only for normal business types; otherwise the box is
        // reset to 1. For type 0 the setText fires checkNumInput, so limitQuantity and storeCount
        // must already be current.
        if (miniCount > 0 && isNormalBusiness()) {
            tvDialogMiniBuyNum.setVisibility(View.VISIBLE);
            StringUtils.setText(tvDialogMiniBuyNum, "" + miniCount + "");
            etDialogNum.setText("" + miniCount);
        } else {
            tvDialogMiniBuyNum.setVisibility(View.GONE);
            etDialogNum.setText("1");
        }
        // setText puts the cursor at the start, so it is moved to the end for further typing.
        etDialogNum.setSelection(etDialogNum.getText().length());//执行setText()方法之后将光标移动到文字末尾
    }

    private boolean isNormalBusiness() {
        // Types 0 and 3, and any other value except 1, 2 and 4, count as normal; only these get
        // minimums, limits and promotion text.
        return proSkuInfo.getBusinessType() != 1
                && proSkuInfo.getBusinessType() != 2
                && proSkuInfo.getBusinessType() != 4;
    }

    private void showProLimit(boolean isSelectedSku, ProSkuItemInfoBean proSkuItemInfoBean) {
        // Sets limitQuantity and remainingLimit and writes the limit line. isSelectedSku true
        // requires a non-null SKU bean.
        if (isNormalBusiness()) {
            tvDialogProLimit.setText("");
            int tempLimit = isSelectedSku ? proSkuItemInfoBean.getLimitQuantity() : proSkuInfo.getLimitQuantity();
            int groupBuy = proSkuInfo.getGroupLimitQuantity();
            boolean isGroup = false;//标识是取拼团上限还是加购上限
            if (operateType == OPERATE_GROUP_BUY) {
                // In group mode the group cap wins unless both caps are positive and the SKU cap
                // is lower. For example: group 5 and SKU 3 gives 3; group 5 and SKU 8 gives 5;
                // group 0 gives 0, which counts as no limit.
                if (groupBuy <= 0 || tempLimit <= 0 || tempLimit >= groupBuy) {//任一上限为0或加购上限不小于拼团上限，取拼团上限
                    limitQuantity = groupBuy;
                    isGroup = true;
                } else {
                    limitQuantity = tempLimit;
                }
            } else {
                limitQuantity = tempLimit;
            }
            // Group buy subtracts group items already bought; other modes subtract buyItemNum. For
            // example, limit 10 with 8 bought gives 2.
            remainingLimit = operateType == OPERATE_GROUP_BUY
                    ? limitQuantity - NumberUtils.toInt(proSkuInfo.getGroupBuyItemNum())
                    : limitQuantity - buyItemNum;
            // Outside group buy, a remainder below the minimum becomes 0: limit 10, 8 bought and a
            // minimum of 3 gives 0, since 2 cannot satisfy the minimum.
            if (remainingLimit < minBuyNum && operateType != OPERATE_GROUP_BUY) {
                remainingLimit = 0;
            }
            //限购数量
            if (limitQuantity > 0) {
                if (operateType == OPERATE_ADD_CART) {
                    StringUtils.setText(tvDialogProLimit, isGroup
                            ? "" + limitQuantity + "件，还可添加" + remainingLimit + ""
                            : "" + limitQuantity + "件，还可添加" + remainingLimit + "");
                } else {
                    StringUtils.setText(tvDialogProLimit, isGroup
                            ? "" + limitQuantity + "件，还可购买" + remainingLimit + ""
                            : "" + limitQuantity + "件，还可购买" + remainingLimit + "");
                }
                // Scrolls to the bottom so the limit line just written is visible.
                svDialog.fullScroll(ScrollView.FOCUS_DOWN);
            }
        }

    }

    /**
     * 跨境商品 一次购买数量 > 1 时检查金额上限
     */
    private void checkCrossBorderLimit(int buyCount) {
        // Applies only to cross-border products with a positive amount cap; the string cap is
        // parsed to a double first.
        double maxCrossBorderAmount = NumberUtils.toDouble(proSkuInfo.getMaxCrossBorderProductAmount());
        if (proSkuInfo.getIsCrossBorderProduct() == 1 && maxCrossBorderAmount > 0) {
            //单价*购买数量 > 跨境单次购买金额上限
            double sum = NumberUtils.toDouble(tvDialogMemberPrice.getText().toString().replace("", "")) *
                    buyCount;
            // A single item is always allowed: price 120, count 3 and cap 300 gives 360, which
            // disables the buttons, while count 1 passes.
            if (sum > maxCrossBorderAmount && buyCount > 1) {
                setButtonsEnabled(false);
                tvDialogCrossBorderLimit.setVisibility(View.VISIBLE);
                StringUtils.setText(tvDialogCrossBorderLimit, proSkuInfo.getBuyMultiItemTips());
            } else {
                setButtonsEnabled(true);
                tvDialogCrossBorderLimit.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void showPromotionLimit() {
        // Only normal, non-group purchases with a promotion quantity get this wording; it
        // overwrites the line from showProLimit, and branches that write nothing leave that line
        // in place.
        if (isNormalBusiness()
                && operateType != OPERATE_GROUP_BUY
                && !StringUtils.isEmpty(promotionEnableBuyItemNum)) {
            if (!skuAvailable) {//sku不可售
                tvDialogProLimit.setText("");
            } else {
                // Requires the promotion flag 1 and a non-negative promotional quantity; negative
                // remainders are lowered to 0 before they are compared.
                if (NumberUtils.toInt(promotionEnableBuyItemNum) >= 0 && isPromotion == 1) {
                    if (remainingLimit < 0) {
                        remainingLimit = 0;
                    }
                    if (promotionRemaining < 0) {
                        promotionRemaining = 0;
                    }
                    if (NumberUtils.toInt(promotionLimitQuantity) <= 0) {//优惠限购 <= 0
                        if (limitQuantity > 0) {
                            // No promotion cap: if the promotional quantity is below the purchase
                            // remainder, buying more than it warns that the extra units cost
                            // vipPrice. For example, 2 promotional units, 5 remaining and a count
                            // of 3 shows the warning.
                            if (NumberUtils.toInt(promotionEnableBuyItemNum) < remainingLimit) {//优惠<剩余
                                StringUtils.setText(tvDialogProLimit, buyCount > NumberUtils.toInt(promotionEnableBuyItemNum)
                                        ? String.format("仅剩%s件可抢购，超出部分%s购买",
                                        promotionEnableBuyItemNum, "" + vipPrice) : "");
                            } else {
                                // Otherwise the purchase limit binds first, and its text appears
                                // once the count reaches the remainder.
                                if (buyCount >= remainingLimit) {
                                    StringUtils.setText(tvDialogProLimit, String.format(operateType == OPERATE_ADD_CART
                                            ? "商品限购%s件，还可添加%s件" : "商品限购%s件，还可购买%s件", "" + limitQuantity, "" + remainingLimit));
                                }
                            }
                        } else {
                            StringUtils.setText(tvDialogProLimit, buyCount > NumberUtils.toInt(promotionEnableBuyItemNum)
                                    ? String.format("仅剩%s件可抢购，超出部分%s购买",
                                    promotionEnableBuyItemNum, "" + vipPrice) : "");
                        }
                    } else {//优惠限购 > 0
                        if (limitQuantity > 0) {
                            // With a promotion cap, the smaller of the promotion remainder and the
                            // promotional quantity is compared against the purchase remainder to
                            // choose the message.
                            if (promotionRemaining < NumberUtils.toInt(promotionEnableBuyItemNum)) {
                                if (promotionRemaining < remainingLimit) {
                                    StringUtils.setText(tvDialogProLimit, buyCount > promotionRemaining
                                            ? String.format("",
                                            promotionLimitQuantity, "" + vipPrice, promotionRemaining + "") : "");
                                } else {
                                    if (buyCount >= remainingLimit) {
                                        StringUtils.setText(tvDialogProLimit, String.format(operateType == OPERATE_ADD_CART
                                                ? "商品限购%s件，还可添加%s件" : "商品限购%s件，还可购买%s件", "" + limitQuantity, "" + remainingLimit));
                                    }
                                }
                            } else {//promotionRemaining >= promotionEnableBuyItemNum
                                // Promotion remainder at least the promotional quantity: same rule
                                // as the uncapped case. For example, promotional 3, remainder 6
                                // and count 4 shows the warning.
                                if (NumberUtils.toInt(promotionEnableBuyItemNum) < remainingLimit) {
                                    StringUtils.setText(tvDialogProLimit, buyCount > NumberUtils.toInt(promotionEnableBuyItemNum)
                                            ? String.format("仅剩%s件可抢购，超出部分%s购买",
                                            promotionEnableBuyItemNum, "" + vipPrice) : "");
                                } else {
                                    if (buyCount >= remainingLimit) {
                                        StringUtils.setText(tvDialogProLimit, String.format(operateType == OPERATE_ADD_CART
                                                ? "商品限购%s件，还可添加%s件" : "商品限购%s件，还可购买%s件", "" + limitQuantity, "" + remainingLimit));
                                    }
                                }
                            }
                        } else {
                            // No purchase limit: the message depends only on whether the count
                            // exceeds the smaller of the two promotion figures.
                            if (promotionRemaining < NumberUtils.toInt(promotionEnableBuyItemNum)) {
                                StringUtils.setText(tvDialogProLimit, buyCount > promotionRemaining
                                        ? String.format("",
                                        promotionLimitQuantity, "" + vipPrice, promotionRemaining + "") : "");
                            } else {
                                StringUtils.setText(tvDialogProLimit, buyCount > NumberUtils.toInt(promotionEnableBuyItemNum)
                                        ? String.format("仅剩%s件可抢购，超出部分%s购买",
                                        promotionEnableBuyItemNum, "" + vipPrice) : "");
                            }
                        }
                    }
                }
            }
        }
    }

    //显示sku的布局
    private void showSkuLayout() {
        // Card products (type 3) have no spec views. loadSkuRelations must come first, because the
        // builders and the stock refresh read skuIdInfoList and processingList.
        if (proSkuInfo.getBusinessType() != 3) {
            //加载整理sku信息
            loadSkuRelations();
            addSkuProps();//添加属性布局
            addTasteSku();//添加做法
            // Fills option stock for every view whose category id differs from the argument, so
            // sold-out options are marked before any tap.
            refreshOtherSkuViews("");// 根据剩余库存更新界面
        }
    }

    private void addSkuProps() {
        // Clears the old views and list so that a reload from a region change does not stack a
        // second set.
        skuViews.clear();
        llDialogProSku.removeAllViews();
        ProSkuPropsBean[] skuProps = proSkuInfo.getSkuProps();
        if (skuProps != null && skuProps.length > 0) {
            for (int i = 0; i < skuProps.length; i++) {
                final int index = i;
                final ProSkuPropsBean mProSkuBean = skuProps[index];
                SkuPropertyView skuView = new SkuPropertyView(context);
                skuView.setSkuSelectListener(new SkuPropertyView.SkuSelectListener() {
                    @Override
                    public void onSkuSelected(int postion, String skuCategoryId, int skuProIndex) {
                        // Recounts stock only for the other properties, since the tapped
                        // property's own options stay as they are, then resolves the SKU.
                        refreshOtherSkuViews(skuCategoryId);
                        NewProdetailSkuDialog.this.onSkuSelected(postion);
                    }

                    @Override
                    public void onSelectionChanged(int leaveNum) {

                    }
                });
                tvDialogProLimit.setText("");
                skuView.setOperatottpeType(operateType);
                // Added to skuViews in prop order, so list position equals prop index.
                skuViews.add(skuView);
                skuView.setData(mProSkuBean);
                llDialogProSku.addView(skuView);
            }
        }
    }

    //加载做法
    private void addTasteSku() {
        llDialogTasteSku.removeAllViews();
        tvDialogTasteHint.setVisibility(View.GONE);
        // With no processing list the section stays empty and hidden, and validateSelection does
        // not require a choice.
        if (CollectionUtils.isEmpty(processingList)) {
            return;
        }
        ProSkuPropsBean.Value[] taste_value = new ProSkuPropsBean.Value[processingList.size()];
        ProSkuPropsBean mTaste_sku = new ProSkuPropsBean();
        for (int i = 0; i < processingList.size(); i++) {
            ProSkuPropsBean.Value value = new ProSkuPropsBean.Value();
            String fee;
            // Fees of "0.00" or empty are not shown in the option label.
            if (!StringUtils.isEqual("0.00", processingList.get(i).getProcessingFee())
                    && !StringUtils.isEmpty(processingList.get(i).getProcessingFee())
                    && !TextUtils.equals("", processingList.get(i).getProcessingFee())) {
                fee = "" + processingList.get(i).getProcessingFee();
            } else {
                fee = "";
            }
            // Names longer than 10 characters are cut to their first 10.
            String title = processingList.get(i).getProcessingItemName().length() > 10
                    ? processingList.get(i).getProcessingItemName().substring(0, 10)
                    : processingList.get(i).getProcessingItemName();
            value.setValueId(processingList.get(i).getProcessingId());
            value.setName(title + "\n" + fee);
            // Processing options carry no stock of their own, so each is given a fixed stock
            // value.
            value.setStoreCount("100");
            taste_value[i] = value;
            mTaste_sku.setPropName(StringUtils.isEmpty(proSkuInfo.getProcessingTitle()) ? "" : proSkuInfo.getProcessingTitle());
            mTaste_sku.setValues(taste_value);
        }
        // Kept out of skuViews, so processing options take no part in SKU matching, stock counts,
        // setInputEnabled or the spec check; only ProcessingId records the choice.
        SkuPropertyView taste_skuView = new SkuPropertyView(context);
        taste_skuView.setSkuSelectListener(new SkuPropertyView.SkuSelectListener() {
            @Override
            public void onSkuSelected(int position, String skuCategoryId, int skuProIndex) {
                // Position 1 clears the chosen processing id and its hint; other positions show
                // the remark of option skuProIndex and store its id.
                if (position == 1) {
                    tvDialogTasteHint.setVisibility(View.GONE);
                    cartParams.put("ProcessingId", "");
                } else {
                    tvDialogTasteHint.setVisibility(StringUtils.isEmpty(processingList.get(skuProIndex).getRemark())
                            ? View.GONE
                            : View.VISIBLE);
                    StringUtils.setText(tvDialogTasteHint, processingList.get(skuProIndex).getRemark());
                    cartParams.put("ProcessingId", processingList.get(skuProIndex).getProcessingId());
                }
            }

            @Override
            public void onSelectionChanged(int leaveNum) {
            }
        });
        taste_skuView.setOperatottpeType(operateType);
        taste_skuView.setData(mTaste_sku);
        for (int i = 0; i < taste_skuView.getSkuRadioGroup().getChildCount(); i++) {
            CheckBox bt = (CheckBox) taste_skuView.getSkuRadioGroup().getChildAt(i);
            ViewGroup.LayoutParams lp = bt.getLayoutParams();
            // Each processing option is made 40dp tall so that the two-line name and fee fit.
            lp.height = DimensionUtil.dpToPx(context, 40);
            lp.width = DimensionUtil.dpToPx(context, -2);
            bt.setLayoutParams(lp);
        }
        llDialogTasteSku.addView(taste_skuView);
    }


    //加载sku之间的关系
    private void loadSkuRelations() {
        // Builds the SKU lookup and loads the saved next-day address for this item from the local
        // LitePal database.
        skuIdInfoList = matchSkuIds(proSkuInfo.getPpathIdMap(),
                proSkuInfo.getItemInfoList());
        processingList = proSkuInfo.getProcessingList();
        nextDayAddressList = DataSupport.where("", proSkuInfo.getLocalItemId())
                .find(NextDayAddressBean.class);
        if (!CollectionUtils.isEmpty(nextDayAddressList)) {
            // A saved address replaces the one from the server, so refreshDeliveryState shows the
            // region picked earlier.
            proSkuInfo.setNextDayAddress(nextDayAddressList.get(0).getAddress());
        }
    }

    /**
     * 匹配 skuId 和 库存记录之间的关系
     *
     * @param ppathIdMaps skuId与PpathId关系集合
     * @param itemInfos   指定sku库存集合
     */
    private List<ProSkuIdInfoBean> matchSkuIds(ProPpathIdMapBean[] ppathIdMaps, ProSkuItemInfoBean[] itemInfos) {
        // Pairs each entry of ppathIdMaps with the first item record that has the same skuId.
        // Entries without a match are dropped, and output order follows ppathIdMaps. A null or
        // empty map gives an empty list; itemInfos must be non-null when the map is not empty.
        List<ProSkuIdInfoBean> skuIdInfoList = new ArrayList<>();
        if (ppathIdMaps != null && ppathIdMaps.length > 0) {
            for (int i = 0; i < ppathIdMaps.length; i++) {
                for (int j = 0; j < itemInfos.length; j++) {
                    if (StringUtils.isEqual(ppathIdMaps[i].getSkuId(), itemInfos[j].getSkuId())) {
                        ProSkuIdInfoBean skuIdInfoBean = new ProSkuIdInfoBean();
                        skuIdInfoBean.setSkuId(ppathIdMaps[i].getSkuId());
                        skuIdInfoBean.setProSkuItemInfo(itemInfos[j]);
                        skuIdInfoBean.setProPpathIdMap(ppathIdMaps[i]);
                        skuIdInfoList.add(skuIdInfoBean);
                        break;
                    }
                }
            }
        }
        return skuIdInfoList;
    }

    //刷新skuview的库存
    private void refreshOtherSkuViews(String skuCategoryId) {
        //获取当前选中的规格ID集合
        SparseArray<ProSkuPropsBean> proSkuMap = new SparseArray<>();
        // Collects, by list position, the models of every view except the one whose category was
        // just tapped.
        for (int i = 0; i < skuViews.size(); i++) {
            SkuPropertyView skuView = skuViews.get(i);
            if (!TextUtils.equals(skuCategoryId, skuView.getSkuCategoryId())) {
                proSkuMap.put(i, skuView.getModel());
            }
        }

        //更新库存
        ArrayList<SkuViewStoreCountBean> storeList = computeSkuStoreCounts(proSkuMap);
        if (storeList.size() > 0) {
            for (SkuViewStoreCountBean store : storeList) {
                // store.getViewIndex comes from the SparseArray keys, which are skuViews
                // positions, so the count reaches the right view.
                skuViews.get(store.getViewIndex()).setCheckBoxState(store.getPostion(), store.getStoreCount());
            }
        }
    }

    //计算各规格条目对应的库存
    private ArrayList<SkuViewStoreCountBean> computeSkuStoreCounts(SparseArray<ProSkuPropsBean> proSkuMap) {
        // For each option of each collected view, builds the combination "propId:valueId" plus the
        // other views' current selections and sums the stock of every SKU that contains it all.
        // For example, with size "2:20" chosen, colour option "1:11" sums SKUs containing both
        // "1:11" and "2:20".
        ArrayList<SkuViewStoreCountBean> storeList = new ArrayList<>();
        for (int index = 0; index < proSkuMap.size(); index++) {
            // skuViews 中的角标（list中的、sparseArray中的）
            int skuViewIndex = proSkuMap.keyAt(index);
            ProSkuPropsBean proSkuPropsBean = proSkuMap.valueAt(index);
            String propId = proSkuPropsBean.getPropId() + "";
            ProSkuPropsBean.Value[] values = proSkuPropsBean.getValues();//规格中的各条目
            for (int valueIndex = 0; valueIndex < values.length; valueIndex++) {//下标
                String finalProsku = propId + ":" + values[valueIndex].getValueId();
                String skuPropsGroup = "";
                for (int skuIndex = 0; skuIndex < skuViews.size(); skuIndex++) {//list的下标
                    // The view being counted contributes the option under test instead of its
                    // current selection; other views add their selection only when they have one.
                    if (skuIndex == skuViewIndex) {//sparseArray中的角标 = list中的角标
                        skuPropsGroup += finalProsku + ";";
                    } else {
                        String finalProData = skuViews.get(skuIndex).getSelectSkuIdGroup();
                        skuPropsGroup += StringUtils.isEmpty(finalProData) ? "" : finalProData + ";";
                    }
                }
                // Removes the trailing ';'; the option under test always adds one entry, so the
                // string is never empty here.
                skuPropsGroup = skuPropsGroup.substring(0, skuPropsGroup.length() - 1);
                //计算总库存
                int totalStore = 0;
                for (ProSkuIdInfoBean skuIdInfoBean : skuIdInfoList) {
                    totalStore += containsSkuIds(skuIdInfoBean.getProPpathIdMap().getSkuPropsGroup(),
                            skuPropsGroup) ? skuIdInfoBean.getProSkuItemInfo().getQuantity() : 0;
                }
                //填充数据
                SkuViewStoreCountBean skuViewStoreCountBean = new SkuViewStoreCountBean();
                skuViewStoreCountBean.setPostion(valueIndex);
                skuViewStoreCountBean.setStoreCount(totalStore);
                skuViewStoreCountBean.setViewIndex(skuViewIndex);
                skuViewStoreCountBean.setValue(values[valueIndex]);
                storeList.add(skuViewStoreCountBean);
            }
        }
        return storeList;
    }

    /**
     * 判断SkuId集合是否包含指定的SKuId; 指定ID集合必须全部包含在SKuId集合中
     */
    private boolean containsSkuIds(String skuIdGroup, String skuIds) {
        // True only when every ';'-separated id occurs in the group. Both sides are wrapped in ';'
        // so that "1:1" does not match inside "1:11": ";1:11;2:20;" contains ";2:20;" but not
        // ";1:1;".
        String[] mSkuIds = skuIds.split(";");
        for (int i = 0; i < mSkuIds.length; i++) {
            if (!(";" + skuIdGroup + ";").contains(";" + mSkuIds[i] + ";")) {
                return false;
            }
        }
        return true;
    }

    private void onSkuSelected(int postion) {
        final int skuIndex = findSelectedSkuIndex();
        // Position 0 with a complete match applies that SKU; any other case falls back to
        // product-level values.
        if (postion == 0 && skuIndex != -1) {//按下
            final ProSkuItemInfoBean proSkuItemInfoBean = skuIdInfoList.get(skuIndex).getProSkuItemInfo();
            // Points, type 2 and bargain products take the lighter showSkuDetail path, which skips
            // the limit and minimum text.
            if (proSkuInfo.getBusinessType() == 1
                    || proSkuInfo.getBusinessType() == 2
                    || proSkuInfo.getBusinessType() == 4) {
                showSkuDetail(true, proSkuItemInfoBean, skuIndex);
            } else {
                // applySkuDetail must run first: the calls after it read the storeCount, minimum
                // and promotion fields it sets. showProLimit precedes showPromotionLimit because
                // the latter reads limitQuantity, and showMiniBuyNum comes last, since its setText
                // re-runs checkNumInput against the new limits.
                applySkuDetail(true, proSkuItemInfoBean, skuIndex);
                //图片
                loadPicture(StringUtils.isEmpty(proSkuItemInfoBean.getPicUrl()) ? proSkuInfo.getPicUrl() : proSkuItemInfoBean.getPicUrl());
                //会员价
                showMemberPrice(operateType == OPERATE_GROUP_BUY
                        ? proSkuItemInfoBean.getGroupPrice()
                        : proSkuItemInfoBean.getMemberPrice(), proSkuItemInfoBean.getSvipLabel());
                //市场价
                showPrice(operateType == OPERATE_GROUP_BUY
                        ? proSkuItemInfoBean.getGroupPrice()
                        : proSkuItemInfoBean.getMemberPrice(), proSkuItemInfoBean.getPrice());
                //会员级别
                showLevel(proSkuItemInfoBean.getLevelName(),proSkuItemInfoBean.getSvipLabel());
                //库存
                showStock(proSkuItemInfoBean.getStockName(), proSkuInfo.getStockTypeName(),
                        proSkuItemInfoBean.getQuantity() + "");
                //限购
                showProLimit(true, proSkuItemInfoBean);
                //优惠限购
                showPromotionLimit();
                //最小购买
                showMiniBuyNum(proSkuItemInfoBean.getMinItemBuyNum());
            }
        } else {//未选中完整规格
            // When unselecting, only types 1 and 2 take the light path; bargain products (type 4)
            // get the full product-level reset.
            if (proSkuInfo.getBusinessType() == 1
                    || proSkuInfo.getBusinessType() == 2) {
                showSkuDetail(false, null, 0);
            } else {
                applySkuDetail(false, null, 0);
                loadPicture(proSkuInfo.getPicUrl());
                //会员价
                showMemberPrice(operateType == OPERATE_GROUP_BUY
                        ? proSkuInfo.getGroupPrice()
                        : proSkuInfo.getMemberPrice(), proSkuInfo.getSvipLabel());
                showLevel(proSkuInfo.getLevelName(), proSkuInfo.getSvipLabel());
                //市场价
                showPrice(operateType == OPERATE_GROUP_BUY
                        ? proSkuInfo.getGroupPrice()
                        : proSkuInfo.getMemberPrice(), proSkuInfo.getPrice());
                //库存
                showStock(proSkuInfo.getStockName(), proSkuInfo.getStockTypeName(),
                        proSkuInfo.getStoreCount() + "");
                //限购
                showProLimit(false, null);
                showPromotionLimit();
                //最小购买
                showMiniBuyNum(proSkuInfo.getMinItemBuyNum());
            }
        }
    }

    private void showSkuDetail(boolean available, ProSkuItemInfoBean proSkuItemInfoBean, int skuIndex) {
        // Only the image, buttons and, for bargains, the struck-through price are refreshed here.
        if (available) {
            applySkuDetail(true, proSkuItemInfoBean, skuIndex);
            //图片
            loadPicture(StringUtils.isEmpty(proSkuItemInfoBean.getPicUrl())
                    ? proSkuInfo.getPicUrl() : proSkuItemInfoBean.getPicUrl());
            setButtonsEnabled(true);
            if (proSkuInfo.getBusinessType() == 4) {
                //市场价
                showPrice(proSkuInfo.getBargainPrice(), proSkuItemInfoBean.getPrice());
            }
        } else {
            applySkuDetail(false, null, skuIndex);
            loadPicture(proSkuInfo.getPicUrl());
            if (proSkuInfo.getBusinessType() == 4) {
                //市场价
                showPrice(proSkuInfo.getBargainPrice(), proSkuInfo.getPrice());
            }
        }
    }

    private void applySkuDetail(boolean available, ProSkuItemInfoBean proSkuItemInfoBean, int skuIndex) {
        // Marks whether a complete SKU is chosen and replaces every shared limit and price field
        // with that SKU's values, or with the product's values when available is false; skuIndex
        // is then ignored.
        skuAvailable = available;
        picUrl = available && !StringUtils.isEmpty(proSkuItemInfoBean.getPicUrl())
                ? proSkuItemInfoBean.getPicUrl() : proSkuInfo.getPicUrl();
        storeCount = available ? proSkuItemInfoBean.getQuantity() : proSkuInfo.getStoreCount();
        minBuyNum = available ? proSkuItemInfoBean.getMinItemBuyNum() : proSkuInfo.getMinItemBuyNum();
        // Each change of SKU resets the count to the minimum, or 1 when there is none; the box
        // itself is updated later by showMiniBuyNum.
        buyCount = minBuyNum > 0 ? minBuyNum : 1;
        promotionLimitQuantity = available ? proSkuItemInfoBean.getPromotionLimitQuantity()
                : proSkuInfo.getPromotionLimitQuantity();
        promotionLimitTips = available ? proSkuItemInfoBean.getPromotionLimitQuantityTips()
                : proSkuInfo.getPromotionLimitQuantityTips();
        promotionEnableBuyItemNum = available ? proSkuItemInfoBean.getPromotionEnableBuyItemNum()
                : proSkuInfo.getPromotionEnableBuyItemNum();
        isPromotion = available ? proSkuItemInfoBean.getIsPromotion()
                : proSkuInfo.getIsPromotion();
        buyItemNum = available ? proSkuItemInfoBean.getBuyItemNum()
                : proSkuInfo.getBuyItemNum();
        promotionRemaining = available ? NumberUtils.toInt(proSkuItemInfoBean.getPromotionLimitQuantity())
                - NumberUtils.toInt(proSkuItemInfoBean.getPromotionBuyItemNum())
                : NumberUtils.toInt(proSkuInfo.getPromotionLimitQuantity())
                - NumberUtils.toInt(proSkuInfo.getPromotionBuyItemNum());
        promotionBuyItemNum = available ? proSkuItemInfoBean.getPromotionBuyItemNum()
                : proSkuInfo.getPromotionBuyItemNum();
        vipPrice = available ? proSkuItemInfoBean.getVipPrice() : proSkuInfo.getVipPrice();
        shoppingCartNum = available ? proSkuItemInfoBean.getShoppingCartNum() : proSkuInfo.getShoppingCartNum();
        cartParams.put("", available ? skuIdInfoList.get(skuIndex).getSkuId() : "0");//selectSkuId
        // Stores the SKU's property-id combination; validateSelection later overwrites this key
        // with the joined spec names.
        cartParams.put(SELECT_SKU_KEY, available
                ? skuIdInfoList.get(skuIndex).getProPpathIdMap().getSkuPropsGroup()
                : "");//规格组合
    }

    //查找选择的sku索引
    private int findSelectedSkuIndex() {
        // Collects each view's current selection and checks every SKU against all of them. It
        // marks each SKU's selected flag and returns the first SKU only when every property has a
        // choice; for example, one of two properties chosen gives -1, though matching SKUs are
        // still flagged.
        List<String> selectSkuIds = new ArrayList<>();
        for (int k = 0; k < skuViews.size(); k++) {
            if (!StringUtils.isEmpty(skuViews.get(k).getSelectSkuIdGroup())) {
                selectSkuIds.add(skuViews.get(k).getSelectSkuIdGroup());
            }
        }
        //查找匹配的skuId 以确定库存
        for (int i = 0; i < skuIdInfoList.size(); i++) {
            boolean isSelected = false;
            // With nothing chosen, every SKU is flagged as not selected.
            if (selectSkuIds.size() != 0) {//选中一个或多个
                for (int k = 0; k < selectSkuIds.size(); k++) {
                    isSelected = containsSkuIds(skuIdInfoList.get(i).getProPpathIdMap().getSkuPropsGroup(),
                            selectSkuIds.get(k));
                    if (!isSelected) {
                        break;
                    }
                }
            }
            skuIdInfoList.get(i).setSelected(isSelected);
            // 当所有属性都选中的时候，返回该规格
            if (isSelected && selectSkuIds.size() == proSkuInfo.getSkuProps().length) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 恢复上次选中的状态
     */
    public void restoreSelection(StringBuffer skuBuffer, String buyCount) {
        // Shows a package-quantity line in place of prices and the purchase bar, then re-checks
        // options from a "name:value;name:value" string. The string needs an entry with ':' for
        // each spec view, in view order; for example "Colour:Red;Size:M" checks "Red" and "M".
        llDialogMemberPrice.setVisibility(View.GONE);
        tvPackageNum.setVisibility(View.VISIBLE);
        tvDialogPrice.setVisibility(View.GONE);
        llDialogOperate.setVisibility(View.GONE);
        // The count is compared with storeCount, which is whatever the last showSkuInfo or SKU
        // selection left there.
        StringUtils.setText(tvPackageNum, NumberUtils.parseInt(0, buyCount) > storeCount
                ? String.format("", buyCount, storeCount)
                : String.format("", buyCount));
        // With no saved selection, only the package line is updated.
        if (skuBuffer == null || skuBuffer.length() == 0) {
            return;
        }
        String[] skuArray;
        if (skuBuffer.toString().contains(";")) {
            skuArray = skuBuffer.toString().split(";");
        } else {
            skuArray = new String[]{skuBuffer.toString()};
        }

        for (int i = 0; i < skuViews.size(); i++) {
            String names[] = skuArray[i].split(":");
            String value = names[1].trim();
            final MultiLineRadioGroup skuGroup = skuViews.get(i).getSkuRadioGroup();
            for (int j = 0; j < skuGroup.getChildValues().size(); j++) {
                if (skuGroup.getChildValues().get(j).equals(value)) {
                    skuGroup.setItemChecked(j);
                    skuViews.get(i).setSelectSkuIdGroup(j);
                }
            }
        }
    }


    //不同的模式更新底部按钮
    private void updateButtonsByMode() {
        // Add-to-cart shows only its own button; buy-now and group buy share the buy-now button;
        // other values leave both as they are.
        switch (operateType) {
            case OPERATE_ADD_CART:
                btnDialogAddcart.setVisibility(View.VISIBLE);
                btnDialogBugnow.setVisibility(View.GONE);
                break;
            case OPERATE_BUY_NOW:
            case OPERATE_GROUP_BUY:
                btnDialogBugnow.setVisibility(View.VISIBLE);
                btnDialogAddcart.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    private void setButtonsEnabled(boolean enable) {
        // The requested state is overridden to disabled whenever storeCount is 0 or the box holds
        // 0 or no number. For example, 5 in stock with "0" typed disables the buttons even when
        // true is passed.
        enable = storeCount != 0 && NumberUtils.toInt(etDialogNum.getText().toString()) != 0
                ? enable : false;
        btnDialogAddcart.setText(storeCount == 0 ? ""
                : "");
        btnDialogBugnow.setText(storeCount == 0 ? ""
                : NumberUtils.toInt(proSkuInfo.getBargainType()) == 2 ? ""
                : "");
        btnDialogBugnow.setText(proSkuInfo.getBusinessType() == 1 ? "" : "");
        btnDialogBugnow.setEnabled(enable);
        btnDialogBugnow.setBackgroundColor(enable ? context.getResources().getColor(R.color.main_color)
                : Color.parseColor(""));
        // The add-to-cart button repeats the same stock and count check directly.
        btnDialogAddcart.setEnabled(storeCount == 0 || NumberUtils.toInt(etDialogNum.getText().toString()) == 0
                ? false : enable);
        btnDialogAddcart.setBackgroundColor(enable ? context.getResources().getColor(R.color.main_color)
                : Color.parseColor(""));
    }

    /**
     * 控制数量输入和规格选择是否可用
     */
    public void setInputEnabled(boolean enable) {
        // Also locks the plus and minus icons, the text box and every spec option; the processing
        // options are not in skuViews and stay as they are.
        ivDialogAdd.setClickable(enable);
        ivDialogReduce.setClickable(enable);
        etDialogNum.setFocusable(enable);
        etDialogNum.setFocusableInTouchMode(enable);
        for (int i = 0; i < skuViews.size(); i++) {
            skuViews.get(i).getSkuRadioGroup().setEnabled(enable);
            for (int j = 0; j < skuViews.get(i).getSkuRadioGroup().getViewList().size(); j++) {
                if (!enable) {
                    skuViews.get(i).getSkuRadioGroup()
                            .setCbenable(skuViews.get(i).getSkuRadioGroup().getViewList().get(j));
                } else {
                    skuViews.get(i).getSkuRadioGroup()
                            .setCbNormal(skuViews.get(i).getSkuRadioGroup().getViewList().get(j));
                }
            }
        }
    }

    @OnClick({R.id.iv_dialog_close, R.id.iv_dialog_img, R.id.iv_dialog_reduce,
            R.id.iv_dialog_add, R.id.rl_dialog_address})
    public void onViewClick(View view) {
        // Single handler for the views wired by the ViewBinder, chosen by view id.
        switch (view.getId()) {
            case R.id.iv_dialog_close:
                dismiss();
                break;
            case R.id.iv_dialog_img:
                // The preview receives the product bean, the current image (the selected SKU's
                // image when it has one) and the chosen spec names.
                Intent intent = new Intent(context, ProSkuImagePreviewActivity.class);
                intent.putExtra("proDetailModel", proSkuInfo);
                intent.putExtra("imageUrl", picUrl);
                intent.putExtra("skuGroup", getSelectedSkuNames());
                context.startActivity(intent);
                break;
            case R.id.rl_dialog_address:
                showAddressDialog();
                break;
            case R.id.iv_dialog_reduce:
                changeBuyCount(0);
                break;
            case R.id.iv_dialog_add:
                changeBuyCount(1);
                break;
            default:
                break;
        }
    }

    //显示地址选择框
    private void showAddressDialog() {
        // A new address dialog is created on each tap and released on dismiss. Picking a region
        // sends a lookup whose result comes back through the presenter's showSkuInfo callback.
        addressDialog = new AddressDialog((Activity) context);
        addressDialog.setOnAddressSelectedListener(new AddressDialog.OnAddressSelectedListener() {
            @Override
            public void onAddressSelected(Map<String, String> address) {
                if (address != null) {
                    selectedAddress = address;
                    requestDeliveryAddress(selectedAddress.get("regionCode"));
                }
            }
        });
        addressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                addressDialog = null;
            }
        });
        // Without loaded provinces, a toast is shown and the dialog is not opened.
        if (CollectionUtils.isEmpty(provinceList)) {
            ToastUtils.show(context, "暂无地址数据~");
        } else {
            addressDialog.loadProvinces(provinceList);
            addressDialog.show();
        }
    }

    private void requestDeliveryAddress(String regionCode) {
        // Requests SKU data for the picked region; the reply rebuilds the whole dialog through
        // showSkuInfo.
        Map<String, Object> params = new HashMap<>();
        params.put("CustomerId", SessionManager.getCustomerId());
        params.put("ItemId", proSkuInfo.getLocalItemId());
        params.put("StockType", proSkuInfo.getStockType());
        params.put("RegionCode", regionCode);
        params.put("PackageId", "");
        presenter.loadSkuInfo(params);
    }

    //获取用户已选中的规格名称
    private String getSelectedSkuNames() {
        // Takes the part after ':' of each chosen name pair and joins them with commas, e.g.
        // "Colour:Red" and "Size:M" give "Red,M".
        StringBuilder stringBuilder = new StringBuilder();
        if (skuViews != null && skuViews.size() > 0) {
            for (int i = 0; i < skuViews.size(); i++) {
                if (!StringUtils.isEmpty(skuViews.get(i).getSelectSkuNameGroup())) {
                    stringBuilder.append(skuViews.get(i).getSelectSkuNameGroup().split(":")[1] + ",");
                }
            }
            if (stringBuilder.length() > 0) {
                stringBuilder = stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            }
        }
        return stringBuilder.toString();
    }


    private void changeBuyCount(int operation) {
        // Operation 0 lowers the count and 1 raises it; both clamp buyCount, and setText then
        // fires checkNumInput again for type-0 products.
        switch (operation) {
            case 0:
                buyCount--;
                // The minimum is held only when it exceeds the limit, the opposite of the check in
                // checkNumInput.
                if (minBuyNum > 1 && buyCount < minBuyNum && minBuyNum > limitQuantity) {
                    buyCount = minBuyNum;
                    etDialogNum.setText("" + buyCount);
                    etDialogNum.setSelection(etDialogNum.getText().length());
                    ToastUtils.show(context, "" + minBuyNum + "");
                } else if (buyCount < 1) {
                    buyCount = 1;
                    ToastUtils.show(context, "不能再减少了哦~");
                } else {
                    etDialogNum.setText("" + buyCount);
                    etDialogNum.setSelection(etDialogNum.getText().length());
                }
                break;
            case 1:
                // With no stock the method returns before ItemCount is written.
                if (storeCount <= 0) {
                    ToastUtils.show(context, "");
                    return;
                }
                buyCount++;
                // At the stock cap, buyCount is pulled back and the box is left as it was: with 5
                // in stock, 5 goes to 6 and back to 5.
                if (buyCount > storeCount) {
                    buyCount = storeCount;
                    ToastUtils.show(context, "数量超出范围~");
                    break;
                }
                // Limits apply only outside add-to-cart. With 5 allowed and 2 remaining, 3 becomes
                // 2; with 0 remaining it becomes 1.
                if (limitQuantity > 0 && operateType != OPERATE_ADD_CART) {
                    if (remainingLimit < limitQuantity && buyCount > remainingLimit) {
                        buyCount = remainingLimit != 0 ? remainingLimit : 1;
                        ToastUtils.show(context, "数量超出范围~");
                    } else if (buyCount > limitQuantity) {
                        buyCount = limitQuantity;
                        ToastUtils.show(context, "数量超出范围~");
                    }
                }
                checkCrossBorderLimit(buyCount);
                etDialogNum.setText("" + buyCount);
                etDialogNum.setSelection(etDialogNum.getText().length());
                break;
            default:
                break;
        }
        // Read from the box, so paths that skip setText record the box's unchanged text.
        cartParams.put("ItemCount", etDialogNum.getText().toString());
    }

    private boolean validateSelection() {
        // In group buy, any spec view flagged unavailable closes the dialog with a toast.
        // Otherwise each spec view must have a choice; the first one without shows a toast with
        // its category name.
        boolean isValidate = false;
        StringBuffer sb = new StringBuffer();
        //判断是否是拼团
        if (operateType == OPERATE_GROUP_BUY) {
            boolean ishasNoSellSku = false;
            if (skuViews != null && skuViews.size() > 0)
                for (int i = 0; i < skuViews.size(); i++) {
                    ishasNoSellSku = ishasNoSellSku || skuViews.get(i).isUnavailable();
                }
            if (ishasNoSellSku) {
                ToastUtils.show(context, "商品暂不支持拼团~");
                dismiss();
                return isValidate;
            }
        }
        isValidate = true;
        if (skuViews != null && skuViews.size() > 0) {
            for (int i = 0; i < skuViews.size(); i++) {
                if (StringUtils.isEmpty(skuViews.get(i).getSelectSkuNameGroup())) {
                    isValidate = false;
                    ToastUtils.show(context, "" + skuViews.get(i).getSkuCategoryName());
                    break;
                } else {
                    sb.append(skuViews.get(i).getSelectSkuNameGroup() + ";");
                }
            }

            if (!isValidate) return isValidate;

            if (sb.length() > 0) {
                sb = sb.deleteCharAt(sb.length() - 1);
                // The joined "name:value;name:value" string replaces the id combination that
                // applySkuDetail put under this key.
                cartParams.put(SELECT_SKU_KEY, sb.toString());
            }
        }

        // A processing choice is required whenever processing options exist; the ProcessingId key
        // must already be in the map, which bindSkuData ensures.
        if (!CollectionUtils.isEmpty(processingList)
                && StringUtils.isEmpty(cartParams.get("ProcessingId").toString())) {
            ToastUtils.show(context, "");
            isValidate = false;
        }

        return isValidate;
    }


    public Map<String, String> buildCartParams(String itemType,
                                               String liveId, String liveType,
                                               String promotionId, String promotionType,
                                               String isRecruit, String pickStoreId) {
        // Builds the string request map from the caller's arguments, the product bean, the box
        // text and the ids stored in cartParams. Promotion fields are added only in add-to-cart
        // mode, and the group activity id only in group-buy mode.
        Map<String, String> params = new HashMap<>();
        params.put("ItemType", itemType);
        params.put("LiveId", liveId);
        params.put("LiveType", liveType);
        params.put("ItemId", proSkuInfo.getLocalItemId());
        params.put("StockType", proSkuInfo.getStockType() + "");
        params.put("CustomerId", SessionManager.getCustomerId() + "");
        params.put("ItemCount", etDialogNum.getText().toString());
        params.put("", (String) cartParams.get(""));
        params.put("ProcessingId", (String) cartParams.get("ProcessingId"));
        params.put("RegionCode", StringUtils.isEmpty(proSkuInfo.getRegionCode())
                ? "" : proSkuInfo.getRegionCode());
        params.put("BargainId", proSkuInfo.getBargainId());
        // "1" only in group-buy mode.
        params.put("IsVerifyExistGroupOrder", operateType == OPERATE_GROUP_BUY ? "1" : "0");//是否需要验证拼团订单
        params.put("isRecruit", isRecruit);
        params.put("PickStoreId", pickStoreId);

        if (operateType == OPERATE_ADD_CART) {//加购
            params.put("PromotionId", promotionId);
            params.put("PromotionType", promotionType);
        }
        if (operateType == OPERATE_GROUP_BUY) {//拼团
            params.put("GroupActivityId", operateType == OPERATE_GROUP_BUY
                    ? proSkuInfo.getGroupActivityId() : "");
        }
        return params;
    }

    /**
     * 购物车动画需要的参数
     */
    private void putScanParams(Map<String, Object> cartParams) {
        //图片
        cartParams.put(SELECT_IMG_KEY, cartParams.get(SELECT_IMG_KEY));
        int[] location = new int[2];
        // The image's position on screen, where the cart animation starts.
        ivDialogImg.getLocationOnScreen(location);
        cartParams.put(SELECT_SCAN_ANIM_KEY, location);

        //添加图片大小
        int[] size = new int[2];
        // The size comes from the layout params, not from the measured view.
        size[0] = ivDialogImg.getLayoutParams().width;
        size[1] = ivDialogImg.getLayoutParams().height;
        cartParams.put(SELECT_SCAN_SIZE_KEY,size);

        //添加商品title
        cartParams.put(SELECT_SCAN_GOODS_NAME_KEY,tvDialogTitle.getText().toString().trim());

    }

    public int getOperateType() {
        return operateType;
    }

    /**
     * Without a listener, both confirm buttons ignore taps.
     */
    public void setListener(OnSkuConfirmListener listener) {
        this.listener = listener;
    }

    /**
     * Taps reach onViewClick and the Rx subscriptions instead; this BaseDialog override does
     * nothing.
     */
    @Override
    public void onClick(View v) {

    }
}
