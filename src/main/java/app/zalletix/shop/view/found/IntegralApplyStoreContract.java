/*
 * Declares the callbacks a view implements to receive the stores a coupon applies to, or a failure
 * notice.
 */
package app.zalletix.shop.view.found;

import app.zalletix.shop.model.javabean.found.IntegralApplyStoreBean;

import com.sylarix.androidframe.mvp.view.BaseView;

/**
 * 适用门店列表
 */
public interface IntegralApplyStoreContract {
    interface View2 extends BaseView {
        void onIntegralApplyStoreLoaded(IntegralApplyStoreBean bean);

        void onRequestFailed();
    }
}
