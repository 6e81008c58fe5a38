/*
 * Wraps an AMap 2D MapView. On construction it forwards onCreate, obtains the map, optionally
 * creates a MapEventListener overlay, and geocodes a "<region or city>政府" address to get a
 * fallback point. When the geocode arrives it picks a camera target (the editing coordinates, the
 * stored current-city coordinates, or the geocoded point), moves the camera, and enables the
 * my-location layer with this object as its LocationSource, so AMap calls activate() and an
 * AMapLocationClient starts. Each successful fix can move the blue dot, recenters the overlay,
 * refreshes mapInfo's current-city flag and is passed to an optional OnLocationResultListener.
 * deactivate and destroyMapView release the client and the map.
 */
package app.zalletix.shop.view.found;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;

import app.zalletix.shop.R;
import app.zalletix.shop.model.javabean.found.MapInfoBean;
import app.zalletix.a15843.sdk.location.LocationHelper;
import app.zalletix.a15843.view.customer.addressmanage.mapviewsearch.MapViewSearchDisplayActivity;
import app.zalletix.a15843.view.customer.addressmanage.mapviewsearch.OnMapPositionListener;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.district.DistrictItem;
import com.amap.api.services.district.DistrictResult;
import com.amap.api.services.district.DistrictSearch;
import com.amap.api.services.district.DistrictSearchQuery;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.module.api.LogUtil;

import java.util.List;

/**
 * 包含高德地图的定位及定位后界面的展示
 */
public class MapLocationView implements AMapLocationListener, LocationSource, DistrictSearch.OnDistrictSearchListener, GeocodeSearch.OnGeocodeSearchListener {
    private static final String TAG = "GetMapLocationView";

    /**
     * Result code that onGeocodeSearched accepts as success; any other rCode shows the failure
     * toast.
     */
    private static final int SUCCESS_CODE = 1000;
    /**
     * Zoom used when the first geocode result centers the map and there are no other stores to
     * frame.
     */
    private static final float ZOOM_DETAIL = 16f;
    /**
     * Zoom used by moveCameraToTarget before it recenters on the target.
     */
    private static final float ZOOM_CITY = 12f;
    // 地图控制器
    private AMap aMap;
    private MapView mapView;
    // 上下文环境
    private Context context;
    // 定位服务类。此类提供单次定位、持续定位、地理围栏、最后位置相关功能
    private AMapLocationClient locationClient;
    // 定位参数设置
    private AMapLocationClientOption locationOption;
    // 监听定位回调
    private OnLocationChangedListener locationChangedListener;
    //几种定位的方式
    private int locationType = -1;

    /**
     * Last device fix; it becomes the overlay center when the selected city is the current city.
     */
    private double currentLatitude; //纬度
    private double currentLongitude; //经度
    /**
     * Point geocoded by searchLocation, used as the overlay center when the selected city is not
     * the current one.
     */
    private double searchLatitude;
    private double searchLongitude;

    /**
     * The marker overlay is created only when this is true, and creating it reads
     * mapInfo.getSelectedCity(), so mapInfo must then be non-null.
     */
    private boolean markerEnabled;

    private MapEventListener markerOverlay;

    private MapInfoBean mapInfo;

    /**
     * This stays null until a geocode succeeds, and only onGeocodeSearched assigns it.
     */
    private LatLng targetLatLng; // 地图移动的目标坐标
    /**
     * While this is non-null, fixes don't move the blue dot; the first successful fix clears it.
     */
    private LatLng pendingLatLng; //待定的坐标

    private OnLocationResultListener locationListener;

    private boolean locating = false;
    private OnMapPositionListener mapSearchCallback;
    /**
     * When non-empty, the camera is framed through LocationHelper to include these points and the
     * target, instead of a fixed zoom on the target.
     */
    private List<LatLng> subbranchLatLngs; //其他门店坐标集合
    private GeocodeSearch geocodeSearch;


    public MapLocationView(Context context, boolean markerEnabled, MapView mMapView, int type, LatLng pendingLatLng, MapInfoBean bean, Bundle savedInstanceState) {
        // Delegates with no map-position callback and no other store coordinates.
        this(context, markerEnabled, mMapView, type, pendingLatLng, bean, savedInstanceState, null);
    }

