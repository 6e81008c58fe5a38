/*
 * Shows one route between the user and a shop on an AMap MapView, together with the route's step
 * list. The steps arrive as a sticky RouteListEvent, while the chosen route, route type and both
 * end points come from the Intent. A RouteController then locates the user, runs the search and
 * returns a bus, drive or walk result, which is drawn as an overlay. The activity forwards its
 * lifecycle calls to the MapView, registers with EventBus in onCreate and unregisters in
 * onDestroy.
 */
package app.zalletix.shop.view.found;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.base.BaseActivity;
import app.zalletix.a15843.model.event.RouteListEvent;
import app.zalletix.shop.model.javabean.found.RouteInfoBean;
import app.zalletix.shop.model.javabean.found.RouteSearchInfoBean;
import app.zalletix.shop.model.javabean.found.StepInfoBean;
import app.zalletix.a15843.presenter.map.LatLngConverter;
import app.zalletix.a15843.presenter.map.OfflineMapHelper;

import butterknife.Bind;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.MapsInitializer;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.overlay.BusRouteOverlay;
import com.amap.api.maps2d.overlay.DrivingRouteOverlay;
import com.amap.api.maps2d.overlay.WalkRouteOverlay;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import welrevio.amapcenter.route.RouteController;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SubbranchRouteMapActivity extends BaseActivity implements View.OnClickListener, AMap.InfoWindowAdapter,
        AMap.OnInfoWindowClickListener, AMap.OnMarkerClickListener {
    /**
     * Filled from the RouteListEvent; busStepLists holds one step list per bus route and is
     * indexed by busRouteIndex.
     */
    public List<List<StepInfoBean>> busStepLists;
    public List<StepInfoBean> driveSteps;
    public List<StepInfoBean> walkSteps;

    @Bind(R.id.iv_back)
    ImageView backImageView;
    @Bind(R.id.iv_location)
    ImageView locationImageView;
    @Bind(R.id.tv_path)
    TextView pathTxt;
    @Bind(R.id.tv_distance)
    TextView distanceTxt;
    @Bind(R.id.list_view_route_line)
    RecyclerView mRecyclerView;
    @Bind(R.id.map)
    MapView mapView;

    private AMap aMap;
    private RouteSearchInfoBean routeSearchInfo;
    private RouteController routeSearcher;
    /**
     * Taken from the search info, where 1 is bus, 2 is drive and anything else is walk. It picks
     * both the step list and the distance label.
     */
    private int routeType = 1;
    private int busRouteIndex = 0;
    private RouteInfoBean routeInfo = null;
    /**
     * Read from the Intent and passed with the route type to the route search.
     */
    private boolean isExchange;
    private BusRouteResult busRouteResult;
    private DriveRouteResult driveRouteResult;
    private WalkRouteResult walkRouteResult;
    private Marker startMarker;
    private Marker endMarker;
    private LatLonPoint currentPoint = null;
    private LatLonPoint shopPoint = null;
    private StepAdapter stepAdapter;

    public void initPresenter() {
        getImmersionBar()
                .setStatusBarTransparent();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_subbranch_route_map;
    }

    /**
     * Sticky delivery lets an event posted before this activity existed reach it on registration.
     * Removing the event afterwards keeps it from reaching later registrations.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(RouteListEvent event) {
        if (event != null) {
            busStepLists = event.getBusStepLists();
            driveSteps = event.getDriveSteps();
            walkSteps = event.getWalkSteps();
            EventBus.getDefault().removeStickyEvent(event);
        }
    }


    @Override
    protected void initViews() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPresenter();
        // The lists are created before registering, so a pending sticky event, delivered during
        // register on the main thread, replaces them before setupRouteViews reads them. With no
        // event, the lists stay empty.
        initRouteLists();
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        if (intent != null) {
            busRouteIndex = intent.getIntExtra("busRouteIndex", 0);
            routeInfo = (RouteInfoBean) intent.getSerializableExtra("RouteInfoBean");
            routeSearchInfo = (RouteSearchInfoBean) intent.getSerializableExtra("routeSearchInfo");
            // Map creation, view setup and the route search all sit inside this check, so without
            // routeSearchInfo neither the map nor the step list is set up.
            if (routeSearchInfo != null) {
                routeType = routeSearchInfo.getRouteType();
                isExchange = intent.getBooleanExtra("isExchange", false);
                currentPoint = new LatLonPoint(routeSearchInfo.getCurrentLatitude(), routeSearchInfo.getCurrentLongitude());
                shopPoint = new LatLonPoint(routeSearchInfo.getShopLatitude(), routeSearchInfo.getShopLongitude());
                // The offline map directory is set before the MapView is created, and
                // mapView.onCreate runs before getMap so that the map already exists when it is
                // fetched.
                MapsInitializer.sdcardDir = OfflineMapHelper.getOfflineMapPath();
                mapView.onCreate(savedInstanceState);
                if (aMap == null) {
                    aMap = mapView.getMap();
                }
                disableZoomControls();
                setupRouteViews();
                routeSearcher = new RouteController(this, mapView);
                // When the controller reports a location, currentPoint is updated and a search to
                // shopPoint starts, using the stored route type and isExchange flag. The bus,
                // drive and walk callbacks then draw whichever result comes back.
                routeSearcher.setCallback(new RouteController.RouteCallback() {
                    @Override
                    public void onLocationReady(String cityCode, double latitude, double longitude) {
                        SubbranchRouteMapActivity.this.currentPoint = new LatLonPoint(latitude, longitude);
                        routeSearcher.searchRoute(shopPoint, routeType, isExchange);
                    }

                    @Override
                    public void onBusRouteReady(BusRouteResult result, List<BusPath> items) {
                        if (result != null && result.getPaths() != null && result.getPaths().size() > busRouteIndex) {
                            busRouteResult = result;
                            // busRouteIndex comes from the Intent; results with too few paths for
                            // it are not drawn.
                            BusPath busPath = busRouteResult.getPaths().get(busRouteIndex);
                            // Clearing first removes earlier overlays and markers so only this
                            // route shows; the overlay is then removed, re-added and the camera
                            // fitted to its span.
                            aMap.clear();
                            BusRouteOverlay routeOverlay = new BusRouteOverlay(SubbranchRouteMapActivity.this, aMap,
                                    busPath, busRouteResult.getStartPos(),
                                    busRouteResult.getTargetPos());
                            routeOverlay.removeFromMap();
                            routeOverlay.addToMap();
                            routeOverlay.zoomToSpan();
                            // This runs after zoomToSpan, so the camera ends centred on the
                            // current coordinates from routeSearchInfo at zoom 14 rather than on
                            // the span. The currentPoint set by the location callback is not used
                            // here.
                            moveToCurrentLocation(true);
                        }
                    }

                    @Override
                    public void onDriveRouteReady(DriveRouteResult result, DrivePath path) {
                        // The drive result and path are drawn without checks, so both must be
                        // non-null.
                        driveRouteResult = result;
                        aMap.clear();
                        DrivingRouteOverlay routeOverlay = new DrivingRouteOverlay(SubbranchRouteMapActivity.this,
                                aMap, path,
                                driveRouteResult.getStartPos(),
                                driveRouteResult.getTargetPos());
                        routeOverlay.removeFromMap();
                        routeOverlay.addToMap();
                        routeOverlay.zoomToSpan();
                        moveToCurrentLocation(true);
                    }

                    @Override
                    public void onWalkRouteReady(WalkRouteResult result, WalkPath path) {
                        walkRouteResult = result;
                        aMap.clear();
                        WalkRouteOverlay routeOverlay = new WalkRouteOverlay(SubbranchRouteMapActivity.this, aMap, path,
                                walkRouteResult.getStartPos(),
                                walkRouteResult.getTargetPos());
                        routeOverlay.removeFromMap();
                        routeOverlay.addToMap();
                        routeOverlay.zoomToSpan();
                        moveToCurrentLocation(true);
                    }
                });

            }

        }
    }

    //驾车/步行/公交路线集合
    public void initRouteLists() {
        busStepLists = new ArrayList<>();
        driveSteps = new ArrayList<>();
        walkSteps = new ArrayList<>();
    }


    private void disableZoomControls() {
        aMap.getUiSettings().setZoomControlsEnabled(false);
    }

    public void setupRouteViews() {
        backImageView.setOnClickListener(this);
        locationImageView.setOnClickListener(this);
        if (routeInfo != null) {
            String path = routeInfo.getPath();
            // A non-null routeInfo must have a non-null path. A path over 20 characters is cut to
            // its first 20 plus an ellipsis, two more characters than the list rows allow.
            if (path.length() > 20) {
                path = path.substring(0, 20) + "...";
            }
            pathTxt.setText(path);
            // Metres become kilometres with two decimals, so 2560 shows 2.56; for route type 1 the
            // value is labelled as walking distance.
            float distanceFloat = routeInfo.getDistance() / 1000.0f;
            DecimalFormat fnum = new DecimalFormat("##0.00");
            String disStr = fnum.format(distanceFloat);
            if (routeType == 1) {
                distanceTxt.setText("步行" + disStr + "公里");
            } else {
                distanceTxt.setText(disStr + "公里");
            }
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        stepAdapter = new StepAdapter();
        stepAdapter.setRouteType(routeType);
        if (routeType == 1) {
            // For bus routes, busRouteIndex must be below busStepLists.size() or get throws; for
            // example, index 1 needs two bus step lists.
            stepAdapter.setNewData(busStepLists.get(busRouteIndex));
        } else if (routeType == 2) {
            stepAdapter.setNewData(driveSteps);
        } else {
            stepAdapter.setNewData(walkSteps);
        }
        mRecyclerView.setAdapter(stepAdapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishCurrent();
                break;
            case R.id.iv_location:
                moveToCurrentLocation(false);
                break;
            default:
                break;
        }
    }

    /**
     * Centres on the current coordinates stored in routeSearchInfo, not on currentPoint. The route
     * callbacks pass true to also set zoom 14, while the location button passes false and keeps
     * the present zoom.
     */
    public void moveToCurrentLocation(boolean isDefault) {
        LatLng center = new LatLng(routeSearchInfo.getCurrentLatitude(), routeSearchInfo.getCurrentLongitude());
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(center));
        if (isDefault) {
            aMap.moveCamera(CameraUpdateFactory.zoomTo(14));
        }
    }

    /**
     * Returning null from both methods supplies no custom view, leaving the map's default info
     * window.
     */
    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    @Override
    public void onBackPressed() {
        finishCurrent();
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        // Clicking the info window of the start or end marker stores that marker's position as the
        // new start or shop point and removes the marker; other markers are ignored.
        if (marker.equals(startMarker)) {
            currentPoint = LatLngConverter.toLatLonPoint(startMarker.getPosition());
            startMarker.hideInfoWindow();
            startMarker.remove();
        } else if (marker.equals(endMarker)) {
            shopPoint = LatLngConverter.toLatLonPoint(endMarker.getPosition());
            endMarker.hideInfoWindow();
            endMarker.remove();
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Toggles the marker's info window and returns false, leaving the click unconsumed.
        if (marker.isInfoWindowShown()) {
            marker.hideInfoWindow();
        } else {
            marker.showInfoWindow();
        }
        return false;
    }

    /**
     * The map SDK requires onResume, onPause, onSaveInstanceState and onDestroy to be forwarded to
     * the MapView.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mapView is set to null after it is destroyed so it is not destroyed twice, and
        // unregistering stops further EventBus events from reaching this finished activity.
        if (mapView != null) {
            mapView.onDestroy();
            mapView = null;
        }
        EventBus.getDefault().unregister(this);
    }
}
