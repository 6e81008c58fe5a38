/*
 * Callbacks for a card-list screen: one receives a parsed page with its refresh flag, the other
 * the raw API response for errors.
 */
package app.zalletix.a15843.view.product.productList;

import app.zalletix.a15843.model.javabean.customizedView.OnceCardMoreBean;

import com.sylarix.androidframe.mvp.view.BaseView;
import com.sylarix.module.api.ApiResponse;

public interface OnceCardMoreContract {

    interface View2 extends BaseView {

        void showOnceCardMore(boolean isRefresh, OnceCardMoreBean onceCardMoreBean);

        void showRequestError(ApiResponse response);
    }
}
