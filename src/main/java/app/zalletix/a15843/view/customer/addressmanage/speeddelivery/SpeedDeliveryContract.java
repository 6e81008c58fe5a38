/*
 * MVP view contract for the speed-delivery address screen; the presenter pushes list pages, load
 * errors, the chosen address and save results through these four callbacks.
 */
package app.zalletix.a15843.view.customer.addressmanage.speeddelivery;

import app.zalletix.shop.model.javabean.customer.AddressBean;
import com.sylarix.androidframe.mvp.view.BaseView;
import com.sylarix.module.api.ApiResponse;

public interface SpeedDeliveryContract {

    interface View extends BaseView {

        void showAddressList(boolean refresh, ApiResponse response);

        void showLoadError();

        void showSelectedAddress(AddressBean address);

        void showResult(ApiResponse response);

    }

}
