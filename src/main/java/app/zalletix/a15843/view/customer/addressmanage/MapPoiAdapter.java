/*
 * Binds map search results (MapInfoBean) into rows showing the POI name and detail. The first row
 * can be tagged as the current location. When range checking is on, each row is tested against
 * delivery-area polygons and then against map or shop ranges through LocationHelper. The outcome
 * drives an out-of-range label and a Boolean view tag that click handling reads back. Range
 * settings are only read during binding, so they must be set before rows are bound.
 */
package app.zalletix.a15843.view.customer.addressmanage;

import android.support.annotation.LayoutRes;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;

import app.zalletix.shop.R;
import app.zalletix.shop.model.javabean.found.MapInfoBean;
import app.zalletix.a15843.model.javabean.shopcart.QuicklyDeliveryShopBean;
import app.zalletix.a15843.sdk.location.LocationHelper;
import app.zalletix.shop.utils.DeliveryAreaUtils;

import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Polygon;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.common.text.TextSpanUtils;

import java.util.List;

public abstract class MapPoiAdapter extends BaseQuickAdapter {
    private static final boolean IS_DEBUG = false;
    /**
     * Off by default, so every row is treated as in range until enabled.
     */
    private boolean rangeCheckEnabled = false;
    /**
     * A null list counts as "inside"; an empty list counts as "outside" and leaves the decision to
     * the shop or map check.
     */
    private List<Polygon> polygons;
    private MapView mapView;
    private boolean showCurrentLocation = false;
    /**
     * Chooses the shop-list check over the plain map check in checkShopRange.
     */
    private boolean shopFilterEnabled;
    private List<QuicklyDeliveryShopBean> shopBeans;

    public MapPoiAdapter(@LayoutRes int layoutResId, List<Polygon> polygons, MapView mapView) {
        super(layoutResId);
        this.polygons = polygons;
        this.mapView = mapView;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (MapInfoBean) item);
    }

    protected void bindItem(BaseViewHolder holder, MapInfoBean address) {
        holder.setText(R.id.item_poi_detail_tv, address.getLocationDetailAddress());
        // "[当前]" is four characters, so the color span 0 to 4 covers the bracketed tag and leaves
        // the two spaces uncolored.
        if (showCurrentLocation && isFirstPosition(holder.getLayoutPosition())) {
            SpannableStringBuilder ssb = new SpannableStringBuilder("[当前]  " + address.getLocationAddress());
            holder.setText(R.id.item_poi_name_tv,
                    TextSpanUtils.setForegroundColor(ssb, ContextCompat.getColor(mContext, R.color.main_color), 0, 4));
        } else {
            holder.setText(R.id.item_poi_name_tv, address.getLocationAddress());
        }

        if (rangeCheckEnabled) {
            // Tests the point against each polygon and stops at the first hit, so one containing
            // polygon is enough.
            LatLng latLng = new LatLng(address.getLatitude(), address.getLongitude());
            boolean isPointInAllPolygon = false;
            if (polygons != null) {
                for (Polygon polygon : polygons) {
                    isPointInAllPolygon = DeliveryAreaUtils.isPointInPolygon(latLng, polygon.getPoints());
                    if (isPointInAllPolygon) {
                        break;
                    }
                }
            } else {
                isPointInAllPolygon = true;
            }
            // The map or shop check is only consulted when no polygon contains the point.
            boolean isInRange = isPointInAllPolygon || isInRange(address);
            holder.setGone(R.id.item_poi_out_off_range_tv, !isInRange);
            // The click handler in PoiSearchController casts the clicked view's tag to boolean, so
            // each bound row must get a Boolean tag.
            holder.setTag(R.id.item_poi_search_rl, isInRange);
        } else {
            //否则默认全部在范围内
            holder.setTag(R.id.item_poi_search_rl, true);
            // Hides the out-of-range label so a recycled row does not keep it.
            holder.setGone(R.id.item_poi_out_off_range_tv, false);
        }
    }

    private boolean isInRange(MapInfoBean address) {
        // Without a map view or address the point counts as out of range.
        if (mapView == null || address == null) {
            return false;
        }
        return checkShopRange(address);
    }

    /**
     * 根据配送范围判断地址是否可选
     */
    private boolean checkShopRange(MapInfoBean address) {
        // With shop filtering on, the check uses the list passed to setShopBeans, which may be
        // null if that setter was never called.
        if (shopFilterEnabled) {
            return LocationHelper.isInRangeOfShops(mapView, address, shopBeans, address.getLatitude(), address.getLongitude());
        } else {
            return LocationHelper.isInRange(mapView, address, address.getLatitude(), address.getLongitude());
        }
    }

    private boolean isFirstPosition(int layoutPosition) {
        return layoutPosition == 0;
    }

    /**
     * Read only in bindItem, so rows already bound keep their state until rebound.
     */
    public void setRangeCheckEnabled(boolean isCheckRange) {
        this.rangeCheckEnabled = isCheckRange;
    }


    public void setShowCurrentLocation(boolean showCurrentLocation) {
        this.showCurrentLocation = showCurrentLocation;
    }

    /**
     * Package-private; PoiSearchController reads it to filter results before display.
     */
    List<Polygon> getPolygons() {
        return polygons;
    }

    /**
     * 设置区域多边形
     */
    public void setPolygons(List<Polygon> polygons) {
        this.polygons = polygons;
    }

    /**
     * 设置店铺列表
     *
     * @param shopFilterEnabled 是否按店铺列表判断配送范围
     */
    public void setShopBeans(List<QuicklyDeliveryShopBean> quicklyDeliveryShopBeans, boolean shopFilterEnabled) {
        // Both values are read only by checkShopRange during binding.
        this.shopBeans = quicklyDeliveryShopBeans;
        this.shopFilterEnabled = shopFilterEnabled;
    }
}
