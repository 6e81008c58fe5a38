/*
 * Drives a POI search panel built from views passed in by the caller. Text typed into the input is
 * debounced, and non-empty text starts an AMap keyword search limited to the current city code.
 * Matching responses become MapInfoBean results. These are optionally enriched with delivery-shop
 * lists through one network request per result, then filtered by the adapter's polygons and shown.
 * attach must run first, since it installs listeners and the adapter that later calls use. A row
 * click reports its in-range tag and item to the subclass's onItemSelected.
 */
package app.zalletix.a15843.view.customer.addressmanage;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.a15843.base.BaseActivity2;
import app.zalletix.a15843.core.App;
import app.zalletix.shop.model.javabean.found.MapInfoBean;
import app.zalletix.a15843.model.javabean.shopcart.QuicklyDeliveryShopBean;
import app.zalletix.a15843.sdk.location.LocationHelper;
import app.zalletix.a15843.util.IntentNavigator;
import app.zalletix.a15843.view.product.productArea.speediness.DeliveryAddressByLocationBean;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.rx.RxLifecycle;
import com.sylarix.androidframe.utils.log.DebugConfig;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public abstract class PoiSearchController implements PoiSearch.OnPoiSearchListener {
    /**
     * onPoiSearched treats only this result code as success; any other code is only logged.
     */
    private static final int SEARCH_OK_CODE = 1000;
    private static final int FIRST_PAGE = 1;
    private static final int PAGE_SIZE = 20;
    /**
     * Typing "cof" then "coffee" within this window searches only "coffee".
     */
    private static final long DEBOUNCE_MS = 500;

    protected Context context;
    protected PoiPickListener callback;

    private EditText searchInput;
    private TextView cancelText;
    private TextView tipView;
    private RecyclerView resultList;
    /**
     * Its aPointLatLngs are copied into every search result, so it must be non-null when results
     * arrive.
     */
    private MapInfoBean locationBean;

    /**
     * Holds the latest query; onPoiSearched drops any response whose query does not equal it.
     */
    private PoiSearch.Query query;
    /**
     * Empty until setAreaInfo supplies a city code, and searches are city-limited to this value.
     */
    private String city = "";
    private PoiSearch poiSearch;
    /**
     * Replaced by a new list on each accepted response; queryDeliveryShops compares list identity
     * to drop stale enrichments.
     */
    private List<MapInfoBean> results;
    private MapPoiAdapter adapter;
    /**
     * When true, results go through queryDeliveryShops before display.
     */
    private boolean remoteLookup;
    private ImageView backButton;
    /**
     * Area name passed to the city list screen when the tip is tapped.
     */
    private String selectedName;

    public PoiSearchController(Context context, ImageView backButton, @Nullable TextView tipView, EditText searchInput, TextView cancelText,
                               RecyclerView locationResultList, MapInfoBean locationBean, PoiPickListener callback) {
        this.context = context;
        this.backButton = backButton;
        this.searchInput = searchInput;
        this.cancelText = cancelText;
        this.tipView = tipView;
        this.resultList = locationResultList;
        this.locationBean = locationBean;
        this.callback = callback;
    }

    /**
     * Call once: each call adds another text-change subscription, so later searches would run once
     * per call.
     */
    public void attach(MapPoiAdapter adapter, boolean remoteLookup) {
        this.adapter = adapter;
        this.remoteLookup = remoteLookup;
        bindEvents();
    }

    private void bindEvents() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button only finishes the screen when the context is a BaseActivity2.
                if (context instanceof BaseActivity2) {
                    ((BaseActivity2) context).finishCurrent();
                }
            }
        });
        // Touching the input reveals the result list, cancel text and tip. Returning false lets
        // the EditText still take focus and place the cursor.
        searchInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                resultList.setVisibility(View.VISIBLE);
                cancelText.setVisibility(View.VISIBLE);
                if (tipView != null) tipView.setVisibility(View.VISIBLE);
                return false;
            }
        });

        // Empty text is filtered out, so clearing the input never triggers a search and does not
        // empty the list by itself.
        RxTextView.textChanges(searchInput)
                .debounce(DEBOUNCE_MS, TimeUnit.MILLISECONDS)
                .filter(new Func1<CharSequence, Boolean>() {
                    @Override
                    public Boolean call(CharSequence keywords) {
                        return !TextUtils.isEmpty(keywords);
                    }
                })
                .subscribe(new Action1<CharSequence>() {
                    @Override
                    public void call(CharSequence keywords) {
                        searchPoi(keywords.toString().trim());
                    }
                });
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearSearch();
            }
        });

        if (tipView != null) {
            tipView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转选择城市页面
                    IntentNavigator.openCityList(context, selectedName);
                }
            });
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        resultList.setLayoutManager(layoutManager);
        // Registers the empty view but keeps it hidden until a search response arrives, so a fresh
        // panel shows no "no results" state.
        adapter.setEmptyView(R.layout.empty_speed_delivery_address_top_search, resultList);
        //默认显示列表空，等搜索后才显示
        adapter.isUseEmpty(false);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Relies on MapPoiAdapter.bindItem having set a Boolean tag; unboxing a missing
                // tag would throw.
                boolean inRange = (boolean) view.getTag();
                //选择定位地址
                MapInfoBean selectedAddress = (MapInfoBean) PoiSearchController.this.adapter.getData().get(position);
                // onItemSelected is reached only when a PoiPickListener was passed to the
                // constructor.
                if (callback != null) {
                    PoiSearchController.this.onItemSelected(inRange, selectedAddress);
                } else {
                    DebugConfig.log("点击回调未初始化");
                }
            }
        });
        resultList.setAdapter(adapter);
        resultList.setHasFixedSize(true);
    }

    /**
     * Resets the panel to its idle state. Cancel becomes INVISIBLE rather than GONE, and
     * isSearchVisible reads that state. Clearing the text emits an empty value, which the filter
     * drops.
     */
    public void clearSearch() {
        cancelText.setVisibility(View.INVISIBLE);
        if (tipView != null) tipView.setVisibility(View.GONE);
        adapter.setNewData(new ArrayList<MapInfoBean>());
        resultList.setVisibility(View.GONE);
        searchInput.getText().clear();
        KeyboardUtils.hideSoftInput(cancelText);
    }

    public boolean isSearchVisible() {
        return cancelText.getVisibility() == View.VISIBLE;
    }

    /**
     * Each search replaces query, so a response to an earlier search fails the equality check in
     * onPoiSearched. It asks for the first page of 20 results within the city given by
     * setAreaInfo.
     */
    private void searchPoi(String keywords) {
        query = new PoiSearch.Query(keywords, "", city);
        query.setPageSize(PAGE_SIZE);
        query.setPageNum(FIRST_PAGE);
        query.setCityLimit(true);

        poiSearch = new PoiSearch(App.getInstance(), query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        if (rCode == SEARCH_OK_CODE) {
            if (result != null && result.getQuery() != null) {
                // Example: if "cof" is answered after "coffee" was sent, the "cof" response no
                // longer equals query and is only logged.
                if (result.getQuery().equals(query)) {
                    ArrayList<PoiItem> poiItems = result.getPois();
                    // A null POI list returns early and leaves the previous results on screen.
                    if (poiItems == null) {
                        DebugConfig.log("POI搜索成功，但返回的POI为null");
                        return;
                    }
                    // A new list object per response; queryDeliveryShops relies on this identity
                    // to detect newer searches.
                    results = new ArrayList<>();
                    for (int i = 0; i < poiItems.size(); i++) {
                        LatLonPoint lonPoint = poiItems.get(i).getLatLonPoint();
                        MapInfoBean addressBean = new MapInfoBean();
                        PoiItem poiItem = poiItems.get(i);
                        addressBean.setLatitude(lonPoint.getLatitude());
                        addressBean.setLongitude(lonPoint.getLongitude());
                        addressBean.setLocationAddress(poiItem.getTitle());
                        addressBean.setProvinceCode(poiItem.getProvinceCode());
                        addressBean.setProvince(poiItem.getProvinceName());
                        addressBean.setCityCode(poiItem.getCityCode());
                        addressBean.setCurrentCity(poiItem.getCityName());
                        addressBean.setRegionCode(poiItem.getAdCode());
                        addressBean.setSelectedRegionName(poiItem.getAdName());
                        addressBean.setLocationDetailAddress(poiItem.getSnippet());
                        // Every result inherits the polygon points of the location passed to the
                        // constructor.
                        addressBean.setaPointLatLngs(locationBean.getaPointLatLngs());

                        results.add(addressBean);
                    }
                    //显示空页面
                    adapter.isUseEmpty(true);
                    resultList.setVisibility(View.VISIBLE);
                    loadResults();
                } else {
                    //兼容短时间内连续发多条请求，判断返回的数据和当前数据是否一致
                    DebugConfig.log("POI搜索失败,不是同一条");
                }
            } else {
                DebugConfig.log("POI搜索失败,搜索结果为空");
            }
        } else {
            DebugConfig.log(String.format(Locale.getDefault(), "POI搜索失败，返回码：%d", rCode));
        }
    }

    private void loadResults() {
        // With remote lookup each result is first enriched with its delivery shops over the
        // network; otherwise results go straight to the adapter.
        if (remoteLookup) {
            queryDeliveryShops();
        } else {
            refreshAdapter();
        }
    }

    /**
     * With no results, nothing is refreshed, so the adapter keeps what it showed before.
     */
    private void queryDeliveryShops() {
        if (!CollectionUtils.isEmpty(results)) {
            // Snapshot of the list this request batch belongs to, checked when the batch finishes.
            final List<MapInfoBean> currentResults = results;
            // One request per result; toList emits only after every request completes, so a
            // request that never finishes leaves the list unrefreshed.
            Observable.from(results)
                    .flatMap(new Func1<MapInfoBean, Observable<? extends MapInfoBean>>() {
                        @Override
                        public Observable<? extends MapInfoBean> call(final MapInfoBean address) {
                            // Each inner request is bound to the activity lifecycle, which
                            // requires context to be an RxAppCompatActivity; the cast throws
                            // otherwise.
                            return Observable.create(new Observable.OnSubscribe<MapInfoBean>() {
                                @Override
                                public void call(final Subscriber<? super MapInfoBean> subscriber) {
                                    // Passes longitude before latitude, the order this API method
                                    // takes.
                                    EasySupportApi.getInstance()
                                            .getInDeliveryByLocationAddress(
                                                    address.getLongitude(),
                                                    address.getLatitude(), 1,
                                                    new NetworkRequest(context) {
                                                        @Override
                                                        public void onSuccess(ApiResponse response) {
                                                            // Parses the response into
                                                            // DeliveryAddressByLocationBean and stores its store
                                                            // list on the same MapInfoBean, so enrichment
                                                            // mutates the result in place.
                                                            DeliveryAddressByLocationBean deliveryAddressByLocationBean = new com.sylarix.androidframe.utils.json.JsonHelper()
                                                                    .build()
                                                                    .fromJson(response.getResult(), DeliveryAddressByLocationBean.class);
                                                            List<QuicklyDeliveryShopBean> quicklyDeliveryShopBeans = deliveryAddressByLocationBean.getStoreList();
                                                            address.setQuicklyDeliveryShopBeans(quicklyDeliveryShopBeans);
                                                            subscriber.onNext(address);
                                                            subscriber.onCompleted();
                                                        }

                                                        @Override
                                                        public void onFinish(int eCode) {
                                                            // Emits the address without touching its shop list
                                                            // unless the subscriber is already unsubscribed.
                                                            // This lets a result still reach toList when
                                                            // onSuccess does not run.
                                                            if (!subscriber.isUnsubscribed()) {
                                                                subscriber.onNext(address);
                                                                subscriber.onCompleted();
                                                            }
                                                        }
                                                    });
                                }
                            }).onBackpressureBuffer()
                                    .compose(RxLifecycle.bindActivity((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context));
                        }
                    })
                    .toList()
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<List<MapInfoBean>>() {
                        @Override
                        public void call(List<MapInfoBean> mapInfoBeans) {
                            // A newer search replaced results while the requests were running, so
                            // this batch is discarded.
                            if (currentResults != results) {
                                return;
                            }
                            // flatMap merges in completion order, so the refilled list can be
                            // ordered differently from the POI order.
                            results.clear();
                            results.addAll(mapInfoBeans);
                            refreshAdapter();
                        }
                    });
        }
    }

    /**
     * With null or empty polygons all results are shown. Otherwise only those
     * LocationHelper.filterByPolygons keeps are shown.
     */
    private void refreshAdapter() {
        adapter.isUseEmpty(true);
        if (CollectionUtils.isEmpty(adapter.getPolygons())) {
            adapter.setNewData(results);
        } else {
            //过滤range范围
            adapter.setNewData(LocationHelper.filterByPolygons(results, adapter.getPolygons()));
        }
    }

    /**
     * Single-item searches are not started here, so this callback does nothing.
     */
    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    /**
     * Sets the city for later searches and shows the area name on the tip only when it is
     * non-empty. Clearing the input starts no search because empty text is filtered. The list is
     * emptied with the empty view hidden, and the null checks let this run before attach.
     */
    public void setAreaInfo(String cityCode, String areaName) {
        selectedName = areaName;
        city = cityCode;
        if (tipView != null && !TextUtils.isEmpty(areaName)) {
            tipView.setText(areaName);
        }
        if (searchInput != null) {
            searchInput.getText().clear();
        }

        if (adapter != null && resultList != null) {
            adapter.isUseEmpty(false);
            adapter.setNewData(new ArrayList<MapInfoBean>());
        }
    }

    /**
     * Receives the clicked result and the in-range flag that MapPoiAdapter stored on its row.
     */
    public abstract void onItemSelected(boolean inRange, MapInfoBean selectedAddress);
}
