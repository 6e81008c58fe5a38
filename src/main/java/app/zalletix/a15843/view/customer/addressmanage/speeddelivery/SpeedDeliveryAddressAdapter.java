/*
 * Reuses DeliveryAddressAdapter with only the row layout, and changes nothing except that
 * isOutOfRangeAllowed answers true for this speed-delivery list.
 */
package app.zalletix.a15843.view.customer.addressmanage.speeddelivery;

import android.support.annotation.LayoutRes;

import app.zalletix.a15843.view.customer.addressmanage.DeliveryAddressAdapter;

public class SpeedDeliveryAddressAdapter extends DeliveryAddressAdapter {

    SpeedDeliveryAddressAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    public boolean isOutOfRangeAllowed() {
        return true;
    }

}
