/*
 * Presents a bottom-sheet dialog where the user picks one value per SKU property, an optional
 * processing option, a quantity and, for some stock types, a delivery region, before the add-cart
 * or buy action fires. Callers first pass product data to bindSkuInfo and then call refreshByMode;
 * refreshByMode rebuilds the property rows, sizes the window and enables or blocks purchase from
 * item status, stock and region state. Each selection change resolves the matching SKU by
 * comparing "propId:valueId" fragments against each SKU's props group, then refreshes price,
 * stock, limits and per-value stock counts. A TextWatcher on the quantity field clamps the entered
 * number against the purchase limit and the stock, and toggles the buttons. The shared paramMap
 * collects SkuId, ProcessingId, RegionCode, ItemCount and display data, and getOrderParams hands
 * it to the SkuActionListener once validateSelection passes.
 */
package app.zalletix.a15843.view.productDetail;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.CardView;
import android.text.Editable;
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
import app.zalletix.shop.model.javabean.customer.ProvinceBean;
import app.zalletix.a15843.model.javabean.productDetail.ProPpathIdMapBean;
import app.zalletix.a15843.model.javabean.productDetail.ProProcessingBean;
import app.zalletix.a15843.model.javabean.productDetail.ProSkuIdInfoBean;
import app.zalletix.a15843.model.javabean.productDetail.ProSkuInfoBean;
import app.zalletix.a15843.model.javabean.productDetail.ProSkuItemInfoBean;
import app.zalletix.a15843.model.javabean.productDetail.ProSkuPropsBean;
import app.zalletix.a15843.model.javabean.productDetail.SkuViewStoreCountBean;
import app.zalletix.a15843.presenter.productdetail.ProductSkuInfoPresenter;
import app.zalletix.a15843.presenter.productdetail.ProductSkuView;
import app.zalletix.a15843.view.productDetail.widget.AddressDialog;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.shop.utils.AppCache;
import app.zalletix.shop.utils.GoodsTagManager;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.click.ClickGuard;
import com.sylarix.androidframe.common.display.DimensionUtil;
import com.sylarix.androidframe.common.text.SpanUtil;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.number.IntParser;
import com.sylarix.androidframe.utils.json.JsonUtil;
import com.sylarix.module.dialog.BaseDialog;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;

/**
 * 商品规格选择框
 */
@Deprecated
public class ProDetailSkuDialog extends BaseDialog implements SkuPropertyView.SkuSelectListener, AddressDialog.OnAddressSelectedListener {

    /**
     * These values are stored both as purchaseMode, which drives prices, limits and button labels,
     * and as displayMode, which drives layout; MODE_ADD_CART as a display mode shows exchange
     * points and hides the price and quantity rows.
     */
    public static final int MODE_ADD_CART = 0;             //加入购物车操作
    public static final int MODE_BUY_NOW = 1;             //立即购买操作
    public static final int MODE_PACKAGE = 2;             //套餐
    public static final int MODE_GROUP = 3;             //拼团


    /**
     * Keys under which selection results are stored in paramMap, the map returned to the action
     * listener by getOrderParams.
     */
    public static final String KEY_IS_PROMOTION = "IS_PROMOTION_KEY";
    public static final String KEY_SELECT_SKU = "KEY_SELECT_SKU";
    public static final String KEY_SELECT_IMG = "KEY_SELECT_IMG";// 商品图片
    public static final String KEY_SELECT_PRICE = "KEY_SELECT_PRICE";
    public static final String KEY_SELECT_TOTAL_PRO = "KEY_SELECT_TOTAL_PRO";// 库存数量
    public static final String KEY_SELECT_PRO_ID = "KEY_SELECT_PRO_ID";

    public static final int SOURCE_NORMAL = 0;
    public static final int SOURCE_PROMOTION = 1;
    public static final int SOURCE_LIVE = 2;
    public static final int SOURCE_BARGAIN = 3;


    /**
     * These three keys are filled only by putScanInfo, which runs only for the add-cart button
     * path.
     */
    public static final String KEY_SELECT_SCAN_ANIM = "KEY_SELECT_SCAN_ANIM";//商品图片位置
    public static final String KEY_SELECT_SCAN_SIZE = "KEY_SELECT_SCAN_SIZE";//商品图片大小
    public static final String KEY_SELECT_SCAN_GOODS_NAME = "KEY_SELECT_SCAN_GOODS_NAME";//商品名称

    /**
     * Upper bound for the quantity in checkQuantity and the plus button; bindSkuInfo and
     * applySkuSelection set it from the item's store count, and filterSkuItems replaces it with
     * the matched SKU's quantity once every property is selected.
     */
    private int stockCount;//库存
    private String stockName;//库存名称
    private String picUrl;//规格图片URL
    private int selectedNum;//当前选择数量
    /**
     * Kept as text and compared with the entered quantity only for promotion items; it is copied
     * from the bean only when the item has no SKU properties, otherwise from the fully matched
     * SKU.
     */
    private String promotionLimitQuantity;//活动限购数量
    private String promotionLimitTips;
    /**
     * Last value given to updateLimitQuantity; afterTextChanged disables both buttons when it is
     * positive and availableBuyNum has dropped to zero or below, and resetQuantity sets it back to
     * 0.
     */
    private int limitQuantity;
    private String packageId;//套餐Id
    /**
     * Set to true by the region checks in refreshByMode when they have already blocked the buttons
     * (no region chosen, or no stock in the region); refreshByMode then skips its normal enable
     * and button-label block.
     */
    private boolean canBuy;

    /**
     * Set by requestRegionSku; saved with the local record in showSkuInfo and preferred over the
     * caller's value in buildRequestParams.
     */
    private String regionCode;//区域码


    /**
     * Item stock as text; when it equals "0" the plus and minus buttons do nothing, and
     * refreshByMode parses it to detect a region without stock.
     */
    private String storeCountText;
    /**
     * Parsed as an integer where used; values 1 and 2 skip the whole delivery-region logic in
     * refreshByMode and updateStockCounts.
     */
    private String stockType;
    private String price;//商品价格
    private String memberPrice;//会员价
    private String groupPrice;//团购价

    /**
     * Remaining purchasable count computed in updateLimitQuantity as limit minus cart count
     * (add-cart mode) or limit minus already bought count (other modes); it can go negative.
     */
    private int availableBuyNum;//剩余限购数

    /**
     * Only refreshByMode assigns this and purchaseMode, so both keep their default 0
     * (MODE_ADD_CART) until the first refresh.
     */
    private int displayMode;//显示模式

    private int purchaseMode;//操作类型

    /**
     * Set by setPackageInfo; while true, filterSkuItems and updateOriginalPrice keep the
     * struck-through original price hidden.
     */
    private boolean isPackageFlow;

    @Bind(R.id.card_view)
    CardView cardView;
    @Bind(R.id.iv_proimage)
    ImageView ivProimage;
    @Bind(R.id.tv_proname)
    TextView tvProname;

    @Bind(R.id.tv_stock_type_name)
    TextView tvStockTypeName;

    @Bind(R.id.tv_prostocknum)
    TextView tvProstocknum;

    @Bind(R.id.mini_buy_item_tip_tv)
    TextView miniBuyItemTipTv;

    @Bind(R.id.tv_limit_quatity_tip)
    TextView tvLImitQuatityTip;

    @Bind(R.id.pro_num_operation_ll)
    LinearLayout proNumOperationLl;

    @Bind(R.id.rl_sku_address)
    RelativeLayout rlSkuAddress;

    @Bind(R.id.tv_price_label)
    TextView tvPriceLabel;

    @Bind(R.id.tv_currentprice)
    TextView tvCurrentprice;

    @Bind(R.id.tv_originalprice)
    TextView tvOriginalprice;

    @Bind(R.id.ll_proskuitemlist)
    LinearLayout llProskuitemlist;

    @Bind(R.id.ll_proskutaste)
    LinearLayout llProSkuTaste;

    @Bind(R.id.ll_sku)
    LinearLayout ll_sku;

    @Bind(R.id.tv_sku_taste)
    TextView tvSkuTaste;

    @Bind(R.id.etPronum)
    EditText etPronum;

    @Bind(R.id.llyt_ProPrice)
    LinearLayout llytProPrice;

    @Bind(R.id.llyt_ProSkuPronum)
    LinearLayout llytProSkuPronum;

    @Bind(R.id.btn_addcart)
    Button btnAddcart;

    @Bind(R.id.btn_bugnow)
    Button btnBugnow;

    @Bind(R.id.iv_closeproskudialog)
    ImageView ivCloseproskudialog;

    @Bind(R.id.iv_subtractpronum)
    ImageView ivSubtractpronum;

    @Bind(R.id.iv_addpronum)
    ImageView ivAddpronum;

    @Bind(R.id.tvLimitTip)
    TextView tvLimitTip;

    @Bind(R.id.llytRoot)
    LinearLayout llytRoot;

    @Bind(R.id.llyt_proExchangePoint)
    LinearLayout llytProExchangePoint;

    @Bind(R.id.tv_exchagePointNum)
    TextView tvExchagePointNum;

    @Bind(R.id.sv_sku)
    ScrollView sv_sku;

    @Bind(R.id.package_num_info_tv)
    TextView packageNumInfoTv;


    /**
     * Bean from the latest bindSkuInfo; most methods dereference it, so bindSkuInfo must run
     * before refreshByMode and before any quantity edit reaches the TextWatcher.
     */
    private ProSkuInfoBean skuInfo;    //商品库存信息实体
    /**
     * Rows from the local database whose localItemId equals the current item id, loaded in
     * bindSkuInfo and consulted by showSkuInfo to choose insert or update.
     */
    private List<ProSkuInfoBean> skuInfoList;
    /**
     * One entry per SKU that has both a path-map entry and an item-info entry, built by
     * buildSkuIdInfos; filterSkuItems and calculateStoreCounts search it.
     */
    private List<ProSkuIdInfoBean> skuIdInfoList;   //Sku规则实体
    /**
     * Property definitions from the bean; hasSkuProps and filterSkuItems read its length, so it
     * must not be null when they run.
     */
    private ProSkuPropsBean[] skuProps;   //Sku规则实体
    private List<ProProcessingBean> processingList;   //口味
    private ProductSkuInfoPresenter skuPresenter;

    @Bind(R.id.iv_card)
    ImageView ivCard;
    @Bind(R.id.tv_sku_address)
    TextView tvSkuAddress;
    @Bind(R.id.tv_sku_address_tip)
    TextView tvSkuAddressTip;

