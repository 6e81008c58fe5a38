/*
 * Declares the callbacks through which the home address switch presenter hands results back to its
 * screen. These cover store switch details, paged address lists, default-address updates, saved
 * addresses, error text and a load-failure signal that carries no text.
 */
package app.zalletix.a15843.view.customer.addressmanage.homeaddressswitch;

import com.sylarix.androidframe.mvp.view.BaseView;
import com.sylarix.module.api.ApiResponse;

import app.zalletix.shop.model.javabean.customer.AddressBean;
import app.zalletix.shop.model.javabean.homepage.SwitchAddressBean;

interface HomeAddressSwitchContract {
    /**
     * The presenter sends address-list failures to onLoadFailed and every other failure to
     * showError, passing the exception message.
     */
    interface HomeAddressSwitchView extends BaseView {

        /**
         * 选择快速配送附近地址后的相关信息
         *
         * @param response
         */
        void onSwitchAddressLoaded(ApiResponse response, SwitchAddressBean itemData);


        /**
         * 地址列表加载回调
         *
         * @param isLoadMore
         * @param response
         */
        void onAddressListLoaded(boolean isLoadMore, ApiResponse response);

        /**
         * 地址更新成功回调
         *
         * @param response
         * @param itemData
         */
        void onAddressUpdated(ApiResponse response, AddressBean itemData);

        /**
         * 显示错误信息
         *
         * @param error
         */
        void showError(String error);

        /**
         * 通知加载失败（界面使用）
         */
        void onLoadFailed();

        /**
         * 地址保存成功回调
         * @param response
         * @param newAddress
         */
        void onAddressSaved(ApiResponse response, AddressBean newAddress);
    }
}
