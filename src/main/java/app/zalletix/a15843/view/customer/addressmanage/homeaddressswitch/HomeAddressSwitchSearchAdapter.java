/*
 * Search controller for the home address switch screen that hands every picked place to the
 * PoiPickListener, whether or not the place lies inside a delivery area.
 */
package app.zalletix.a15843.view.customer.addressmanage.homeaddressswitch;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.shop.model.javabean.found.MapInfoBean;
import app.zalletix.a15843.view.customer.addressmanage.PoiPickListener;
import app.zalletix.a15843.view.customer.addressmanage.PoiSearchController;

public class HomeAddressSwitchSearchAdapter extends PoiSearchController {
    HomeAddressSwitchSearchAdapter(Context context, ImageView backButton, TextView searchButton, EditText searchInput, TextView cleanButton, RecyclerView searchList, MapInfoBean location, PoiPickListener callback) {
        super(context, backButton, searchButton, searchInput, cleanButton, searchList, location, callback);
    }

    /**
     * isInRange is ignored here, unlike the map search controller, which drops out-of-range picks.
     */
    @Override
    public void onItemSelected(boolean isInRange, MapInfoBean result) {
        callback.onLocationPicked(result);
    }
}
