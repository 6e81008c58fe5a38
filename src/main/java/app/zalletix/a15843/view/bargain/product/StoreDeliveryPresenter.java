/*
 * Fetches delivery data and pages of pickable stores, and hands the results to a
 * StoreDeliveryContract callback. Paging state comes from PagingHelper. requestStoreList resets it
 * when asked, sends the current page index and size, and advances to the next page only after a
 * successful response. Callers of onStoresLoaded get the reset flag so they can replace or append
 * their list.
 */
package app.zalletix.a15843.view.bargain.product;

import android.content.Context;

import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.a15843.core.App;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.a15843.model.javabean.StoreBean;

import com.sylarix.androidframe.base.PagingHelper;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.utils.json.JsonHelper;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

import java.util.List;

public class StoreDeliveryPresenter extends PagingHelper {
    
    private StoreDeliveryContract.StoreDeliveryCallback callback;
    private Context context;

    public StoreDeliveryPresenter(Context context, StoreDeliveryContract.StoreDeliveryCallback callback) {
        this.context = context;
        this.callback = callback;
    }


    /**
     * Requests one fixed page (index 1, size 99) with the customer id and the app-wide cached
     * coordinates, so results follow wherever App last stored the location.
     */
    public void loadStoreData() {
        EasySupportApi.instance().getDeliveryDetailList(SessionManager.getCustomerId(),
                1,
                99,
                App.instance.customerLng,
                App.instance.customerLat,
                new NetworkRequest(context) {
                    @Override
                    public void onSuccess(ApiResponse response) throws Exception {
                        callback.onLoadSuccess(response);
                    }

                    @Override
                    public void onFinish(int apiResultCode) {
                        
                    }

                    // After the base handling, the response message is toasted and the callback is
                    // told loading ended. onFinish is empty here, so this is where completion is
                    // reported.
                    @Override
                    public void onResult(ApiResponse apiResponse) {
                        super.onResult(apiResponse);
                        ToastUtils.show(context,apiResponse.getMessage());
                        callback.onLoadFinished();
                    }
                });
    }

    public void requestStoreList(final boolean reset, String customerId, String longitude, String latitude, String orderBy, String storeId) {
        if (reset) {
            // A reset starts again from the first page, so the callback's reset flag tells it to
            // replace its list rather than append.
            this.resetPageIndex();
        }
        EasySupportApi.instance().getEnableStorePickList(getPageIndex(),
                getPageSize(),
                customerId,
                longitude,
                latitude,
                orderBy,
                storeId,
                new NetworkRequest(context,true,true) {
            @Override
            public void onSuccess(ApiResponse response) throws Exception {
                // The page index moves on as soon as a page arrives, so the next non-reset call
                // asks for the following page.
                StoreDeliveryPresenter.this.nextPage();
                List<StoreBean> storeList = JsonHelper.getInstance().parseList(response.getResultString("storeList"), StoreBean.class);
                callback.onStoresLoaded(reset,storeList,response.getTotal());
            }

            @Override
            public void onFinish(int apiResultCode) {
                // Completion is reported from onFinish here, unlike loadStoreData, which reports
                // it from onResult.
                callback.onLoadFinished();
            }
        });
    }
}
