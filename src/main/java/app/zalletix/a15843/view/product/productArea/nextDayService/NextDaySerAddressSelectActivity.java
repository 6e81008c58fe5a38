/*
 * Lets the user pick a next-day delivery region, either from the current address or from a
 * city-and-region list. On start it reads the entry mode and service data from the intent, sets up
 * the toolbar, the current-address row and the expandable list, shows a saved address or locates
 * the device, and then asks the presenter for cities. A located point goes through a nearby POI
 * search whose first hit the presenter checks. A tap on the row or on a region is submitted
 * through the presenter. returnSelectedAddress then sets the result with the region code and
 * closes the page.
 */
package app.zalletix.a15843.view.product.productArea.nextDayService;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.IntRange;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.model.javabean.productList.NextDayServiceAddressBean;
import app.zalletix.a15843.model.javabean.productList.NextDayServiceBean;
import app.zalletix.a15843.model.javabean.productList.TempAddress;
import app.zalletix.shop.utils.Kv;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.a15843.base.BaseActivity2;
import app.zalletix.a15843.view.shopcart.event.EventParams;
import welrevio.amapcenter.location.LocationCallback;
import app.zalletix.a15843.sdk.location.LocationHelper;

import butterknife.Bind;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.blankj.utilcode.util.StringUtils;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.utils.log.DebugConfig;

import org.greenrobot.eventbus.EventBus;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import welrevio.amapcenter.AmapLocation;

/**
 * 次日达-配送区域选择页
 */
