/*
 * Shows a single marker on an AMap 2D map at coordinates and an address passed in through the
 * launching intent, with the camera centred on it. The MapView is kept working by forwarding each
 * activity lifecycle event to it.
 */
package app.zalletix.shop.view.found;

import android.app.Activity;
import android.os.Bundle;

import app.zalletix.shop.R;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;

/**
 * 高德地图定位
 */
public class BasicMapActivity extends Activity {
    private MapView mapView;
    private AMap aMap;
    private double latitude;
    private double longitude;
    private String address;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.basicmap_activity);
        mapView = (MapView) findViewById(R.id.map);
        mapView.onCreate(savedInstanceState);
        // Missing extras fall back to 0.0, placing the marker at latitude 0, longitude 0; the
        // address is null when absent.
        latitude = getIntent().getDoubleExtra("AMAP_LAT", 0.0);
        longitude = getIntent().getDoubleExtra("AMAP_LNG", 0.0);
        address = getIntent().getStringExtra("AMAP_ADDRESS");
        initMarker();
    }

    private void initMarker() {
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        LatLng latLong = new LatLng(latitude, longitude);
        aMap.addMarker(new MarkerOptions().position(latLong).title(address));
        // Zoom level 16 is applied in the same step as centring on the marker.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLong, 16));
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }
}
