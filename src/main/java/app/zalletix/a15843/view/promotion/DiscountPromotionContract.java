/*
 * Declares the view callbacks the promotion presenter uses: a parsed page with its refresh flag,
 * or a failed response.
 */
package app.zalletix.a15843.view.promotion;

import com.sylarix.androidframe.mvp.view.BaseView;
import com.sylarix.module.api.ApiResponse;

public interface DiscountPromotionContract {

    interface DiscountPromotionView extends BaseView {
        void showDiscountPromotion(boolean isRefresh, DiscountPromotionBean discountPromotionBean);

        void showError(ApiResponse response);
    }
}
