/*
 * Delivery-address list adapter for the home address switch screen that reuses
 * DeliveryAddressAdapter but never allows out-of-range addresses.
 */
package app.zalletix.a15843.view.customer.addressmanage.homeaddressswitch;

import android.support.annotation.LayoutRes;

import app.zalletix.a15843.view.customer.addressmanage.DeliveryAddressAdapter;

class HomeAddressSwitchAdapter extends DeliveryAddressAdapter {
    HomeAddressSwitchAdapter(@LayoutRes int layoutResId){
        super(layoutResId);
    }

    @Override
    public boolean isOutOfRangeAllowed() {
        return false;
    }
}
