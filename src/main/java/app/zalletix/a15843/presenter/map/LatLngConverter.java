/*
 * Copies an AMap map LatLng's latitude and longitude into a search LatLonPoint; a null argument
 * throws NullPointerException.
 */
package app.zalletix.a15843.presenter.map;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

/**
 * 地图坐标（LatLng）转搜索坐标（LatLonPoint）
 */
public class LatLngConverter {

    public static LatLonPoint toLatLonPoint(LatLng latLng) {
        return new LatLonPoint(latLng.latitude, latLng.longitude);
    }
}
