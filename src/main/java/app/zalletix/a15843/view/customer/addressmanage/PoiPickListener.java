/*
 * Declares one callback that receives a picked location as a MapInfoBean.
 */
package app.zalletix.a15843.view.customer.addressmanage;

import app.zalletix.shop.model.javabean.found.MapInfoBean;

public interface PoiPickListener {
    void onLocationPicked(MapInfoBean address);
}
