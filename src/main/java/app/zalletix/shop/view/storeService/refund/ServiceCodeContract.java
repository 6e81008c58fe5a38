/*
 * Declares the view callback through which the service code presenter hands a loaded
 * ServiceCodeListBean back to the screen.
 */
package app.zalletix.shop.view.storeService.refund;

import app.zalletix.shop.model.javabean.storeService.ServiceCodeListBean;

import com.sylarix.androidframe.mvp.view.BaseView;

public interface ServiceCodeContract {
    interface ServiceCodeView extends BaseView{
        void onServiceCodesLoaded(ServiceCodeListBean bean);
    }
}
