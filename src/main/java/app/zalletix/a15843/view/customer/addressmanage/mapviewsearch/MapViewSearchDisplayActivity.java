/*
 * Lets the user pick a delivery or city-switch address by moving a map, then saves it or hands it
 * back as the activity result. After location permission is granted, the map, search bar and
 * bottom tab are built in that order, and the delivery areas from the entry MapInfoBean are drawn
 * as polygons. Each map move stores the new center and starts an AMap nearby POI search. Matching
 * results fill poiInfos; for quick-delivery entries the presenter is also asked for delivery
 * areas, which are redrawn before the list is shown. Saving a picked place goes through the
 * presenter, whose callbacks post EventBus events, set resultIntent and finish with result code
 * 111.
 */
package app.zalletix.a15843.view.customer.addressmanage.mapviewsearch;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.IntRange;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.base.BaseActivity2;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.a15843.model.event.AddressSelectedEvent;
import app.zalletix.a15843.model.event.CitySelectEvent;
import app.zalletix.a15843.model.event.StoreSelectEvent;
import app.zalletix.a15843.model.javabean.address.CityListBean;
import app.zalletix.shop.model.javabean.customer.AddressBean;
import app.zalletix.shop.model.javabean.found.MapInfoBean;
import app.zalletix.shop.model.javabean.homepage.SwitchAddressBean;
import app.zalletix.a15843.model.javabean.shopcart.CityDeliveryBean;
import app.zalletix.a15843.model.javabean.shopcart.DeliveryAreaLocation;
import app.zalletix.a15843.model.javabean.shopcart.QuicklyDeliveryShopBean;
import app.zalletix.a15843.util.AppConstants;
import app.zalletix.shop.utils.AppCache;
import app.zalletix.shop.utils.DeliveryAreaUtils;
import app.zalletix.shop.utils.Kv;
import app.zalletix.shop.utils.ViewAnimUtils;
import app.zalletix.a15843.view.customer.addressmanage.PoiPickListener;
import app.zalletix.shop.view.found.MapLocationView;
import app.zalletix.a15843.view.product.productArea.speediness.DeliveryAddressByLocationBean;
import app.zalletix.a15843.view.shopcart.event.EventParams;

import butterknife.Bind;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Polygon;
import com.amap.api.maps2d.model.PolygonOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.blankj.utilcode.util.ScreenUtils;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.mvp.view.Presenter;
import com.sylarix.androidframe.permission.PermissionGroups;
import com.sylarix.androidframe.permission.base.PermissionRequester;
import com.sylarix.androidframe.utils.json.JsonHelper;
import com.sylarix.androidframe.utils.log.DebugConfig;
import com.sylarix.module.api.ApiResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

/**
 * 地图搜索显示页
 */