    //添加标签
    @Bind(R.id.tvActivityLabel)
    TextView tvActivityLabel;
    @Bind(R.id.ll_svip_label)
    LinearLayout llSvipLabel;//superVip标签容器
    @Bind(R.id.tv_svip_label)
    TextView tvSvipLabel;//superVip文本标签
    @Bind(R.id.iv_svip_label)
    ImageView ivSvipLabel;//superVip图片标签
    @Bind(R.id.tvOverLimitAccount)
    TextView tvOverLimitAccount;//海关超限额


    private String itemId;

    /**
     * Created on each tap of the address row and set back to null by its dismiss listener.
     */
    private AddressDialog addressDialog;
    /**
     * Parsed from the presenter's address JSON in showAddress; stays as before if parsing throws,
     * and is passed to the address picker as is.
     */
    private List<ProvinceBean> provinceList;

    /**
     * One row per skuProps entry in the same order, so index i here matches skuProps[i] and the
     * view index used in calculateStoreCounts; the processing row is not part of this list.
     */
    private List<SkuPropertyView> skuViews = new ArrayList<>();


    /**
     * Shared order parameters; getOrderParams returns this same map, so later edits here are
     * visible to whoever kept it.
     */
    private Map<String, Object> paramMap = new HashMap<>();
    /**
     * setPackageInfo swaps in the caller's buffer; validateSelection clears and refills it, and
     * getOrderParams appends to it again.
     */
    private StringBuffer selectedSkuNames = new StringBuffer();//已选规格名称

    /**
     * Becomes true once a full SKU is matched or the item has no properties; checkCrossBorderLimit
     * does nothing while it is false.
     */
    private boolean isSkuReset = false;
    /**
     * Selection ids of properties that have exactly one value, added in buildSkuViews;
     * getOrderParams uses them to resolve a SKU when no SkuId has been stored.
     */
    private List<String> singleSkuIds = new ArrayList<>();

    /**
     * Cart and bought counts offset the minimum purchase and the limit; maxBuyNum 0 means no
     * purchase limit in checkQuantity and in the plus button.
     */
    private int cartNum = 0;
    private int itemBuyNum = 0;
    private int minItemBuyNum = 0;
    private int maxBuyNum = 0;

    /**
     * Quantity required by a package; validateSelection blocks when it exceeds stock, and
     * filterSkuItems shows a shortage note in the package count text.
     */
    private int packageNum = 0;

    public ProDetailSkuDialog(Activity mActivity) {
        super(mActivity, R.layout.dialog_pro_sku, R.style.dialog_bottom);
        context = mActivity;

        // Dialog从底部弹出并铺满屏幕宽度
        Window window = getWindow();
        // The window is pinned to the bottom edge and widened to the full screen width here; its
        // height is set later by resizeWindow.
        if (null != window) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = DimensionUtil.getScreenWidth((Context) mActivity);
            window.setAttributes(layoutParams);
        }

