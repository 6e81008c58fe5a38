/*
 * Plans bus, drive and walk routes from the device's current position and reports the results
 * through RouteCallback. The constructor starts a single high-accuracy location request;
 * onLocationChanged stores the fix, passes the city to RouteMapHelper and stops the client.
 * searchRoute builds a RouteSearch, shows a progress dialog and asks RouteMapHelper to send the
 * query. The SDK then calls one of the on...RouteSearched methods, which clear the map, draw the
 * first drive or walk path, forward the result and close the dialog. The callback is used without
 * null checks, so it must be set before a fix or a result arrives.
 */
package welrevio.amapcenter.route;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.overlay.DrivingRouteOverlay;
import com.amap.api.maps2d.overlay.WalkRouteOverlay;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;

import java.util.List;

/**
 * 路线规划主要类
 */
public class RouteController implements AMapLocationListener, PoiSearch.OnPoiSearchListener,
        RouteSearch.OnRouteSearchListener {

    /**
     * Shown when a search succeeds but returns no result object or a null path list.
     */
    private static final String NO_RESULT_MESSAGE = "对不起，没有搜索到相关数据!";
    /**
     * Shown when a bus or drive search succeeds with an empty path list.
     */
    private static final String TOO_CLOSE_MESSAGE = "距离太近，暂无可推荐路线";
    /**
     * Stays 0.0 until the first successful fix, so a search before that starts from (0.0, 0.0).
     */
    private double latitude;// 纬度
    private double longitude;// 经度
    /**
     * Filled from the fix and only passed on to onLocationReady.
     */
    private String cityCode;//城市代码
    private RouteSearch routeSearch;
    private RouteCallback callback;
    private RouteMapHelper mapHelper;
    private DriveRouteResult driveResult;
    private BusRouteResult busResult;
    private WalkRouteResult walkResult;
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;
    /**
     * Created lazily and reused across searches.
     */
    private ProgressDialog progressDialog = null;
    private Context context;
    private MapView mapView;

    /**
     * 构造路线规划
     */
    public RouteController(Context context, MapView mapView) {
        this.context = context;
        this.mapView = mapView;
        mapHelper = new RouteMapHelper(context, mapView);
        // Location starts right here in the constructor; MapAppChooser sets the callback straight
        // after construction, before the asynchronous fix is delivered.
        locationClient = new AMapLocationClient(context);
        locationOption = new AMapLocationClientOption();
        // 设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 设置定位监听
        locationClient.setLocationListener(this);
        // 只是需要单次定位
        locationOption.setOnceLocation(true);
        // 设置定位参数
        locationClient.setLocationOption(locationOption);
        // 启动定位
        locationClient.startLocation();
    }

    public void setCallback(RouteCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onBusRouteSearched(BusRouteResult result, int errorCode) {
        // The map is cleared first, which also removes the start and end markers that
        // RouteMapHelper added when the search was sent.
        mapHelper.getMap().clear();
        // A non-success error code is only logged and no toast is shown, but the progress dialog
        // is still closed below.
        if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    // Bus results are not drawn on the map; the whole path list goes to the
                    // callback for the caller to present.
                    callback.onBusRouteReady(result, result.getPaths());
                } else if (result != null && result.getPaths() == null) {
                    Toast.makeText(context, NO_RESULT_MESSAGE, Toast.LENGTH_SHORT).show();
                } else if (result != null && result.getPaths().size() == 0) {
                    Toast.makeText(context, TOO_CLOSE_MESSAGE, Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(context, NO_RESULT_MESSAGE, Toast.LENGTH_SHORT).show();
            }
        } else {
            Log.e("amapcenter", "错误码：" + errorCode);
        }
        // Runs on every outcome, so the dialog opened by searchRoute closes whenever this callback
        // arrives.
        hideProgress();
    }


    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
        mapHelper.getMap().clear();
        if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    driveResult = result;
                    // Only the first path is drawn and reported, even when the search returns
                    // several.
                    DrivePath drivePath = driveResult.getPaths().get(0);
                    DrivingRouteOverlay drivingRouteOverlay = new DrivingRouteOverlay(
                            context, mapHelper.getMap(), drivePath,
                            driveResult.getStartPos(),
                            driveResult.getTargetPos());
                    // Removing before adding clears anything this overlay had already drawn;
                    // zoomToSpan then fits the camera to the route.
                    drivingRouteOverlay.removeFromMap();
                    drivingRouteOverlay.addToMap();
                    drivingRouteOverlay.zoomToSpan();
                    // Distance and duration are truncated toward zero to int before formatting.
                    int dis = (int) drivePath.getDistance();
                    int dur = (int) drivePath.getDuration();
                    String des = RouteUtil.formatDuration(dur) + "(" + RouteUtil.formatDistance(dis) + ")";
                    int taxiCost = (int) driveResult.getTaxiCost();
                    // The callback gets the whole result together with the one path that was
                    // drawn.
                    callback.onDriveRouteReady(result, drivePath);
                } else if (result != null && result.getPaths() == null) {
                    Toast.makeText(context, NO_RESULT_MESSAGE, Toast.LENGTH_SHORT).show();
                } else if (result != null && result.getPaths().size() == 0) {
                    Toast.makeText(context, TOO_CLOSE_MESSAGE, Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(context, NO_RESULT_MESSAGE, Toast.LENGTH_SHORT).show();
            }
        } else {
            Log.e("amapcenter", "错误码：" + errorCode);
        }
        hideProgress();
    }


    @Override
    public void onWalkRouteSearched(WalkRouteResult result, int errorCode) {
        mapHelper.getMap().clear();
        if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    walkResult = result;
                    // As with driving, only the first walking path is drawn and passed on.
                    WalkPath walkPath = walkResult.getPaths()
                            .get(0);
                    WalkRouteOverlay walkRouteOverlay = new WalkRouteOverlay(
                            context, mapHelper.getMap(), walkPath,
                            walkResult.getStartPos(),
                            walkResult.getTargetPos());
                    walkRouteOverlay.removeFromMap();
                    walkRouteOverlay.addToMap();
                    walkRouteOverlay.zoomToSpan();
                    int dis = (int) walkPath.getDistance();
                    int dur = (int) walkPath.getDuration();
                    String des = RouteUtil.formatDuration(dur) + "(" + RouteUtil.formatDistance(dis) + ")";
                    callback.onWalkRouteReady(result, walkPath);
                } else if (result != null && result.getPaths() == null) {
                    Toast.makeText(context, NO_RESULT_MESSAGE, Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(context, NO_RESULT_MESSAGE, Toast.LENGTH_SHORT).show();
            }
        } else {
            Log.e("amapcenter", "错误码：" + errorCode);
        }
        // Closes the dialog for every outcome, including a logged error code.
        hideProgress();
    }

    /**
     * Required by OnRouteSearchListener; RouteMapHelper only sends bus, drive and walk queries, so
     * this stays empty.
     */
    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }

    /**
     * Required by PoiSearch.OnPoiSearchListener; no POI search is started in this code.
     */
    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {

    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    /**
     * 交通规划
     */
    public void searchRoute(LatLonPoint point, int mode, boolean isTo) {
        // Built from the last stored fix on every call; before any fix it is (0.0, 0.0).
        LatLonPoint startPoint = new LatLonPoint(latitude, longitude);
        // A fresh RouteSearch is created per call with this object as its listener, so the result
        // comes back to the on...RouteSearched methods.
        routeSearch = new RouteSearch(context);
        routeSearch.setRouteSearchListener(this);
        // Shown before the query is sent and hidden only by the search callbacks. If
        // RouteMapHelper sends no query (a null point or an unknown mode), the dialog stays until
        // the user cancels it, since it is cancelable.
        showProgress();
        // With isTo true, the given point is the start and the current position is the end; with
        // false, the current position is the start and the point is the end.
        if (isTo) {
            mapHelper.startRouteSearch(routeSearch, point, startPoint, mode);
        } else {
            mapHelper.startRouteSearch(routeSearch, startPoint, point, mode);
        }
        // Logged as soon as the asynchronous query is sent, before any result arrives.
        Log.i("amapcenter", "路径规划完成" + mode);
    }


    private void showProgress() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
        }
        // These settings are reapplied on every show, even when the dialog is reused.
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(true);
        progressDialog.setMessage("正在搜索");
        progressDialog.show();
    }

    /**
     * Does nothing when no dialog has been created yet.
     */
    private void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }

    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Only a non-null, successful fix is used; a failed one leaves the previous values in
        // place and the client is not stopped here.
        if (aMapLocation != null && aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
            //解析定位结果
            cityCode = aMapLocation.getCityCode();
            latitude = aMapLocation.getLatitude();
            longitude = aMapLocation.getLongitude();
            // Gives bus queries the located city in place of RouteMapHelper's default.
            mapHelper.setCity(aMapLocation.getCity());
            callback.onLocationReady(cityCode, latitude, longitude);
            // Stopped after the first good fix; with setOnceLocation(true) only one fix is
            // requested anyway.
            locationClient.stopLocation();
        }

    }

    /**
     * Implemented by the caller to receive the location fix and finished route searches; each
     * method is called only on success.
     */
    public interface RouteCallback {

        void onLocationReady(String cityCode, double latitude, double longitude);

        /**
         * buslist is the same list as result.getPaths().
         */
        void onBusRouteReady(BusRouteResult result, List<BusPath> buslist);

        void onDriveRouteReady(DriveRouteResult result, DrivePath drivePath);

        void onWalkRouteReady(WalkRouteResult result, WalkPath walkPath);
    }
}
