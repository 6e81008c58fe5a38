/*
 * Shopping-cart panel that lists the delivery types from a DeliveryTypeBean, lets the user switch
 * between them, and shows the address, pickup store or delivery region for the selected one.
 * setData or setDataWithDefault stores the bean and picks selectedTypeIndex. It then works out the
 * fast-delivery and next-day amounts, and showByType lays out the views for type 1, 2, 3 or 4,
 * recording addressId, addressMatched and the range flags. The caller reads those results through
 * the getters and receives page openings, store tips and the enable state through the DeliveryView
 * callback. A tap on a type takes effect only after the caller has called setRequestFinish(true),
 * and refreshView shows the empty-goods layouts for the current selection.
 */
package app.zalletix.a15843.view.shopcart.delivery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.core.App;
import app.zalletix.shop.model.javabean.found.MapInfoBean;
import app.zalletix.a15843.model.javabean.productList.NextDayServiceBean;
import app.zalletix.a15843.model.javabean.shopcart.CityDeliveryBean;
import app.zalletix.a15843.model.javabean.productDetail.DeliveryTypeBean;
import app.zalletix.a15843.model.javabean.shopcart.DeliveryTypeItemBean;
import app.zalletix.a15843.model.javabean.shopcart.QuicklyDeliveryShopBean;
import app.zalletix.shop.utils.AppCache;
import app.zalletix.shop.utils.DeliveryAreaUtils;
import app.zalletix.shop.utils.Kv;
import app.zalletix.view.MainActivity;
import app.zalletix.a15843.view.customer.addressmanage.mapviewsearch.MapViewSearchDisplayActivity;
import app.zalletix.a15843.view.customer.addressmanage.speeddelivery.SpeedDeliveryAddressManageActivity;
import app.zalletix.a15843.view.logistics.SelfPickupActivity;
import app.zalletix.a15843.view.product.productArea.nextDayService.NextDaySerAddressSelectActivity;
import app.zalletix.a15843.view.shopcart.event.EventParams;

import com.amap.api.maps2d.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.common.cache.StorageCache;
import com.sylarix.androidframe.common.display.DimensionUtil;
import com.sylarix.androidframe.common.text.SpanUtil;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.number.IntParser;

