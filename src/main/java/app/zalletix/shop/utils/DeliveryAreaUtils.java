/*
 * Decides whether a map coordinate lies inside delivery areas, each given as a list of
 * latitude/longitude vertices held in delivery beans. There are two kinds of check. The pure-math
 * checks turn each bean's vertex list into a LatLng polygon and send it through isInAnyPolygon to
 * the ray-crossing test isPointInPolygon. The map-backed checks first add each vertex list to an
 * AMap as a hidden Polygon via drawPolygon, then use either that polygon's contains or the ray
 * test over its getPoints. buildDeliveryTypePolygons and buildSpeedinessPolygons return such map
 * polygons, so isPointInPolygons can later test many coordinates without rebuilding them; polygons
 * added to the map are not removed here.
 */
package app.zalletix.shop.utils;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import app.zalletix.a15843.model.javabean.productList.SpeedinessBean;
import app.zalletix.a15843.model.javabean.shopcart.CityDeliveryBean;
import app.zalletix.a15843.model.javabean.shopcart.DeliveryAreaLocation;
import app.zalletix.a15843.model.javabean.productDetail.DeliveryTypeBean;
import app.zalletix.a15843.model.javabean.shopcart.QuicklyDeliveryShopBean;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Polygon;
import com.amap.api.maps2d.model.PolygonOptions;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.number.IntParser;

import java.util.ArrayList;
import java.util.List;

/**
 * description:聚合计算配送范围地图区域
 */
public class DeliveryAreaUtils {

    /**
     * Collects one polygon per city bean and returns true if the point lies inside any of them; a
     * null or empty city list yields false.
     */
    public static boolean isInCityDeliveryArea(LatLng fromThis, List<CityDeliveryBean> cityDeliveryList) {
        boolean inCityDelivery = false;
        List<List<LatLng>> cityDelivery = new ArrayList();
        if (!CollectionUtils.isEmpty(cityDeliveryList)) {
            for (CityDeliveryBean city : cityDeliveryList) {
                List<LatLng> list = new ArrayList();
                // Vertices are kept in list order because the crossing test closes each outline by
                // joining the last vertex back to the first.
                for (DeliveryAreaLocation latLng : city.getDeliveryAreaLocationList()) {
                    list.add(new LatLng(Double.valueOf(latLng.getLatitude()), Double.valueOf(latLng.getLongitude())));
                }
                cityDelivery.add(list);
            }
        }
        // With no polygons the result stays false and the crossing test is not called.
        if (cityDelivery.size() > 0) {
            inCityDelivery = isInAnyPolygon(fromThis, cityDelivery);
        }
        return inCityDelivery;
    }

    /**
     * Same conversion as isInCityDeliveryArea, but the city list is read from the delivery type
     * bean; a null city list gives false.
     */
    public static boolean isInDeliveryTypeArea(LatLng fromThis, DeliveryTypeBean deliveryTypeBean) {
        boolean inTypeDelivery = false;
        List<List<LatLng>> typeDelivery = new ArrayList<>();
        if (deliveryTypeBean.getCityDeliveryList() != null) {
            for (CityDeliveryBean delivery : deliveryTypeBean.getCityDeliveryList()) {
                List<LatLng> list = new ArrayList<>();
                for (DeliveryAreaLocation latLng : delivery.getDeliveryAreaLocationList()) {
                    list.add(new LatLng(Double.valueOf(latLng.getLatitude()), Double.valueOf(latLng.getLongitude())));
                }

                typeDelivery.add(list);
            }
        }

        if (typeDelivery.size() > 0) {
            inTypeDelivery = isInAnyPolygon(fromThis, typeDelivery);
        }
        return inTypeDelivery;
    }

    /**
     * 点是否在指定门店的配送区域内
     */
    public static boolean isInStoreDeliveryArea(LatLng fromThis, String storeId, List<QuicklyDeliveryShopBean> shopList) {
        boolean inStoreDelivery = false;
        // An empty shop list or an empty storeId returns false without searching. Only the first
        // shop whose store id equals storeId contributes its areas, because the search stops
        // there. If no shop matches, the list stays empty and the result is false.
        if (!CollectionUtils.isEmpty(shopList) && !TextUtils.isEmpty(storeId)) {
            List<CityDeliveryBean> cityDeliveryList = new ArrayList<>();
            int size = shopList.size();
            for (int i = 0; i < size; i++) {
                // equals is called on the non-empty argument, so a shop with a null id simply does
                // not match.
                if (storeId.equals(shopList.get(i).getStoreId())) {
                    // The matched shop's city beans are copied into a fresh list, which
                    // isInCityDeliveryArea then converts into polygons.
                    cityDeliveryList.addAll(shopList.get(i).getCityDeliveryList());
                    break;
                }
            }
            return isInCityDeliveryArea(fromThis, cityDeliveryList);
        }
        return inStoreDelivery;
    }