    public MapLocationView(Context context, boolean markerEnabled, MapView mMapView, int type, LatLng pendingLatLng, MapInfoBean bean, Bundle savedInstanceState, OnMapPositionListener mapSearchCallback) {
        // Delegates with no other store coordinates.
        this(context, markerEnabled, mMapView, type, pendingLatLng, bean, savedInstanceState, mapSearchCallback, null);
    }

    /**
     * Stores every argument before initMap, because initMap and the geocode it starts read
     * mapInfo, markerEnabled and mapSearchCallback. The geocode request is sent before the
     * constructor returns.
     */
    public MapLocationView(Context context, boolean markerEnabled, MapView mMapView, int type, LatLng pendingLatLng, MapInfoBean bean, Bundle savedInstanceState, OnMapPositionListener mapSearchCallback, List<LatLng> latLngs) {
        this.context = context;
        this.mapView = mMapView;
        this.locationType = type;
        this.markerEnabled = markerEnabled;
        this.mapInfo = bean;
        this.pendingLatLng = pendingLatLng;
        this.mapSearchCallback = mapSearchCallback;
        this.subbranchLatLngs = latLngs;
        mMapView.onCreate(savedInstanceState);//此方法必须重写
        initMap();//初始化地图
    }

    //初始化地图
    private void initMap() {
        // The map is fetched only once, after mapView.onCreate has run; the geocoder is rebuilt on
        // every call.
        if (aMap == null) {
            aMap = mapView.getMap();
            if (markerOverlay == null && markerEnabled) {
                markerOverlay = new MapEventListener(this.context, aMap, mapInfo.getSelectedCity());
                markerOverlay.setListener(mapSearchCallback);
            }
        }
        geocodeSearch = new GeocodeSearch(context.getApplicationContext());
        // The listener is registered before searchLocation so that the geocode result arrives in
        // onGeocodeSearched.
        geocodeSearch.setOnGeocodeSearchListener(this);

        searchLocation();
    }

