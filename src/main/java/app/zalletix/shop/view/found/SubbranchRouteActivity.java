/*
 * Route planning screen between the user's position and a shop, with bus, drive and walk tabs
 * (routeType 1, 2 and 3). onCreate reads the RouteSearchInfoBean extra, builds the list, tabs and
 * map, and hands a RouteController a callback. Clicks on the tabs or the swap icon clear
 * routeInfoList and start a new search. Each result callback is used only if its mode still
 * matches routeType; the show methods turn its steps into StepInfoBean lists plus one
 * RouteInfoBean summary per route. Tapping a summary posts the step lists as a sticky event and
 * opens SubbranchRouteMapActivity with the chosen index.
 */
package app.zalletix.shop.view.found;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.base.BaseActivity;
import app.zalletix.a15843.model.event.RouteListEvent;
import app.zalletix.shop.model.javabean.found.RouteInfoBean;
import app.zalletix.shop.model.javabean.found.RouteSearchInfoBean;
import app.zalletix.shop.model.javabean.found.StepInfoBean;
import app.zalletix.a15843.presenter.map.OfflineMapHelper;

import butterknife.Bind;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.MapsInitializer;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.services.busline.BusStationItem;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.RouteBusLineItem;
import com.amap.api.services.route.RouteBusWalkItem;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.amap.api.services.route.WalkStep;
import com.baidu.mobstat.StatService;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import welrevio.amapcenter.route.RouteController;

// 到门店的路线规划页面
public class SubbranchRouteActivity extends BaseActivity implements View.OnClickListener, AMap.InfoWindowAdapter, AMap.OnMarkerClickListener {


