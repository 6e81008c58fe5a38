/*
 * Wraps the AMap of one MapView and sends route queries. startRouteSearch checks both points,
 * drops start and end markers, then starts an asynchronous bus, drive or walk search on the given
 * RouteSearch, whose listener receives the result. The city for bus queries stays at a fixed
 * default until setCity replaces it.
 */
package welrevio.amapcenter.route;

import android.content.Context;
import android.widget.Toast;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.RouteSearch;

import welrevio.amapcenter.R;

/**
 * 地图路线规划工具类
 */
public class RouteMapHelper {

    /**
     * Mode values matched in startRouteSearch; RouteController.searchRoute passes its mode
     * argument straight through.
     */
    public static final int BUS_MODE = 1;
    public static final int DRIVE_MODE = 2;
    public static final int WALK_MODE = 3;
    private AMap map;
    private MapView mapView;
    private Context context;
    /**
     * Used only by bus queries; RouteController replaces it with the city of the first location
     * fix.
     */
    private String city = "厦门";

    public RouteMapHelper(Context context, MapView mapView) {
        this.context = context;
        this.mapView = mapView;
        this.map = mapView.getMap();
        init();
    }


    public void release() {

    }


    private void init() {

    }


    /**
     * 设置地图展示类型及实时交通状况
     */
    public void showSatellite(MapView mapview) {
        // Passes map type 2 and also turns traffic on.
        setTrafficAndMapType(mapview, 2);
    }

    public void setTrafficAndMapType(MapView mapview, int type) {
        // Traffic is turned on every time, whatever type is set.
        map.setTrafficEnabled(true);
        map.setMapType(type);
    }

    public AMap getMap() {
        return map;
    }


    public void setCity(String city) {
        this.city = city;
    }

    public void startRouteSearch(RouteSearch mRouteSearch, LatLonPoint start, LatLonPoint end, int type) {
        // With a null point only a toast is shown and no query is sent, so no listener callback
        // follows.
        if (start == null) {
            Toast.makeText(context, "定位中,请稍后...", Toast.LENGTH_SHORT).show();
        } else if (end == null) {
            Toast.makeText(context, "未设置终点位置", Toast.LENGTH_SHORT).show();
        } else {
            map.addMarker(new MarkerOptions().position(RouteUtil.toLatLng(start)).icon(
                    BitmapDescriptorFactory.fromResource(R.drawable.start)));
            map.addMarker(new MarkerOptions().position(RouteUtil.toLatLng(end)).icon(
                    BitmapDescriptorFactory.fromResource(R.drawable.end)));
            final RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(start, end);
            // A type other than the three constants still adds the markers but sends no query.
            switch (type) {
                case BUS_MODE:
                    // Passes the located or default city so the bus search plans within that city.
                    RouteSearch.BusRouteQuery bQuery = new RouteSearch.BusRouteQuery(fromAndTo, 0, city, 0);
                    mRouteSearch.calculateBusRouteAsyn(bQuery);
                    break;
                case DRIVE_MODE:
                    RouteSearch.DriveRouteQuery dQuery = new RouteSearch.DriveRouteQuery(fromAndTo, 0, null, null, "");
                    mRouteSearch.calculateDriveRouteAsyn(dQuery);
                    break;
                case WALK_MODE:
                    RouteSearch.WalkRouteQuery wQuery = new RouteSearch.WalkRouteQuery(fromAndTo, 0);
                    mRouteSearch.calculateWalkRouteAsyn(wQuery);
                    break;
            }
        }
    }
}
