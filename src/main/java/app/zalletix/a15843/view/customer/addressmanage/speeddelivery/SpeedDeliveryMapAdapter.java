/*
 * Thin subclass of MapPoiAdapter for the speed-delivery screen that passes the row layout, polygon
 * list and map view straight to the parent constructor and adds nothing.
 */
package app.zalletix.a15843.view.customer.addressmanage.speeddelivery;

import android.support.annotation.LayoutRes;

import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.Polygon;

import java.util.List;

import app.zalletix.a15843.view.customer.addressmanage.MapPoiAdapter;

class SpeedDeliveryMapAdapter extends MapPoiAdapter {

    SpeedDeliveryMapAdapter(@LayoutRes int layoutResId, List<Polygon> polygons, MapView mapView) {
        super(layoutResId, polygons, mapView);
    }

}