        init();
    }

    @Override
    public void initView() {
        super.initView();
        // Binds the @Bind fields and the @OnClick handler to this dialog's layout; every view
        // access elsewhere depends on this having run.
        ButterKnife.bind(this, this);
    }

    @Override
    public void initData() {
        super.initData();

        // The presenter must exist before initListener sets its view; the address list requested
        // here arrives in showAddress and feeds the address picker.
        skuPresenter = new ProductSkuInfoPresenter(context);
        skuPresenter.loadAddress();
    }

    /**
     * Lets the two action buttons ignore taps that follow too quickly on a previous one.
     */
    private ClickGuard repeatClickGuard = new ClickGuard();

    @Override
    public void initListener() {
        super.initListener();

        // The presenter reports back through this view; showSkuInfo is the reply to loadSkuInfo
        // issued by requestRegionSku after a region is picked.
        skuPresenter.setView(new ProductSkuView() {

            @Override
            public void showSkuInfo(ProSkuInfoBean bean) {
                // Without a local record for this item a new row is saved with item id and region;
                // otherwise every row with the current localItemId gets the new next-day address
                // and region code. skuInfoList comes from the previous bindSkuInfo for the same
                // item.
                if (skuInfoList.size() == 0 || skuInfoList == null) {
                    bean.setLocalItemId(itemId);
                    bean.setRegionCode(regionCode);
                    bean.save();

                } else {
                    ContentValues values = new ContentValues();
                    values.put("nextDayAddress", bean.getNextDayAddress());
                    values.put("regionCode", regionCode);
                    DataSupport.updateAll(ProSkuInfoBean.class, values, "localItemId = ?", skuInfo.getLocalItemId());


                }

                // Rebinds with the freshly loaded bean while reusing the stored item, package and
                // stock-type values, then refreshes with the display mode set to MODE_BUY_NOW,
                // which re-runs the region checks.
                bindSkuInfo(bean, itemId, packageId, packageNum, stockType);

                refreshByMode(purchaseMode, MODE_BUY_NOW);
            }

            @Override
            public void showAddress(String address) {
                try {
                    // A parse failure is only printed, leaving provinceList as it was.
                    provinceList = JsonUtil.getInstance().parseList(address, ProvinceBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void showAddressError() {
            }
        });

        etPronum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke refreshes the promotion tip and current price text: with SKU
                // properties it uses the cached price, memberPrice or groupPrice from the last
                // matched SKU, otherwise the bean's own prices.
                if (hasSkuProps()) {
                    updatePromotionLimitTip(price, purchaseMode == MODE_GROUP ? groupPrice : memberPrice);
                } else {
                    updatePromotionLimitTip(skuInfo.getPrice(), purchaseMode == MODE_GROUP ? skuInfo.getGroupPrice() : skuInfo.getMemberPrice());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Strips one leading zero and rewrites the field, which re-enters this watcher
                // with the shorter text; for "05" the nested call handles "5" and this call then
                // continues with "05", which parses to 5. A lone "0" becomes empty, and both empty
                // and "0" disable the buttons.
                String _Num = String.valueOf(etPronum.getText());
                if (!StringUtil.isEmpty(_Num)) {
                    if (_Num.length() > 1 && _Num.startsWith("0") || StringUtil.equals(_Num, "0")) {
                        etPronum.setText(_Num.substring(1));
                    }
                    if (!StringUtil.equals(_Num, "0")) {
                        // Buttons are first enabled, then checkQuantity may clamp the text, and
                        // the cross-border and limit checks that follow may disable them again, so
                        // this order decides the final state.
                        setButtonsEnabled();

                        checkQuantity(Integer.parseInt(_Num));
                        checkCrossBorderLimit();

                        // A positive limit with nothing left to buy keeps both buttons disabled
                        // whatever quantity is typed.
                        if (limitQuantity > 0 && availableBuyNum <= 0) {
                            disableButtons();
                        }
                    } else {

                        disableButtons();
                    }
                } else {
                    disableButtons();
                }
            }
        });


    }

    /**
     * Stores the caller's item, package and stock context, builds the SKU list and fills text,
     * image, price and label views from the bean; it sets up no buttons or property rows, which
     * refreshByMode does afterwards.
     */
    public void bindSkuInfo(ProSkuInfoBean bindInfoBean, String itemId, String packageId, int packageNum, String stockType) {
        this.stockType = stockType;
        this.packageNum = packageNum;
        this.itemId = itemId;
        this.packageId = packageId;

        skuInfo = bindInfoBean;

        skuInfo.setLocalItemId(itemId);

        //查询本地是否已保存该商品的配送地址
        skuInfoList = DataSupport.where("localItemId = ?", skuInfo.getLocalItemId()).find(ProSkuInfoBean.class);
        if (skuInfoList != null && skuInfoList.size() != 0) {

            skuInfo.setNextDayAddress(skuInfoList.get(0).getNextDayAddress());
        }

        skuIdInfoList = buildSkuIdInfos(bindInfoBean.getPpathIdMap(), bindInfoBean.getItemInfoList());

        skuProps = bindInfoBean.getSkuProps();
        processingList = bindInfoBean.getProcessingList();


        // Minimum, cart count, limit and promotion limit come from the item only when there are no
        // properties; with properties filterSkuItems copies them from the matched SKU.
        if (!hasSkuProps()) {
            minItemBuyNum = bindInfoBean.getMinItemBuyNum();
            cartNum = bindInfoBean.getShoppingCartNum();
            maxBuyNum = bindInfoBean.getLimitQuantity();
            promotionLimitQuantity = bindInfoBean.getPromotionLimitQuantity();
        }

        promotionLimitTips = bindInfoBean.getPromotionLimitQuantityTips();
        storeCountText = String.valueOf(bindInfoBean.getStoreCount());
        // Stock count is read back from its text form, so storeCountText and stockCount start out
        // equal.
        stockCount = Integer.parseInt(storeCountText);
        price = bindInfoBean.getPrice();
        memberPrice = bindInfoBean.getMemberPrice();
        // Runs with whatever purchaseMode the previous refresh left, which is MODE_ADD_CART before
        // the first refresh.
        updateMinBuyTip(bindInfoBean.getMinItemBuyNum(), bindInfoBean.getStoreCount());

        picUrl = bindInfoBean.getPicUrl();
        ImageLoader.getInstance().loadWithPlaceholder(picUrl, R.drawable.ic_default_pro_bg, ivProimage);
        StringUtil.setText(tvProname, bindInfoBean.getTitle());

        // Falls back to a default stock label when the bean has no stock type name.
        String stockTipName = StringUtil.isEmpty(skuInfo.getStockTypeName()) ? "库存：" : skuInfo.getStockTypeName() + "：";
        StringUtil.setText(tvStockTypeName, stockTipName);

        // Colors the string resource grey from character index 4 to its end.
        tvSkuAddressTip.setText(SpanUtil.getColoredText(context.getString(R.string.sku_address),
                "#999999", 4, context.getString(R.string.sku_address).length()));

        // The struck-through base price is prepared when either the member or the group price
        // differs from it; it stays hidden in add-cart display mode or when the current price text
        // already shows the base price.
        if (!StringUtil.equals(bindInfoBean.getMemberPrice(), bindInfoBean.getPrice()) ||
                !StringUtil.equals(bindInfoBean.getGroupPrice(), bindInfoBean.getPrice())) {
            int viewVisiable = (displayMode == MODE_ADD_CART || StringUtil.equals(tvCurrentprice.getText().toString(), bindInfoBean.getPrice())) ? View.GONE : View.VISIBLE;
            tvOriginalprice.setVisibility(viewVisiable);

            StringUtil.setText(tvOriginalprice, "¥" + bindInfoBean.getPrice());
            tvOriginalprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }

        llytProPrice.setVisibility(View.VISIBLE);
        llytProSkuPronum.setVisibility(View.VISIBLE);

        // Promotion labels are applied here only for promotion items; refreshByMode applies them
        // again for every item.
        if (bindInfoBean.getIsPromotion() == 1) {
            updateActivityLabel(bindInfoBean.getLevelName(), bindInfoBean.getSvipLabel());
        }

        // Base entries for the order map; filterSkuItems overwrites stock and promotion flag once
        // a full SKU is matched.
        paramMap.put(KEY_SELECT_TOTAL_PRO, stockCount);
        paramMap.put(KEY_IS_PROMOTION, String.valueOf(bindInfoBean.getIsPromotion()));
        paramMap.put(KEY_SELECT_PRO_ID, itemId);
    }

    /**
     * True when skuProps has at least one entry; skuProps must be non-null.
     */
    private boolean hasSkuProps() {
        return skuProps.length == 0 ? false : true;
    }

    /**
     * Applies layout for displayMode, then region availability, prices and limits for
     * purchaseMode, and finally, unless the region path blocked purchase, item-status buttons and
     * the starting quantity; it expects bindSkuInfo to have run.
     */
    public void refreshByMode(int purchaseMode, int displayMode) {
        this.purchaseMode = purchaseMode;
        this.displayMode = displayMode;
        // Clears any earlier region or processing choice; it also guarantees the ProcessingId key
        // exists, which validateSelection reads with toString.
        paramMap.put("RegionCode", "");
        paramMap.put("ProcessingId", "");

        if (displayMode == MODE_ADD_CART) {
            //兑换积分
            findViewById(R.id.llyt_proExchangePoint).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_prosku_unit).setVisibility(View.GONE);
            StringUtil.setText(tvExchagePointNum, skuInfo.getExchangePoint());
            proNumOperationLl.setVisibility(View.GONE);
            llytProPrice.setVisibility(View.GONE);
        } else if (displayMode == MODE_PACKAGE) {
            cardView.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams proPriceLayoutParams = (LinearLayout.LayoutParams) llytProPrice.getLayoutParams();
            proPriceLayoutParams.topMargin = DimensionUtil.dip2px(context, 0F);
            llytProPrice.setLayoutParams(proPriceLayoutParams);

            LinearLayout.LayoutParams proNameLayoutParams = (LinearLayout.LayoutParams) tvProname.getLayoutParams();
            proNameLayoutParams.topMargin = DimensionUtil.dip2px(context, 5F);
            tvProname.setLayoutParams(proNameLayoutParams);

            ImageLoader.getInstance().loadWithPlaceholder(picUrl, R.drawable.ic_default_pro_bg, ivCard);
            ivProimage.setVisibility(View.GONE);
            tvOriginalprice.setVisibility(View.GONE);
        } else if (displayMode == MODE_GROUP) {
            llytProSkuPronum.setVisibility(View.GONE);
        }

        // Rebuilds the SKU and processing rows, dropping any earlier selections, before the region
        // and selection logic below touches them.
        resizeWindow();

        //判断地址是否有货
        if (IntParser.parseInt(stockType) != 1 && IntParser.parseInt(stockType) != 2 && displayMode == MODE_BUY_NOW) {
            if (hasNextDayDelivery()) {

                rlSkuAddress.setVisibility(View.VISIBLE);

                // When next-day delivery is the only usable option and no address is known, the
                // user must choose a region first: everything is disabled and the visible button
                // shows the region prompt.
                if (isSingleNextDayDelivery()) {
                    if (StringUtil.isEmpty(skuInfo.getNextDayAddress())) {
                        StringUtil.setText(tvSkuAddress, "请选择配送区域");
                        StringUtil.setText(tvProstocknum, "请选择配送区域");

                        disableButtons();
                        setSkuEnabled(false);
                        btnAddcart.setVisibility(purchaseMode == MODE_ADD_CART ? View.VISIBLE : View.GONE);

                        //判断加入购物车、立即购买所使用的按钮
                        if (purchaseMode == MODE_ADD_CART) {
                            btnAddcart.setClickable(false);
                            btnAddcart.setText("请选择配送区域");
                        } else {
                            btnBugnow.setClickable(false);
                            btnBugnow.setText("请选择配送区域");
                        }

                        btnBugnow.setVisibility(purchaseMode == MODE_ADD_CART ? View.GONE : View.VISIBLE);
                        canBuy = true;
                    } else {
                        StringUtil.setText(tvSkuAddress, skuInfo.getNextDayAddress());
                        //当前区域无库存时不可购买
                        if (IntParser.parseInt(storeCountText) == 0) {
                            canBuy = true;
                            disableButtons();
                            setSkuEnabled(false);
                            btnAddcart.setVisibility(purchaseMode == MODE_ADD_CART ? View.VISIBLE : View.GONE);
                            btnBugnow.setVisibility(purchaseMode == MODE_ADD_CART ? View.GONE : View.VISIBLE);

                            if (purchaseMode == MODE_ADD_CART) {
                                btnAddcart.setClickable(false);
                                btnAddcart.setText("当前区域无法购买");
                            } else {
                                btnBugnow.setClickable(false);
                                btnBugnow.setText("当前区域无法购买");
                            }

                            StringUtil.setText(tvProstocknum, StringUtil.isEmpty(skuInfo.getStockName()) ? formatCount(storeCountText) : skuInfo.getStockName());
                        } else {
                            // Stock exists in the chosen region, so the normal setup block below
                            // runs.
                            canBuy = false;
                        }

                    }
                } else {

                    // With other delivery types available the region is optional; the prompt
                    // appears only when no address is saved.
                    StringUtil.setText(tvSkuAddress, StringUtil.isEmpty(skuInfo.getNextDayAddress()) ? "请选择配送区域" : skuInfo.getNextDayAddress());
                    //当前区域无库存时不可购买
                    if (IntParser.parseInt(storeCountText) == 0) {
                        canBuy = true;
                        disableButtons();
                        setSkuEnabled(false);
                        btnAddcart.setVisibility(purchaseMode == MODE_ADD_CART ? View.VISIBLE : View.GONE);
                        btnBugnow.setVisibility(purchaseMode == MODE_ADD_CART ? View.GONE : View.VISIBLE);

                        if (purchaseMode == MODE_ADD_CART) {
                            btnAddcart.setClickable(false);
                            btnAddcart.setText("当前区域无法购买");
                        } else {
                            btnBugnow.setClickable(false);
                            btnBugnow.setText("当前区域无法购买");
                        }


                        StringUtil.setText(tvProstocknum, StringUtil.isEmpty(skuInfo.getStockName()) ? formatCount(storeCountText) : skuInfo.getStockName());
                    } else {
                        canBuy = false;
                    }

                }
            } else {
                // No next-day delivery at all, so the region row is hidden and the normal setup
                // runs.
                rlSkuAddress.setVisibility(View.GONE);
                canBuy = false;
            }
        }

        miniBuyItemTipTv.setText("");
        tvLimitTip.setText("");

        updateActivityLabel(skuInfo.getLevelName(), skuInfo.getSvipLabel());

        etPronum.clearFocus();
        // Group buying ignores earlier purchases, so already bought counts do not reduce the group
        // limit.
        itemBuyNum = (purchaseMode == MODE_GROUP) ? 0 : skuInfo.getBuyItemNum();
        if (purchaseMode == MODE_GROUP) {
            groupPrice = skuInfo.getGroupPrice();
            StringUtil.setText(tvCurrentprice, skuInfo.getGroupPrice());
            updateOriginalPrice(skuInfo.getPrice(), skuInfo.getGroupPrice());
            // A group limit of 0 falls back to the general item limit.
            if (skuInfo.getGroupLimitQuantity() == 0) {
                updateLimitQuantity(skuInfo.getLimitQuantity());
            } else {
                updateLimitQuantity(skuInfo.getGroupLimitQuantity());
            }

        } else {
            StringUtil.setText(tvCurrentprice, skuInfo.getMemberPrice());
            updateOriginalPrice(skuInfo.getPrice(), skuInfo.getMemberPrice());
            updateLimitQuantity(skuInfo.getLimitQuantity());
        }

        // Normal path: re-enables the rows, recounts stock for every row value (the empty category
        // id excludes none) and resolves the current selection without resetting limits (type 0).
        if (!canBuy) {
            setSkuEnabled(true);
            updateStockCounts("");
            applySkuSelection(0);
            btnBugnow.setClickable(true);
            btnAddcart.setClickable(true);

            // Item status 0 sets labels per purchase mode; statuses 1, 2 and 3 show a single
            // disabled buy button with a status label; other values leave the buttons as already
            // set.
            switch (skuInfo.getItemStatus()) {
                case 0://上架
                    switch (purchaseMode) {
                        case MODE_ADD_CART:
                            btnAddcart.setText("确定");
                            btnAddcart.setBackgroundColor(context.getResources().getColor(R.color.main_color));
                            btnBugnow.setVisibility(android.view.View.GONE);
                            btnAddcart.setVisibility(android.view.View.VISIBLE);
                            break;
                        case MODE_BUY_NOW:
                        case MODE_GROUP:
                            btnBugnow.setText("确定");
                            btnBugnow.setVisibility(android.view.View.VISIBLE);
                            btnAddcart.setVisibility(android.view.View.GONE);
                            btnBugnow.setBackgroundColor(context.getResources().getColor(R.color.main_color));

                            break;
                        // MODE_PACKAGE and any other purchase mode show only the buy button, with
                        // its label chosen by the pre-sale flag.
                        default:
                            btnBugnow.setVisibility(android.view.View.VISIBLE);
                            btnAddcart.setVisibility(android.view.View.GONE);
                            if (skuInfo.getIsPreSale() == 0) {
                                btnBugnow.setText("立即购买");
                                btnBugnow.setBackgroundColor(context.getResources().getColor(R.color.main_color));
                            } else {
                                btnBugnow.setText("确定");
                                btnBugnow.setBackgroundColor(context.getResources().getColor(R.color.main_color));
                            }
                            break;
                    }
                    break;
                case 1://下架
                    btnBugnow.setVisibility(android.view.View.VISIBLE);
                    disableButtons();
                    btnAddcart.setVisibility(android.view.View.GONE);
                    btnBugnow.setText("商品已下架");

                    break;
                case 2://已售罄
                    btnBugnow.setVisibility(android.view.View.VISIBLE);
                    disableButtons();
                    btnAddcart.setVisibility(android.view.View.GONE);
                    btnBugnow.setText("商品已售罄");
                    break;
                case 3://预售结束
                    btnBugnow.setVisibility(View.VISIBLE);
                    disableButtons();
                    btnAddcart.setVisibility(View.GONE);
                    btnBugnow.setText("预售结束");
                    break;
            }

            final int minBuyNum = minItemBuyNum;
            final int storeCount = skuInfo.getStoreCount();

            // A minimum above the stock caps the quantity at the stock and disables purchase; a
            // smaller positive minimum sets the starting quantity from it; otherwise the quantity
            // starts at 1.
            if (storeCount > 0) {
                if (minBuyNum > storeCount) {
                    miniBuyItemTipTv.setVisibility(View.VISIBLE);
                    miniBuyItemTipTv.setText(String.format("(%s件起售，当前库存不足)", minBuyNum + ""));
                    sv_sku.scrollTo(0, ll_sku.getHeight());

                    disableButtons();
                    etPronum.setText(String.valueOf(skuInfo.getStoreCount()));
                    ivSubtractpronum.setBackgroundResource(R.drawable.ic_pro_sku_je);
                } else if (minBuyNum > 0) {
                    sv_sku.scrollTo(0, ll_sku.getHeight());
                    miniBuyItemTipTv.setVisibility(View.VISIBLE);
                    miniBuyItemTipTv.setText(String.format("(%s件起售)", minBuyNum + ""));
                    //起售数量减去购物车已有数量作为当前购买数量
                    int minNum = minBuyNum - skuInfo.getShoppingCartNum() == 0 ? 1 : minBuyNum - skuInfo.getShoppingCartNum();
                    if (minNum <= 0) {
                        etPronum.setText(String.valueOf(1));
                    } else {
                        etPronum.setText(String.valueOf(minNum));
                    }
                    ivSubtractpronum.setBackgroundResource(R.drawable.ic_pro_sku_je);
                } else {
                    etPronum.setText(String.valueOf(1));
                }
            } else {
                // No stock: quantity 0 and both buttons disabled.
                etPronum.setText("0");
                disableButtons();
            }
        }
    }

    /**
     * True when next-day delivery exists and is either the only delivery type or the other stock
     * count parses to 0; for example two types with other stock "0" gives true.
     */
    private boolean isSingleNextDayDelivery() {
        return (hasNextDayDelivery() && skuInfo.getDeliveryTypeList().size() == 1)
                || (hasNextDayDelivery() && skuInfo.getDeliveryTypeList().size() != 1 && IntParser.parseInt(skuInfo.getOtherStockCount()) == 0);
    }

    /**
     * True when any delivery type is flagged for next-day delivery; an empty list gives false.
     */
    private boolean hasNextDayDelivery() {
        boolean isSingleNextDayDelivery = false;

        for (int i = 0; i < skuInfo.getDeliveryTypeList().size(); i++) {
            if (skuInfo.getDeliveryTypeList().get(i).isNextDayDelivery()) {
                isSingleNextDayDelivery = true;
                break;
            }
        }

        return isSingleNextDayDelivery;
    }

    /**
     * 修改规格属性选择框启用状态
     *
     * @param enabled
     */
    public void setSkuEnabled(boolean enabled) {
        ivAddpronum.setClickable(enabled);
        ivSubtractpronum.setClickable(enabled);

        etPronum.setFocusable(enabled);
        etPronum.setFocusableInTouchMode(enabled);
        for (int i = 0; i < skuViews.size(); i++) {
            skuViews.get(i).getSkuRadioGroup().setEnabled(enabled);
            for (int k = 0; k < skuViews.get(i).getSkuRadioGroup().getViewList().size(); k++) {

                if (!enabled) {
                    skuViews.get(i).getSkuRadioGroup().setCbenable(skuViews.get(i).getSkuRadioGroup().getViewList().get(k));
                } else {
                    skuViews.get(i).getSkuRadioGroup().setCbNormal(skuViews.get(i).getSkuRadioGroup().getViewList().get(k));
                }
            }


        }


    }

    /**
     * Window height is half or two-thirds of the display height plus a fixed dp amount chosen by
     * property count; for a 1920-pixel display with two properties that is 1280 pixels plus 320 dp
     * converted to pixels.
     */
    private void resizeWindow() {
        buildSkuViews();
        buildTasteViews();

        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = this.getWindow().getAttributes();

        if (skuProps != null) {
            if (skuProps.length > 1) {
                params.height = (display.getHeight() * 2 / 3) + DimensionUtil.dp2px(context, 320F);
            } else if (skuProps.length == 1) {
                params.height = (display.getHeight() / 2) + DimensionUtil.dp2px(context, 520F);
            } else {
                params.height = display.getHeight() / 2 + DimensionUtil.dp2px(context, 250F);

            }
        } else {
            params.height = (display.getHeight() / 2) + DimensionUtil.dp2px(context, 250F);
        }

        this.getWindow().setAttributes(params);
    }

    /**
     * 构建口味信息
     */
    private void buildTasteViews() {
        llProSkuTaste.removeAllViews();

        if (!CollectionUtils.isEmpty(processingList)) {
            //构造口味属性
            ProSkuPropsBean.Value[] valueParent = new ProSkuPropsBean.Value[processingList.size()];
            ProSkuPropsBean proSkuPropsBean = new ProSkuPropsBean();

            for (int i = 0; i < processingList.size(); i++) {
                ProSkuPropsBean.Value childValue = new ProSkuPropsBean.Value();
                String price = (StringUtil.equals("0.00", processingList.get(i).getProcessingFee()) || StringUtil.isEmpty(processingList.get(i).getProcessingFee())) ? "免费" : ("¥" + processingList.get(i).getProcessingFee());
                childValue.setValueId(processingList.get(i).getProcessingId());
                childValue.setName(processingList.get(i).getProcessingItemName() + "\n" + price);
                childValue.setStoreCount("100");
                valueParent[i] = childValue;

                // The property title falls back to a default when the bean has no processing
                // title; it is set on each pass, with the same result.
                proSkuPropsBean.setPropName(StringUtil.isEmpty(skuInfo.getProcessingTitle()) ? "口味" : skuInfo.getProcessingTitle());
                proSkuPropsBean.setValues(valueParent);
            }

            SkuPropertyView skuPropertyView = new SkuPropertyView(context);
            skuPropertyView.setSkuSelectListener(new SkuPropertyView.SkuSelectListener() {
                @Override
                public void onSkuSelected(int newIndex, String categoryId, int skuId) {
                    if (newIndex == 1) {
                        paramMap.put("ProcessingId", "");
                        tvSkuTaste.setVisibility(View.GONE);
                    } else {
                        paramMap.put("ProcessingId", processingList.get(skuId).getProcessingId());
                        // 备注显示
                        tvSkuTaste.setVisibility((StringUtil.isEmpty(processingList.get(skuId).getRemark()) ? View.GONE : View.VISIBLE));
                        StringUtil.setText(tvSkuTaste, processingList.get(skuId).getRemark());
                    }
                }

                @Override
                public void onSelectionChanged(int skuId) {
                }
            });
            skuPropertyView.setOperatottpeType(getPurchaseMode());
            skuPropertyView.setData(proSkuPropsBean);

            // Every processing checkbox gets a fixed height of 40 dp.
            for (int i = 0; i < skuPropertyView.getSkuRadioGroup().getChildCount(); i++) {
                CheckBox checkBox = (CheckBox) skuPropertyView.getSkuRadioGroup().getChildAt(i);
                ViewGroup.LayoutParams layoutParams = checkBox.getLayoutParams();
                //取checkBox当前的布局参数
                layoutParams.height = DimensionUtil.dip2px(context, 40F);// 控件的高设成40
                layoutParams.width = DimensionUtil.dip2px(context, -2F);
                checkBox.setLayoutParams(layoutParams);// 使设置好的布局参数应用到checkBox
            }
            llProSkuTaste.addView(skuPropertyView);

        }
    }

    /**
     * With properties, creates one row per property with this dialog as listener and records
     * single-value properties; without properties the item counts as fully resolved with SkuId "0"
     * and the starting quantity is set.
     */
    private void buildSkuViews() {

        skuViews.clear();
        llProskuitemlist.removeAllViews();

        if (skuProps != null && skuProps.length > 0) {
            for (int i = 0; i < skuProps.length; i++) {
                final ProSkuPropsBean model = skuProps[i];
                final SkuPropertyView skuPropertyView = new SkuPropertyView(context);
                skuPropertyView.setSkuSelectListener(this);
                skuPropertyView.setOperatottpeType(getPurchaseMode());
                skuPropertyView.setData(model);
                if (model.getValues().length == 1) {
                    singleSkuIds.add(skuPropertyView.getSelectSkuIdGroup());
                }
                skuViews.add(skuPropertyView);
                llProskuitemlist.addView(skuPropertyView);
            }
        } else {
            isSkuReset = true;
            paramMap.put("KEY_SELECT_SKU", "");
            paramMap.put("SkuId", "0");
            // The full minimum, not the remainder, is used whenever the cart has not covered it:
            // minimum 3 with 1 in cart gives 3, and with 3 in cart gives 1.
            if (minItemBuyNum - cartNum > 0) {
                etPronum.setText(String.valueOf(minItemBuyNum));
            } else {
                etPronum.setText(String.valueOf(1));
            }
        }
    }

    /**
     * 重置限购数
     */
    private void resetQuantity() {
        if (purchaseMode == MODE_GROUP) {
            updateLimitQuantity(skuInfo.getGroupLimitQuantity());
        } else if (purchaseMode == MODE_ADD_CART) {
            tvLimitTip.setText("");

            // In add-cart mode the field itself is lowered by the cart count, for example 5 with 2
            // in cart becomes 3.
            minItemBuyNum = minItemBuyNum - cartNum;
        } else {
            tvLimitTip.setText("");
        }

        // Group mode has just refreshed the tip from the group limit; limitQuantity and maxBuyNum
        // are then zeroed in every mode.
        limitQuantity = 0;
        maxBuyNum = 0;
        miniBuyItemTipTv.setText("");
        if (minItemBuyNum > 0) {
            etPronum.setText(String.valueOf(minItemBuyNum));
        } else {
            etPronum.setText(String.valueOf(1));
        }
    }

    /**
     * 更新库存数量
     *
     * @param currentViewCatecoryId
     */
    private void updateStockCounts(String currentViewCatecoryId) {
        SparseArray<ProSkuPropsBean> changedModels = new SparseArray<>();
        for (int i = 0; i < skuViews.size(); i++) {
            SkuPropertyView skuView = skuViews.get(i);
            if (!currentViewCatecoryId.equals(skuView.getSkuCategoryId())) {
                changedModels.put(i, skuView.getModel());
            }
        }

        ArrayList<SkuViewStoreCountBean> changeSkuViews = calculateStoreCounts(changedModels);
        if (changeSkuViews.size() > 0) {
            for (SkuViewStoreCountBean model : changeSkuViews) {
                skuViews.get(model.getViewIndex()).setCheckBoxState(model.getPostion(), model.getStoreCount());
            }
        }

        if (displayMode != MODE_ADD_CART && IntParser.parseInt(stockType) != 1 && IntParser.parseInt(stockType) != 2
                && hasNextDayDelivery() && isSingleNextDayDelivery() && StringUtil.isEmpty(skuInfo.getNextDayAddress())) {
            setSkuEnabled(false);
        }

    }

    /**
     * For each value of each row, builds a selection string in which that row's choice is replaced
     * by "propId:valueId" while other rows keep their current selections, then sums the quantities
     * of every SKU whose group contains all those fragments.
     */
    private ArrayList<SkuViewStoreCountBean> calculateStoreCounts(SparseArray<ProSkuPropsBean> changedModels) {
        ArrayList<SkuViewStoreCountBean> changeSkuViews = new ArrayList<>();

        for (int k = 0; k < changedModels.size(); k++) {
            int position = changedModels.keyAt(k);
            ProSkuPropsBean model = changedModels.valueAt(k);
            String key = "" + model.getPropId();
            ProSkuPropsBean.Value[] values = model.getValues();
            for (int i = 0; i < values.length; i++) {
                // Example: rows color (prop 1) and size (prop 2) with "2:20" selected; for color
                // value 10 the string is "1:10;2:20", and a SKU "1:10;2:20" with quantity 3 adds 3
                // to that value's count.
                String skuKey = key + ":" + values[i].getValueId();
                String selectedSplitSkuIds = "";
                for (int j = 0; j < skuViews.size(); j++) {
                    if (j == position) {
                        selectedSplitSkuIds += skuKey + ";";
                    } else {
                        String _selectSkuId = skuViews.get(j).getSelectSkuIdGroup();
                        if (!StringUtil.isEmpty(_selectSkuId)) {
                            selectedSplitSkuIds += _selectSkuId + ";";
                        }
                    }
                }
                // Drops the trailing ";"; the string is never empty because the row being counted
                // always contributes its own fragment.
                selectedSplitSkuIds = selectedSplitSkuIds.substring(0, selectedSplitSkuIds.length() - 1);

                int count = 0;
                int guessCount;
                for (ProSkuIdInfoBean sku : skuIdInfoList) {

                    if (isSkuMatch(sku.getProPpathIdMap().getSkuPropsGroup(), selectedSplitSkuIds)) {

                        guessCount = sku.getProSkuItemInfo().getQuantity();
                        count += guessCount;
                    }

                }

                SkuViewStoreCountBean bean = new SkuViewStoreCountBean();
                bean.setPostion(i);
                bean.setStoreCount(count);
                bean.setViewIndex(position);
                bean.setValue(values[i]);
                changeSkuViews.add(bean);
            }
        }

        return changeSkuViews;
    }

    /**
     * Returns true only when every ";"-separated fragment of the selection equals a whole fragment
     * of the SKU's props group string. For example, group "1:10;2:20" with selection "1:10;2:20" gives true,
     * and with "1:11;2:20" gives false. The name is inverted: matchFailed holds the success value.
     */
    private boolean isSkuMatch(String skuModelGroup, String selectedSplitSkuIds) {
        boolean matchFailed = true;
        String[] skuGroups = selectedSplitSkuIds.split(";");
        for (int i = 0; i < skuGroups.length; i++) {

            if (!(";" + skuModelGroup + ";").contains(";" + skuGroups[i] + ";")) {
                matchFailed = false;
                break;
            }
        }
        return matchFailed;
    }

    /**
     * Type 1 comes from a row's selection callback and resets limits, tips and image first; type 0
     * comes from refreshByMode. Stock falls back to the item level and is replaced only if
     * filterSkuItems matches a full SKU.
     */
    private void applySkuSelection(int type) {
        if (type == 1) {
            //每次进行sku属性切换时对限购规则进行重置
            resetQuantity();
            promotionLimitTips = skuInfo.getPromotionLimitQuantityTips();
            ImageLoader.getInstance().loadWithPlaceholder(skuInfo.getPicUrl(), R.drawable.ic_default_pro_bg, ivProimage);
        }
        isSkuReset = false;
        stockCount = IntParser.parseInt(storeCountText);
        stockName = skuInfo.getStockName();

        List<String> selectedSkuIds = new ArrayList<>();
        Map<Integer, ProSkuPropsBean> changedModels = new HashMap<>();

        // Rows with a selection contribute their id to the filter; unselected rows go into a map
        // that nothing later reads.
        for (int i = 0; i < skuViews.size(); i++) {
            if (StringUtil.isEmpty(skuViews.get(i).getSelectSkuIdGroup())) {
                changedModels.put(i, skuViews.get(i).getModel());
            } else {
                selectedSkuIds.add(skuViews.get(i).getSelectSkuIdGroup());
            }
        }
        filterSkuItems(selectedSkuIds);

        //库存数量显示处理
        StringUtil.setText(tvProstocknum, StringUtil.isEmpty(stockName) ? formatCount(stockCount + "") : stockName);

        etPronum.setSelection(etPronum.getText().length());
        tvOverLimitAccount.setVisibility(View.GONE);//隐藏海关超限额提示
        setButtonsEnabled();
        //设置默认购买数量—— 起售数量
        if (stockCount == 0) {
            etPronum.setText("0");
        } else {
            if (minItemBuyNum > 0) {
                etPronum.setText(String.valueOf(minItemBuyNum));
            } else {
                etPronum.setText(String.valueOf(1));
            }
        }
    }

    /**
     * Hides the price, address and quantity controls and shows a fixed package count, noting the
     * remaining stock when the requested count exceeds it; a non-numeric count parses as 0. It
     * must follow refreshByMode, which builds the rows it preselects.
     */
    public void setPackageInfo(StringBuffer packageSkuNames, String num, boolean isPackageFlow) {
        selectedSkuNames = packageSkuNames;
        this.isPackageFlow = isPackageFlow;
        llytProPrice.setVisibility(View.GONE);
        tvOriginalprice.setVisibility(View.GONE);
        rlSkuAddress.setVisibility(View.GONE);
        llytProSkuPronum.setVisibility(View.GONE);
        proNumOperationLl.setVisibility(View.GONE);
        packageNumInfoTv.setVisibility(View.VISIBLE);
        if (IntParser.parseInt(0, num) > skuInfo.getStoreCount()) {
            packageNumInfoTv.setText(String.format("数量：%s (仅剩%s)件", num, skuInfo.getStoreCount()));
        } else {
            packageNumInfoTv.setText(String.format("数量：%s ", num));
        }
        if (packageSkuNames == null || packageSkuNames.length() == 0) {
            return;
        }
        String[] selectSkuArray;
        if (packageSkuNames.toString().contains(";")) {
            selectSkuArray = packageSkuNames.toString().split(";");
        } else {
            selectSkuArray = new String[]{packageSkuNames.toString()};
        }
        // Entry i of the ";"-split names preselects row i by the text after ":", so
        // "Color:Red;Size:L" checks "Red" in row 0 and "L" in row 1; each entry must contain ":"
        // and there must be one per row.
        for (int i = 0; i < skuViews.size(); i++) {
            String skuName = selectSkuArray[i].split(":")[1].trim();
            MultiLineRadioGroup viewGroup = skuViews.get(i).getSkuRadioGroup();
            for (int j = 0; j < viewGroup.getChildValues().size(); j++) {
                if (viewGroup.getChildValues().get(j).equals(skuName)) {
                    viewGroup.setItemChecked(j);
                    skuViews.get(i).setSelectSkuIdGroup(j);
                }
            }
        }
    }

    /**
     * Prepares the customs-limit text when a non-zero maximum amount exists, then sets the
     * minimum-purchase tip and starting quantity; several setText calls follow one another and the
     * last one decides the value.
     */
    private void updateMinBuyTip(int itemMinBuyNum, int storeCount) {
        if (IntParser.parseDouble(0.0, skuInfo.getMaxCrossBorderProductAmount()) != 0.0) {
            StringUtil.setText(tvOverLimitAccount, String.format("海关规定多件的总计不能超¥%s，请分多次购买。\n", skuInfo.getMaxCrossBorderProductAmount()));
        } else {
            tvOverLimitAccount.setVisibility(View.GONE);
        }

        if (itemMinBuyNum > 0) {
            miniBuyItemTipTv.setVisibility(View.VISIBLE);
            if (storeCount < itemMinBuyNum) {
                miniBuyItemTipTv.setText(String.format("(商品%s件起售，当前库存不足)", itemMinBuyNum + ""));
                ivSubtractpronum.setBackgroundResource(R.drawable.ic_pro_sku_je);
                etPronum.setText(String.valueOf(storeCount));
            } else {
                miniBuyItemTipTv.setText(String.format("(商品%s件起售)", itemMinBuyNum + ""));
                etPronum.setText(String.valueOf(itemMinBuyNum));
                ivSubtractpronum.setBackgroundResource(R.drawable.ic_reduce_enable);

            }
            // In add-cart and package modes the cart count is subtracted: minimum 6, cart 2, stock
            // 10 gives 4; a remainder of 0 or less gives 1; a remainder above the stock gives the
            // stock.
            if (getPurchaseMode() == MODE_ADD_CART || getPurchaseMode() == MODE_PACKAGE) {
                int minPurchaseShopCartCount = itemMinBuyNum - cartNum;
                if (minPurchaseShopCartCount <= 0) {
                    etPronum.setText(String.valueOf(1));
                } else if (storeCount < minPurchaseShopCartCount) {
                    etPronum.setText(String.valueOf(storeCount));
                } else {
                    etPronum.setText(String.valueOf(itemMinBuyNum - cartNum));
                }

            } else {
                // Other modes subtract already bought items: minimum 6 with 6 bought gives 1, and
                // with 2 bought gives 4; stock is not considered on this branch.
                int minPurchaseCount = itemMinBuyNum - itemBuyNum;
                if (minPurchaseCount <= 0) {
                    etPronum.setText(String.valueOf(1));

                } else {
                    etPronum.setText(String.valueOf(minPurchaseCount));
                }

            }
        } else {
            miniBuyItemTipTv.setText("");
            ivSubtractpronum.setBackgroundResource(R.drawable.ic_reduce_enable);
        }
    }

    /**
     * Stores the region and asks the presenter for region-specific SKU data; a package id of null
     * or "0" is sent as empty. The reply arrives in showSkuInfo.
     */
    private void requestRegionSku(String regionCode) {
        this.regionCode = regionCode;
        Map<String, Object> reqParam = new HashMap<>();
        reqParam.put("CustomerId", SessionManager.getCustomerId());
        reqParam.put("ItemId", itemId);
        reqParam.put("StockType", stockType);
        reqParam.put("RegionCode", regionCode);
        reqParam.put("PackageId", packageId == null || "0".equals(packageId) ? "" : packageId);
        skuPresenter.loadSkuInfo(reqParam);
    }

    /**
     * Uses the SKU image when present, otherwise the item image, and records the choice for the
     * order map.
     */
    private void updateSkuImage(String skuPicUrl) {
        if (!StringUtil.isEmpty(skuPicUrl)) {
            picUrl = skuPicUrl;
        } else {
            picUrl = skuInfo.getPicUrl();
        }
        paramMap.put(KEY_SELECT_IMG, picUrl);
        ImageLoader.getInstance().loadImage(picUrl, ivProimage);
    }

    /**
     * The over-limit tip shows only for promotion items whose entered quantity exceeds
     * promotionLimitQuantity, for example limit "2" with "3" entered; the tip text is replaced
     * only when a promotion limit exists, and the current price text is always set to
     * currentPrice.
     */
    private void updatePromotionLimitTip(String price, String currentPrice) {
        boolean isOverLimit = true;
        if (skuInfo.getIsPromotion() == 1 && !StringUtil.isEmpty(promotionLimitQuantity)) {
            if (IntParser.parseInt(promotionLimitQuantity) >= IntParser.parseInt(etPronum.getText().toString())) {
                isOverLimit = false;
            }
        } else {
            isOverLimit = false;
        }
        tvLImitQuatityTip.setVisibility(isOverLimit ? View.VISIBLE : View.GONE);
        if (!StringUtil.isEmpty(promotionLimitQuantity)) {
            StringUtil.setText(tvLImitQuatityTip, promotionLimitTips);
        }
        StringUtil.setText(tvCurrentprice, currentPrice);
        if (isOverLimit) {
            sv_sku.scrollTo(0, ll_sku.getHeight());
        }
    }

    /**
     * 根据已选规格筛选SKU，全部规格选中时更新对应SKU的价格、库存与限购信息
     */
    private List<ProSkuIdInfoBean> filterSkuItems(List<String> selectedSkuIds) {
        List<ProSkuIdInfoBean> unmatchedSkus = new ArrayList<>();
        for (int i = 0; i < skuIdInfoList.size(); i++) {
            boolean isMatch;
            if (selectedSkuIds.size() != 0) {
                isMatch = true;
                for (int j = 0; j < selectedSkuIds.size(); j++) {
                    if (!(";" + skuIdInfoList.get(i).getProPpathIdMap().getSkuPropsGroup() + ";").contains(";" + selectedSkuIds.get(j) + ";")) {
                        isMatch = false;
                        break;
                    }
                }
            } else {
                isMatch = false;
            }
            skuIdInfoList.get(i).setSelected(isMatch);
            ProSkuItemInfoBean itemInfo = skuIdInfoList.get(i).getProSkuItemInfo();
            // Partial selections still mark matching SKUs as selected but change no price, stock
            // or limit.
            if (!isMatch || selectedSkuIds.size() != skuInfo.getSkuProps().length) {
                unmatchedSkus.add(skuIdInfoList.get(i));
                continue;
            }

            isSkuReset = true;
            stockCount = itemInfo.getQuantity();
            updateSkuImage(skuIdInfoList.get(i).getProSkuItemInfo().getPicUrl());
            promotionLimitQuantity = itemInfo.getPromotionLimitQuantity();
            promotionLimitTips = itemInfo.getPromotionLimitQuantityTips();
            price = itemInfo.getPrice();
            memberPrice = itemInfo.getMemberPrice();
            updatePromotionLimitTip(itemInfo.getPrice(), purchaseMode == MODE_GROUP ? itemInfo.getGroupPrice() : itemInfo.getMemberPrice());
            paramMap.put(KEY_SELECT_TOTAL_PRO, stockCount);
            paramMap.put(KEY_SELECT_PRICE, itemInfo.getMemberPrice());
            paramMap.put("SkuId", skuIdInfoList.get(i).getSkuId());
            paramMap.put(KEY_SELECT_SKU, skuIdInfoList.get(i).getProPpathIdMap().getSkuPropsGroup());
            paramMap.put(KEY_IS_PROMOTION, String.valueOf(skuIdInfoList.get(i).getProSkuItemInfo().getIsPromotion()));
            String levelName = itemInfo.getLevelName();
            int skuLimitQuantity = itemInfo.getLimitQuantity();
            maxBuyNum = skuLimitQuantity;
            itemBuyNum = purchaseMode == MODE_GROUP ? 0 : itemInfo.getBuyItemNum();
            cartNum = itemInfo.getShoppingCartNum();
            minItemBuyNum = itemInfo.getMinItemBuyNum();
            // The minimum becomes the quantity only if this SKU's stock covers it.
            if (minItemBuyNum > 0 && stockCount >= minItemBuyNum) {
                etPronum.setText(String.valueOf(minItemBuyNum));
            }
            if (purchaseMode == MODE_GROUP) {
                // Parsed as (SKU limit positive and below group limit) or no group limit: SKU 3
                // with group 5 gives 3, SKU 0 with group 5 gives 5, and group 0 always takes the
                // SKU limit.
                if (skuLimitQuantity > 0 && skuLimitQuantity < skuInfo.getGroupLimitQuantity() || skuInfo.getGroupLimitQuantity() == 0) {
                    updateLimitQuantity(skuLimitQuantity);
                } else {
                    updateLimitQuantity(skuInfo.getGroupLimitQuantity());
                }
                groupPrice = itemInfo.getGroupPrice();
                StringUtil.setText(tvCurrentprice, itemInfo.getGroupPrice());
                if (!StringUtil.equals(itemInfo.getGroupPrice(), itemInfo.getPrice())) {
                    tvOriginalprice.setVisibility(displayMode == MODE_ADD_CART
                            || StringUtil.equals(tvCurrentprice.getText().toString(), itemInfo.getPrice())
                            || isPackageFlow ? View.GONE : View.VISIBLE);
                    StringUtil.setText(tvOriginalprice, "¥" + itemInfo.getPrice());
                    updateActivityLabel(levelName, itemInfo.getSvipLabel());
                } else {
                    tvOriginalprice.setVisibility(View.GONE);
                }
            } else {
                updateLimitQuantity(skuLimitQuantity);
                paramMap.put(KEY_SELECT_PRICE, itemInfo.getMemberPrice());
                StringUtil.setText(tvCurrentprice, itemInfo.getMemberPrice());
                if (!StringUtil.equals(itemInfo.getMemberPrice(), itemInfo.getPrice())) {
                    tvOriginalprice.setVisibility(displayMode != MODE_ADD_CART
                            && !StringUtil.equals(tvCurrentprice.getText().toString(), itemInfo.getPrice())
                            && !isPackageFlow ? View.VISIBLE : View.GONE);
                    StringUtil.setText(tvOriginalprice, "¥" + itemInfo.getPrice());
                    updateActivityLabel(levelName, itemInfo.getSvipLabel());
                } else {
                    tvOriginalprice.setVisibility(View.GONE);
                }
                // A package count above this SKU's stock shows a shortage note; a count of 0
                // leaves the text as it was.
                if (packageNum > stockCount) {
                    packageNumInfoTv.setText(String.format("数量：%s (仅剩%s件)", packageNum, stockCount));
                } else if (packageNum > 0) {
                    packageNumInfoTv.setText(String.format("数量：%s", packageNum));
                }
            }
            // Re-applies the minimum-purchase tip with the matched SKU's minimum; unparsable text
            // counts as 1.
            updateQuantityTip(IntParser.parseInt(1, etPronum.getText().toString()));
            break;
        }
        return unmatchedSkus;
    }

    /**
     * Pairs each path-map entry with the first item-info entry of the same skuId; entries without
     * a partner are dropped. Null or empty path maps give an empty list; itemInfos must be
     * non-null when path maps exist.
     */
    private List<ProSkuIdInfoBean> buildSkuIdInfos(ProPpathIdMapBean[] ppathIdMaps, ProSkuItemInfoBean[] itemInfos) {
        List<ProSkuIdInfoBean> skuIdInfos = new ArrayList<>();
        if (ppathIdMaps != null && ppathIdMaps.length > 0) {
            for (int i = 0; i < ppathIdMaps.length; i++) {
                for (int j = 0; j < itemInfos.length; j++) {
                    if (StringUtil.equals(ppathIdMaps[i].getSkuId(), itemInfos[j].getSkuId())) {
                        ProSkuIdInfoBean skuIdInfo = new ProSkuIdInfoBean();
                        skuIdInfo.setSkuId(ppathIdMaps[i].getSkuId());
                        skuIdInfo.setProSkuItemInfo(itemInfos[j]);
                        skuIdInfo.setProPpathIdMap(ppathIdMaps[i]);
                        skuIdInfos.add(skuIdInfo);
                        break;
                    }
                }
            }
        }
        return skuIdInfos;
    }

    /**
     * Records the limit as maxBuyNum and limitQuantity and shows the tip when positive: limit 5
     * with 2 in cart in add-cart mode leaves 3 and shows both numbers, a negative remainder is
     * shown as 0, and an untouched remainder shows the limit alone.
     */
    private void updateLimitQuantity(int quantity) {
        maxBuyNum = quantity;
        if (quantity > 0) {
            sv_sku.scrollTo(0, ll_sku.getHeight());
            tvLimitTip.setVisibility(View.VISIBLE);

            switch (purchaseMode) {
                case MODE_ADD_CART:
                    availableBuyNum = (quantity - cartNum);
                    break;
                case MODE_BUY_NOW:
                case MODE_PACKAGE:
                case MODE_GROUP:
                    availableBuyNum = quantity - itemBuyNum;
                    break;
            }

            if (availableBuyNum < quantity) {
                StringUtil.setText(tvLimitTip, String.format(purchaseMode == MODE_ADD_CART ? "(商品限购%s件,还可添加%s件)" : "(商品限购%s件,还可购买%s件)", quantity, availableBuyNum > 0 ? availableBuyNum : 0));
            } else {
                StringUtil.setText(tvLimitTip, String.format("(商品限购%s件)", quantity));
            }
        } else {
            tvLimitTip.setVisibility(View.GONE);
        }
        limitQuantity = quantity;
    }

    /**
     * Group display hides the label; group purchase shows a fixed group label in main color;
     * otherwise a non-empty level name shows either the super VIP label (customer is super VIP and
     * the item has one, price in dark color) or the level label (price in main color).
     */
    private void updateActivityLabel(String levelName, String svipLabel) {
        if (displayMode == MODE_GROUP) {
            tvActivityLabel.setVisibility(View.GONE);
        } else if (purchaseMode == MODE_GROUP) {
            tvActivityLabel.setVisibility(View.VISIBLE);
            tvActivityLabel.setText("拼团特惠");
            llSvipLabel.setVisibility(View.GONE);
            tvCurrentprice.setTextColor(context.getResources().getColor(R.color.main_color));
            tvPriceLabel.setTextColor(context.getResources().getColor(R.color.main_color));
        } else {
            if (!StringUtil.isEmpty(levelName) && purchaseMode != MODE_GROUP) {
                //当商品标签不为空时，优先级：Svip>促销
                tvCurrentprice.setTextColor(AppCache.isCustomerSvip()&&!StringUtil.isEmpty(svipLabel)?context.getResources().getColor(R.color.dark_text_color):context.getResources().getColor(R.color.main_color));
                StringUtil.setText(tvActivityLabel, levelName);
                tvActivityLabel.setVisibility(AppCache.isCustomerSvip() && !StringUtil.isEmpty(svipLabel) ? View.GONE : View.VISIBLE);
                llSvipLabel.setVisibility(AppCache.isCustomerSvip() && !StringUtil.isEmpty(svipLabel) ? View.VISIBLE : View.GONE);
                StringUtil.setText(tvSvipLabel, svipLabel);
                ImageLoader.getInstance().loadWithPlaceholder( GoodsTagManager.getInstance().getSvipIcon(),R.drawable.ic_vip, ivSvipLabel);
                tvPriceLabel.setTextColor(AppCache.isCustomerSvip()&&!StringUtil.isEmpty(svipLabel)?context.getResources().getColor(R.color.dark_text_color):context.getResources().getColor(R.color.main_color));
            } else {
                tvActivityLabel.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Enables both buttons; the add-cart button uses the main color in add-cart mode and a fixed
     * orange otherwise.
     */
    private void setButtonsEnabled() {
        btnBugnow.setBackgroundColor(context.getResources().getColor(R.color.main_color));
        btnBugnow.setEnabled(true);
        if (purchaseMode == MODE_ADD_CART) {
            btnAddcart.setBackgroundColor(context.getResources().getColor(R.color.main_color));
        } else {
            btnAddcart.setBackgroundColor(Color.parseColor("#ffa72d"));
        }
        btnAddcart.setEnabled(true);
    }

    /**
     * Hidden when member and base prices match or in package display; otherwise shown unless in
     * add-cart display, already equal to the current price text, or in package flow, with the
     * struck-through text taken from skuInfo's price.
     */
    private void updateOriginalPrice(String price, String memberPrice) {

        if (StringUtil.equals(memberPrice, price) || displayMode == MODE_PACKAGE) {
            tvOriginalprice.setVisibility(View.GONE);
        } else {
            int viewVisiable = (displayMode == MODE_ADD_CART) || StringUtil.equals(tvCurrentprice.getText().toString(), skuInfo.getPrice()) || isPackageFlow ? View.GONE : View.VISIBLE;

            tvOriginalprice.setVisibility(viewVisiable);


            StringUtil.setText(tvOriginalprice, "¥" + skuInfo.getPrice());
            tvOriginalprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }
    }


    private void disableButtons() {
        btnBugnow.setBackgroundColor(context.getResources().getColor(R.color.light_text_color));
        btnBugnow.setEnabled(false);
        btnAddcart.setBackgroundColor(context.getResources().getColor(R.color.light_text_color));
        btnAddcart.setEnabled(false);
    }

    @Override
    public void onSkuSelected(int callbackType, String skuCategoryId, int selectIndex) {
        applySkuSelection(callbackType);
        updateStockCounts(skuCategoryId);
    }

    @Override
    public void onSelectionChanged(int skuValueId) {
    }


    /**
     * Returns true only when the number fits; with a limit, a number above it is clamped to the
     * limit, and a number within it but above stock is clamped to the stock, both returning false.
     * Limit 5 and stock 3 with 4 entered clamps to 3. Clamping rewrites the field and re-enters
     * the TextWatcher.
     */
    private boolean checkQuantity(int currentPiece) {
        int stockItemCount = stockCount;
        boolean isAvailiable = false;

        //修改减号样式
        if (currentPiece > minItemBuyNum) {
            ivSubtractpronum.setBackgroundResource(R.drawable.ic_reduce_enable);
        } else {
            ivSubtractpronum.setBackgroundResource(R.drawable.ic_pro_sku_je);
        }

        //依据商品限购数量和库存校验数量
        if (maxBuyNum != 0) {
            if (maxBuyNum >= currentPiece) {
                if (currentPiece > stockItemCount) {
                    etPronum.setText(String.valueOf(stockItemCount));
                    etPronum.setSelection(etPronum.getText().length());
                    ToastUtils.show(context, "库存不足");
                } else {
                    isAvailiable = true;
                }
            } else if (maxBuyNum < currentPiece) {
                etPronum.setText(String.valueOf(maxBuyNum));
                etPronum.setSelection(etPronum.getText().length());
                ToastUtils.show(context, "亲,该商品限购" + maxBuyNum + "件哦");
            } else {
                isAvailiable = true;

            }
        } else {
            // Without a limit only positive stock caps the number, and the result is true even
            // after clamping.
            if (currentPiece > stockItemCount && stockItemCount > 0) {
                etPronum.setText(String.valueOf(stockItemCount));
                etPronum.setSelection(etPronum.getText().length());
                ToastUtils.show(context, "数量超出范围~");

            }
            isAvailiable = true;
        }
        return isAvailiable;

    }

    /**
     * 检查是否选择了规格、口味、当前数量是否可用
     */
    public boolean validateSelection() {
        boolean isValid = true;

        if (packageNum > 0 && packageNum > stockCount) {
            ToastUtils.show(context, String.format("该套餐所需%s件，当前库存不足", packageNum + ""));
            isValid = false;
            return isValid;
        }

        if (purchaseMode == MODE_GROUP) {
            boolean isTip = false;
            if (skuViews != null && skuViews.size() > 0) {
                for (int i = 0; i < skuViews.size(); i++) {
                    isTip = isTip || skuViews.get(i).isUnavailable();
                }
            }
            if (isTip) {
                dismiss();
                isValid = false;
                return isValid;
            }
        }

        //重置SKU名称
        selectedSkuNames.setLength(0);

        if (skuViews != null && skuViews.size() > 0) {
            for (int i = 0; i < skuViews.size(); i++) {

                if (StringUtil.isEmpty(skuViews.get(i).getSelectSkuNameGroup())) {
                    ToastUtils.show(context, "请选择" + skuViews.get(i).getSkuCategoryName());
                    isValid = false;
                    break;
                } else {
                    selectedSkuNames.append(skuViews.get(i).getSelectSkuNameGroup() + ";");
                }
            }
            if (isValid && selectedSkuNames.length() > 0) {
                selectedSkuNames.deleteCharAt(selectedSkuNames.length() - 1);
                paramMap.put("KEY_SELECT_SKU", selectedSkuNames.toString());
            }
        }

        if (!CollectionUtils.isEmpty(processingList)) {
            // Needs the ProcessingId key set by refreshByMode; an empty id means no option was
            // chosen.
            if (StringUtil.isEmpty(paramMap.get("ProcessingId").toString())) {
                ToastUtils.show(context, "请选择口味");
                isValid = false;
            }
        }

        return isValid;
    }

    /**
     * Takes the text after ":" of each selected row and joins them with commas, so "Color:Red" and
     * "Size:L" give "Red,L".
     */
    private String getSelectedSkuNames() {
        StringBuilder sb = new StringBuilder();
        if (skuViews != null && skuViews.size() > 0) {
            for (int i = 0; i < skuViews.size(); i++) {
                if (!StringUtil.isEmpty(skuViews.get(i).getSelectSkuNameGroup())) {
                    sb.append(skuViews.get(i).getSelectSkuNameGroup().split(":")[1] + ",");
                }
            }
            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
            }
        }
        return sb.toString();
    }

    /**
     * 校验是否超出跨境限额
     */
    private void checkCrossBorderLimit() {
        double maxCrossBorderAmount = IntParser.parseDouble(skuInfo.getMaxCrossBorderProductAmount());
        //跨境商品才能校验
        if (skuInfo.getIsCrossBorderProduct() != 1 || maxCrossBorderAmount <= 0.0 || !isSkuReset) {
            return;
        }
        selectedNum = Integer.parseInt(String.valueOf(etPronum.getText()));
        double currentPriceCount = IntParser.parseDouble(tvCurrentprice.getText().toString());
        if (selectedNum > 1) {
            if ((currentPriceCount * selectedNum) > maxCrossBorderAmount) {
                disableButtons();
                tvOverLimitAccount.setVisibility(View.VISIBLE);
            } else {
                setButtonsEnabled();
                tvOverLimitAccount.setVisibility(View.GONE);//隐藏海关超限额提示
            }
        } else {
            setButtonsEnabled();
            tvOverLimitAccount.setVisibility(View.GONE);//隐藏海关超限额提示
        }
    }


    /**
     * A minimum of 0 clears the tip; otherwise updateMinBuyTip re-applies it and may reset the
     * quantity; the argument itself is not read.
     */
    private void updateQuantityTip(int currentPiece) {
        if (minItemBuyNum == 0) {
            miniBuyItemTipTv.setText("");
            ivSubtractpronum.setBackgroundResource(R.drawable.ic_reduce_enable);
        } else {
            updateMinBuyTip(minItemBuyNum, stockCount);
        }

    }

    private String formatCount(String stockCount) {
        return String.format("%s件", stockCount);
    }

    /**
     * When no SkuId has been stored, tries to resolve one from the single-value properties; then
     * stores the current quantity text and returns the shared map itself.
     */
    public Map<String, Object> getOrderParams() {
        for (int i = 0; i < skuViews.size(); i++) {
            if (!StringUtil.isEmpty(skuViews.get(i).getSelectSkuIdGroup())) {
                selectedSkuNames.append(skuViews.get(i).getSelectSkuNameGroup() + ";");
            }
        }
        if (selectedSkuNames.length() > 0) {
            selectedSkuNames.deleteCharAt(selectedSkuNames.length() - 1);
        }


        if (StringUtil.isEmpty((String) paramMap.get("SkuId"))) {
            filterSkuItems(singleSkuIds);
        }
        paramMap.put("ItemCount", etPronum.getText().toString());
        return paramMap;
    }

    @Override
    @OnClick({R.id.iv_proimage, R.id.iv_closeproskudialog, R.id.rl_sku_address,
            R.id.iv_subtractpronum, R.id.iv_addpronum, R.id.btn_addcart, R.id.btn_bugnow})
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_proimage:
                // Opens the image preview with the product bean, the image currently shown and the
                // selected value names.
                Intent imageIntent = new Intent(context, ProSkuImagePreviewActivity.class);
                imageIntent.putExtra("proDetailModel", skuInfo);
                imageIntent.putExtra("imageUrl", picUrl);
                imageIntent.putExtra("skuGroup", getSelectedSkuNames());
                context.startActivity(imageIntent);
                break;
            case R.id.iv_closeproskudialog:
                this.dismiss();
                break;
            case R.id.rl_sku_address:
                // A new picker is built on each tap and filled with the loaded provinces; its
                // choice comes back through onAddressSelected.
                addressDialog = new AddressDialog((Activity) context);
                addressDialog.setOnAddressSelectedListener(this);
                addressDialog.setOnDismissListener(new OnDismissListener() {

                    @Override
                    public void onDismiss(DialogInterface arg0) {
                        addressDialog = null;
                    }
                });
                addressDialog.loadProvinces(provinceList);
                addressDialog.show();
                break;

            case R.id.iv_subtractpronum:
                // Both quantity buttons do nothing while the item stock text is "0"; an empty
                // field is reset to 1.
                if (!TextUtils.equals("0", storeCountText)) {
                    if (!StringUtil.isEmpty(String.valueOf(etPronum.getText()))) {
                        selectedNum = Integer.parseInt(String.valueOf(etPronum.getText()));

                        if (minItemBuyNum > 0) {
                            // The floor is the minimum less the cart count in add-cart and package
                            // modes, or less the bought count otherwise: minimum 5 with 2 in cart
                            // gives 3, so at 3 a toast stops the decrease.
                            int minPurchaseNumber = (getPurchaseMode() == MODE_ADD_CART || getPurchaseMode() == MODE_PACKAGE) ? (minItemBuyNum - cartNum) : (minItemBuyNum - itemBuyNum);
                            if (selectedNum < minPurchaseNumber) {
                                ToastUtils.show(context, "该商品" + minItemBuyNum + "件起售,库存不足");
                                break;
                            } else if (selectedNum == minPurchaseNumber) {
                                ToastUtils.show(context, "该商品" + minItemBuyNum + "件起售");
                                break;
                            }
                        }
                        // Below the minimum logic the quantity never drops under 1.
                        if (selectedNum == 1 || selectedNum == 0) {
                            ToastUtils.show(context, "不能再减少了哦");
                        } else {
                            selectedNum -= 1;
                            StringUtil.setText(etPronum, String.valueOf(selectedNum));
                            etPronum.setSelection(etPronum.getText().length());

                        }
                    } else {
                        StringUtil.setText(etPronum, "1");
                        etPronum.setSelection(etPronum.getText().length());

                    }
                }
                break;

            case R.id.iv_addpronum:
                if (!TextUtils.equals("0", storeCountText)) {
                    if (!StringUtil.isEmpty(String.valueOf(etPronum.getText()))) {
                        selectedNum = Integer.parseInt(String.valueOf(etPronum.getText()));
                        // With a limit, add-cart mode compares against limit minus cart count:
                        // limit 5 with 2 in cart stops at 3 with a cart toast; other modes stop at
                        // availableBuyNum when it is below the limit, or at the limit itself.
                        if (maxBuyNum != 0) {
                            if (purchaseMode == MODE_ADD_CART) {
                                int cartResidueLimitNum = maxBuyNum - cartNum;
                                if (cartResidueLimitNum <= 0 || (cartResidueLimitNum < maxBuyNum && cartResidueLimitNum == selectedNum)) {
                                    ToastUtils.show(context, "亲,该商品限购" + maxBuyNum + "件,当前购物车已加入" + cartNum + " 件");
                                    break;
                                } else if (cartResidueLimitNum == selectedNum) {
                                    ToastUtils.show(context, "亲,该商品限购" + maxBuyNum + "件哦");
                                    break;
                                }
                            } else {
                                if (availableBuyNum < maxBuyNum && availableBuyNum == selectedNum) {
                                    ToastUtils.show(context, "亲,该商品限购" + maxBuyNum + "件,还可购买" + availableBuyNum + " 件");
                                    break;
                                } else if (maxBuyNum == selectedNum) {
                                    ToastUtils.show(context, "亲,该商品限购" + maxBuyNum + "件哦");
                                    break;
                                }
                            }

                        }


                        // At the stock count the increase stops; otherwise checkQuantity decides
                        // whether the incremented value is written.
                        if (stockCount == selectedNum) {
                            ToastUtils.show(context, "库存不足");
                        } else {
                            selectedNum += 1;
                            if (checkQuantity(selectedNum)) {
                                StringUtil.setText(etPronum, String.valueOf(selectedNum));
                                etPronum.setSelection(etPronum.getText().length());
                            }

                        }
                    } else {
                        StringUtil.setText(etPronum, "1");
                        etPronum.setSelection(etPronum.getText().length());
                    }
                }
                break;


            // The add-cart button reports through onBuyNow and also gets image position, size and
            // name from putScanInfo; after the callback the dialog closes and the quantity returns
            // to "1", which runs the TextWatcher.
            case R.id.btn_addcart:
                paramMap.put("ItemCount", etPronum.getText().toString().trim());

                if (!repeatClickGuard.isFastClick()) {
                    if (actionListener != null && validateSelection()) {
                        Map<String, Object> params = getOrderParams();
                        putScanInfo(params);
                        actionListener.onBuyNow(params, btnAddcart);
                        dismiss();
                        etPronum.setText("1");
                    }
                }
                break;
            case R.id.btn_bugnow:
                paramMap.put("ItemCount", etPronum.getText().toString().trim());

                // The buy button reports through onAddCart with the order map only.
                if (!repeatClickGuard.isFastClick()) {
                    if (actionListener != null && validateSelection()) {
                        actionListener.onAddCart(getOrderParams(), btnBugnow);
                        dismiss();
                        etPronum.setText("1");
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onAddressSelected(Map<String, String> model) {
        if (model != null) {
            tvSkuAddress.setText(model.get("province") + " " + model.get("city") + " " + model.get("region"));
            requestRegionSku(model.get("regionCode"));
            paramMap.put("RegionCode", model.get("regionCode"));
        }
    }

    public int getPurchaseMode() {
        return purchaseMode;
    }


    /**
     * Both callbacks receive the shared order map and the button that was tapped.
     */
    public interface SkuActionListener {
        void onAddCart(Map<String, Object> param, Button bugnow);

        void onBuyNow(Map<String, Object> param, Button addCart);
    }

    private SkuActionListener actionListener;

    public void setSkuActionListener(SkuActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Builds the string request map from the dialog's state; the region picked in the dialog wins
     * over the caller's value, and group mode adds the existing-group check flag and the group
     * activity id.
     */
    public Map<String, String> buildRequestParams(String itemType, String StoreId, String regionCode, String liveId, String liveType) {

        Map<String, String> params = new HashMap<>();
        params.put("ItemId", itemId);
        params.put("ItemType", itemType);
        params.put("StockType", stockType);
        params.put("StoreId", StoreId);
        params.put("CustomerId", SessionManager.getCustomerId() + "");
        params.put("LiveId", liveId);
        params.put("LiveType", liveType);
        params.put("ItemCount", (String) paramMap.get("ItemCount"));
        params.put("SkuId", (String) paramMap.get("SkuId"));
        params.put("ProcessingId", (String) paramMap.get("ProcessingId"));
        params.put("RegionCode", StringUtil.isEmpty(this.regionCode) ? regionCode : this.regionCode);
        params.put("BargainId", skuInfo.getBargainId());

        switch (purchaseMode) {
            case MODE_GROUP:
                params.put("IsVerifyExistGroupOrder", "1");
                params.put("GroupActivityId", skuInfo.getGroupActivityId());
                break;
            default:
                params.put("IsVerifyExistGroupOrder", "0");
        }
        return params;
    }

    /**
     * Adds the image URL when absent, plus the product image's on-screen position, its layout
     * width and height, and the trimmed product name.
     */
    private void putScanInfo(Map<String, Object> params) {
        if (!params.containsKey(KEY_SELECT_IMG)) {
            params.put(KEY_SELECT_IMG, picUrl);
        }
        int[] animLocation = new int[2];
        ivProimage.getLocationOnScreen(animLocation);
        params.put(KEY_SELECT_SCAN_ANIM, animLocation);//商品图片位置
        params.put(KEY_SELECT_SCAN_SIZE, new int[]{ivProimage.getLayoutParams().width, ivProimage.getLayoutParams().height});//商品图片大小
        params.put(KEY_SELECT_SCAN_GOODS_NAME, tvProname.getText().toString().trim()); //商品名称
    }
}
