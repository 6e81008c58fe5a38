/*
 * Callback for a change of map position, given as latitude first, then longitude.
 */
package app.zalletix.a15843.view.customer.addressmanage.mapviewsearch;

/**
 * 地图位置变化监听器
 */

public interface OnMapPositionListener {
    void onPositionChanged(double latitude, double longitude);
}
