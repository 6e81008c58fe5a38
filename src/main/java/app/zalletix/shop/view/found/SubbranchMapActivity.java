/*
 * Shows one shop on a 2D AMap map and offers routes from the user's position. initView reads the
 * shop bean from the launching Intent and finishes the page if it is missing. It then formats the
 * shop's name and address, sets up the location layer, adds a marker and centres the camera. Last,
 * it asks for a location fix, and the fix's callback fills cityCode and the current coordinates.
 * startRouteSearch and the location button read those fields later, and startRouteSearch falls
 * back to app-wide values if no fix has arrived. The lifecycle overrides forward each step to the
 * MapView.
 */
package app.zalletix.shop.view.found;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import app.zalletix.shop.R;
import app.zalletix.a15843.base.BaseActivity;
import app.zalletix.a15843.core.App;
import app.zalletix.shop.model.javabean.found.RouteSearchInfoBean;
import app.zalletix.shop.model.javabean.found.SubbranchInfoBean;
import welrevio.amapcenter.location.LocationCallback;
import app.zalletix.a15843.sdk.location.LocationHelper;

import butterknife.Bind;
import butterknife.OnClick;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.number.IntParser;
import com.sylarix.androidframe.common.text.StringUtils;

import welrevio.amapcenter.AmapLocation;
import welrevio.amapcenter.route.MapAppChooser;

public class SubbranchMapActivity extends BaseActivity {

    @Bind(R.id.map_view)
    MapView mapView;
    @Bind(R.id.root_view)
    RelativeLayout rootView;
    /**
     * Set by loadShopInfo; every method after initView reads it without a null check, which holds
     * only because a missing extra finishes the page first.
     */
    private SubbranchInfoBean subbranchInfo = null;

