/*
 * Reuses PoiSearchController for the speed-delivery map, passing every view, the starting location
 * and the pick listener straight through. Its only change is how a tapped result is handled.
 */
package app.zalletix.a15843.view.customer.addressmanage.speeddelivery;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.shop.model.javabean.found.MapInfoBean;
import app.zalletix.a15843.view.customer.addressmanage.PoiPickListener;
import app.zalletix.a15843.view.customer.addressmanage.PoiSearchController;
import com.sylarix.androidframe.utils.log.DebugConfig;

public class SpeedDeliveryMapController extends PoiSearchController {

    SpeedDeliveryMapController(Context context, ImageView backView, TextView cityView, EditText
            editText, TextView searchView, RecyclerView mapRv, MapInfoBean locationBean, PoiPickListener picker) {
        super(context, backView, cityView, editText, searchView, mapRv, locationBean, picker);
    }

    @Override
    public void onItemSelected(boolean inRange, MapInfoBean item) {
        if (inRange) {
            callback.onLocationPicked(item);
        } else {
            DebugConfig.logDebug("点击的地址不在范围内");
        }
    }

}
