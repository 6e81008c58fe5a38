/*
 * Loads paged service lists for one module id and hands each page, together with the server's
 * total count, to the StoreServiceView. A refresh resets the BasePresenter page first, and each
 * successful response advances the page before the view is updated.
 */
package app.zalletix.view.storeService;

import android.content.Context;

import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.shop.model.javabean.storeService.StoreServiceBean;
import com.sylarix.androidframe.mvp.presenter.BasePresenter;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

import java.util.List;

/**
 * 功    能：门店服务列表数据
 */

public class StoreServicePresenter extends BasePresenter<StoreServiceContract.StoreServiceView> {

    private Context context;

    public StoreServicePresenter(Context context) {
        super(context);
        this.context=context;
    }

    public void loadStoreServices(boolean refresh, String moduleId) {

        if (refresh){
            resetPage();
        }

        // moduleId selects which service list is fetched. refresh is read inside the callback, so
        // it must stay effectively final.
        EasySupportApi.getInstance().getModularServiceList(getPage(), getPageSize(), moduleId, new NetworkRequest(context) {
            @Override
            public void onFinish(int requestCode) {
                // Runs only when the request fails; on success showStoreServices ends the loading.
                StoreServicePresenter.this.getView().onServicesLoadFailed();
            }

            @Override
            public void onSuccess(ApiResponse response) throws Exception {

                nextPage();

                // The result carries a total count and a serviceList JSON array, and the array is
                // parsed separately into StoreServiceBean items.
                int total = response.getResultInt("total");
                String serviceListStr = response.getResultString("serviceList");
                List<StoreServiceBean> dataList = JsonUtils.getInstance().fromJsonArray(serviceListStr, StoreServiceBean.class);

                StoreServicePresenter.this.getView().showStoreServices(refresh,dataList,total);
            }
        });
    }

    @Override
    public void releaseModel() {

    }
}
