/*
 * Wraps the amapcenter location helper for one-shot locating and uses DeliveryAreaUtils to test
 * whether coordinates fall inside delivery polygons. requestLocation stores the amapcenter helper
 * in a static field, and init clears its last locate time only once that field is set, so calling
 * init before the first request does nothing. The range checks work against an address or a list
 * of shops, while filterByPolygons and moveCameraToInclude work on map data.
 */
package app.zalletix.a15843.sdk.location;

import android.content.Context;

import app.zalletix.a15843.model.javabean.shopcart.CityDeliveryBean;
import app.zalletix.a15843.model.javabean.shopcart.QuicklyDeliveryShopBean;
import app.zalletix.shop.model.javabean.found.MapInfoBean;
import app.zalletix.shop.utils.DeliveryAreaUtils;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.Polygon;

import java.util.ArrayList;
import java.util.List;

import welrevio.amapcenter.location.LocationCallback;

/**
 * 定位与配送范围工具：定位走 welrevio.amapcenter 的高德定位，范围判断走 DeliveryAreaUtils
 */
public class LocationHelper {
    /**
     * 地图包含所有门店时四周留出的距离(px)
     */
    private static final int BOUNDS_PADDING = 100;

    private static LocationHelper instance;
    /**
     * Null until requestLocation first runs; after that, it holds the helper that init clears.
     */
    private static welrevio.amapcenter.location.LocationHelper amapHelper;

    public static LocationHelper getInstance() {
        if (instance == null) {
            instance = new LocationHelper();
        }
        return instance;
    }

    /**
     * 清除上次定位时间，下一次定位不受3秒内重复定位的限制
     */
    public static void init() {
        if (amapHelper != null) {
            amapHelper.clearLastLocateTime();
        }
    }

    /**
     * 定位一次，结果(失败或定位太频繁时为null)回调到callback
     */
    public static void requestLocation(Context context, LocationCallback callback) {
        // The amapcenter helper is fetched again on each request and kept so that init can reach
        // it.
        amapHelper = welrevio.amapcenter.location.LocationHelper.getInstance(context);
        amapHelper.locate(callback);
    }

    /**
     * 按配送区域筛选地址，落在任意一个区域内的保留；没有区域时全部保留
     */
    public static List<MapInfoBean> filterByPolygons(List<MapInfoBean> resultList, List<Polygon> polygons) {
        // With no polygons, the input list itself is returned rather than a copy, and a null list
        // comes back as null.
        if (resultList == null || polygons == null || polygons.isEmpty()) {
            return resultList;
        }
        List<MapInfoBean> filtered = new ArrayList<>();
        for (MapInfoBean bean : resultList) {
            LatLng latLng = new LatLng(bean.getLatitude(), bean.getLongitude());
            // The break stops at the first polygon holding the point, so an address inside two
            // overlapping areas is added only once. For example, with A in both polygons, B in the
            // second and C in neither, the result is [A, B].
            for (Polygon polygon : polygons) {
                if (DeliveryAreaUtils.isPointInPolygon(latLng, polygon.getPoints())) {
                    filtered.add(bean);
                    break;
                }
            }
        }
        return filtered;
    }

    /**
     * 坐标是否在地址所带的配送区域(快速配送区域或配送方式区域)内
     */
    public static boolean isInRange(MapView mapView, MapInfoBean address, double latitude, double longitude) {
        LatLng pos = new LatLng(latitude, longitude);
        // The speediness areas take precedence: if that bean's city delivery list exists, the
        // address's own latLngs are never checked, even when the point lies outside.
        if (address.getSpeedinessBean() != null && address.getSpeedinessBean().getDeliveryAddressByLocationBean() != null
                && address.getSpeedinessBean().getDeliveryAddressByLocationBean().getCityDeliveryList() != null) {
            return DeliveryAreaUtils.isInSpeedinessPointsOnMap(mapView, pos, address.getSpeedinessBean());
        }
        if (address.getLatLngs() != null) {
            return DeliveryAreaUtils.isInDeliveryTypePointsOnMap(mapView, pos, address.getLatLngs());
        }
        // An address with neither kind of area counts as out of range.
        return false;
    }

    /**
     * 坐标是否在任意一家门店的配送区域内
     */
    public static boolean isInRangeOfShops(MapView mapView, MapInfoBean address, List<QuicklyDeliveryShopBean> shopBeans,
                                           double latitude, double longitude) {
        if (shopBeans == null) {
            return false;
        }
        LatLng pos = new LatLng(latitude, longitude);
        for (QuicklyDeliveryShopBean shop : shopBeans) {
            // Shops without a city list and cities without area points are skipped, and the first
            // city containing the point returns true.
            if (shop.getCityDeliveryList() == null) {
                continue;
            }
            for (CityDeliveryBean city : shop.getCityDeliveryList()) {
                if (city.getDeliveryAreaLocationList() != null && DeliveryAreaUtils.isInCityPointsOnMap(mapView, pos, city)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 移动地图，使目标坐标和所有门店坐标都在可视范围内
     */
    public static void moveCameraToInclude(AMap aMap, LatLng target, List<LatLng> latLngs) {
        LatLngBounds.Builder builder = LatLngBounds.builder();
        builder.include(target);
        for (LatLng latLng : latLngs) {
            builder.include(latLng);
        }
        // Leaves 100 px of padding around the box built from the target and every shop point.
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), BOUNDS_PADDING));
    }
}