public class NextDaySerAddressSelectActivity
        extends BaseActivity2<NextDaySerAddressContract.NextDaySerAddressView, NextDayServicePresenter>
        implements NextDaySerAddressContract.NextDaySerAddressView, PoiSearch.OnPoiSearchListener {
    @Retention(RetentionPolicy.SOURCE)
    @interface ComeTypeDef {
    }

    @Retention(RetentionPolicy.SOURCE)
    @interface AddressTypeDef {
    }

    private static final String TAG = NextDaySerAddressSelectActivity.class.getSimpleName();

    private static final String PAGE_TITLE = "选择配送区域";
    /**
     * 已选择状态码
     */
    private static final int RESULT_SELECTED = 100;
    /**
     * onPoiSearched treats only this result code as success.
     */
    private static final int POI_SEARCH_OK = 1000;
    public static final String EXTRA_REGION_CODE = "regionCode";
    /**
     * Entry modes read from the intent: -1 (no extra) locates the device, while 0 and
     * ADDRESS_TYPE_CUSTOM show a saved address from the bean. ADDRESS_TYPE_POI and
     * ADDRESS_TYPE_REGION are the source types passed when a choice is submitted and returned.
     */
    public static final int ADDRESS_TYPE_CUSTOM = 1;
    public static final String EXTRA_ADDRESS_TYPE = "addreessType";
    public static final String EXTRA_ADDRESS_DATA = "addressData";
    public static final int ADDRESS_TYPE_LOCATED = 2;
    public static final int ADDRESS_TYPE_POI = 3;
    public static final int ADDRESS_TYPE_REGION = 4;
    /**
     * 当前地址模块的状态是否可用
     */
    private boolean currentAddressEnabled = true;
    /**
     * 直辖市，分组时以省名代替市名显示
     */
    protected static final List<String> SUPPORTED_PROVINCES = Arrays.asList(
            "北京市", "上海市", "天津市", "重庆市");

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.toolbar_title)
    TextView mTvPageTitle;

    @Bind(R.id.cur_address_next_day_ser_address_select_rl)
    RelativeLayout mRlCurAddress;
    @Bind(R.id.cur_address_next_day_ser_address_select_tv)
    TextView mTvCurAddress;
    @Bind(R.id.no_supported_next_day_ser_address_select_tv)
    TextView mTvAddUnsupported;

    @Bind(R.id.address_display_next_day_ser_address_select_elv)
    ExpandableListView mElvAddressDisplay;

    /**
     * Kept so that onPoiSearched can drop results belonging to an earlier query.
     */
    private PoiSearch.Query poiQuery;

    private List<TempAddress> tempAddresses;
    /**
     * 城市下辖的区域信息
     */
    private Map<String, List<NextDayServiceAddressBean.CityAddress.RegionDate>> cityRegions;
    /**
     * 临时记录所定位到的地址信息
     */
    private TempAddress selectedAddress;

    private NextDaySerAddressAdapter addressAdapter;

    /**
     * Taken from EXTRA_ADDRESS_TYPE, defaulting to -1 when the extra is absent. It picks the
     * initial address display and what a tap on the current-address row does.
     */
    private int addressType;

    /**
     * Read from the intent extras; supplies the saved address names and the service alias used in
     * the unsupported notice.
     */
    private NextDayServiceBean nextDayServiceBean;

    @NonNull
    @Override
    public NextDayServicePresenter createPresenter() {
        return new NextDayServicePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_next_day_ser_address_select;
    }

    @Override
    protected void initView() {
        // Here this only sets up the toolbar through the helper. It runs before initPageViews, so the
        // navigation listener set in initToolbar is attached afterwards.
        setupImmersionBar();

        // Must run before showInitialAddress, whose switch reads addressType and the bean.
        readIntent();

        initPageViews();

        showInitialAddress();

        // Runs after initPageViews, because showCities writes into the list and map that
        // initListView creates and hands to the adapter.
        loadCities();
    }

    private void readIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        addressType = intent.getIntExtra(EXTRA_ADDRESS_TYPE, -1);
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            nextDayServiceBean = (NextDayServiceBean) bundle.get(EXTRA_ADDRESS_DATA);
        }
    }

    private void initPageViews() {
        initToolbar();

        // 绑定当前地址点击事件
        bindCurAddressClick();
        // 初始化地址展示列表相关内容
        initListView();
    }

    /**
     * 初始化地址展示列表相关内容
     */
    private void initListView() {
        // The same list and map objects are given to the adapter, so showCities only fills them
        // and notifies. Assigning new objects to these fields later would leave the adapter
        // showing the old ones.
        tempAddresses = new ArrayList<>();
        cityRegions = new ArrayMap<>();
        addressAdapter = new NextDaySerAddressAdapter(tempAddresses, cityRegions);
        mElvAddressDisplay.setAdapter(addressAdapter);
        mElvAddressDisplay.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning false lets the list handle the tap itself, expanding or collapsing the
                // group.
                return false;
            }
        });
        mElvAddressDisplay.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Names and codes come from the tapped group's TempAddress and from the region at
                // childPosition in its city's list. For example, child 2 of group 0 sends
                // tempAddresses[0]'s province and city with cityRegions[city of group 0][2]'s
                // region. Both positions are passed on so that returnSelectedAddress can find the
                // same region code again.
                getPresenter().submitNextDayService(ADDRESS_TYPE_REGION, groupPosition, childPosition,
                        String.valueOf(SessionManager.getCustomerId()),
                        tempAddresses.get(groupPosition).getProvinceName(), tempAddresses.get(groupPosition).getCityName(),
                        cityRegions.get(tempAddresses.get(groupPosition).getCityName()).get(childPosition).getRegionName(),
                        tempAddresses.get(groupPosition).getProvinceCode(), tempAddresses.get(groupPosition).getCityCode(),
                        cityRegions.get(tempAddresses.get(groupPosition).getCityName()).get(childPosition).getRegionCode(),
                        "", "0", "0", "", "", "", "", "", "",
                        "", 0.0, 0.0, "2", 0, 0);

                return false;
            }
        });
    }

    /**
     * 不同情况下，显示初始的地址信息
     */
    private void showInitialAddress() {

        // -1 locates the device, 0 shows the service's saved names, and ADDRESS_TYPE_CUSTOM shows
        // the customer's saved names. Any other value leaves the current-address row as the layout
        // set it.
        switch (addressType) {
            case -1:
                // 当前位置
                locateCurrent();
                break;

            case 0:
                showSavedAddress(0);
                break;

            case ADDRESS_TYPE_CUSTOM:
                showSavedAddress(ADDRESS_TYPE_CUSTOM);
                break;
            default:
                break;
        }
    }

    private void showSavedAddress(int type) {
        StringBuilder curAddressSb = new StringBuilder();

        if (type == 0) {
            // For the four municipalities the bean's city name is overwritten with the province
            // name, so province "上海市" shows as "上海市" plus the region. This changes the bean passed
            // in through the intent.
            if (SUPPORTED_PROVINCES.contains(nextDayServiceBean.getNextDayProvinceName())) {
                nextDayServiceBean.setNextDayCityName(nextDayServiceBean.getNextDayProvinceName());
            }

            // null2Length0 turns a null name into an empty string, so a missing city with region
            // "X" still shows " X" rather than "null X".
            curAddressSb.append(StringUtils.null2Length0(nextDayServiceBean.getNextDayCityName())).append(" ")
                    .append(StringUtils.null2Length0(nextDayServiceBean.getNextDayRegionName()));
        } else if (type == ADDRESS_TYPE_CUSTOM) {
            if (SUPPORTED_PROVINCES.contains(nextDayServiceBean.getNextDayCustomerProvinceName())) {
                nextDayServiceBean.setNextDayCustomerCityName(nextDayServiceBean.getNextDayCustomerProvinceName());
            }

            curAddressSb.append(StringUtils.null2Length0(nextDayServiceBean.getNextDayCustomerCityName())).append(" ")
                    .append(StringUtils.null2Length0(nextDayServiceBean.getNextDayCustomerRegionName()));
        }

        mTvCurAddress.setText(curAddressSb.toString());
        // A saved address is always shown as supported.
        mTvAddUnsupported.setVisibility(View.GONE);
    }

    /**
     * 根据定位，展示地址信息
     */
    private void locateCurrent() {

        // The callback turns the fix into a LatLonPoint, latitude first, and starts the POI search
        // from it.
        LocationHelper.init();

        LocationHelper.requestLocation(this, new LocationCallback() {
            @Override
            public void onLocated(AmapLocation location) {
                double longitude = location.getLongitude();
                double latitude = location.getLatitude();

                searchPoi(new LatLonPoint(latitude, longitude));
            }
        });
    }

    private void searchPoi(LatLonPoint llp) {
        // An empty keyword, type and city with a page size of 1 asks for a single nearby POI on
        // the first page, limited only by the search bound below.
        poiQuery = new PoiSearch.Query("", "", "");
        poiQuery.setPageSize(1);
        poiQuery.setPageNum(1);

        // A null point starts no search, yet poiQuery has already been replaced, so results of any
        // earlier search will now be dropped.
        if (llp != null) {
            PoiSearch poiSearch = new PoiSearch(getApplicationContext(), poiQuery);
            poiSearch.setOnPoiSearchListener(this);
            // 设置搜索区域为以llp点为圆心，其周围5000米范围
            poiSearch.setBound(new PoiSearch.SearchBound(llp, 5000, true));
            // Results arrive in onPoiSearched on this activity. The true flag on the bound orders
            // hits by distance, so the single hit taken is the nearest one.
            poiSearch.searchPOIAsyn();// 异步搜索
        }
    }

    /**
     * 绑定当前地址的点击事件
     */
    private void bindCurAddressClick() {
        mRlCurAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In a saved-address mode the tap returns at once with RESULT_SELECTED and no
                // intent, after posting address type 2. In locate mode the cached location is
                // submitted as ADDRESS_TYPE_POI with both positions -1. Before the location
                // resolves, selectedAddress is null and the tap does nothing.
                if (currentAddressEnabled) {
                    if (addressType != -1) {
                        setResult(RESULT_SELECTED);
                        postAddressType(2);
                        finishCurrent();
                    } else if (selectedAddress != null) {
                        getPresenter().submitNextDayService(ADDRESS_TYPE_POI, -1, -1,
                                String.valueOf(SessionManager.getCustomerId()),
                                selectedAddress.getProvinceName(), selectedAddress.getCityName(), selectedAddress.getRegionName(),
                                selectedAddress.getProvinceCode(), selectedAddress.getCityCode(), selectedAddress.getRegionCode(),
                                "", "0", "0", "", "", "", "", "", "",
                                "", 0.0, 0.0, "2", 0, 0);
                    }
                }
            }
        });
    }

    /**
     * 通过事件总线发送次日达地址类型
     */
    public void postAddressType(int nexDayAddressType) {
        // Event type 10 carries the chosen kind. This class posts 2 when the saved address is kept
        // and 1 when a region is picked from the list.
        EventParams params = new EventParams(Kv.create("eventType", 10).set("nexDayAddressType", nexDayAddressType));
        EventBus.getDefault().post(params);
    }


    /**
     * 初始化toolbar
     */
    private void initToolbar() {
        mTvPageTitle.setText(PAGE_TITLE);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back also returns RESULT_SELECTED, but without a data intent, so the caller
                // receives no EXTRA_REGION_CODE.
                setResult(RESULT_SELECTED);
                finishCurrent();
            }
        });
    }

    /**
     * 载入城市信息资源
     */
    private void loadCities() {
        // 请求城市信息
        showLoading();
        // The loading indicator shown just before is hidden again in showCities or onLoadError.
        getPresenter().loadAddresses();
    }

    @Override
    public void setupImmersionBar() {
        getToolbarHelper().fitNavigationBarViewDark(mToolbar, true);
    }

    @Override
    public void showCities(List<NextDayServiceAddressBean.CityAddress> cityAddresses) {
        hideLoading();

        // Each city appends one group and maps its city name to its region list. A second call
        // appends further groups instead of replacing them, and a repeated city name overwrites
        // the earlier region list, so both groups then show the later one.
        for (NextDayServiceAddressBean.CityAddress cityAddress : cityAddresses) {
            TempAddress tempAddress = new TempAddress();
            tempAddress.setProvinceName(cityAddress.getProvinceName());
            tempAddress.setCityName(cityAddress.getCityName());
            tempAddress.setProvinceCode(cityAddress.getProvinceCode());
            tempAddress.setCityCode(cityAddress.getCityCode());

            tempAddresses.add(tempAddress);
            cityRegions.put(cityAddress.getCityName(), cityAddress.getRegionList());
        }

        addressAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadError() {
        hideLoading();
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {
        // Each guard logs and returns: a code other than POI_SEARCH_OK, a null result or query, a
        // result from an older query, or an empty POI list. Only when all of them pass is the
        // first POI checked.
        if (rCode != POI_SEARCH_OK) {
            // 错误码显示
            DebugConfig.log(String.format(Locale.getDefault(), "POI搜索失败，返回码：%d", rCode));
            return;
        }

        if (poiResult == null || poiResult.getQuery() == null) {
            // 搜索结果为空
            DebugConfig.log("POI搜索失败,搜索结果为空");
            return;
        }

        // Compares against the latest poiQuery, so a late answer to a replaced search is ignored.
        if (!poiResult.getQuery().equals(poiQuery)) {
            DebugConfig.log("POI搜索失败,不是同一条");
            return;
        }
        ArrayList<PoiItem> poiItems = poiResult.getPois();
        if (CollectionUtils.isEmpty(poiItems)) {
            DebugConfig.log("POI搜索成功，但返回的POI为空");
            return;
        }
        DebugConfig.log(String.format(Locale.getDefault(), "POI搜索成功(按设置应该为1)，当前返回的POI数据个数为：%d", poiItems.size()));
        // Only the first POI is passed to the presenter's check; with a page size of 1 it is
        // normally the only one.
        getPresenter().checkPoi(poiItems.get(0));
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rCode) {
    }

    @Override
    public void showLocatedAddress(PoiItem poiItem) {
        // Shows the city and district name separated by a space, for example "杭州市 西湖区".
        mTvCurAddress.setText(String.format("%s %s", poiItem.getCityName(), poiItem.getAdName()));
        mTvAddUnsupported.setVisibility(View.GONE);

        // 缓存数据值
        selectedAddress = new TempAddress();
        // Caches names, codes and coordinates, stored as strings, so that a later tap on the row
        // can submit this place and returnSelectedAddress can read its region code.
        selectedAddress.setProvinceName(poiItem.getProvinceName());
        selectedAddress.setRegionCode(poiItem.getAdCode());
        selectedAddress.setRegionName(poiItem.getAdName());
        selectedAddress.setCityCode(poiItem.getCityCode());
        selectedAddress.setCityName(poiItem.getCityName());

        selectedAddress.setProvinceCode(poiItem.getProvinceCode());

        selectedAddress.setLatitude(String.valueOf(poiItem.getLatLonPoint().getLatitude()));
        selectedAddress.setLongitude(String.valueOf(poiItem.getLatLonPoint().getLongitude()));

        selectedAddress.setLocationAddress(poiItem.getTitle());


    }

    @Override
    public void showUnsupportedAddress(PoiItem poiItem) {
        // Disabling the row here keeps an unsupported place from being submitted by a tap.
        currentAddressEnabled = false;
        mTvCurAddress.setText(String.format("%s %s", poiItem.getCityName(), poiItem.getAdName()));
        mTvAddUnsupported.setVisibility(View.VISIBLE);
        // The notice text is set only when the alias is non-empty; otherwise the notice becomes
        // visible with whatever text it already holds.
        if (!TextUtils.isEmpty(nextDayServiceBean.getNextDayServiceAlias()))
            mTvAddUnsupported.setText(String.format("(暂不支持%s)", nextDayServiceBean.getNextDayServiceAlias()));
    }

    @Override
    public void returnSelectedAddress(@ComeTypeDef int comeType, @IntRange(from = 0L) int groupPosition,
                                      @IntRange(from = 0L) int childPosition) {
        Intent intent = new Intent();
        // ADDRESS_TYPE_POI takes the region code from the cached location. ADDRESS_TYPE_REGION
        // looks it up again through the two positions and posts address type 1. Any other type,
        // ADDRESS_TYPE_CUSTOM for example, throws IllegalArgumentException before a result is set.
        if (comeType == ADDRESS_TYPE_POI) {
            intent.putExtra(EXTRA_REGION_CODE, selectedAddress.getRegionCode());
        } else if (comeType == ADDRESS_TYPE_REGION) {
            intent.putExtra(EXTRA_REGION_CODE, cityRegions.get(tempAddresses.get(groupPosition).
                    getCityName()).get(childPosition).getRegionCode());
            postAddressType(1);
        } else {
            throw new IllegalArgumentException(String.format(Locale.getDefault(),
                    "不支持的校验来源类型：pComeType=%d", comeType));
        }

        setResult(RESULT_SELECTED, intent);
        finishCurrent();
    }
}
