/*
 * Map point-of-interest adapter for the map search tabs that only forwards the layout, delivery
 * polygons and map view to MapPoiAdapter.
 */
package app.zalletix.a15843.view.customer.addressmanage.mapviewsearch;

import android.support.annotation.LayoutRes;

import app.zalletix.a15843.view.customer.addressmanage.MapPoiAdapter;

import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.Polygon;

import java.util.List;

class MapViewSearchAdapter extends MapPoiAdapter {

    MapViewSearchAdapter(@LayoutRes int layoutResId, List<Polygon> polygons, MapView mapView) {
        super(layoutResId, polygons, mapView);
    }
}