    private AMap aMap;
    public LatLng shopLatLng = null;
    public String cityCode = "";
    /**
     * Stays 0 until the location callback runs; startRouteSearch treats 0 as no fix yet.
     */
    private double currentLatitude;
    private double currentLongitude;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_subbranch_map;
    }

    public void initPresenter() {
        getImmersionBar().init();
    }

    @Override
    protected void initView() {
        if (loadShopInfo()) {
            initPresenter();

            // The MapView must get onCreate before getMap returns a usable map.
            mapView.onCreate(null);
            aMap = mapView.getMap();

            //设置地图图标样式
            initLocationStyle();

            addShopMarker();

            // The callback runs later, so a button tapped before it arrives still sees the default
            // cityCode and coordinates.
            LocationHelper.requestLocation(this, new LocationCallback() {
                @Override
                public void onLocated(AmapLocation aMapLocation) {
                    cityCode = aMapLocation.getCityCode();
                    currentLatitude = aMapLocation.getLatitude();
                    currentLongitude = aMapLocation.getLongitude();
                }
            });
        }
    }

    /**
     * 读取店铺Intent数据
     *
     * @return true:读取成功
     */
    private boolean loadShopInfo() {
        subbranchInfo = (SubbranchInfoBean) getIntent().getSerializableExtra("detail_subbranch_info");

        if (subbranchInfo == null) {
            showToast("数据错误");
            finish();
            return false;
        }
        subbranchInfo.setStoreName(formatAddress(false, subbranchInfo.getStoreName()));
        // Only the address gets a leading line break, which puts it on its own line below the
        // title in the marker's info window.
        subbranchInfo.setAddress(formatAddress(true, subbranchInfo.getAddress()));

        shopLatLng = new LatLng(IntParser.parseDouble(subbranchInfo.getLat()), IntParser.parseDouble(subbranchInfo.getLng()));

        return true;
    }

    /**
     * Adds a line break after the character at each index that is a positive multiple of 15,
     * except the last. For a 20-character text, the first line holds indexes 0 to 15 (16
     * characters) and the next holds the remaining 4. For a 16-character text, nothing is added,
     * because index 15 is the last. Empty input returns only the prefix: a line break for an
     * address, nothing for a name.
     */
    private String formatAddress(boolean isAddress, String address) {
        StringBuilder sb = new StringBuilder();
        if (isAddress) {
            sb.append("\n");
        }

        if (StringUtils.isEmpty(address)) {
            return sb.toString();
        }

        int maxFontLength = 15;

        for (int i = 0; i < address.length(); i++) {
            sb.append(address.charAt(i));
            // i / maxFontLength > 0 skips index 0, and the last-index check keeps the text from
            // ending on a line break.
            if ((i / maxFontLength) > 0 && (i % maxFontLength == 0) && i != address.length() - 1) {
                sb.append("\n");
            }
        }
        return sb.toString();
    }

    /**
     * 初始化定位蓝点样式类
     *
     * @see MyLocationStyle
     */
    private void initLocationStyle() {
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(0);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.map_location_marker));
        // 设置圆形的边框颜色
        myLocationStyle.strokeColor(Color.BLACK);
        // 设置圆形的填充颜色
        myLocationStyle.radiusFillColor(Color.argb(100, 0, 0, 180));
        // 设置圆形的边框粗细
        myLocationStyle.strokeWidth(0.1f);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationRotateAngle(180);
        // 设置默认定位按钮是否显示
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        // 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        aMap.setMyLocationEnabled(true);
        // 设置默认缩放按钮是否显示
        aMap.getUiSettings().setZoomControlsEnabled(false);
        // 设置定位类型
        aMap.setMyLocationType(0);
    }

    /**
     * 添加店铺位置Marker
     */
    private void addShopMarker() {
        // Anchor (0.5, 1.0) puts the bottom centre of the icon on the shop's position, so the
        // pin's tip marks the spot.
        Marker marker = aMap.addMarker(new MarkerOptions().anchor(0.5f, 1.0f).position(shopLatLng).icon(BitmapDescriptorFactory.fromResource(R.drawable.map_shopaddr)));
        marker.setTitle(subbranchInfo.getStoreName());
        marker.setSnippet(subbranchInfo.getAddress());
        // Title and snippet are set first because the info window shows them.
        marker.showInfoWindow();

        // Centres the map on the shop at zoom level 14.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(shopLatLng, 14));
    }

    /**
     * @param type 路线类型：1 公交，2 驾车，3 步行
     * @see RouteSearchInfoBean#setRouteType(int)
     */
    public void startRouteSearch(int type) {
        // Zero or lower counts as no fix, so the app-wide customer position is used. This
        // overwrites the fields, so the location button later moves to that fallback too.
        if (currentLatitude <= 0 || currentLongitude <= 0) {
            currentLatitude = App.instance.customerLat;
            currentLongitude = App.instance.customerLng;
        }
        if (StringUtils.isEmpty(cityCode)) {
            cityCode = App.instance.cityPhoneCode;
        }

        Intent intent = new Intent();
        intent.setClass(SubbranchMapActivity.this, SubbranchRouteActivity.class);

        RouteSearchInfoBean routeSearchInfo = new RouteSearchInfoBean();
        routeSearchInfo.setRouteType(type);
        routeSearchInfo.setShopName(subbranchInfo.getStoreName());
        routeSearchInfo.setCityCode(cityCode);
        // Shop coordinates are parsed again from the bean's strings instead of being taken from
        // shopLatLng.
        routeSearchInfo.setShopLatitude(IntParser.parseDouble(subbranchInfo.getLat()));
        routeSearchInfo.setShopLongitude(IntParser.parseDouble(subbranchInfo.getLng()));
        routeSearchInfo.setCurrentLatitude(currentLatitude);
        routeSearchInfo.setCurrentLongitude(currentLongitude);

        intent.putExtra("routeSearchInfo", routeSearchInfo);

        startActivity(intent);
    }


    @OnClick({R.id.walk_tv, R.id.bus_tv, R.id.drive_tv, R.id.back_iv, R.id.location_iv, R.id.third_map_iv})
    public void onViewClicked(View view) {
        // The route types passed on match startRouteSearch's doc: bus 1, drive 2, walk 3.
        switch (view.getId()) {
            case R.id.bus_tv:
                startRouteSearch(1);
                break;
            case R.id.drive_tv:
                startRouteSearch(2);
                break;
            case R.id.walk_tv:
                startRouteSearch(3);
                break;
            case R.id.back_iv:
                this.finishPage();
                break;
            case R.id.location_iv:
                // Moves to whatever the fields hold now: the fix, the fallback set by an earlier
                // route search, or (0, 0) if neither has happened.
                LatLng latLng = new LatLng(currentLatitude, currentLongitude);
                aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
                break;
            case R.id.third_map_iv:
                // Passes the shop's raw coordinate strings, name and address to the chooser shown
                // over rootView.
                MapAppChooser.getInstance(this, mapView).showChooser(this, rootView, "demoshop", "examplevendor", "" + subbranchInfo.getLat(), "" + subbranchInfo.getLng(), subbranchInfo.getStoreName(), subbranchInfo.getAddress());
                break;
        }
    }

    /**
     * Any key first closes an open chooser and is consumed by it. Otherwise back calls finishPage,
     * and false lets the key event carry on.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        MapAppChooser instance = MapAppChooser.getInstance(this, mapView);
        if (instance.dismissIfShowing()) {
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.finishPage();
        }
        return false;
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        // This label must match the one in onPause, so page start and end are paired for the same
        // page.
        StatService.onPageStart(this, "地图导航");
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        StatService.onPageEnd(this, "地图导航");
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check and reset keep onDestroy from reaching a MapView that is already gone.
        if (mapView != null) {
            mapView.onDestroy();
            mapView = null;
        }
    }
}
