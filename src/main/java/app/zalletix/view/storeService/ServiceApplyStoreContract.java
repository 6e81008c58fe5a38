/*
 * Declares the view callbacks for the applicable-store lookup: one receives a parsed result page,
 * the other signals a failed request, and both carry the refresh flag.
 */
package app.zalletix.view.storeService;

import app.zalletix.shop.model.javabean.storeService.ServiceApplyStoreBean;
import com.sylarix.androidframe.mvp.view.BaseView;

/**
 * 功    能：适用门店管理
 */

public class ServiceApplyStoreContract {

    public interface ServiceApplyStoreView extends BaseView{
        void showApplyResult(boolean refresh, ServiceApplyStoreBean result);

        void showApplyError(boolean refresh);
    }
}
