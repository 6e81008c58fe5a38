package app.zalletix.a15843.view.product.productArea.nextDayService;

import app.zalletix.a15843.model.javabean.productList.NextDayServiceBean;

import com.sylarix.androidframe.mvp.view.BaseView;
import com.sylarix.module.api.ApiResponse;

public interface NextDayServiceContract {
    /**
     * Contract for a view that shows next-day support with its service data, the load status and
     * the cart statistics.
     */
    interface View2 extends BaseView {

        void showNextDayService(boolean isSupported, NextDayServiceBean service);

        void showLoadFailed(int status);

        void showCartInfo(ApiResponse response);

    }
}
