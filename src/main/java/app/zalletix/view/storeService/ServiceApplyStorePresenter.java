/*
 * Requests applicable stores near a location, filtered by keyword and page by page, and passes the
 * parsed result or a failure to the ServiceApplyStoreView. Paging state comes from BasePresenter:
 * refresh resets it first, and each successful response advances it.
 */
package app.zalletix.view.storeService;

import android.content.Context;

import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.shop.model.javabean.storeService.ServiceApplyStoreBean;
import com.sylarix.androidframe.mvp.presenter.BasePresenter;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

/**
 * 功    能：适用门店数据处理
 */

public class ServiceApplyStorePresenter extends BasePresenter<ServiceApplyStoreContract.ServiceApplyStoreView> {

    public ServiceApplyStorePresenter(Context context) {
        super(context);
    }

    /**
     * longitude and latitude are passed through as given, while the page index and size are turned
     * into strings with +"" before the call.
     */
    public void applyStore(final boolean refresh, String keyword, Double longitude, Double latitude) {

        if (refresh){
            resetPage();
        }

        EasySupportApi.getInstance().getServiceStoreList(longitude, latitude, keyword,
                getPage() + "", getPageSize() + "", new NetworkRequest(context,true) {
            @Override
            public void onFinish(int requestCode) {

            }

            @Override
            public void onSuccess(ApiResponse response) throws Exception {

                // The page advances before parsing and display, so the next call asks for the
                // following page even if this response fails to parse.
                nextPage();
                ServiceApplyStoreBean result= JsonUtils.getInstance().fromJson(response.getResult(), ServiceApplyStoreBean.class);
                ServiceApplyStorePresenter.this.getView().showApplyResult(refresh,result);
            }

            @Override
            public void onResult(ApiResponse response) {
                super.onResult(response);
                // The failure keeps the refresh flag, so the view can tell a failed reload from a
                // failed load-more.
                ServiceApplyStorePresenter.this.getView().showApplyError(refresh);
            }
        });
    }

    @Override
    public void releaseModel() {

    }
}