public class MapViewSearchDisplayActivity
        extends BaseActivity2
        implements PoiPickListener, OnMapPositionListener, MapSearchContract.MapSearchView, PoiSearch.OnPoiSearchListener {

    //上个页面获取的地址传递来的MapInfoBean对象
    private MapInfoBean mapInfo;

    public static final String EXTRA_CITY_NAME = "cityName";
    public static final String EXTRA_CITY_CODE = "cityCode";

    private boolean fromCar;

    /**
     * 从首页切换地址入口进入
     */
    private int fromHomeAddressSwitch;
    /**
     * True only when the int extra equals 1. It switches the screen between city-switch mode (no
     * polygons passed on, no range flag, store-switch dialog) and quick-delivery mode.
     */
    private boolean isFromHomeAddressSwitch;
    /**
     * 从地址详情入口进入
     */
    private boolean fromDetail;

    //可配送的城市
    private List<CityDeliveryBean> cityDeliveryList;
    /**
     * Kept so initMap, which runs later from the permission callback, can pass the saved state on
     * to MapLocationView.
     */
    private Bundle savedState;
    /**
     * Built lazily on the first showProgressDialog call and reused after that; onDestroy cancels
     * it and clears the field.
     */
    private ProgressDialog progressDialog = null;
    /**
     * Index of the selected bottom tab. It picks both the POI category and the fragment that
     * notifyStoreList fills.
     */
    @IntRange(from = 0, to = 3)
    private int tabPosition = 0;

    private MapViewSearchPagerAdapter pagerAdapter;

    /**
     * Holds the most recent query so onPoiSearched can drop replies that belong to an older
     * search.
     */
    private PoiSearch.Query poiQuery;
    private PoiSearch poiSearch;

    //地图中心点
    private double centerLatitude, centerLongitude;
    /**
     * Stays null until a save or detail result is ready; finishWithResult does nothing while it is
     * null.
     */
    private Intent resultIntent;
    /**
     * Filled only in quick-delivery mode, from the intent or the default, and shown inside the
     * range tip text.
     */
    private String deliveryAlias;
    /**
     * Shared between onPoiSearched, which refills it, and notifyStoreList, which hands it to the
     * current tab fragment.
     */
    private List<MapInfoBean> poiInfos = new ArrayList<>();
    /**
     * Every vertex of every drawn delivery area, flattened into one list and passed to
     * MapLocationView.
     */
    private List<LatLng> deliveryPoints;

    private MapViewSearchAddressAdapter searchAddressAdapter;
    @Bind(R.id.map_address_search_bar_cancel_tv)
    TextView mTvCancel;
    @Bind(R.id.map_address_search_bar_input_et)
    EditText mEtInput;
    @Bind(R.id.map_address_search_bar_back_iv)
    ImageView mIvTopSearchBarLeftBackArrow;
    @Bind(R.id.map_address_search_bar_cur_city_tv)
    TextView mTvCurCity;
    @Bind(R.id.mapview_search_display_layout)
    LinearLayout mLlTopSearchBar;
    @Bind(R.id.mapview_search_tip_animation_tv)
    TextView mTvTipAnimation;
    @Bind(R.id.mapview_search_flag_tv)
    TextView mTvSearchCenterFlag;
    @Bind(R.id.mapview_search_relocation_iv)
    ImageView mIvRelocate;
    @Bind(R.id.mapview_search_range_tip_tv)
    TextView mTvRangeTip;
    @Bind(R.id.mapview_search_display_mv)
    MapView mMvSearchDisplay;
    @Bind(R.id.mapview_search_bottom_tab_tl)
    TabLayout mTlBottom;
    @Bind(R.id.mapview_search_display_vp)
    ViewPager mVpTabDisplay;
    @Bind(R.id.mapview_searchbar_search_rv)
    RecyclerView mRvSearchBarResult;

    private static final long TIP_ANIMATION_DURATION = 4000; //地图上方动画显示时长(毫秒)
    private static final int FIRST_PAGE = 0;
    private static final int PAGE_SIZE = 50;
    /**
     * Radius of the nearby POI search around the map center, given to PoiSearch.SearchBound.
     */
    private static final int SEARCH_RADIUS = 2000; //获取周边POI半径
    /**
     * The rCode value onPoiSearched treats as success; any other code is only logged.
     */
    private static final int POI_SUCCESS_CODE = 1000; //POI请求成功返回码
    private static final String CURRENT_LOCATION = "当前位置";
    private static final String DEFAULT_DELIVERY_ALIAS = "快速送";
    /**
     * With one title, initTabs hides the tab bar and currentPoiCategory always yields the empty
     * category.
     */
    private static final String[] TAB_TITLES = {"全部"};
    /**
     * Built once: the location label followed by an underlined, colored not-in-range note,
     * rendered through Html.fromHtml.
     */
    private static final String OUT_OF_RANGE_HTML =
            String.format("%s<u><font color=\"#2294fe\">(不在配送范围)</font></u>", "当前位置");
    private MapViewSearchClickAdapter clickAdapter;
    private MapLocationView mapHelper;
    private AMap aMap;


    /**
     * Set by drawPolygons; it stays null when no area was drawn, for example when mapInfo is null.
     * showRangeFlag and the adapters test points against it.
     */
    private List<Polygon> polygons;
    private PolygonOptions polygonOptions;
    private List<BottomTabItemFragment> tabFragments;
    private String cityName;
    private String cityCode;

    /**
     * Only one store-switch dialog is kept; showError and onSwitchAddressLoaded reach it through
     * this field.
     */
    private AlertDialog switchStoreDialog;

    @NonNull
    @Override
    public Presenter createPresenter() {
        return buildPresenter();
    }

    /**
     * The state is stored before super.onCreate so it is set before any setup the base class
     * starts from there.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        savedState = savedInstanceState;
        super.onCreate(savedInstanceState);
    }

    @NonNull
    public MapSearchPresenter buildPresenter() {
        return new MapSearchPresenter(this);
    }

    @LayoutRes
    private static final int LAYOUT_ID = R.layout.activity_mapview_search_display;

    @Override
    protected int getLayoutId() {
        return LAYOUT_ID;
    }

    /**
     * EventBus registration comes first so citySelectEvent can be delivered. Map, search bar and
     * tab setup wait for the permission result.
     */
    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        // Applies the immersion bar to the top search bar.
        setupImmersionBar();
        parseIntent();
        requestLocationPermission();
    }

    @Override
    public void setupImmersionBar() {
        getImmersionBar()
                .fitNavigationBarViewDark(mLlTopSearchBar, true);
    }

    /**
     * 解析入口携带的参数
     */
    private void parseIntent() {
        Intent intent = getIntent();
        fromCar = intent.getBooleanExtra("fromCar", false);
        mapInfo = (MapInfoBean) intent.getSerializableExtra("mapInfo");
        fromHomeAddressSwitch = intent.getIntExtra("isFromHomeAddressSwitch", 0);
        isFromHomeAddressSwitch = fromHomeAddressSwitch == 1;
        fromDetail = intent.getBooleanExtra("fromDetail", false);
        // The delivery alias only matters for quick delivery; an empty or missing extra falls back
        // to DEFAULT_DELIVERY_ALIAS.
        if (!isFromHomeAddressSwitch) {
            deliveryAlias = intent.getStringExtra("quickDeliveryAlias");
            if (TextUtils.isEmpty(deliveryAlias)) {
                deliveryAlias = DEFAULT_DELIVERY_ALIAS;
            }
        }
        //获取可配送城市列表
        if (isFromHomeAddressSwitch && !fromDetail) {
            // Only city-switch entries that did not come from address detail read the deliverable
            // cities. This chain needs mapInfo and its nested beans to be present;
            // isInDeliveryArea later tests against this list.
            cityDeliveryList = mapInfo.getSpeedinessBean().getDeliveryAddressByLocationBean().getCityDeliveryList();
        }
        //地区联想栏
        cityName = intent.getStringExtra(EXTRA_CITY_NAME);
        cityCode = intent.getStringExtra(EXTRA_CITY_CODE);
    }

    /**
     * Map, search bar and tabs are created only after location permission is granted. If it is
     * refused, the user sees a snackbar and none of them is built.
     */
    private void requestLocationPermission() {
        requestPermissions(new PermissionRequester() {
                               @Override
                               public void startRequest() {
                                   // The order matters: initMap fills polygons, which
                                   // setupSearchBar and initTabs then hand to their adapter and
                                   // fragment.
                                   initMap();
                                   setupSearchBar();
                                   initTabs();
                               }

                               @Override
                               public void cancelRequest() {
                                   hideLoading();
                                   showSnackbar("权限请求失败");
                               }
                           }, PermissionGroups.LOCATION
        );
    }

    /**
     * 设置仿高德地图搜索栏
     */
    private void setupSearchBar() {
        // The back arrow is made visible and clickable here because the click adapter handles its
        // taps.
        mIvTopSearchBarLeftBackArrow.setVisibility(View.VISIBLE);
        mIvTopSearchBarLeftBackArrow.setClickable(true);
        clickAdapter = new MapViewSearchClickAdapter(this, mIvTopSearchBarLeftBackArrow, mTvCurCity,
                mEtInput, mTvCancel, mRvSearchBarResult, mapInfo, this);
        // In city-switch mode the search list gets no polygons and range checking is turned off,
        // so results are not marked in or out of range.
        searchAddressAdapter = new MapViewSearchAddressAdapter(R.layout.item_speed_delivery_address_manage_search,
                isFromHomeAddressSwitch ? null : polygons, mMvSearchDisplay);
        searchAddressAdapter.setRangeCheckEnabled(!isFromHomeAddressSwitch);
        clickAdapter.attach(searchAddressAdapter, isFromHomeAddressSwitch);
        clickAdapter.setAreaInfo(cityCode, cityName);
    }

    private void initMap() {
        aMap = mMvSearchDisplay.getMap();
        // Without mapInfo no tip, relocate button, polygons or mapHelper are set up, so relocate
        // and onPause skip their mapHelper calls.
        if (mapInfo == null) {
            DebugConfig.log("传递过来的MapInfoBean为null");
            return;
        }
        List<MapInfoBean.APointLatLng> aPointLatLngs = mapInfo.getaPointLatLngs();
        showTipAnimation();
        setupRelocate();
        LatLng center = null;
        if (!CollectionUtils.isEmpty(aPointLatLngs)) {
            center = drawDeliveryAreas(aPointLatLngs);
        }
        // The first area vertex becomes the initial target only in quick-delivery mode.
        // deliveryPoints was filled just before by drawDeliveryAreas, when any area existed.
        mapHelper = new MapLocationView(this, true, mMvSearchDisplay, 0, isFromHomeAddressSwitch ? null : center, mapInfo, savedState, this, deliveryPoints);
    }

    /**
     * 重新定位
     */
    private void setupRelocate() {
        mIvRelocate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                relocate();
            }
        });
    }

    /**
     * Moves the camera back to the target MapLocationView holds; it does nothing before initMap
     * has created mapHelper.
     */
    protected void relocate() {
        if (mapHelper != null) {
            mapHelper.moveCameraToTarget();
        }
    }


    /**
     * Turns each area into a LatLng list, draws it, and collects its points. It returns the first
     * vertex of the first area as the initial center. For example, areas of 3 and 4 vertices give
     * two polygons, deliveryPoints with 7 entries, and the center at area 0, vertex 0.
     */
    private LatLng drawDeliveryAreas(List<MapInfoBean.APointLatLng> aPointLatLngs) {
        List<List<LatLng>> lists = new ArrayList<>();
        LatLng center = null;
        for (int i = 0; i < aPointLatLngs.size(); i++) {
            List<LatLng> latLngs = new ArrayList<>();
            for (int j = 0; j < aPointLatLngs.get(i).getLatLngs().size(); j++) {
                DeliveryAreaLocation location = aPointLatLngs.get(i).getLatLngs().get(j);
                // Only the very first vertex is kept as the center; a first area with no vertices
                // leaves the center null.
                if (i == 0 && j == 0) {
                    center = new LatLng(Double.valueOf(location.getLatitude()), Double.valueOf(location.getLongitude()));
                }
                latLngs.add(new LatLng(Double.valueOf(location.getLatitude()), Double.valueOf(location.getLongitude())));
            }
            lists.add(latLngs);
        }
        drawPolygons(lists);
        collectDeliveryPoints(lists);

        return center;
    }

    /**
     * 收集所有配送区域的点
     *
     * @param lists 配送区域
     */
    private void collectDeliveryPoints(List<List<LatLng>> lists) {
        // The list is replaced on each call, so points from an earlier response do not pile up.
        deliveryPoints = new ArrayList<>();
        for (List<LatLng> points : lists) {
            deliveryPoints.addAll(points);
        }
    }

    /**
     * 显示地图上方的提示动画
     */
    private void showTipAnimation() {
        mTvTipAnimation.setVisibility(View.VISIBLE);
        ViewAnimUtils.startTipAnimation(this, mTvTipAnimation, TIP_ANIMATION_DURATION);
    }

    /**
     * polygons is rebuilt on each call; the old Polygon objects stay on the map unless
     * aMap.clear() ran first, as in onLocationAddressLoaded.
     */
    public void drawPolygons(List<List<LatLng>> lists) {
        polygons = new ArrayList<>();
        for (List<LatLng> latLngs : lists) {
            Polygon polygon = addPolygon(latLngs);
            polygons.add(polygon);
        }
    }

    public Polygon addPolygon(List<LatLng> points) {
        // A new PolygonOptions is made for each area, so vertices from the previous area do not
        // carry over; the field only keeps the last one.
        polygonOptions = new PolygonOptions();
        polygonOptions
                .strokeWidth(15).strokeColor(Color.argb(50, 56, 135, 255))
                .fillColor(Color.argb(25, 26, 135, 255));
        for (LatLng latLng : points) {
            polygonOptions.add(latLng);
        }
        return aMap
                .addPolygon(polygonOptions);
    }

    /**
     * 显示进度条对话框
     */
    public void showProgressDialog() {
        // The dialog is reused, so repeated calls only re-apply the settings and show it again.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("正在搜索...");
        progressDialog.show();
    }

    /**
     * 隐藏进度条对话框
     */
    public void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * 初始化TAB
     */
    private void initTabs() {
        // One fragment is made per title, each given the raw entry flag.
        tabFragments = new ArrayList<>();
        for (int i = 0, l = TAB_TITLES.length; i < l; i++) {
            tabFragments.add(BottomTabItemFragment
                    .newInstance(fromHomeAddressSwitch));
        }
        pagerAdapter = new MapViewSearchPagerAdapter(getSupportFragmentManager(), TAB_TITLES, tabFragments);

        mVpTabDisplay.setAdapter(pagerAdapter);
        mTlBottom.setupWithViewPager(mVpTabDisplay);
        // On a tab change the search is re-run around the last saved center, so a new category
        // gets fresh results.
        mTlBottom.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tabPosition = tab.getPosition();
                searchPois(centerLatitude, centerLongitude);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // With a single tab the bar is hidden. In quick-delivery mode the one fragment gets the
        // polygons drawn by initMap.
        if (TAB_TITLES.length == 1) {
            mTlBottom.setVisibility(View.GONE);
            if (!isFromHomeAddressSwitch) {
                tabFragments.get(0).setPolygons(polygons);
            }
        }
    }

    /**
     * 获得位置信息
     */
    @Override
    public void onLocationPicked(MapInfoBean mapInfo) {
        // Called when the user picks a place from a list; the picked MapInfoBean is handled
        // straight away.
        handleMapInfo(mapInfo);
    }

    /**
     * 处理地图信息
     */
    protected void handleMapInfo(MapInfoBean mapInfo) {
        // Detail entries get the picked MapInfoBean back under "mapList" without saving. All other
        // entries save the address through the presenter first.
        if (fromDetail) {//从地址详情进来的，不需要保存地址
            resultIntent = new Intent();
            resultIntent.putExtra("mapList", mapInfo);
            finishWithResult();
        } else {
            submitAddress(toAddressBean(mapInfo));
        }
    }

    /**
     * 封装成地址对象
     *
     * @param mapInfo MapInfoBean
     * @return AddressBean
     */
    private AddressBean toAddressBean(MapInfoBean mapInfo) {
        AddressBean bean = new AddressBean();
        bean.setLatitude(String.valueOf(mapInfo.getLatitude()));
        bean.setLongitude(String.valueOf(mapInfo.getLongitude()));
        bean.setLocationAdress(mapInfo.getLocationAddress());
        bean.setRegionCode(mapInfo.getRegionCode());
        bean.setCityCode(mapInfo.getCityCode());
        bean.setProvinceCode(mapInfo.getProvinceCode());
        bean.setProvinceName(mapInfo.getProvince());
        bean.setCityName(mapInfo.getCurrentCity());
        bean.setRegionName(mapInfo.getSelectedRegionName());
        bean.setDetailAdress(mapInfo.getLocationDetailAddress());
        // Every address saved from this screen is stored as type "1" and as not default ("0").
        bean.setAddressType(String.valueOf(1));
        bean.setIsDefault(String.valueOf(0));
        bean.setSubstituteStoreId(mapInfo.getSubstituteStoreId());
        return bean;
    }

    /**
     * 提交地址
     *
     * @param addressBean 封装好的提交的地址
     */
    private void submitAddress(AddressBean addressBean) {
        ((MapSearchPresenter) getTypedPresenter()).saveAddress(addressBean, fromHomeAddressSwitch, fromHomeAddressSwitch);
    }

    @Override
    public void onAddressSaved(ApiResponse resp, AddressBean addressBean) {
        // resultIntent is created before either branch, so finishWithResult in those branches has
        // an intent to send.
        resultIntent = new Intent();
        if (isFromHomeAddressSwitch) {
            onCitySwitchSelected(resp, addressBean);
        } else {
            onQuickDeliverySelected(resp, addressBean);
        }
    }

    /**
     * 快速送
     */
    private void onQuickDeliverySelected(ApiResponse resp, AddressBean addressBean) {
        int id;
        try {
            // If deliveryId cannot be read from the response, 0 is put into the result instead.
            id = resp.getResultInt("deliveryId");
        } catch (JSONException e) {
            id = 0;
            e.printStackTrace();
        }
        resultIntent.putExtra("DeliveryId", id);
        resultIntent.putExtra("Latitude", addressBean.getLatitude());
        resultIntent.putExtra("Longitude", addressBean.getLongitude());
        resultIntent.putExtra("LocationAdress", addressBean.getLocationAdress());
        // The substitute store id of the saved address is posted along with event type 9.
        EventBus.getDefault()
                .post(new EventParams(Kv.create("eventType", 9).set("defQuicklyDeliveryStoreId", addressBean.getSubstituteStoreId())));
        this.finishWithResult();
    }

    /**
     * 城市切换
     */
    private void onCitySwitchSelected(ApiResponse resp, AddressBean addressBean) {
        // The response is read as a SwitchAddressBean, and the address event is posted before
        // deciding whether to finish.
        AppCache.setSpeedinessAddressType(1);
        SwitchAddressBean switchAddressBean = JsonHelper.getInstance().fromJson(resp.getResult(), SwitchAddressBean.class);
        EventBus.getDefault().post(new AddressSelectedEvent(addressBean.getDetailAdress(),
                switchAddressBean.getCityPhoneCode(),
                String.valueOf(switchAddressBean.getLongitude()),
                String.valueOf(switchAddressBean.getLatitude())));
        // The page finishes at once when there is no switch-store tip or the new point lies in a
        // deliverable city area. Otherwise the user is asked whether to change store. With
        // cityDeliveryList null, isInDeliveryArea returns false, so any tip opens the dialog.
        if (TextUtils.isEmpty(switchAddressBean.getSwitchStoreTips())) {
            finishWithResult();
        } else {
            LatLng latLng = new LatLng(switchAddressBean.getLatitude(), switchAddressBean.getLongitude());
            if (isInDeliveryArea(latLng)) {
                finishWithResult();
            } else {
                showSwitchStoreDialog(switchAddressBean);
            }
        }
    }

    private void showSwitchStoreDialog(final SwitchAddressBean bean) {
        // Built around the bean passed to this call, so the message and button match that store.
        if (switchStoreDialog != null) {
            // Any earlier dialog is dismissed first so only one stays on screen.
            switchStoreDialog.dismiss();
        }
        switchStoreDialog = new AlertDialog.Builder(this)
                .setMessage(String.format("当前收货地址在 %s 服务范围，是否进入该店？", bean.getStoreName()))
                .setCancelable(false)
                .setPositiveButton("更换", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ((MapSearchPresenter) getTypedPresenter()).switchStore(bean);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel keeps the current store but still finishes with the result
                        // already prepared in onAddressSaved.
                        switchStoreDialog.dismiss();
                        finishWithResult();
                    }
                })
                .create();
        switchStoreDialog.show();
        // Window attributes are changed after show(), once the dialog window exists.
        WindowManager.LayoutParams attributes = switchStoreDialog.getWindow().getAttributes();
        // Dialog width is the value from ScreenUtils.getScreenWidth() minus twice AppConstants.ICON_SIZE_DP_24.
        attributes.width = ScreenUtils.getScreenWidth() - AppConstants.ICON_SIZE_DP_24 * 2;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        switchStoreDialog.getWindow().setAttributes(attributes);
        switchStoreDialog.getWindow().setGravity(Gravity.CENTER);
    }

    @Override
    public void onSwitchAddressLoaded(ApiResponse resp, SwitchAddressBean bean) {
        // This assumes the dialog was shown, which is the only shown path leading to switchStore.
        switchStoreDialog.dismiss();
        String storeId;
        try {
            storeId = resp.getResultString("storeId");
        } catch (JSONException e) {
            // If the response has no readable storeId, the current user's store id is set to an
            // empty string.
            storeId = "";
            e.printStackTrace();
        }
        SessionManager.currentUser.setStoreId(storeId);
        StoreSelectEvent event = new StoreSelectEvent();
        event.setCityCode(bean.getCityPhoneCode());
        event.setLatitude(String.valueOf(bean.getLatitude()));
        event.setLongitude(String.valueOf(bean.getLongitude()));
        EventBus.getDefault().post(event);
        finishWithResult();
    }

    @Override
    public void showError(String message) {
        showSnackbar(message);
        // The non-cancelable dialog is closed on error so the user is not left stuck behind it
        // after a failed switch.
        if (switchStoreDialog != null) {
            switchStoreDialog.cancel();
        }
    }


    @Override
    public void onLocationAddressLoaded(DeliveryAddressByLocationBean deliveryAddressByLocationBean) {
        // Clearing the map drops the earlier polygons before the new set is drawn from the
        // response.
        aMap.clear();
        List<List<LatLng>> lists = buildDeliveryLatLngs(deliveryAddressByLocationBean);
        drawPolygons(lists);
        collectDeliveryPoints(lists);

        // Only in quick-delivery mode do the tab fragment and search adapter get the new polygons
        // for range checks.
        if (!isFromHomeAddressSwitch) {
            //底部tab更新数据
            tabFragments.get(0).setPolygons(polygons);
            //搜索栏的地址列表更新数据
            searchAddressAdapter.setPolygons(polygons);
        }
        // mapHelper must exist here. This callback follows a locateAddress request, which only
        // goes out after initMap.
        mapHelper.setSubbranchLatLngs(deliveryPoints);
        // The range flag is recomputed for the saved center against the new polygons, replacing
        // the check made from the first POI.
        showRangeFlag(centerLatitude, centerLongitude);
        // A null response still refreshes the list with the current POIs and an empty store list.
        notifyStoreList(deliveryAddressByLocationBean == null
                ? new ArrayList<QuicklyDeliveryShopBean>()
                : deliveryAddressByLocationBean.getStoreList());
    }

    @Override
    public void showMessage(String message) {
        DebugConfig.log(message);
        // A presenter message is only logged, and the POIs are still shown with no stores.
        notifyStoreList(new ArrayList<QuicklyDeliveryShopBean>());
    }

    private List<List<LatLng>> buildDeliveryLatLngs(DeliveryAddressByLocationBean deliveryAddressByLocationBean) {
        // A null response yields no areas, so drawPolygons leaves polygons as an empty list.
        if (deliveryAddressByLocationBean == null) {
            return new ArrayList<>();
        }
        List<List<LatLng>> lists = new ArrayList<>();
        for (int i = 0, l = deliveryAddressByLocationBean.getCityDeliveryList().size(); i < l; i++) {
            CityDeliveryBean cityDeliveryBean = deliveryAddressByLocationBean.getCityDeliveryList().get(i);
            List<LatLng> latLngs = new ArrayList<>();
            for (DeliveryAreaLocation location : cityDeliveryBean.getDeliveryAreaLocationList()) {
                latLngs.add(new LatLng(
                        Double.valueOf(location.getLatitude()),
                        Double.valueOf(location.getLongitude())));
            }
            lists.add(latLngs);
        }

        //将其他门店的配送区域也画出来
        for (QuicklyDeliveryShopBean shop : deliveryAddressByLocationBean.getStoreList()) {
            // The areas of the other stores are added after the response's own city areas. For
            // example, 2 city areas plus one store with 3 areas give 5 lists in that order.
            for (CityDeliveryBean cityDeliveryBean : shop.getCityDeliveryList()) {
                List<LatLng> latLngs = new ArrayList<>();
                for (DeliveryAreaLocation location : cityDeliveryBean.getDeliveryAreaLocationList()) {
                    latLngs.add(new LatLng(
                            Double.valueOf(location.getLatitude()),
                            Double.valueOf(location.getLongitude())));
                }
                lists.add(latLngs);
            }
        }
        return lists;
    }

    private void finishWithResult() {
        // Only when a result intent exists does it send result code 111 and close the page;
        // otherwise the call does nothing.
        if (resultIntent != null) {
            setResult(111, resultIntent);
            this.finishCurrent();
        }
    }

    private void notifyStoreList(@Nullable List<QuicklyDeliveryShopBean> stores) {
        // The POIs and stores go to the fragment of the selected tab.
        tabFragments.get(tabPosition)
                .showSearchResult(poiInfos, stores);
    }


    @Override
    public void onPositionChanged(double latitude, double longitude) {
        // The center is saved before searching, because later tab changes and presenter lookups
        // reuse it.
        saveCenter(latitude, longitude);
        searchPois(latitude, longitude);
    }

    private void saveCenter(double latitude, double longitude) {
        centerLatitude = latitude;
        centerLongitude = longitude;
    }

    /**
     * 根据选中的poi分类，搜索poi
     *
     * @param latitude  纬度
     * @param longitude 经度
     */
    private void searchPois(double latitude, double longitude) {
        LatLonPoint lp = new LatLonPoint(latitude, longitude);
        // A new query object is built each time, and poiQuery points to it, so only the reply to
        // the latest search is accepted.
        poiQuery = new PoiSearch.Query(currentPoiCategory(), "", "");
        poiQuery.setPageSize(PAGE_SIZE); // 设置每页返回多少条数据
        poiQuery.setPageNum(FIRST_PAGE);// 且请求第一页
        poiSearch = new PoiSearch(getApplicationContext(), poiQuery);
        poiSearch.setOnPoiSearchListener(this);// 设置poi搜索结果的监听接口
        // The search covers SEARCH_RADIUS around the given point and asks for page FIRST_PAGE with
        // PAGE_SIZE items.
        poiSearch.setBound(new PoiSearch.SearchBound(lp, SEARCH_RADIUS, true));// 设置周边搜索的中心点以及半径
        poiSearch.searchPOIAsyn();// 异步搜索
    }

    private String currentPoiCategory() {
        // Tab 0 searches with an empty category; any other tab uses its title as the category.
        return tabPosition == 0 ? "" : TAB_TITLES[tabPosition];
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        if (rCode == POI_SUCCESS_CODE) {// 返回成功
            // A missing result or query ends handling after a log line, and the previous poiInfos
            // stays on screen.
            if (result == null || result.getQuery() == null) {
                DebugConfig.log("POI搜索失败,搜索结果为空");
                return;
            }
            // A reply whose query is not the latest poiQuery is dropped, so a slow older search
            // cannot overwrite newer results.
            if (!result.getQuery().equals(poiQuery)) {// 是否是同一条
                DebugConfig.log("POI搜索失败,不是同一条");
                return;
            }
            List<PoiItem> poiItems = result.getPois();// 取得第一页的poiitem数据，页数从数字0开始
            if (poiItems == null) {
                DebugConfig.log("POI搜索成功，但返回的POI为null");
                return;
            }
            // The list is cleared only after the reply has been accepted, so an accepted empty
            // reply shows an empty list.
            poiInfos.clear();
            if (poiItems.size() > 0) {
                // The center flag is tested at the first POI's position, not at the exact map
                // center.
                updateCenterFlag(poiItems.get(0).getLatLonPoint().getLatitude(),
                        poiItems.get(0).getLatLonPoint().getLongitude());
                for (int i = 0, size = poiItems.size(); i < size; ++i) {
                    LatLonPoint point = poiItems.get(i).getLatLonPoint();
                    MapInfoBean mapInfoBean = new MapInfoBean();
                    PoiItem poiItem = poiItems.get(i);
                    //经纬度
                    mapInfoBean.setLatitude(point.getLatitude());
                    mapInfoBean.setLongitude(point.getLongitude());
                    //标题：小区/大厦/学校等的名字
                    mapInfoBean.setLocationAddress(poiItem.getTitle());
                    // Every POI copies the area list of the entry mapInfo, which must therefore be
                    // present here.
                    mapInfoBean.setLatLngs(mapInfo.getLatLngs());
                    //省
                    mapInfoBean.setProvince(poiItem.getProvinceName());
                    mapInfoBean.setProvinceCode(poiItem.getProvinceCode());
                    //市
                    mapInfoBean.setCurrentCity(poiItem.getCityName());
                    mapInfoBean.setCityCode(poiItem.getCityCode());
                    //区
                    mapInfoBean.setRegionCode(poiItem.getAdCode());
                    mapInfoBean.setSelectedRegionName(poiItem.getAdName());
                    //标题下方的详细地址
                    mapInfoBean.setLocationDetailAddress(poiItem.getSnippet());
                    poiInfos.add(mapInfoBean);
                }
            }
            // City-switch mode shows the POIs at once with no stores. Quick-delivery mode first
            // asks the presenter to look up the saved center, passing longitude before latitude.
            if (isFromHomeAddressSwitch) {
                notifyStoreList(new ArrayList<QuicklyDeliveryShopBean>());
            } else {
                ((MapSearchPresenter) getTypedPresenter()).locateAddress(centerLongitude, centerLatitude);
            }
        } else {
            // On a failure code only a log line is written; the list is not refreshed.
            DebugConfig.log(String.format(Locale.getDefault(), "POI搜索失败，返回码：%d", rCode));
        }
    }

    /**
     * Single-item POI lookups are not used here, so this callback is left empty.
     */
    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {
    }

    private void updateCenterFlag(double latitude, double longitude) {
        if (isFromHomeAddressSwitch) {
            hideRangeFlag();
        } else {
            showRangeFlag(latitude, longitude);
        }
    }

    private void showRangeFlag(double lat, double lng) {
        mTvSearchCenterFlag.setVisibility(View.VISIBLE);
        // A point inside any drawn polygon shows the plain label; a point outside all of them
        // shows the underlined not-in-range note.
        mTvSearchCenterFlag.setText(DeliveryAreaUtils.isPointInPolygons(polygons, lat, lng) ? CURRENT_LOCATION
                : Html.fromHtml(OUT_OF_RANGE_HTML));
        mTvRangeTip.setVisibility(View.VISIBLE);
        mTvRangeTip.setText(String.format("虚线内为%s可配送范围", deliveryAlias));
    }

    private void hideRangeFlag() {
        mTvSearchCenterFlag.setVisibility(View.GONE);
        mTvRangeTip.setVisibility(View.GONE);
    }

    /**
     * 判断地图中心是否在可配送区域
     *
     * @param latLng LatLng
     * @return true 在
     */
    private boolean isInDeliveryArea(LatLng latLng) {
        // This only tests against the cities read in parseIntent; with no list it returns false.
        if (cityDeliveryList != null) {
            for (CityDeliveryBean deliveryBean : cityDeliveryList) {
                if (DeliveryAreaUtils.isCityPolygonContains(mMvSearchDisplay, deliveryBean, latLng))
                    return true;
            }
        }
        return false;
    }

    public MapView getMapView() {
        return mMvSearchDisplay;
    }

    @Override
    protected void onDestroy() {
        // The dialog is cancelled and cleared before the MapView is destroyed and the EventBus
        // subscription is removed.
        if (progressDialog != null) {
            progressDialog.cancel();
            progressDialog = null;
        }
        mMvSearchDisplay.onDestroy();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // The MapView gets each lifecycle call by hand; this screen passes them before the super
        // call.
        mMvSearchDisplay.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        mMvSearchDisplay.onPause();
        // Location updates are stopped on pause when the map helper exists, meaning mapInfo was
        // present at initMap.
        if (mapHelper != null) {
            mapHelper.deactivate();
        }
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        mMvSearchDisplay.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    /**
     * 地址联想栏选择城市事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void citySelectEvent(CitySelectEvent event) {
        // Events with no city are ignored. Before permission has been granted, clickAdapter is
        // still null, so the event only has an effect once the search bar exists.
        if (event == null || event.getCity() == null) {
            return;
        }
        CityListBean.ProvinceEntity.CityEntity city = event.getCity();
        if (clickAdapter != null) {
            clickAdapter.setAreaInfo(city.getCityCode(), city.getCityName());
        }
    }
}
