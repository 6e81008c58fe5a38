/*
 * Map point-of-interest adapter for the home address switch screen that adds nothing to
 * MapPoiAdapter; it only passes the layout, delivery polygons and map view through.
 */
package app.zalletix.a15843.view.customer.addressmanage.homeaddressswitch;

import android.support.annotation.LayoutRes;

import app.zalletix.a15843.view.customer.addressmanage.MapPoiAdapter;

import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.Polygon;

import java.util.List;

class HomeAddressSwitchMapAdapter extends MapPoiAdapter {
    HomeAddressSwitchMapAdapter(@LayoutRes int layoutResId, List<Polygon> polygons, MapView mapView) {
        super(layoutResId, polygons, mapView);
    }
}