import org.greenrobot.eventbus.EventBus;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class ShopCartDeliveryView extends RelativeLayout {

    /**
     * Context passed to the constructor; used for resources, for starting MainActivity and as the
     * source of the intents built in startAddressActivity.
     */
    private Context context;

    private TextView deliveryTypeNameView; //某个配送方式名称
    private RecyclerView deliveryTypeRecycler;
    private TextView deliveryTypeTipsView;  //配送方式提示语（例如:仅周六周日配送）
    private ImageView dashedLineView;  //虚线
    private TextView deliveryAddressView;
    private ImageView colorLineView;
    private ImageView noGoodsImageView;  //无商品pic
    private TextView noGoodsTipsView;
    private RelativeLayout noGoodsLayout;
    private TextView chooseAddressView;
    private LinearLayout nextDayNoGoodsLayout;
    private RelativeLayout allNoGoodsLayout;
    private TextView emptyClickView;

    /**
     * Loaded once in initView. hideAllViews puts the location icon on the left and the arrow on
     * the right of the address line; showSelfPickup drops the arrow when cross-store pickup is
     * off.
     */
    private Drawable rightArrowDrawable,emptyLocationDrawable;

    /**
     * Last bean passed to setData or setDataWithDefault, and null until then; the getters that
     * index its type list need a non-empty list.
     */
    private DeliveryTypeBean requestBean;
    private DeliveryTypeAdapter deliveryTypeAdapter;
    /**
     * 当前选中的角标
     */
    private int selectedTypeIndex = 0;
    /**
     * 是否已设默认地址
     */
    private boolean defaultAddressSet = false;
    /**
     * 是否在配送范围内
     */
    private boolean inDeliveryRange = false;
    /**
     * 地址id
     */
    private String addressId = "";
    /**
     * 是否已匹配地址
     */
    private boolean addressMatched = false;
    /**
     * 自提门店
     */
    private DeliverySelfStoreCache selfStoreCache = null;
    /**
     * 次日达是否在配送范围
     */
    private boolean nextDayInRange = false;
    /**
     * Region code of the next-day address chosen in showNextDayDelivery; it is cleared to empty at
     * the start of each next-day layout.
     */
    private String nextDayRegionCode = "";
    /**
     * Next-day thresholds parsed by loadNextDayAmounts; they keep their previous values when a new
     * list has no type 4 entry.
     */
    private double nextDayMinDeliveryAmount;
    private double nextDayMaxFreeDeliveryAmount;
    private String nextDayMaxFreeDeliveryAmountTips = "";
    /**
     * Fast-delivery amounts and fee text chosen by loadQuicklyDeliveryInfo; they are recomputed
     * only when the list holds a type 2 entry, and stay 0 and empty when no city entry or store
     * list supplied them.
     */
    private double quicklyDeliveryMinDeliveryAmount;
    private double quicklyDeliveryMaxFreeDeliveryAmount;
    private String quicklyDeliveryFeeTips = "";
    /**
     * Default alias, replaced by the first city entry's alias just before the map search page is
     * opened.
     */
    private String quicklyDeliveryAlias = "快速送";

    /**
     * Every use is null-checked, so the view works without a callback but then opens no pages.
     */
    private DeliveryView callBack;
    /**
     * 请求已完成
     */
    private boolean requestFinished = false;
    /**
     * Persistent cache for the last chosen pickup store, written by setSelfStoreCache under
     * LAST_SELECT_STORE_KEY and read back in showSelfPickup.
     */
    private StorageCache storageCache;
    private static final String LAST_SELECT_STORE_KEY = "lastSelectStore";

    private View rootView;
    /**
     * TIP_TEXT_1 goes on the address line when fast delivery has no in-range address; TIP_TEXT_2
     * goes there when next day has no in-range region.
     */
    private static final String TIP_TEXT_1 = "您设置的地址不在配送范围，重新编辑";
    private static final String TIP_TEXT_2 = "请选择配送区域";
    /**
     * Store chosen by loadQuicklyDeliveryInfo. It is reset to empty on each run, and
     * showCityDelivery clears it again when the customer address is out of range.
     */
    private String quicklyDeliveryStoreId = "";
    private String quicklyDeliveryStoreName = "";
    /**
     * 所选门店Id
     */
    private String preferredStoreId = "";
    /**
     * Set when loadQuicklyDeliveryInfo picks a store whose id differs from the one before the run;
     * showByType clears it after showing the store tip.
     */
    private boolean storeChanged = false;

    /**
     * The type-tap handler acts only while this is true and clears it itself, so after each tap
     * the caller must pass true again before another switch is accepted.
     */
    public void setRequestFinish(boolean requestFinish) {
        this.requestFinished = requestFinish;
    }

    /**
     * Besides replacing the current pickup store, this saves the store to storageCache. setData
     * and setDataWithDefault overwrite selfStoreCache with the response's store, and
     * showSelfPickup can then bring the saved one back.
     */
    public void setSelfStoreCache(DeliverySelfStoreCache selfStoreCache) {
        this.selfStoreCache = selfStoreCache;
        storageCache.put(LAST_SELECT_STORE_KEY, selfStoreCache);
    }

    public void setCallBack(DeliveryView callBack) {
        this.callBack = callBack;
    }

    /**
     * Reads the selected entry from requestBean, not from the adapter. It needs an earlier setData
     * with a non-empty list; setData, setDataWithDefault and the tap handler keep
     * selectedTypeIndex below the list size.
     */
    public DeliveryTypeItemBean getNowDeliveryTypeItemBean() {
        return requestBean.getDeliveryTypeList().get(selectedTypeIndex);
    }

    public List<DeliveryTypeItemBean> getDeliveryTypeList() {
        return requestBean.getDeliveryTypeList();
    }

    public String getAddressId() {
        return addressId;
    }

    public DeliveryTypeBean getRequestBean() {
        return requestBean;
    }

    public boolean isDefaultAddressSet() {
        return defaultAddressSet;
    }

    public boolean isAddressMatched() {
        return addressMatched;
    }

    /**
     * Empty string when no pickup store is set; otherwise the id from the last setData or
     * setSelfStoreCache, or the store restored by showSelfPickup.
     */
    public String getStoreId() {
        return selfStoreCache != null ? selfStoreCache.getSelfStoreId() : "";
    }

    public String getNextDayRegionCode() {
        return nextDayRegionCode;
    }

    public double getNextDayMinDeliveryAmount() {
        return nextDayMinDeliveryAmount;
    }

    public double getNextDayMaxFreeDeliveryAmount() {
        return nextDayMaxFreeDeliveryAmount;
    }

    public String getNextDayMaxFreeDeliveryAmountTips() {
        return nextDayMaxFreeDeliveryAmountTips;
    }

    public double getQuicklyDeliveryMinDeliveryAmount() {
        return quicklyDeliveryMinDeliveryAmount;
    }

    public double getQuicklyDeliveryMaxFreeDeliveryAmount() {
        return quicklyDeliveryMaxFreeDeliveryAmount;
    }

    public String getQuicklyDeliveryFeeTips() {
        return quicklyDeliveryFeeTips;
    }

    public String getQuicklyDeliveryStoreId() {
        return quicklyDeliveryStoreId;
    }

    /**
     * All constructors end in the three-argument one, so initView runs once per instance.
     */
    public ShopCartDeliveryView(Context context) {
        this(context, null);
    }

    public ShopCartDeliveryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShopCartDeliveryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflates the layout with this view as parent, looks up each child, wires the click streams
     * and the type row, then hides everything until data arrives. The drawables must be loaded
     * before hideAllViews, which attaches them to the address line.
     */
    private void initView(Context context) {
        this.context = context;
        storageCache = StorageCache.get(context);

        rootView = LayoutInflater.from(this.context).inflate(R.layout.layout_shop_cart_delivery, this);

        deliveryTypeNameView = (TextView) rootView.findViewById(R.id.single_delivery_type_name_tv);
        deliveryTypeRecycler = (RecyclerView) rootView.findViewById(R.id.delivery_type_rv);
        deliveryTypeTipsView = (TextView) rootView.findViewById(R.id.delivery_type_tips_tv);
        dashedLineView = (ImageView) rootView.findViewById(R.id.xu_line);
        deliveryAddressView = (TextView) rootView.findViewById(R.id.delivery_address_tv);
        colorLineView = (ImageView) rootView.findViewById(R.id.color_line);
        noGoodsImageView = (ImageView) rootView.findViewById(R.id.cart_no_goods_iv);
        noGoodsTipsView = (TextView) rootView.findViewById(R.id.cart_no_goods_tips_tv);
        noGoodsLayout = (RelativeLayout) rootView.findViewById(R.id.cart_no_goods_layout);
        chooseAddressView = (TextView) rootView.findViewById(R.id.choose_delivery_address_tv);
        nextDayNoGoodsLayout = (LinearLayout) rootView.findViewById(R.id.next_day_no_goods_layout);
        allNoGoodsLayout = (RelativeLayout) rootView.findViewById(R.id.cart_all_no_goods_layout);
        emptyClickView = (TextView) rootView.findViewById(R.id.empty_click_tv);

        //空状态点击事件
        RxView.clicks(emptyClickView)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Clicks are throttled to one per 500 ms. Event type 22 is posted on the
                        // EventBus first; then, when the view is hosted outside MainActivity,
                        // MainActivity is started and the current activity is finished.
                        EventBus.getDefault().post(new EventParams(Kv.create("eventType", 22)));
                        if (!(ShopCartDeliveryView.this.context instanceof MainActivity)) {
                            ShopCartDeliveryView.this.context.startActivity(new Intent(ShopCartDeliveryView.this.context, MainActivity.class));
                            ((Activity) ShopCartDeliveryView.this.context).finish();
                        }
                    }
                });

        //配送方式
        LinearLayoutManager manager = new LinearLayoutManager(this.context);
        // Delivery types are shown as one horizontal row of chips.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        deliveryTypeRecycler.setLayoutManager(manager);
        deliveryTypeAdapter = new DeliveryTypeAdapter();
        deliveryTypeAdapter.openLoadAnimation();
        deliveryTypeRecycler.setAdapter(deliveryTypeAdapter);
        deliveryTypeRecycler.setHasFixedSize(true);

        deliveryTypeRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Gives 10 dp gaps. The first item gets 10 dp on both sides and each later item
                // gets 10 dp on its right only, so three items lay out as 10|A|10|B|10|C|10 with
                // no doubled gap.
                int space = DimensionUtil.dpToPx(view.getContext(), 10f);
                if (deliveryTypeRecycler.getChildAdapterPosition(view) == 0) {
                    outRect.left = space;
                    outRect.right = space;
                } else {
                    outRect.right = space;
                }
            }
        });

        emptyLocationDrawable = this.context.getResources().getDrawable(R.drawable.ic_location_empty);
        rightArrowDrawable = this.context.getResources().getDrawable(R.drawable.right_arrow);

        // Every section starts hidden; setData decides what becomes visible.
        hideAllViews();

        deliveryTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap is ignored when it hits the already selected type, when no data has
                // arrived yet, or while an earlier switch is still waiting for
                // setRequestFinish(true).
                if (selectedTypeIndex != position && requestBean != null && requestFinished) {
                    requestFinished = false;

                    selectedTypeIndex = position;
                    // Check flags live on the item beans, so all of them are cleared before the
                    // tapped one is marked; the adapter redraws from those flags.
                    for (DeliveryTypeItemBean itemBean : deliveryTypeAdapter.getData()) {
                        itemBean.setCheck(false);
                    }
                    DeliveryTypeItemBean itemBean = deliveryTypeAdapter.getItem(selectedTypeIndex);
                    itemBean.setCheck(true);
                    int itemType = IntParser.parseInt(itemBean.getDeliveryTypeId());
                    // Only the layout is redone here. The fast-delivery and next-day amounts stay
                    // as computed by the last setData, because updateTypeDetails does not run on a
                    // tap.
                    showByType(deliveryTypeAdapter.getData().size(), itemType);
                    deliveryTypeAdapter.notifyDataSetChanged();
                    if (callBack != null) {
                        // The caller gets the whole bean; the new choice can be read through
                        // getNowDeliveryTypeItemBean.
                        callBack.showDeliveryType(requestBean);
                    }
                }
            }
        });

        //选择/编辑地址
        RxView.clicks(deliveryAddressView)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void v) {
                        // Tapping the address line and tapping the choose-area text both lead to
                        // startAddressActivity, each throttled to one click per second.
                        startAddressActivity();
                    }
                });
        //选择配送区域
        RxView.clicks(chooseAddressView)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void v){
                        startAddressActivity();
                    }
                });
    }

    /**
     * Hides each section and restores the location icon and arrow on the address line, which
     * showSelfPickup may have replaced.
     */
    private void hideAllViews() {
        deliveryTypeNameView.setVisibility(View.GONE);
        deliveryTypeRecycler.setVisibility(View.GONE);
        deliveryTypeTipsView.setVisibility(View.GONE);
        dashedLineView.setVisibility(View.GONE);
        deliveryAddressView.setVisibility(View.GONE);
        colorLineView.setVisibility(View.GONE);
        noGoodsLayout.setVisibility(View.GONE);
        nextDayNoGoodsLayout.setVisibility(View.GONE);
        allNoGoodsLayout.setVisibility(View.GONE);

        deliveryAddressView.setCompoundDrawablesWithIntrinsicBounds(emptyLocationDrawable, null, rightArrowDrawable, null);
    }

    /**
     * 设置RecyclerView数据
     */
    public void setData(DeliveryTypeBean typeBean, String customStoreId) {
        // A null bean leaves all earlier state and views as they were.
        if (typeBean == null) {
            return;
        }
        // selectedTypeIndex is kept from earlier calls. A new list shorter than that index resets
        // it to 0.
        this.requestBean = typeBean; //保存数据
        defaultAddressSet = "1".equals(requestBean.getIsSetDefaultAddress());
        defaultAddressSet = false;
        // The pickup store is reset to the response's store on each call; a store saved by
        // setSelfStoreCache comes back only through showSelfPickup.
        selfStoreCache = new DeliverySelfStoreCache(requestBean.getStoreName(), requestBean.getStoreId());
        // An empty id keeps any store chosen earlier, so a preferred store lasts across reloads
        // until showByType clears it after a store-change tip.
        if (!StringUtil.isEmpty(customStoreId)) {
            preferredStoreId = customStoreId;
        }
        List<DeliveryTypeItemBean> typeList = requestBean.getDeliveryTypeList();
        // With no types the whole panel is hidden and the caller is told there is no delivery
        // method. requestBean is still replaced, so the getters that index its list must not be
        // used afterwards.
        if (CollectionUtils.isEmpty(typeList)) {
            rootView.setVisibility(View.GONE);
            if (callBack != null){
                callBack.showStoreName("当前无配送方式");
            }
            return;
        }
        int totalSize = typeList.size();
        if (selectedTypeIndex >= totalSize) {
            selectedTypeIndex = 0;
        }
        DeliveryTypeItemBean itemBean = typeList.get(selectedTypeIndex);
        itemBean.setCheck(true);
        int itemType = IntParser.parseInt(itemBean.getDeliveryTypeId());
        // The amounts must be computed before showByType, because showCityDelivery reads
        // quicklyDeliveryStoreId and showByType reads storeChanged, and loadQuicklyDeliveryInfo
        // sets both.
        updateTypeDetails(typeList);
        showByType(totalSize, itemType);
        // The adapter gets the list after the chosen entry's check flag is set, so that chip draws
        // as selected.
        deliveryTypeAdapter.setNewData(typeList);
        // Keeps the selected chip in view when the row is wider than the screen.
        deliveryTypeRecycler.scrollToPosition(selectedTypeIndex);
        rootView.setVisibility(View.VISIBLE);
    }

    /**
     * 带默认项
     */
    public void setDataWithDefault(DeliveryTypeBean typeBean, boolean isNextDay, boolean isQuickly, boolean isSelfPick, boolean defaultAddress, String customStoreId) {
        // Same steps as setData, but one of the flags can force the selected type before the
        // layout is built; a null bean is ignored.
        if (typeBean == null) return;
        this.requestBean = typeBean; //保存数据
        defaultAddressSet = defaultAddress ? "1".equals(requestBean.getIsSetDefaultAddress()) : defaultAddress;
        defaultAddressSet = false;
        selfStoreCache = new DeliverySelfStoreCache(requestBean.getStoreName(), requestBean.getStoreId());
        if (!StringUtil.isEmpty(customStoreId)) {
            preferredStoreId = customStoreId;
        }
        List<DeliveryTypeItemBean> typeList = requestBean.getDeliveryTypeList();
        if (CollectionUtils.isEmpty(typeList)) {
            rootView.setVisibility(View.GONE);
            if (callBack != null){
                callBack.showStoreName("当前无配送方式");
            }
            return;
        }

        int totalSize = typeList.size();
        // Only one flag is honoured, in the order next day, fast, then self pickup. With no flag
        // set, the previous selection is kept unless the new list is shorter than its index. A type
        // that is not in the list falls back to index 0.
        if (isNextDay) {
            selectedTypeIndex = findTypeIndex(typeList,4);
        } else if (isQuickly) {
            selectedTypeIndex = findTypeIndex(typeList,2);
        } else if (isSelfPick){
            selectedTypeIndex = findTypeIndex(typeList,3);
        }
        if (selectedTypeIndex >= totalSize) {
            selectedTypeIndex = 0;
        }

        DeliveryTypeItemBean itemBean = typeList.get(selectedTypeIndex);
        itemBean.setCheck(true);
        int itemType = IntParser.parseInt(itemBean.getDeliveryTypeId());
        updateTypeDetails(typeList);
        showByType(totalSize, itemType);
        deliveryTypeAdapter.setNewData(typeList);
        deliveryTypeRecycler.scrollToPosition(selectedTypeIndex);
        rootView.setVisibility(View.VISIBLE);
    }

    /**
     * Scans every entry, not just the selected one, so the fast-delivery and next-day amounts are
     * ready for whichever type the user taps later. A list with two type 2 entries runs the
     * fast-delivery search twice.
     */
    private void updateTypeDetails(List<DeliveryTypeItemBean> typeList) {
        for (DeliveryTypeItemBean itemBean : typeList) {
            int itemType = IntParser.parseInt(itemBean.getDeliveryTypeId());
            switch (itemType) {
                case 2: //快速送
                    loadQuicklyDeliveryInfo();
                    break;
                case 4: //次日达
                    loadNextDayAmounts();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Chooses the minimum order amount, the free-delivery threshold, the fee text and the serving
     * store for fast delivery. Without a preferred store it first tries the request's own city
     * areas. If the point is not in range, it uses the preferred store, or else walks the store
     * list looking for a store in range.
     */
    private void loadQuicklyDeliveryInfo() {
        //快速送配送信息
        double latitude;
        double longitude;
        // Coordinates come from the default address when one is set and from the customer's
        // located address otherwise; IntParser.parseDouble turns the strings into numbers.
        if (defaultAddressSet) {
            latitude = IntParser.parseDouble(requestBean.getLatitude());
            longitude = IntParser.parseDouble(requestBean.getLongitude());
        } else {
            latitude = IntParser.parseDouble(requestBean.getCustomerLatitude());
            longitude = IntParser.parseDouble(requestBean.getCustomerLongitude());
        }
        double minAmount = 0;
        double maxAmount = 0;
        String feeTips = "";
        // The previous store id is kept so that a change of store can be flagged for showByType.
        String oldId = quicklyDeliveryStoreId;
        //重置变量
        quicklyDeliveryStoreId = "";
        quicklyDeliveryStoreName = "";
        boolean isInRange = false;
        List<CityDeliveryBean> cityList = requestBean.getCityDeliveryList();
        List<QuicklyDeliveryShopBean> shopList = requestBean.getStoreList();
        // Step 1 starts from the first city entry and keeps the in-range entry with the lowest
        // minimum amount. Example: entries with minimums 30 and 20, both in range, end with 20 and
        // that entry's threshold and tips. Because the test is >=, a later entry with an equal
        // minimum also replaces an earlier one.
        if (!CollectionUtils.isEmpty(cityList) && StringUtil.isEmpty(preferredStoreId)) {
            //1.当前门店是否在配送范围
            minAmount = IntParser.parseDouble(cityList.get(0).getMinDeliveryAmount());
            maxAmount = IntParser.parseDouble(cityList.get(0).getMaxFreeDeliveryAmount());
            feeTips = cityList.get(0).getDeliveryFeeTips();
            for (CityDeliveryBean cityBean : cityList) {
                isInRange = DeliveryAreaUtils.isInCityArea(new LatLng(latitude, longitude), cityBean);
                if (isInRange && minAmount >= IntParser.parseDouble(cityBean.getMinDeliveryAmount())) {
                    minAmount = IntParser.parseDouble(cityBean.getMinDeliveryAmount());
                    maxAmount = IntParser.parseDouble(cityBean.getMaxFreeDeliveryAmount());
                    feeTips = cityBean.getDeliveryFeeTips();
                }
            }
        }

        //2.其他门店是否有在配送范围
        if (!isInRange && !CollectionUtils.isEmpty(shopList)) {
            //2.1所选门店
            boolean nearFlag = false;
            // Step 2 runs when step 1 did not end in range, or when step 1 was skipped because a
            // preferred store is set.
            QuicklyDeliveryShopBean nearShop = null;
            // Looks up the preferred store by id; if it is not in the list, the general search in
            // the else branch runs instead.
            if (!StringUtil.isEmpty(preferredStoreId)) {
                for (QuicklyDeliveryShopBean shopBean : shopList) {
                    if (preferredStoreId.equals(shopBean.getStoreId())) {
                        nearFlag = true;
                        nearShop = shopBean;
                        break;
                    }
                }
            }
            // The preferred store is taken as soon as it has a city list, whether or not the point
            // lies in its areas. In-range entries only lower the amounts, and the strict > keeps
            // the earlier of two equal minimums.
            if (nearFlag && nearShop != null) {
                List<CityDeliveryBean> nearCityList = nearShop.getCityDeliveryList();
                if (!CollectionUtils.isEmpty(nearCityList)) {
                    minAmount = IntParser.parseDouble(nearCityList.get(0).getMinDeliveryAmount());
                    maxAmount = IntParser.parseDouble(nearCityList.get(0).getMaxFreeDeliveryAmount());
                    feeTips = nearCityList.get(0).getDeliveryFeeTips();
                    for (CityDeliveryBean cityBean : nearCityList) {
                        if (DeliveryAreaUtils.isInCityArea(new LatLng(latitude, longitude), cityBean)
                                && minAmount > IntParser.parseDouble(cityBean.getMinDeliveryAmount())) {
                            minAmount = IntParser.parseDouble(cityBean.getMinDeliveryAmount());
                            maxAmount = IntParser.parseDouble(cityBean.getMaxFreeDeliveryAmount());
                            feeTips = cityBean.getDeliveryFeeTips();
                        }
                    }
                    quicklyDeliveryStoreId = nearShop.getStoreId();
                    quicklyDeliveryStoreName = nearShop.getStoreName();
                    if (!quicklyDeliveryStoreId.equals(oldId)) {
                        storeChanged = true;
                    }
                }

            } else {
            //2.2在范围内的第一家门店中订单金额最少的配送
                for (QuicklyDeliveryShopBean shopBean : shopList) {
                    // Each store restarts the amounts from its own first entry, so when no store
                    // ends in range the values are those of the last store with a non-empty list.
                    // The loop stops at the first store for which isInRange is still true after
                    // its inner loop.
                    List<CityDeliveryBean> tempCityList = shopBean.getCityDeliveryList();
                    if (!CollectionUtils.isEmpty(tempCityList)) {
                        minAmount = IntParser.parseDouble(tempCityList.get(0).getMinDeliveryAmount());
                        maxAmount = IntParser.parseDouble(tempCityList.get(0).getMaxFreeDeliveryAmount());
                        feeTips = tempCityList.get(0).getDeliveryFeeTips();
                        for (CityDeliveryBean cityBean : tempCityList) {
                            isInRange = DeliveryAreaUtils.isInCityArea(new LatLng(latitude, longitude), cityBean);
                            if (isInRange && minAmount > IntParser.parseDouble(cityBean.getMinDeliveryAmount())) {
                                minAmount = IntParser.parseDouble(cityBean.getMinDeliveryAmount());
                                maxAmount = IntParser.parseDouble(cityBean.getMaxFreeDeliveryAmount());
                                feeTips = cityBean.getDeliveryFeeTips();
                            }
                        }
                        if (isInRange) {
                            quicklyDeliveryStoreId = shopBean.getStoreId();
                            quicklyDeliveryStoreName = shopBean.getStoreName();
                            if (!quicklyDeliveryStoreId.equals(oldId)) {
                                storeChanged = true;
                            }
                            break;  //在范围内即退
                        }
                    }
                }
            }
        }

        // The results are written back in one place, after all branches.
        quicklyDeliveryMinDeliveryAmount = minAmount;
        quicklyDeliveryMaxFreeDeliveryAmount = maxAmount;
        quicklyDeliveryFeeTips = feeTips;
    }

    /**
     * Copies the next-day thresholds straight from the response; unlike fast delivery, no choice
     * is made per area.
     */
    private void loadNextDayAmounts() {
        //次日达配送信息
        nextDayMinDeliveryAmount = IntParser.parseDouble(requestBean.getNextDayMinDeliveryAmount());
        nextDayMaxFreeDeliveryAmount = IntParser.parseDouble(requestBean.getNextDayMaxFreeDeliveryAmount());
        nextDayMaxFreeDeliveryAmountTips = requestBean.getNextDayMaxFreeDeliveryAmountTips();
    }

    /**
     * Lays out the views for the selected type: 1 plain, 2 fast delivery, 3 self pickup, 4 next
     * day. When the list holds a single type, its name is shown as text instead of the chip row.
     * Any other type number changes nothing except addressMatched.
     */
    private void showByType(int listSize, int type) {
        boolean single = (listSize == 1);
        // Reset first, because only the fast-delivery layout sets it back to true when an address
        // is in range.
        addressMatched = false;
        switch (type) {
            case 1:
                showPlainDelivery(single);
                break;
            case 2:
                showCityDelivery(single);
                // The store-change tip is shown once. Clearing preferredStoreId and storeChanged
                // stops it from repeating, and later loads then try the request's own areas first
                // unless a new custom store id is passed in.
                if (callBack != null && storeChanged && !StringUtil.isEmpty(quicklyDeliveryStoreId)) {
                    callBack.showProxyStoreTip(quicklyDeliveryStoreName);
                    preferredStoreId = "";
                    storeChanged = false;
                }
                break;
            case 3:
                showSelfPickup(single);
                break;
            case 4:
                showNextDayDelivery(single);
                break;
            default:
                break;
        }
    }

    /**
     * Plain delivery uses no address, so addressId is cleared. As the only type, the whole panel
     * is hidden and the caller is asked to show loading; otherwise only the type row stays
     * visible.
     */
    private void showPlainDelivery(boolean singleDelivery) {
        addressId = "";
        if (singleDelivery) {
            rootView.setVisibility(View.GONE);
            if (callBack != null)
                callBack.showLoading();
        } else {
            deliveryTypeNameView.setVisibility(View.GONE);
            deliveryTypeRecycler.setVisibility(View.VISIBLE);
            deliveryTypeTipsView.setVisibility(View.GONE);

            dashedLineView.setVisibility(View.GONE);
            deliveryAddressView.setVisibility(View.GONE);
            colorLineView.setVisibility(View.GONE);
            noGoodsLayout.setVisibility(View.GONE);
            nextDayNoGoodsLayout.setVisibility(View.GONE);
            allNoGoodsLayout.setVisibility(View.GONE);

            rootView.setVisibility(View.VISIBLE);
            if (callBack != null){
                callBack.hideLoading();
            }
        }
    }

    /**
     * Fast-delivery layout: shows the type together with its tips, then works out which address is
     * in range and fills addressId, addressMatched and the address line.
     */
    private void showCityDelivery(boolean singleDelivery) {
        String tipsString = requestBean.getDeliveryTips();
        if (singleDelivery) {
            deliveryTypeRecycler.setVisibility(View.GONE);
            deliveryTypeNameView.setVisibility(View.VISIBLE);
            deliveryTypeTipsView.setVisibility(View.GONE);
            DeliveryTypeItemBean itemBean = getNowDeliveryTypeItemBean();
            String nameString = itemBean.getDeliveryTypeName();
            nameString += StringUtil.isEmpty(tipsString) ? "" : "（" + tipsString + "）";
            // The span colours only the name. Example: a three-character name with tips becomes
            // the name followed by the tips in full-width brackets, and characters 0 to 3 are
            // coloured.
            SpannableString colorString = SpanUtil.getColorSpan(nameString, context.getResources().getColor(R.color.light_text_color), 0, itemBean.getDeliveryTypeName().length());
            deliveryTypeNameView.setText(colorString);
        } else {
            deliveryTypeNameView.setVisibility(View.GONE);
            deliveryTypeRecycler.setVisibility(View.VISIBLE);
            if (!StringUtil.isEmpty(tipsString)) {
                deliveryTypeTipsView.setVisibility(View.VISIBLE);
                deliveryTypeTipsView.setText(tipsString);
            } else {
                deliveryTypeTipsView.setVisibility(View.GONE);
            }
        }
        addressId = "";
        // With a default address, that address is tried first and the customer's located address
        // second; the first one inside the request's area supplies addressId.
        if (defaultAddressSet) {
            //是否在配送范围内
            double latitude = IntParser.parseDouble(requestBean.getLatitude());
            double longitude = IntParser.parseDouble(requestBean.getLongitude());
            inDeliveryRange = DeliveryAreaUtils.isInDeliveryTypeArea(new LatLng(latitude, longitude), requestBean);
            if (inDeliveryRange) {
                addressId = requestBean.getDeliveryId();
                addressMatched = true;
                // Indices 0 to 3 cover the three-character prefix, so only the label is coloured
                // and the address keeps the default colour.
                SpannableString colorString = SpanUtil.getColorSpan("送至：" + requestBean.getLocationAddress(), context.getResources().getColor(R.color.light_text_color), 0, 3);
                deliveryAddressView.setText(colorString);
            } else if ("1".equals(requestBean.getIsSetLocationAddress())) {
                latitude = IntParser.parseDouble(requestBean.getCustomerLatitude());
                longitude = IntParser.parseDouble(requestBean.getCustomerLongitude());
                inDeliveryRange = DeliveryAreaUtils.isInDeliveryTypeArea(new LatLng(latitude, longitude), requestBean);
                if (inDeliveryRange) {
                    addressId = requestBean.getCustomerDeliveryId();
                    addressMatched = true;
                    SpannableString colorString = SpanUtil.getColorSpan("送至：" + requestBean.getCustomerLocationAddress(), context.getResources().getColor(R.color.light_text_color), 0, 3);
                    deliveryAddressView.setText(colorString);
                } else {
                    deliveryAddressView.setText(TIP_TEXT_1);
                }
            } else {
                deliveryAddressView.setText(TIP_TEXT_1);//未设置
            }


        } else if ("1".equals(requestBean.getIsSetLocationAddress())) {
            //1.当前门店是否在配送范围
            //2.其他门店是否有在配送范围
            double latitude = IntParser.parseDouble(requestBean.getCustomerLatitude());
            double longitude = IntParser.parseDouble(requestBean.getCustomerLongitude());
            // Without a preferred store, the request's own area is tried first and then the store
            // found by loadQuicklyDeliveryInfo, when one was found. With a preferred store, that
            // store's area comes first and the request's area is the fallback.
            if (TextUtils.isEmpty(preferredStoreId)) {
                inDeliveryRange = DeliveryAreaUtils.isInDeliveryTypeArea(new LatLng(latitude, longitude), requestBean);
                if (!inDeliveryRange && !StringUtil.isEmpty(quicklyDeliveryStoreId)) {
                    inDeliveryRange = DeliveryAreaUtils.isInStoreDeliveryArea(new LatLng(latitude, longitude), quicklyDeliveryStoreId, requestBean.getStoreList());
                }
            } else {
                inDeliveryRange = DeliveryAreaUtils.isInStoreDeliveryArea(new LatLng(latitude, longitude), preferredStoreId, requestBean.getStoreList());
                if (!inDeliveryRange){
                    inDeliveryRange = DeliveryAreaUtils.isInDeliveryTypeArea(new LatLng(latitude, longitude), requestBean);
                }
            }
            if (inDeliveryRange) {
                addressId = requestBean.getCustomerDeliveryId();
                addressMatched = true;
                SpannableString colorString = SpanUtil.getColorSpan("送至：" + requestBean.getCustomerLocationAddress(), context.getResources().getColor(R.color.light_text_color), 0, 3);
                deliveryAddressView.setText(colorString);
            } else {
                deliveryAddressView.setText(TIP_TEXT_1);
                // An out-of-range address also clears the fast-delivery store, so
                // getQuicklyDeliveryStoreId then returns an empty string.
                quicklyDeliveryStoreId = "";
            }
        } else {
            // Without any address the server-provided prompt is shown and addressId stays empty.
            deliveryAddressView.setText(requestBean.getWithoutDefaultAddressTips());//未设置
        }

        // The address section is made visible and all empty-goods layouts are hidden; refreshView
        // decides whether to show those.
        dashedLineView.setVisibility(View.VISIBLE);
        deliveryAddressView.setVisibility(View.VISIBLE);
        colorLineView.setVisibility(View.VISIBLE);
        noGoodsLayout.setVisibility(View.GONE);
        nextDayNoGoodsLayout.setVisibility(View.GONE);
        allNoGoodsLayout.setVisibility(View.GONE);

        rootView.setVisibility(View.VISIBLE);
    }

    /**
     * Self-pickup layout: no address id is used, and the address line shows the pickup store's
     * name.
     */
    private void showSelfPickup(boolean singleDelivery) {
        addressId = "";
        String pickTips = requestBean.getStorePickTips();
        // When cross-store pickup is "0" the arrow is removed; startAddressActivity opens nothing
        // in that case either.
        if ("0".equals(requestBean.getIsCrossStorePick())) {
            deliveryAddressView.setCompoundDrawablesWithIntrinsicBounds(emptyLocationDrawable, null, null, null);
        }
        if (singleDelivery) {
            DeliveryTypeItemBean itemBean = getNowDeliveryTypeItemBean();
            deliveryTypeNameView.setVisibility(View.VISIBLE);
            deliveryTypeRecycler.setVisibility(View.GONE);
            deliveryTypeTipsView.setVisibility(View.GONE);

            String nameString = itemBean.getDeliveryTypeName();
            nameString += StringUtil.isEmpty(pickTips) ? "" : "（" + pickTips + "）";
            SpannableString colorString = SpanUtil.getColorSpan(nameString, context.getResources().getColor(R.color.light_text_color), 0, itemBean.getDeliveryTypeName().length());
            deliveryTypeNameView.setText(colorString);
        } else {
            deliveryTypeNameView.setVisibility(View.GONE);
            deliveryTypeRecycler.setVisibility(View.VISIBLE);
            if (!StringUtil.isEmpty(pickTips)) {
                deliveryTypeTipsView.setVisibility(View.VISIBLE);
                deliveryTypeTipsView.setText(pickTips);
            } else {
                deliveryTypeTipsView.setVisibility(View.GONE);
            }
        }
        // The store saved by setSelfStoreCache replaces the response's store only when a saved
        // store exists and the current store has a non-empty name.
        DeliverySelfStoreCache savedSelfStore = (DeliverySelfStoreCache) storageCache.getAsObject(LAST_SELECT_STORE_KEY);
        if (savedSelfStore != null && !StringUtil.isEmpty(selfStoreCache.getSelfStoreName())) {
            selfStoreCache = savedSelfStore;
        }
        // The coloured span covers the five-character label at indices 0 to 5.
        SpannableString colorString = SpanUtil.getColorSpan("自提门店：" + selfStoreCache.getSelfStoreName(), context.getResources().getColor(R.color.light_text_color), 0, 5);
        deliveryAddressView.setText(colorString);

        dashedLineView.setVisibility(View.VISIBLE);
        deliveryAddressView.setVisibility(View.VISIBLE);
        colorLineView.setVisibility(View.VISIBLE);
        noGoodsLayout.setVisibility(View.GONE);
        nextDayNoGoodsLayout.setVisibility(View.GONE);
        allNoGoodsLayout.setVisibility(View.GONE);

        rootView.setVisibility(View.VISIBLE);
    }

    /**
     * Next-day layout: picks a delivery region and sets addressId, nextDayRegionCode and
     * nextDayInRange, which refreshView and startAddressActivity then read.
     */
    private void showNextDayDelivery(boolean singleDelivery) {
        String tipsString = requestBean.getNextDayServiceTips();
        if (singleDelivery) {
            deliveryTypeNameView.setVisibility(View.VISIBLE);
            deliveryTypeRecycler.setVisibility(View.GONE);
            deliveryTypeTipsView.setVisibility(View.GONE);
            DeliveryTypeItemBean itemBean = getNowDeliveryTypeItemBean();
            String nameString = itemBean.getDeliveryTypeName();
            nameString += StringUtil.isEmpty(tipsString) ? "" : "（" + tipsString + "）";
            SpannableString colorString = SpanUtil.getColorSpan(nameString, context.getResources().getColor(R.color.light_text_color), 0, itemBean.getDeliveryTypeName().length());
            deliveryTypeNameView.setText(colorString);
        } else {
            deliveryTypeNameView.setVisibility(View.GONE);
            deliveryTypeRecycler.setVisibility(View.VISIBLE);
            if (!StringUtil.isEmpty(tipsString)) {
                deliveryTypeTipsView.setVisibility(View.VISIBLE);
                deliveryTypeTipsView.setText(tipsString);
            } else {
                deliveryTypeTipsView.setVisibility(View.GONE);
            }
        }
        addressId = "";
        nextDayRegionCode = "";
        // Priority is the customer's next-day address when it is set and in range, then the
        // default next-day address when it is set and in range. Any other case shows TIP_TEXT_2
        // with nextDayInRange false.
        if ("1".equals(requestBean.getNextDayIsSetCustomerAddress())) {
            if ("1".equals(requestBean.getNextDayIsCustomerRange())) {
                addressId = requestBean.getNextDayCustomerDeliveryId();
                nextDayRegionCode = requestBean.getNextDayCustomerRegionCode();
                // The region is shown as province, city and district joined by single spaces,
                // after a five-character coloured label.
                String addressDetail = requestBean.getNextDayCustomerProvinceName()
                        + " " + requestBean.getNextDayCustomerCityName()
                        + " " + requestBean.getNextDayCustomerRegionName();
                SpannableString colorString = SpanUtil.getColorSpan("配送区域：" + addressDetail, context.getResources().getColor(R.color.light_text_color), 0, 5);
                deliveryAddressView.setText(colorString);
                nextDayInRange = true;
            } else {
                if ("1".equals(requestBean.getNextDayIsSetDefaultAddress())) {
                    // The default address id and region code are kept even when that address is
                    // out of range; only nextDayInRange and the text tell the two cases apart.
                    addressId = requestBean.getNextDayDeliveryId();
                    nextDayRegionCode = requestBean.getNextDayRegionCode();
                    if ("1".equals(requestBean.getNextDayIsRange())) {
                        String addressDetail = requestBean.getNextDayProvinceName()
                                + " " + requestBean.getNextDayCityName()
                                + " " + requestBean.getNextDayRegionName();
                        SpannableString colorString = SpanUtil.getColorSpan("配送区域：" + addressDetail, context.getResources().getColor(R.color.light_text_color), 0, 5);
                        deliveryAddressView.setText(colorString);
                        nextDayInRange = true;
                    } else {
                        deliveryAddressView.setText(TIP_TEXT_2);
                        nextDayInRange = false;
                    }
                } else {
                    deliveryAddressView.setText(TIP_TEXT_2);
                    nextDayInRange = false;
                }

            }
        } else if ("1".equals(requestBean.getNextDayIsSetDefaultAddress())) {
            // Same handling of the default next-day address as in the branch above, used when no
            // customer address is set.
            addressId = requestBean.getNextDayDeliveryId();
            nextDayRegionCode = requestBean.getNextDayRegionCode();
            if ("1".equals(requestBean.getNextDayIsRange())) {
                String addressDetail = requestBean.getNextDayProvinceName()
                        + " " + requestBean.getNextDayCityName()
                        + " " + requestBean.getNextDayRegionName();
                SpannableString colorString = SpanUtil.getColorSpan("配送区域：" + addressDetail, context.getResources().getColor(R.color.light_text_color), 0, 5);
                deliveryAddressView.setText(colorString);
                nextDayInRange = true;
            } else {
                deliveryAddressView.setText(TIP_TEXT_2);
                nextDayInRange = false;
            }
        } else {
            deliveryAddressView.setText(TIP_TEXT_2);
            nextDayInRange = false;
        }

        dashedLineView.setVisibility(View.VISIBLE);
        deliveryAddressView.setVisibility(View.VISIBLE);
        colorLineView.setVisibility(View.VISIBLE);
        noGoodsLayout.setVisibility(View.GONE);
        nextDayNoGoodsLayout.setVisibility(View.GONE);
        allNoGoodsLayout.setVisibility(View.GONE);

        rootView.setVisibility(View.VISIBLE);
    }

    /**
     * 查找配送类型对应的索引，未找到时返回0
     */
    private int findTypeIndex(List<DeliveryTypeItemBean> typeList, int type) {
        // Returns the first position whose type id parses to the given type, else 0. Example: ids
        // "1", "4", "3" give 2 for type 3 and 0 for type 2, so a missing type selects the first
        // entry.
        int index = 0;
        for (int i = 0; i < typeList.size(); i++) {
            if (IntParser.parseInt(typeList.get(i).getDeliveryTypeId()) == type) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Builds the page for choosing an address, region or store for the selected type and hands it
     * to callBack.openPage. Nothing opens when the type list is empty or when the entry has no
     * type id or no business type.
     */
    private void startAddressActivity() {
        Intent intent = new Intent();
        int addressType = 1;
        if (!CollectionUtils.isEmpty(deliveryTypeAdapter.getData())) {
            DeliveryTypeItemBean itemBean = deliveryTypeAdapter.getItem(selectedTypeIndex);
            if (null != itemBean && itemBean != null && !StringUtil.isBlank(itemBean.getDeliveryTypeId()) && !StringUtil.isEmpty(itemBean.getDeliveryBusinessType())) {
                // Switches on the business type, not on the type id that showByType uses.
                int type = IntParser.parseInt(itemBean.getDeliveryBusinessType());
                switch (type) {
                    case 2: //快速送
                        // With a located customer address, the address manager opens with the
                        // whole bean; without one, a map search page opens.
                        if ("1".equals(requestBean.getIsSetLocationAddress())) {
                            intent.putExtra("fromCar", true);
                            intent.putExtra("region", requestBean);
                            intent.setClass(context, SpeedDeliveryAddressManageActivity.class);
                        } else {
                            MapInfoBean mapInfo = new MapInfoBean();
                            mapInfo.setCurrentCity(App.getInstance().appVersion);
                            mapInfo.setSelectedCity(App.getInstance().appVersion);
                            mapInfo.setCurrentCity(true);
                            //使用缓存的定位经纬度
                            String location = AppCache.getLocation();
                            double latitude, longitude;
                            if (!StringUtil.isEmpty(location)) {
                                // The cached location is split on the comma, latitude first and
                                // longitude second; when nothing is cached, no editing position is
                                // set.
                                longitude = IntParser.parseDouble(location.split(",")[1]);
                                latitude = IntParser.parseDouble(location.split(",")[0]);
                                mapInfo.setEditingLatitude(latitude);
                                mapInfo.setEditingLongitude(longitude);
                            }
                            mapInfo.setLatLngs(requestBean);
                            intent.putExtra("mapInfo", mapInfo);
                            // The alias shown on the map page comes from the first city entry and
                            // replaces the value held in quicklyDeliveryAlias.
                            if (requestBean.getCityDeliveryList().size() > 0) {
                                quicklyDeliveryAlias = requestBean.getCityDeliveryList().get(0).getFastDeliveryAlias();
                            }
                            intent.putExtra("quickDeliveryAlias", quicklyDeliveryAlias);
                            intent.setClass(context, MapViewSearchDisplayActivity.class);
                        }
                        break;
                    case 3: //自提
                        // Only cross-store pickup opens the store picker, and it needs a non-empty
                        // store id; otherwise the method returns without calling openPage.
                        if ("1".equals(requestBean.getIsCrossStorePick())) {
                            if (StringUtil.isEmpty(getStoreId())) {
                                ToastUtils.show(context, "门店Id异常");
                                return;
                            }
                            intent.putExtra("storeId", getStoreId());
                            intent.setClass(context, SelfPickupActivity.class);
                        } else {
                            return;
                        }
                        break;
                    case 4: //次日达
                        NextDayServiceBean serviceBean = new NextDayServiceBean();
                        //不在配送范围：-1；顾客地址：1；其他：0
                        if (!nextDayInRange) {
                            addressType = -1;
                        } else {
                            // When in range with a customer address, addressType stays 1 and that
                            // address is sent. Otherwise addressType becomes 0 and the default
                            // address is sent when its flag is set.
                            String customerFlag = requestBean.getNextDayIsSetCustomerAddress();
                            String availableFlag = requestBean.getNextDayIsSetDefaultAddress();
                            if ("1".equals(customerFlag)) {
                                serviceBean.setNextDayCustomerProvinceName(requestBean.getNextDayCustomerProvinceName());
                                serviceBean.setNextDayCustomerCityName(requestBean.getNextDayCustomerCityName());
                                serviceBean.setNextDayCustomerRegionName(requestBean.getNextDayCustomerRegionName());
                            } else {
                                if ("1".equals(availableFlag)) {
                                    serviceBean.setNextDayProvinceName(requestBean.getNextDayProvinceName());
                                    serviceBean.setNextDayCityName(requestBean.getNextDayCityName());
                                    serviceBean.setNextDayRegionName(requestBean.getNextDayRegionName());
                                }
                                addressType = 0;
                            }
                        }
                        // The next-day page receives the type's display name as its alias.
                        serviceBean.setNextDayServiceAlias(itemBean.getDeliveryTypeName());
                        intent.putExtra("addreessType", addressType);
                        intent.putExtra("addressData", serviceBean);
                        intent.setClass(context, NextDaySerAddressSelectActivity.class);
                        break;
                    default:
                        break;
                }
                // The intent is not started here; the callback decides how to open it.
                if (callBack != null) {
                    callBack.openPage(intent);
                }
            }
        }

    }

    /**
     * Shows the empty-goods layout that fits the selected type and reports to the caller. Example:
     * next day selected and out of range shows the next-day layout and passes true. A single plain
     * type shows the all-empty layout unless editing, and any other case shows the unsupported
     * tip.
     */
    public void refreshView(boolean editFlag) {
        boolean flag = false;
        DeliveryTypeItemBean itemBean = getNowDeliveryTypeItemBean();
        DeliveryTypeBean typeBean = requestBean;
        int listSize = typeBean.getDeliveryTypeList().size(); //显示的配送方式数量
        if ((IntParser.parseInt(itemBean.getDeliveryTypeId()) == 4) && !nextDayInRange) { //配送区域不在范围内
            noGoodsLayout.setVisibility(View.GONE);
            nextDayNoGoodsLayout.setVisibility(View.VISIBLE);
            allNoGoodsLayout.setVisibility(View.GONE);

            // This is the only case that passes true to setDeliveryEnabled.
            flag = true;
        } else if (IntParser.parseInt(itemBean.getDeliveryTypeId()) == 1 && listSize == 1) { //普通配送 只有这一个配送方式
            noGoodsLayout.setVisibility(View.GONE);
            nextDayNoGoodsLayout.setVisibility(View.GONE);
            // In edit mode the all-empty layout stays hidden.
            allNoGoodsLayout.setVisibility(editFlag ? View.GONE : View.VISIBLE);
        } else {
            showUnsupportedTips(editFlag);
        }
        if (callBack != null) {
            callBack.setDeliveryEnabled(flag, editFlag);
        }
    }

    /**
     * Shows the not-supported layout unless editing, and builds its text from the cart alias and
     * the current type name. The text is left unchanged when there is no bean or the list is
     * empty.
     */
    private void showUnsupportedTips(boolean editFlag) {
        noGoodsLayout.setVisibility(editFlag ? View.GONE : View.VISIBLE);

        if (null != requestBean && !CollectionUtils.isEmpty(requestBean.getDeliveryTypeList())) {
            DeliveryTypeItemBean itemBean = getNowDeliveryTypeItemBean();
            String nowName = itemBean.getDeliveryTypeName();
            String tipTxt = AppCache.getCartAlias(context) + "内暂无支持" + nowName + "商品\n请选择其他配送业务";

            noGoodsTipsView.setText(tipTxt);
        }
    }

}
