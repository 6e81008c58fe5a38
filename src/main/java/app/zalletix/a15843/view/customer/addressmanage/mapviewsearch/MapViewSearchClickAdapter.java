/*
 * Search controller for the map search screen that hands a picked place to the PoiPickListener
 * only when the place lies inside the delivery range.
 */
package app.zalletix.a15843.view.customer.addressmanage.mapviewsearch;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.shop.model.javabean.found.MapInfoBean;
import app.zalletix.a15843.view.customer.addressmanage.PoiPickListener;
import app.zalletix.a15843.view.customer.addressmanage.PoiSearchController;

import com.sylarix.androidframe.utils.log.DebugConfig;

class MapViewSearchClickAdapter extends PoiSearchController {
    MapViewSearchClickAdapter(Context context, ImageView backButton, TextView cleanButton, EditText inputView, TextView inputClearIV, RecyclerView searchResultRecy, MapInfoBean currentMapInfo, PoiPickListener listener) {
        super(context, backButton, cleanButton, inputView, inputClearIV, searchResultRecy, currentMapInfo, listener);
    }

    @Override
    public void onItemSelected(boolean isInRange, MapInfoBean result) {
        // An out-of-range pick is dropped after a debug log, so the listener never receives it and
        // nothing here tells the user.
        if (isInRange) {
            callback.onLocationPicked(result);
        } else {
            DebugConfig.log("点击的地址不在范围内");
        }
    }
}