    /**
     * 点是否在任意区域内
     */
    public static boolean isInAnyPolygon(LatLng point, List<List<LatLng>> polygons) {
        // Stops at the first polygon that contains the point; an empty polygon list returns false.
        for (List<LatLng> polygon : polygons) {
            if (isPointInPolygon(point, polygon)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断区域
     */
    public static boolean isPointInPolygon(LatLng point, List<LatLng> polygon) {
        // Casts a ray from the point toward increasing latitude, counts the edges it crosses, and
        // reports inside when the count is odd; the modulo makes the last edge run from the final
        // vertex back to the first. Example with (lat,lng) vertices (0,0),(0,10),(10,10),(10,0)
        // and point (5,5): edge (0,0)-(0,10) is crossed at latitude 0, which is not above 5; the
        // two equal-longitude edges are skipped; edge (10,10)-(10,0) is crossed at latitude 10,
        // which is above 5, so crossings is 1 and the point is inside. For point (15,5) nothing
        // lies above, so the result is false. An empty list gives zero crossings, so false.
        int crossings = 0;
        for (int i = 0; i < polygon.size(); i++) {
            LatLng a = polygon.get(i);
            LatLng b = polygon.get((i + 1) % polygon.size());
            // An edge running along a single longitude cannot meet the ray at one point, and
            // skipping it also avoids dividing by zero in the intersection formula below.
            if (a.longitude == b.longitude) {
                continue; // 如果两个点经度相同，忽略
            }
            // The longitude range is closed at its lower end and open at its upper end, so a
            // vertex shared by two edges is counted once when the ray passes exactly through it.
            if (point.longitude < Math.min(a.longitude, b.longitude) || point.longitude >= Math.max(a.longitude, b.longitude)) {
                continue; // 如果点经度不在线段经度范围内，忽略
            }
            double intersectLatitude = (point.longitude - a.longitude) * (b.latitude - a.latitude) / (b.longitude - a.longitude) + a.latitude; // 计算线段与点经度交点的纬度
            // The comparison is strict, so an intersection at exactly the point's latitude does
            // not count as a crossing.
            if (intersectLatitude > point.latitude) {
                crossings++; // 如果线段与点经度交点的纬度大于点纬度，则交点位于点的北侧
            }
        }
        return crossings % 2 == 1; // 如果交点数为奇数，则点在区域内部
    }


    /**
     * 点是否在城市区域多点范围内
     */
    public static boolean isInCityArea(LatLng point, CityDeliveryBean cbean) {
        // The list always holds exactly one polygon, so the result comes from the crossing test on
        // this city's vertices; with no vertices that test returns false.
        List<List<LatLng>> polygons = new ArrayList<>();
        List<LatLng> polygon = new ArrayList<>();
        for (DeliveryAreaLocation bean : cbean.getDeliveryAreaLocationList()) {
            LatLng latLng = new LatLng(Double.valueOf(bean.getLatitude()), Double.valueOf(bean.getLongitude()));
            polygon.add(latLng);
        }
        polygons.add(polygon);
        return polygons.size() > 0 ? isInAnyPolygon(point, polygons) : false;

    }


    /**
     * 点是否在任意城市区域范围内
     */
    public static boolean isInAnyCityArea(LatLng point, ArrayList<CityDeliveryBean> cityBeans) {
        // A null or empty city list returns false.
        if (CollectionUtils.isEmpty(cityBeans)) {
            return false;
        }
        boolean isInArea = false;
        for (CityDeliveryBean bean : cityBeans) {
            List<DeliveryAreaLocation> deliveryAreaLocationList = bean.getDeliveryAreaLocationList();
            // Areas with a null vertex list or fewer than three vertices are skipped, because
            // fewer than three points enclose no area.
            if (deliveryAreaLocationList == null || deliveryAreaLocationList.size() < 3) {
                continue;
            }
            ArrayList<LatLng> latLngs = new ArrayList<>();
            for (DeliveryAreaLocation deliveryAreaLocation : deliveryAreaLocationList) {
                LatLng latLng = new LatLng(IntParser.toDouble(deliveryAreaLocation.getLatitude()), IntParser.toDouble(deliveryAreaLocation.getLongitude()));
                latLngs.add(latLng);
            }
            // Returns at the first area that contains the point; if none does, the initial false
            // is returned.
            if (isPointInPolygon(point, latLngs)) {
                isInArea = true;
                return isInArea;
            }
        }
        return isInArea;
    }

    /**
     * Each area is added to the map as a hidden polygon through drawPolygon and queried with
     * Polygon.contains instead of the local crossing test. Every call adds new polygons to the
     * map's overlays, and this method does not remove them.
     */
    public static boolean isInDeliveryTypeOnMap(@NonNull MapView mapView, LatLng pos, DeliveryTypeBean typeBean) {
        List<List<LatLng>> polygons = new ArrayList<>();
        if (typeBean.getCityDeliveryList() != null) {
            for (CityDeliveryBean cBean : typeBean.getCityDeliveryList()) {
                List<LatLng> polygon = new ArrayList<>();
                for (DeliveryAreaLocation bean : cBean.getDeliveryAreaLocationList()) {
                    LatLng latLng = new LatLng(Double.valueOf(bean.getLatitude()), Double.valueOf(bean.getLongitude()));
                    polygon.add(latLng);
                }
                polygons.add(polygon);
            }
        }
        AMap aMap = mapView.getMap();
        boolean inArea = false;
        if (polygons.size() > 0) {
            // The loop breaks at the first containing polygon, so inArea holds that polygon's
            // true; otherwise it ends holding false.
            for (int i = 0; i < polygons.size(); i++) {
                Polygon polygon = drawPolygon(aMap, polygons.get(i));
                inArea = polygon.contains(pos);
                if (inArea) {
                    break;
                }
            }
        }
        return inArea;
    }

    /**
     * Single-city form of isInDeliveryTypeOnMap; with no vertices nothing is drawn and the result
     * is false.
     */
    public static boolean isInCityOnMap(@NonNull MapView mapView, LatLng pos, CityDeliveryBean cityBean) {
        List<LatLng> polygon = new ArrayList<>();
        for (DeliveryAreaLocation bean : cityBean.getDeliveryAreaLocationList()) {
            LatLng latLng = new LatLng(Double.valueOf(bean.getLatitude()), Double.valueOf(bean.getLongitude()));
            polygon.add(latLng);
        }
        AMap aMap = mapView.getMap();
        boolean inArea = false;
        if (polygon.size() > 0) {
            Polygon p = drawPolygon(aMap, polygon);
            inArea = p.contains(pos);
        }
        return inArea;

    }

    /**
     * Takes the areas from the bean's delivery-address-by-location data and applies the local
     * crossing test; a null city list yields false.
     */
    public static boolean isInSpeedinessArea(LatLng fromThis, SpeedinessBean speedinessBean) {
        List<List<LatLng>> polygons = new ArrayList<>();
        if (speedinessBean.getDeliveryAddressByLocationBean().getCityDeliveryList() != null) {
            for (CityDeliveryBean bean : speedinessBean.getDeliveryAddressByLocationBean().getCityDeliveryList()) {
                List<LatLng> polygon = new ArrayList<>();
                for (DeliveryAreaLocation deliveryAreaLocation : bean.getDeliveryAreaLocationList()) {
                    LatLng latLng = new LatLng(Double.valueOf(deliveryAreaLocation.getLatitude()), Double.valueOf(deliveryAreaLocation.getLongitude()));
                    polygon.add(latLng);
                }
                polygons.add(polygon);
            }
        }
        return polygons.size() > 0 ? isInAnyPolygon(fromThis, polygons) : false;
    }

    /**
     * 用地图多边形的 contains 判断点是否在城市区域内
     */
    public static boolean isCityPolygonContains(@NonNull MapView mapView, @NonNull CityDeliveryBean cityBean, @NonNull LatLng pos) {
        // Draws the city's vertices as a hidden map polygon and returns that polygon's contains
        // result directly, with no separate branch for an empty vertex list.
        AMap aMap = mapView.getMap();
        List<LatLng> polygon = new ArrayList<>();
        for (DeliveryAreaLocation bean : cityBean.getDeliveryAreaLocationList()) {
            LatLng latLng = new LatLng(Double.valueOf(bean.getLatitude()), Double.valueOf(bean.getLongitude()));
            polygon.add(latLng);
        }
        return drawPolygon(aMap, polygon).contains(pos);
    }

    /**
     * The city list is read without a null check, so it must be non-null here. One hidden polygon
     * is drawn per city, and the loop stops at the first one that contains pos.
     */
    public static boolean isInSpeedinessOnMap(@NonNull MapView mapView, @NonNull LatLng pos, @NonNull SpeedinessBean speedinessBean) {
        boolean inArea = false;
        AMap aMap = mapView.getMap();
        for (int i = 0; i < speedinessBean.getDeliveryAddressByLocationBean().getCityDeliveryList().size(); i++) {
            CityDeliveryBean cityBean = speedinessBean.getDeliveryAddressByLocationBean().getCityDeliveryList().get(i);
            List<LatLng> polygon = new ArrayList<>();
            for (DeliveryAreaLocation bean : cityBean.getDeliveryAreaLocationList()) {
                LatLng latLng = new LatLng(Double.valueOf(bean.getLatitude()), Double.valueOf(bean.getLongitude()));
                polygon.add(latLng);
            }
            if (drawPolygon(aMap, polygon).contains(pos)) {
                inArea = true;
                break;
            }
        }
        return inArea;
    }

    /**
     * 用地图多边形的顶点判断点是否在城市区域内
     */
    public static boolean isCityPolygonPointsContain(@NonNull MapView mapView, @NonNull CityDeliveryBean cityBean, @NonNull LatLng pos) {
        // Runs the local crossing test on the vertices returned by the drawn polygon's getPoints,
        // so the answer comes from the map's stored outline rather than from Polygon.contains.
        AMap aMap = mapView.getMap();
        List<LatLng> polygon = new ArrayList<>();
        for (DeliveryAreaLocation bean : cityBean.getDeliveryAreaLocationList()) {
            LatLng latLng = new LatLng(Double.valueOf(bean.getLatitude()), Double.valueOf(bean.getLongitude()));
            polygon.add(latLng);
        }
        return isPointInPolygon(pos, drawPolygon(aMap, polygon).getPoints());
    }

    /**
     * Same loop as isInSpeedinessOnMap, but each drawn polygon is tested with isPointInPolygon
     * over its getPoints; it stops at the first hit.
     */
    public static boolean isInSpeedinessPointsOnMap(@NonNull MapView mapView, @NonNull LatLng pos, @NonNull SpeedinessBean speedinessBean) {
        boolean inArea = false;
        AMap aMap = mapView.getMap();
        for (int i = 0; i < speedinessBean.getDeliveryAddressByLocationBean().getCityDeliveryList().size(); i++) {
            CityDeliveryBean cityBean = speedinessBean.getDeliveryAddressByLocationBean().getCityDeliveryList().get(i);
            List<LatLng> polygon = new ArrayList<>();
            for (DeliveryAreaLocation bean : cityBean.getDeliveryAreaLocationList()) {
                LatLng latLng = new LatLng(Double.valueOf(bean.getLatitude()), Double.valueOf(bean.getLongitude()));
                polygon.add(latLng);
            }
            if (isPointInPolygon(pos, drawPolygon(aMap, polygon).getPoints())) {
                inArea = true;
                break;
            }
        }
        return inArea;
    }

    /**
     * Delivery-type form of the points-based check: a null city list gives false, and the method
     * returns true at the first drawn polygon whose points enclose pos.
     */
    public static boolean isInDeliveryTypePointsOnMap(@NonNull MapView mapView, LatLng pos, DeliveryTypeBean typeBean) {
        List<List<LatLng>> polygons = new ArrayList<>();
        if (typeBean.getCityDeliveryList() != null) {
            for (CityDeliveryBean cBean : typeBean.getCityDeliveryList()) {
                List<LatLng> polygon = new ArrayList<>();
                for (DeliveryAreaLocation bean : cBean.getDeliveryAreaLocationList()) {
                    LatLng latLng = new LatLng(Double.valueOf(bean.getLatitude()), Double.valueOf(bean.getLongitude()));
                    polygon.add(latLng);
                }
                polygons.add(polygon);
            }
        }
        AMap aMap = mapView.getMap();
        if (polygons.size() > 0) {
            for (int i = 0; i < polygons.size(); i++) {
                if (isPointInPolygon(pos, drawPolygon(aMap, polygons.get(i)).getPoints())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The short-circuit skips drawing when there are no vertices and returns false.
     */
    public static boolean isInCityPointsOnMap(@NonNull MapView mapView, LatLng pos, CityDeliveryBean cityBean) {
        List<LatLng> polygon = new ArrayList<>();
        for (DeliveryAreaLocation bean : cityBean.getDeliveryAreaLocationList()) {
            LatLng latLng = new LatLng(Double.valueOf(bean.getLatitude()), Double.valueOf(bean.getLongitude()));
            polygon.add(latLng);
        }
        AMap aMap = mapView.getMap();
        return polygon.size() > 0 && isPointInPolygon(pos, drawPolygon(aMap, polygon).getPoints());
    }


    /**
     * Builds one hidden map polygon per city area of the delivery type and returns them in city
     * order; a null city list gives an empty list. The returned polygons can be passed to
     * isPointInPolygons to test many coordinates without drawing again.
     */
    public static List<Polygon> buildDeliveryTypePolygons(@NonNull AMap aMap, @NonNull DeliveryTypeBean typeBean) {
        List<List<LatLng>> polygons = new ArrayList<>();
        if (typeBean.getCityDeliveryList() != null) {
            for (CityDeliveryBean bean : typeBean.getCityDeliveryList()) {
                List<LatLng> polygon = new ArrayList<>();
                for (DeliveryAreaLocation deliveryAreaLocation : bean.getDeliveryAreaLocationList()) {
                    LatLng latLng = new LatLng(Double.valueOf(deliveryAreaLocation.getLatitude()), Double.valueOf(deliveryAreaLocation.getLongitude()));
                    polygon.add(latLng);
                }
                polygons.add(polygon);
            }
        }
        List<Polygon> polygonList = new ArrayList<>();
        for (int i = 0; i < polygons.size(); i++) {
            Polygon polygon = drawPolygon(aMap, polygons.get(i));
            polygonList.add(polygon);
        }
        return polygonList;
    }


    /**
     * Same as buildDeliveryTypePolygons, but the city list comes from the speediness bean's
     * delivery-address data.
     */
    public static List<Polygon> buildSpeedinessPolygons(@NonNull AMap aMap, @NonNull SpeedinessBean speedinessBean) {
        List<List<LatLng>> polygons = new ArrayList<>();
        if (speedinessBean.getDeliveryAddressByLocationBean().getCityDeliveryList() != null) {
            for (CityDeliveryBean bean : speedinessBean.getDeliveryAddressByLocationBean().getCityDeliveryList()) {
                List<LatLng> polygon = new ArrayList<>();
                for (DeliveryAreaLocation deliveryAreaLocation : bean.getDeliveryAreaLocationList()) {
                    LatLng latLng = new LatLng(Double.valueOf(deliveryAreaLocation.getLatitude()), Double.valueOf(deliveryAreaLocation.getLongitude()));
                    polygon.add(latLng);
                }
                polygons.add(polygon);
            }
        }
        List<Polygon> polygonList = new ArrayList<>();
        for (int i = 0; i < polygons.size(); i++) {
            Polygon polygon = drawPolygon(aMap, polygons.get(i));
            polygonList.add(polygon);
        }
        return polygonList;
    }

    /**
     * 绘制基本的多边形
     */
    public static Polygon drawPolygon(AMap aMap, List<LatLng> polygon) {
        // Every polygon gets the same style: stroke width 15, translucent blue stroke and fill
        // (alpha 50 and 25 of 255), and visible(false). It is therefore hidden and serves
        // containment tests unless a caller shows it. Vertices are added in list order.
        PolygonOptions polygonOptions = new PolygonOptions();
        polygonOptions.strokeWidth(15)
                .strokeColor(Color.argb(50, 56, 135, 255))
                .fillColor(Color.argb(25, 26, 135, 255))
                .visible(false);
        for (LatLng latLng : polygon) {
            polygonOptions.add(latLng);
        }
        // addPolygon attaches the polygon to the map and returns its handle, which callers use for
        // contains or getPoints.
        return aMap.addPolygon(polygonOptions);
    }


    /**
     * A null or empty list returns false. Otherwise the local crossing test is run on each
     * polygon's points, with a LatLng rebuilt from the two doubles each time, and the method
     * returns at the first hit.
     */
    public static boolean isPointInPolygons(List<Polygon> polygons, double latitude, double longitude) {
        if (CollectionUtils.isEmpty(polygons)) {
            return false;
        }
        for (Polygon polygon : polygons) {
            if (isPointInPolygon(new LatLng(latitude, longitude), polygon.getPoints())) {
                return true;
            }
        }
        return false;
    }
}
