/*
 * Fetches one page of a promotion's items for the current customer and hands the parsed result to
 * the view. requestPromotion resets paging on refresh and sends the request through EasySupportApi
 * with the presenter's page and page size. On success it advances the page, parses the result into
 * DiscountPromotionBean and calls showDiscountPromotion. onResult reports the response through
 * showError.
 */
package app.zalletix.a15843.view.promotion;

import android.content.Context;

import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.a15843.core.SessionManager;

import com.sylarix.androidframe.mvp.presenter.BasePresenter;
import com.sylarix.androidframe.utils.json.JsonConverter;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

public class DiscountPromotionPresenter extends BasePresenter<DiscountPromotionContract.DiscountPromotionView> {

    private Context context;

    DiscountPromotionPresenter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void releaseModel() {

    }

    void requestPromotion(final boolean isRefresh, String promotionId) {
        if (isRefresh) {
            // Resetting first means a refresh requests the first page again rather than the page
            // after the last success.
            resetPage();
        }
        // Reads SessionManager.currentUser directly, so a customer must be set before this is called.
        EasySupportApi.getInstance().getPromotionItemList(String.valueOf(SessionManager.currentUser.getCustomerId()),
                getPage(), getPageSize(), promotionId, new NetworkRequest(context) {

                    @Override
                    public void onSuccess(ApiResponse response) {
                        // The page counter moves on before parsing, so the next non-refresh call
                        // asks for the following page.
                        nextPage();
                        JsonConverter converter = new JsonConverter();
                        DiscountPromotionBean discountPromotion = converter.parse(response.getResult(), DiscountPromotionBean.class);
                        DiscountPromotionPresenter.this.getView().showDiscountPromotion(isRefresh, discountPromotion);
                    }

                    @Override
                    public void onResult(ApiResponse response) {
                        DiscountPromotionPresenter.this.getView().showError(response);
                    }

                    @Override
                    public void onFinish(int type) {
                    }
                });
    }
}