    /**
     * Builds the geocode query. The city falls back to 厦门市 when there is no mapInfo or its city is
     * empty. The name is the region plus 政府, or the city plus 政府 when there is no mapInfo or the
     * region is 其它区; for example, city 厦门市 with region 其它区 gives "厦门市政府". The progress dialog it
     * shows is dismissed in onGeocodeSearched.
     */
    public void searchLocation() {
        showLoading();
        String city;
        if (mapInfo == null || StringUtil.isEmpty(mapInfo.getSelectedCity())) {
            city = "厦门市";
        } else {
            city = mapInfo.getSelectedCity();
        }
        String name;
        if (mapInfo == null || "其它区".equals(mapInfo.getSelectedRegionName())) {
            name = city + "政府";
        } else {
            name = mapInfo.getSelectedRegionName() + "政府";
        }
        GeocodeQuery query = new GeocodeQuery(name, city);
        geocodeSearch.getFromLocationNameAsyn(query);
    }


    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
        // The dialog is dismissed before the result code is checked, so it closes on both success
        // and failure.
        hideLoading();
        if (rCode == SUCCESS_CODE) {
            if (result == null || result.getGeocodeAddressList() == null
                    || result.getGeocodeAddressList().size() <= 0) {
                ToastUtils.show(context.getApplicationContext(), "定位失败！");
            } else {
                // Only the first geocoded address is used.
                LatLonPoint latLonPoint = result.getGeocodeAddressList().get(0).getLatLonPoint();
                searchLatitude = latLonPoint.getLatitude();
                searchLongitude = latLonPoint.getLongitude();
                // Both editing coordinates must be strictly positive; otherwise the next cases
                // decide the target.
                if (mapInfo != null && mapInfo.getEditingLatitude() > 0 && mapInfo.getEditingLongitude() > 0)  //说明是在修改本地地址
                {
                    targetLatLng = new LatLng(mapInfo.getEditingLatitude(), mapInfo.getEditingLongitude());
                } else if (mapInfo != null && mapInfo.isCurrentCity()) //说明不是在修改本地地址，同时是在本地城市
                {
                    targetLatLng = new LatLng(mapInfo.getLatitude(), mapInfo.getLongitude());
                } else {
                    targetLatLng = new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
                }
                //无其它门店则定位到目标坐标
                if (CollectionUtils.isEmpty(subbranchLatLngs)) {
                    CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(CameraPosition.fromLatLngZoom(targetLatLng, ZOOM_DETAIL));
                    aMap.moveCamera(cameraUpdate);
                } else {
                    LocationHelper.moveCameraToInclude(aMap, targetLatLng, subbranchLatLngs);
                }
                // The source is set before setMyLocationEnabled(true), so enabling the layer calls
                // activate on this object. The layer is switched on only after a successful
                // geocode.
                aMap.setLocationSource(this);//设置定位监听
                aMap.getUiSettings().setMyLocationButtonEnabled(false);//设置默认定位按钮是否显示
                aMap.getUiSettings().setZoomControlsEnabled(false);//设置缩放按钮是否显示
                // 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
                aMap.setMyLocationEnabled(true);
                // 设置定位蓝点的样式
                setLocationStyle();
            }
        } else {
            ToastUtils.show(context.getApplicationContext(), "定位失败！");
        }
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
    }

    /**
     * Only a MapViewSearchDisplayActivity host shows a progress dialog; with any other context
     * this does nothing, and hideLoading does the same.
     */
    public void showLoading() {
        if (context != null && context instanceof MapViewSearchDisplayActivity)
            ((MapViewSearchDisplayActivity) context).showProgressDialog();
    }

    public void hideLoading() {
        if (context != null && context instanceof MapViewSearchDisplayActivity)
            ((MapViewSearchDisplayActivity) context).dismissProgressDialog();
    }

    //行政区回调
    @Override
    public void onDistrictSearched(DistrictResult districtResult) {
        if (districtResult != null && districtResult.getAMapException().getErrorCode() == 1000) {
            districtResult.getDistrict();
        }
    }

    // 设置定位蓝点的图标、边框和填充颜色
    private void setLocationStyle() {
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.gps_point));//设置定位图标
        myLocationStyle.strokeColor(Color.argb(180, 3, 145, 255));  //设置圆形边框颜色
        // 设置定位圆圈的填充颜色
        myLocationStyle.radiusFillColor(Color.argb(25, 0, 0, 180));
        myLocationStyle.strokeWidth(1.8f);  //设置圆形边框大小
        aMap.setMyLocationStyle(myLocationStyle);
    }

    private String buildDistrictInfo(DistrictItem districtItem) {

        StringBuffer info = new StringBuffer();
        String name = districtItem.getName();
        String adcode = districtItem.getAdcode();
        String level = districtItem.getLevel();
        String code = districtItem.getCitycode();
        LatLonPoint centerPot = districtItem.getCenter();
        info.append("区划名称" + ":" + name + "\n");
        info.append("区域编码" + ":" + adcode + "\n");
        info.append("城市编码" + ":" + code + "\n");
        info.append("区划级别" + ":" + level + "\n");
        if (centerPot != null) {
            info.append("经纬度" + ":" + "(" + centerPot.getLongitude() + ", "
                    + centerPot.getLatitude() + ")" + "\n");
        }
        return info.toString();
    }

    //获取子行政区内容
    private void searchSubDistrict(DistrictItem districtItem) {
        DistrictSearch districtSearch = new DistrictSearch(context.getApplicationContext());
        districtSearch.setOnDistrictSearchListener(this);
        DistrictSearchQuery districtSearchQuery = new DistrictSearchQuery(districtItem.getName(), districtItem.getLevel(), 0);
        districtSearch.searchDistrictAnsy();//开始异步查询
        districtSearch.setQuery(districtSearchQuery);
    }

    //定位回调
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Fixes that arrive while no AMap listener is held, that is before activate or after
        // deactivate, are ignored.
        if (aMapLocation != null && this.locationChangedListener != null) {
            if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                //如果当前城市是選择的城市则进行定位
                if (mapInfo.isCurrentCity() && pendingLatLng == null) {
                    // The blue dot follows the fix only while mapInfo marks the selected city as
                    // current and no pendingLatLng is set. The flag read here is the one left by
                    // the previous fix, because it is recomputed further down.
                    locationChangedListener.onLocationChanged(aMapLocation);
                }

                currentLatitude = aMapLocation.getLatitude();//纬度
                currentLongitude = aMapLocation.getLongitude();//经度
                // The overlay is centered on the device in the current city and on the geocoded
                // search point elsewhere.
                if (mapInfo.isCurrentCity()) {
                    if (markerOverlay != null) {
                        markerOverlay.setCenter(currentLatitude, currentLongitude);
                    }
                } else {
                    if (markerOverlay != null) {
                        markerOverlay.setCenter(searchLatitude, searchLongitude);
                    }
                }
                LogUtil.debug(TAG, "querySubDistrict 先到---->" + currentLatitude + ";" + "currentLongitude=" + currentLongitude + ";" + "getMapInfoData" + locationListener);
                // The listener gets every successful fix, whatever the city.
                if (locationListener != null) {
                    locationListener.onLocationResult(aMapLocation);
                }
                // mapInfo and its selected city must be non-null here. The flag becomes true only
                // when the fix's city name equals the selected city exactly.
                if (mapInfo.getSelectedCity().equals(aMapLocation.getCity())) {
                    mapInfo.setCurrentCity(true);
                } else {
                    mapInfo.setCurrentCity(false);
                }
                // Cleared so that later fixes can move the blue dot.
                pendingLatLng = null;
            } else {
                // A fix with a non-zero error code only shows this toast and leaves all state
                // unchanged.
                ToastUtils.show(context, "定位失败");
            }
        }
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // Kept so that onLocationChanged can forward fixes to the map layer until deactivate
        // clears it.
        locationChangedListener = onLocationChangedListener;
        // A client is built only when none exists, so a repeated activate reuses the running one;
        // deactivate nulls it so that the next activate rebuilds it.
        if (locationClient == null) {
            locationClient = new AMapLocationClient(context.getApplicationContext());
            //初始化LocationOption, 设置定位参数
            locationOption = new AMapLocationClientOption();
            // 类型为0时只定位一次
            if (locationType == 0) {
                locationOption.setOnceLocation(true);
            } else {
                locationOption.setInterval(3000); // 连续定位模式时，设置定位时间间隔
            }
            // The listener and options are attached before startLocation so the first fix is
            // delivered with these settings.
            locationClient.setLocationListener(this);
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy); //使用高精度模式
            // 设置定位参数
            locationClient.setLocationOption(locationOption);
            // 此方法为每隔固定时间会发起一次定位请求，为了减少电量消耗或网络流量消耗， 注意设置合适的定位时间的间隔（最小间隔支持为2000ms），并且在合适时间调用stopLocation()方法来取消定位请求
            // 在定位结束后，在合适的生命周期调用onDestroy()方法
            // 在单次定位情况下，定位无论成功与否，都无需调用stopLocation()方法移除请求，定位sdk内部会移除
            locationClient.startLocation();

        }
    }

    @Override
    public void deactivate() {
        locationChangedListener = null;
        if (locationClient != null) {
            // The client is stopped before it is destroyed, and both references are nulled
            // afterwards.
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
        locationOption = null;
    }


    //移动到目标地址
    public void moveCameraToTarget() {
        // With no other stores this makes two separate moves, zooming to ZOOM_CITY and then
        // recentering on targetLatLng, which is set by a successful geocode.
        if (CollectionUtils.isEmpty(subbranchLatLngs)) {
            aMap.moveCamera(CameraUpdateFactory.zoomTo(ZOOM_CITY));
            aMap.moveCamera(CameraUpdateFactory.changeLatLng(targetLatLng));
        } else {
            LocationHelper.moveCameraToInclude(aMap, targetLatLng, subbranchLatLngs);
        }
    }


    protected void destroyMapView() {
        if (mapView != null) {
            // Forwards the destroy lifecycle call to the MapView; nothing happens when no view is
            // held.
            mapView.onDestroy();
        }
    }


    /**
     * Receives each successful fix, registered through setLocationResultListener.
     */
    public interface OnLocationResultListener {
        public void onLocationResult(AMapLocation location);
    }

    public void setLocationResultListener(OnLocationResultListener locationListener) {
        this.locationListener = locationListener;
    }

    public void setSubbranchLatLngs(List<LatLng> subbranchLatLngsS) {
        // The camera does not move here; the list is used at the next geocode result or
        // moveCameraToTarget call.
        subbranchLatLngs = subbranchLatLngsS;
    }
}
