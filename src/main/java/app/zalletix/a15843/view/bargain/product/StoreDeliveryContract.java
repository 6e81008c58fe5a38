/*
 * Callback the store-delivery presenter reports to: the raw delivery response, paged store lists
 * with a reset flag and total, and load completion.
 */
package app.zalletix.a15843.view.bargain.product;

import app.zalletix.a15843.model.javabean.StoreBean;

import com.sylarix.module.api.ApiResponse;

import java.util.List;

public interface StoreDeliveryContract {
    interface StoreDeliveryCallback{
        void onLoadFinished();
        void onLoadSuccess(ApiResponse response);
        void onStoresLoaded(boolean reset,List<StoreBean> storeList, int total);
    }
}
