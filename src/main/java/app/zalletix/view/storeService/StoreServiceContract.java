/*
 * Declares the view callbacks for a paged store service list: one receives a page with its refresh
 * flag and the server's total count, the other reports a failed load.
 */
package app.zalletix.view.storeService;

import app.zalletix.shop.model.javabean.storeService.StoreServiceBean;
import com.sylarix.androidframe.mvp.view.BaseView;

import java.util.List;

/**
 * 功    能：门店服务list
 */

public interface StoreServiceContract {
    interface StoreServiceView extends BaseView{
        void showStoreServices(boolean refresh, List<StoreServiceBean> dataList, int total);

        /**
         * Called when a request fails.
         */
        void onServicesLoadFailed();
    }
}
