/*
 * Declares the view callbacks the presenter drives: showing categories, showing a product page
 * with its refresh flag, and reporting a load error.
 */
package app.zalletix.a15843.view.classification.takeaway;

import app.zalletix.a15843.model.javabean.productList.TakeAwayGoodsCategoryBean;

import com.sylarix.androidframe.mvp.view.BaseView;
import com.sylarix.module.api.ApiResponse;

public interface TakeAwayContract {

    interface TakeAwayView extends BaseView {

        void showCategories(TakeAwayGoodsCategoryBean bean);

        void showProductList(boolean isRefresh, ApiResponse result);

        void showLoadError();
    }
}
