/*
 * Logs an AMap's clicks, long presses and camera moves, and when a camera move finishes it
 * recovers the latitude and longitude from the camera position's text form and passes them to an
 * OnMapPositionListener. The constructor registers the instance as all three map listeners and
 * turns on the location button and the my-location layer, so one instance serves one map.
 * setListener must be called before a move finishes for any position to be delivered.
 */
package app.zalletix.shop.view.found;

import android.content.Context;

import app.zalletix.a15843.view.customer.addressmanage.mapviewsearch.MapViewSearchDisplayActivity;
import app.zalletix.a15843.view.customer.addressmanage.mapviewsearch.OnMapPositionListener;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.sylarix.module.api.LogUtil;

public class MapEventListener implements AMap.OnCameraChangeListener, AMap.OnMapClickListener, AMap.OnMapLongClickListener {

    /**
     * Set to a fixed default coordinate on construction and replaced by setCenter; this class
     * never applies it to the map.
     */
    public LatLng center;
    private Context mContext;
    private AMap aMap;
    private OnMapPositionListener listener;
    private String logTag = "GetMapEventsView";
    private String cityName = "厦门";

    public MapEventListener(Context context, AMap map, String cityName) {
        this.mContext = context;
        this.aMap = map;
        this.cityName = cityName;
        initMap();
    }

    private void initMap() {
        center = new LatLng(24.487, 118.186);
        //set listener
        aMap.setOnMapClickListener(this);
        aMap.setOnMapLongClickListener(this);
        aMap.setOnCameraChangeListener(this);
        aMap.getUiSettings().setMyLocationButtonEnabled(true);
        aMap.setMyLocationEnabled(true);// 可触发定位并显示当前位置
    }

    @Override
    public void onMapClick(LatLng latLng) {
        LogUtil.debug(logTag, "cameraPosition 点击事件=" + latLng.toString());
    }


    @Override
    public void onMapLongClick(LatLng latLng) {
        LogUtil.debug(logTag, "cameraPosition 长按事件=" + latLng.toString());
    }

    @Override
    public void onCameraChange(CameraPosition position) {
        LogUtil.debug(logTag, "cameraPosition 移动事件=" + position.toString());
    }

    @Override
    public void onCameraChangeFinish(CameraPosition position) {
        LogUtil.debug(logTag, "cameraPosition 结束事件=" + position.toString());
        String strValue = position.toString();
        String startValue = "";
        String lastValue = "";
        double latitude = 0.0;
        double longitude = 0.0;


        if (strValue != null && strValue.length() > 0) {

            // The coordinates are cut from the text using the first '(', the first ',' and the
            // first ')'. For text containing (24.5,118.2), the piece after '(' and before ','
            // becomes latitude 24.5, and the piece after ',' and before ')' becomes longitude
            // 118.2.
            int startIndex = 0;
            if (strValue.contains("(")) {
                startIndex = strValue.indexOf("(");
                startIndex = startIndex + 1;
            }
            int endIndex = 0;
            int centerIndex = 0;
            if (strValue.contains(",")) {
                centerIndex = strValue.indexOf(",");
            }
            if (strValue.contains(")")) {
                endIndex = strValue.indexOf(")");
            }
            // The indexes must satisfy start ≤ comma < close, or substring throws. A non-numeric
            // piece makes Double.valueOf throw NumberFormatException, and either error leaves this
            // callback.
            startValue = strValue.substring(startIndex, centerIndex);
            lastValue = strValue.substring(centerIndex + 1, endIndex);
            latitude = Double.valueOf(startValue);
            longitude = Double.valueOf(lastValue);

            LogUtil.debug(logTag, "cameraPosition-----------------3---------------------->startValue=" + startValue + ";lastValue=" + lastValue);

            // The position is forwarded only when the context is a MapViewSearchDisplayActivity
            // and a listener has been set; otherwise the parsed values are only logged.
            if (mContext != null && mContext instanceof MapViewSearchDisplayActivity && listener != null) {
                listener.onPositionChanged(latitude, longitude);
            }

        }
        LogUtil.debug(logTag, "cameraPosition value=" + startValue + ";startValue=" + lastValue);
    }

    public void setCenter(double latitude, double longitude) {
        center = new LatLng(latitude, longitude);
    }

    public void setListener(OnMapPositionListener listener) {
        this.listener = listener;
    }
}
