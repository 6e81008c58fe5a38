/*
 * Lists the callbacks a map search screen receives: store switch and address save results with
 * their responses, the detailed address looked up for a map location, and plain messages kept
 * apart from error text.
 */
package app.zalletix.a15843.view.customer.addressmanage.mapviewsearch;

import com.sylarix.androidframe.mvp.view.BaseView;
import com.sylarix.module.api.ApiResponse;

import app.zalletix.shop.model.javabean.customer.AddressBean;
import app.zalletix.shop.model.javabean.homepage.SwitchAddressBean;
import app.zalletix.a15843.view.product.productArea.speediness.DeliveryAddressByLocationBean;

public interface MapSearchContract {
    interface MapSearchView extends BaseView {

        /**
         * 切换地址成功
         *
         * @param response
         * @param switchAddress
         */
        void onSwitchAddressLoaded(ApiResponse response, SwitchAddressBean switchAddress);

        /**
         * 根据位置获取详细地址的回调
         */

        void onLocationAddressLoaded(DeliveryAddressByLocationBean itemData);

        /**
         * 提示信息
         *
         * @param msg
         */
        void showMessage(String msg);

        /**
         * 显示异常信息
         *
         * @param errorMsg
         */
        void showError(String errorMsg);

        /**
         * 保存地址成功
         * @param response
         * @param address
         */
        void onAddressSaved(ApiResponse response, AddressBean address);

    }
}