    /**
     * Views filled by the generated binder; they are null until binding has run.
     */
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.tv_location_my)
    TextView locationMyTxt;
    @Bind(R.id.tv_location_shop)
    TextView locationShopTxt;
    @Bind(R.id.iv_exchange)
    ImageView exchangeImageView;
    @Bind(R.id.tv_bus)
    TextView busTxt;
    @Bind(R.id.iv_tab_select1)
    ImageView tabSelectImageView1;
    @Bind(R.id.tv_drive)
    TextView driveTxt;
    @Bind(R.id.iv_tab_select2)
    ImageView tabSelectImageView2;
    @Bind(R.id.tv_walk)
    TextView walkTxt;
    @Bind(R.id.iv_tab_select3)
    ImageView tabSelectImageView3;
    @Bind(R.id.map)
    MapView mapView;
    @Bind(R.id.list_view_shop_route)
    RecyclerView mRecyclerView;
    /**
     * Adapter for the summary rows; refreshRouteList updates its route type and data on every
     * refresh.
     */
    private RouteLineAdapter routeListAdapter;
    /**
     * Selected travel mode: 1 bus, 2 drive, 3 walk, matching the tab click handlers. The result
     * callbacks and refreshTabIcons read it, and the walk handling also accepts any value other
     * than 1 or 2.
     */
    private int routeType = 1;
    /**
     * Both points stay null when the intent has no search info, and searchRoute does nothing until
     * both are set.
     */
    private LatLonPoint startPoint = null;
    private LatLonPoint endPoint = null;
    private AMap aMap;
    /**
     * Runs the route searches and reports results through the callback set in onCreate.
     */
    private RouteController routeSearcher;

    /**
     * One step list per bus route, in the same order as routeInfoList, so a row position also
     * indexes its step list here.
     */
    private List<List<StepInfoBean>> busStepLists;
    private List<StepInfoBean> driveSteps;
    private List<StepInfoBean> walkSteps;
    /**
     * Kept so that a row click can store the current routeType in it and pass it on to the next
     * screen.
     */
    private RouteSearchInfoBean searchInfo;
    /**
     * Synchronized wrapper, so a single add or clear is atomic; the click handler's size check and
     * get are still two separate calls.
     */
    public List<RouteInfoBean> routeInfoList;



    /**
     * Tab icons for the unselected and selected states, loaded once in initRouteViews with their
     * bounds set.
     */
    private Drawable busIconNormal;
    private Drawable driveIconNormal;
    private Drawable walkIconNormal;
    private Drawable busIconSelected;
    private Drawable driveIconSelected;
    private Drawable walkIconSelected;

    /**
     * True while start and end are shown swapped; passed to every search and to the next screen.
     */
    private boolean isExchanged = false;
    /**
     * This label and shopName trade places between the two location TextViews when the swap icon
     * is clicked.
     */
    private String myLocationLabel = "我的位置";
    private String shopName = "";

    public void initToolbar() {
        setupToolbar(mToolbar, "查看路线");
    }

    /**
     * Applies the immersion bar fit to the toolbar; onCreate calls this before initToolbar sets
     * the title.
     */
    @Override
    public void setupToolbar() {
        getImmersionBar().fitNavigationBarViewDark(mToolbar, true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_subbranch_route;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar();
        initToolbar();
        //获取路线查询信息
        searchInfo = (RouteSearchInfoBean) getIntent().getSerializableExtra("routeSearchInfo");
        // Without the extra, nothing below runs, so no adapter, map or searcher is set up.
        if (searchInfo != null) {
            routeType = searchInfo.getRouteType();
            shopName = searchInfo.getShopName();
            startPoint = new LatLonPoint(searchInfo.getCurrentLatitude(), searchInfo.getCurrentLongitude());
            endPoint = new LatLonPoint(searchInfo.getShopLatitude(), searchInfo.getShopLongitude());

            // Builds the adapter and icons before refreshTabIcons uses those drawables; initLists
            // also runs before any search can deliver results into the lists.
            initRouteViews();
            initLists();
            refreshTabIcons();

            String path = OfflineMapHelper.getOfflineMapPath();
            // The offline map path is assigned before mapView.onCreate, so it is already in place
            // when the map is created.
            MapsInitializer.sdcardDir = path; // 设置离线地图路径

            // The MapView gets the saved state so the map can restore itself; later lifecycle
            // calls are passed on in onResume, onPause, onSaveInstanceState and onDestroy.
            mapView.onCreate(savedInstanceState);
            if (aMap == null) {
                aMap = mapView.getMap();

            }

            routeSearcher = new RouteController(SubbranchRouteActivity.this, mapView);
            routeSearcher.setCallback(new RouteController.RouteCallback() {
                // Replaces startPoint with the reported position, then searches for the current
                // mode.
                @Override
                public void onLocationReady(String cityCode, double currentLat, double currentLng) {
                    //当前位置
                    startPoint = new LatLonPoint(currentLat, currentLng);
                    routeSearcher.searchRoute(endPoint, routeType, isExchanged);
                }

                // Results arrive asynchronously, so each handler checks the mode again: a result
                // for a tab the user has already left is dropped.
                @Override
                public void onBusRouteReady(BusRouteResult busRouteResult, List<BusPath> list) {
                    if (routeType == 1) {
                        showBusRoutes(list);
                    }
                }

                // Only the steps of the single drive path are shown; driveRouteResult is not read.
                @Override
                public void onDriveRouteReady(DriveRouteResult driveRouteResult, DrivePath drivePath) {
                    if (routeType == 2) {
                        showDriveRoutes(drivePath.getSteps());
                    }
                }

                // Any mode other than 1 or 2 counts as walking here, the same fallback
                // refreshTabIcons uses.
                @Override
                public void onWalkRouteReady(WalkRouteResult walkRouteResult, WalkPath walkPath) {
                    if (routeType != 1 && routeType != 2) {
                        showWalkRoutes(walkPath.getSteps());
                    }
                }
            });
        }
    }

    @Override
    protected void initData() {


    }

    /**
     * Fresh lists per screen; routeInfoList is the object the adapter gets in refreshRouteList, so
     * later clears and adds change what the adapter holds.
     */
    public void initLists() {
        busStepLists = new ArrayList<>();
        driveSteps = new ArrayList<>();
        walkSteps = new ArrayList<>();
        routeInfoList = Collections.synchronizedList(new ArrayList<RouteInfoBean>());
    }

    /**
     * One click listener serves the swap icon and all three tabs; onClick tells them apart by view
     * id.
     */
    public void initRouteViews() {
        routeListAdapter = new RouteLineAdapter(routeType);
        mRecyclerView.setAdapter(routeListAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        locationMyTxt.setText(myLocationLabel);
        locationShopTxt.setText(shopName);
        exchangeImageView.setOnClickListener(this);
        busTxt.setOnClickListener(this);
        driveTxt.setOnClickListener(this);
        walkTxt.setOnClickListener(this);

        // setCompoundDrawables draws each drawable at its current bounds, so every icon gets
        // bounds of its intrinsic minimum size before refreshTabIcons uses it.
        busIconNormal = getResources().getDrawable(R.drawable.map_tab_bus2);
        busIconNormal.setBounds(0, 0, busIconNormal.getMinimumWidth(), busIconNormal.getMinimumHeight());
        driveIconNormal = getResources().getDrawable(R.drawable.map_tab_drive2);
        driveIconNormal.setBounds(0, 0, driveIconNormal.getMinimumWidth(), driveIconNormal.getMinimumHeight());
        walkIconNormal = getResources().getDrawable(R.drawable.map_tab_walk2);
        walkIconNormal.setBounds(0, 0, walkIconNormal.getMinimumWidth(), walkIconNormal.getMinimumHeight());

        busIconSelected = getResources().getDrawable(R.drawable.map_tab_bus1);
        busIconSelected.setBounds(0, 0, busIconSelected.getMinimumWidth(), busIconSelected.getMinimumHeight());
        driveIconSelected = getResources().getDrawable(R.drawable.map_tab_drive1);
        driveIconSelected.setBounds(0, 0, driveIconSelected.getMinimumWidth(), driveIconSelected.getMinimumHeight());
        walkIconSelected = getResources().getDrawable(R.drawable.map_tab_walk1);
        walkIconSelected.setBounds(0, 0, walkIconSelected.getMinimumWidth(), walkIconSelected.getMinimumHeight());
    }

    /**
     * Each branch first updates the state (swap flag or routeType), then clears the summaries,
     * starts a search, and refreshes so the tab icons show the new state right away.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_exchange:
                // 交换起点与终点
                if (!isExchanged) {
                    isExchanged = true;
                    locationMyTxt.setText(shopName);
                    locationShopTxt.setText(myLocationLabel);
                } else {
                    isExchanged = false;
                    locationMyTxt.setText(myLocationLabel);
                    locationShopTxt.setText(shopName);
                }
                // The exchange branch calls refreshRouteList, so the cleared list is shown at once
                // until a route callback refreshes it.
                routeInfoList.clear();
                searchRoute();
                refreshRouteList();
                break;
            // Reselecting the current tab still clears the list and searches again.
            case R.id.tv_bus:
                routeType = 1;
                routeInfoList.clear();
                searchRoute();
                refreshRouteList();
                break;
            case R.id.tv_drive:
                routeType = 2;
                routeInfoList.clear();
                searchRoute();
                refreshRouteList();
                break;
            case R.id.tv_walk:
                routeType = 3;
                routeInfoList.clear();
                searchRoute();
                refreshRouteList();
                break;

            default:
                break;
        }


    }

    /**
     * Resets all three tabs to normal and hides every marker, then highlights only the tab for
     * routeType, so exactly one tab looks selected at a time.
     */
    public void refreshTabIcons() {
        busTxt.setCompoundDrawables(busIconNormal, null, null, null);
        driveTxt.setCompoundDrawables(driveIconNormal, null, null, null);
        walkTxt.setCompoundDrawables(walkIconNormal, null, null, null);

        tabSelectImageView1.setVisibility(View.GONE);
        tabSelectImageView2.setVisibility(View.GONE);
        tabSelectImageView3.setVisibility(View.GONE);

        if (routeType == 1) {
            tabSelectImageView1.setVisibility(View.VISIBLE);
            busTxt.setCompoundDrawables(busIconSelected, null, null, null);
        } else if (routeType == 2) {
            tabSelectImageView2.setVisibility(View.VISIBLE);
            driveTxt.setCompoundDrawables(driveIconSelected, null, null, null);
        } else {
            tabSelectImageView3.setVisibility(View.VISIBLE);
            walkTxt.setCompoundDrawables(walkIconSelected, null, null, null);
        }
    }

    /**
     * 开始查询路径规划方案
     */
    public void searchRoute() {
        // Both points must be known; the controller receives only the end point, the mode and the
        // swap flag.
        if (startPoint != null && endPoint != null) {
            routeSearcher.searchRoute(endPoint, routeType, isExchanged);
        }

    }

    /**
     * 显示公交乘车规划方案
     */
    public void showBusRoutes(List<BusPath> paths) {
        // A null list leaves the old summaries in place. Otherwise both output lists are rebuilt,
        // and a path is skipped in both when its step list is null, so their indices stay aligned.
        if (paths != null) {
            busStepLists.clear();
            routeInfoList.clear();
            for (int j = 0; j < paths.size(); j++) {
                List<BusStep> stepList = paths.get(j).getSteps();
                List<StepInfoBean> mStepInfoBeanList;
                if (stepList != null) {
                    String path = "";
                    float distance = 0;
                    float duration = 0;
                    mStepInfoBeanList = new ArrayList<>();
                    for (int i = 0; i < stepList.size(); i++) {
                        BusStep step = stepList.get(i);
                        RouteBusWalkItem walk = step.getWalk();//步行路线
                        RouteBusLineItem busLine = step.getBusLine();//公交路线
                        // 步行
                        if (walk != null) {
                            // Only walking segments add to distance; duration adds both walking
                            // and bus time.
                            distance += walk.getDistance();
                            duration += walk.getDuration();
                            List<WalkStep> walkStepList = walk.getSteps();
                            if (walkStepList != null) {
                                for (int w = 0; w < walkStepList.size(); w++) {
                                    WalkStep walkStep = walkStepList.get(w);
                                    StepInfoBean stepInfoBean = new StepInfoBean();
                                    stepInfoBean.setRouteDes(walkStep.getInstruction());
                                    // Walking legs inside a bus route are tagged 3, the same type
                                    // as walk-mode steps.
                                    stepInfoBean.setRouteType(3);
                                    mStepInfoBeanList.add(stepInfoBean);
                                }
                            }
                        }
                        if (busLine != null) {
                            String busLineName = "";
                            duration += busLine.getDuration();
                            busLineName = busLine.getBusLineName();
                            if (!busLineName.isEmpty()) {
                                int index = busLineName.indexOf("(");
                                if (index > 0) {
                                    busLineName = busLineName.substring(0, index);
                                }
                                if (!path.isEmpty()) {
                                    path += "-" + busLineName;
                                } else {
                                    path += busLineName;
                                }
                            }
                            // Each ride adds up to two steps, a boarding one for the departure
                            // station and an alighting one for the arrival station, each skipped
                            // when the station is null.
                            BusStationItem departureBusStation = busLine.getDepartureBusStation();
                            if (departureBusStation != null) {
                                StepInfoBean stepInfoBean = new StepInfoBean();
                                stepInfoBean.setRouteDes(busLineName + " " + departureBusStation.getBusStationName() + " 上车");
                                stepInfoBean.setRouteType(1);
                                mStepInfoBeanList.add(stepInfoBean);
                            }
                            BusStationItem arrivalBusStation = busLine.getArrivalBusStation();
                            if (arrivalBusStation != null) {
                                StepInfoBean stepInfoBean = new StepInfoBean();
                                stepInfoBean.setRouteDes(busLineName + " " + arrivalBusStation.getBusStationName() + " 下车");
                                stepInfoBean.setRouteType(1);
                                mStepInfoBeanList.add(stepInfoBean);
                            }
                        }
                    }
                    // Step list and summary are added together, one pair per path.
                    busStepLists.add(mStepInfoBeanList);
                    RouteInfoBean routeInfoBean = new RouteInfoBean();
                    routeInfoBean.setPath(path);
                    routeInfoBean.setDuration(duration);
                    routeInfoBean.setDistance(distance);
                    routeInfoList.add(routeInfoBean);
                }
            }

            refreshRouteList();
        }
    }

    /**
     * Builds one summary for the single drive path. It adds to routeInfoList without clearing it,
     * and relies on the tab and swap handlers having cleared it before the search.
     */
    public void showDriveRoutes(List<DriveStep> paths) {
        if (paths != null) {
            String path = "";
            float distance = 0;
            float duration = 0;
            driveSteps.clear();
            int size = 0;
            String duplicateStr = "";
            for (int i = 0; i < paths.size(); i++) {
                DriveStep step = paths.get(i);
                String tempStr = step.getRoad();
                // Empty road names are skipped, and a name equal to the last one added is skipped
                // too. Roads "A","A","","B","A" give "A-B-A"; "A","","A" gives just "A", since the
                // empty step does not reset duplicateStr.
                if (!"".equals(tempStr)) {
                    if (!duplicateStr.equals(tempStr)) {
                        size++;
                        if (!path.isEmpty()) {
                            path += "-" + tempStr;
                        } else {
                            path += tempStr;
                        }
                        duplicateStr = tempStr;
                    }
                }
                // Distance, duration and a step entry are recorded for every step, even when its
                // road name is skipped.
                distance += step.getDistance();
                duration += step.getDuration();
                StepInfoBean stepInfoBean = new StepInfoBean();
                stepInfoBean.setRouteDes(step.getInstruction());
                stepInfoBean.setRouteType(2);
                driveSteps.add(stepInfoBean);
            }
            RouteInfoBean routeInfoBean = new RouteInfoBean();
            routeInfoBean.setPath(path);
            routeInfoBean.setDuration(duration);
            routeInfoBean.setDistance(distance);
            routeInfoList.add(routeInfoBean);

            refreshRouteList();
        }
    }

    /**
     * Same as showDriveRoutes for the walk path: roads joined without consecutive repeats, totals
     * summed, and steps tagged 3.
     */
    public void showWalkRoutes(List<WalkStep> paths) {
        if (paths != null) {
            String path = "";
            float distance = 0;
            float duration = 0;
            walkSteps.clear();
            int size = 0;
            String duplicateStr = "";
            for (int i = 0; i < paths.size(); i++) {
                WalkStep step = paths.get(i);
                String tempStr = step.getRoad();
                if (!"".equals(tempStr)) {
                    if (!duplicateStr.equals(tempStr)) {
                        size++;
                        if (!path.isEmpty()) {
                            path += "-" + tempStr;
                        } else {
                            path += tempStr;
                        }
                        duplicateStr = tempStr;
                    }
                }
                distance += step.getDistance();
                duration += step.getDuration();
                StepInfoBean stepInfoBean = new StepInfoBean();
                stepInfoBean.setRouteDes(step.getInstruction());
                stepInfoBean.setRouteType(3);
                walkSteps.add(stepInfoBean);
            }
            RouteInfoBean routeInfoBean = new RouteInfoBean();
            routeInfoBean.setPath(path);
            routeInfoBean.setDuration(duration);
            routeInfoBean.setDistance(distance);
            routeInfoList.add(routeInfoBean);

            refreshRouteList();
        }
    }

    /**
     * 刷新路线列表
     */
    public void refreshRouteList() {
        // Tab icons, adapter mode and data are refreshed together so the rows match the selected
        // tab.
        refreshTabIcons();
        routeListAdapter.setRouteType(routeType);
        routeListAdapter.setNewData(routeInfoList);
        // The listener is replaced on each refresh; it reads routeInfoList, the step lists and the
        // flags when the row is tapped, not when it is set.
        routeListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //判断position是否合理，
                //放入到传递的事件类中，可以直接交给后面的Activity使用
                if (position >= 0 && position < routeInfoList.size()) {
                    // The event carries all three step lists; the receiver picks the one for the
                    // mode, using busRouteIndex for bus routes.
                    RouteListEvent routeListEvent = new RouteListEvent();
                    routeListEvent.setBusStepLists(busStepLists);
                    routeListEvent.setDriveSteps(driveSteps);
                    routeListEvent.setWalkSteps(walkSteps);

                    // Posted sticky, so the event stays available to a subscriber that registers
                    // after this post.
                    org.greenrobot.eventbus.EventBus.getDefault().postSticky(routeListEvent);
                    RouteInfoBean routeInfo = routeInfoList.get(position);
                    Intent intent = new Intent(SubbranchRouteActivity.this, SubbranchRouteMapActivity.class);
                    intent.putExtra("busRouteIndex", position);
                    intent.putExtra("RouteInfoBean", routeInfo);
                    // The passed search info keeps the mode being shown, not the one from the
                    // original intent.
                    searchInfo.setRouteType(routeType);
                    intent.putExtra("routeSearchInfo", searchInfo);
                    intent.putExtra("isExchange", isExchanged);
                    startActivityAndFinish(intent, false);
                }
            }
        });
    }


    /**
     * Toggles the marker's info window and returns false, so the click is not reported as handled.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        if (marker.isInfoWindowShown()) {
            marker.hideInfoWindow();
        } else {
            marker.showInfoWindow();
        }
        return false;
    }

    /**
     * Both adapter methods return null, so no custom window or contents view is supplied.
     */
    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        // Page timing starts and ends in onResume and onPause under the same page name.
        StatService.onPageStart(this, "查看路线");

    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        StatService.onPageEnd(this, "查看路线");

    }

    /**
     * 将生命周期传给 MapView
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * 将生命周期传给 MapView
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mapView is set to null after its onDestroy, so a later destroy pass skips it.
        if (mapView != null) {

            mapView.onDestroy();
            mapView = null;
        }

    }
}
