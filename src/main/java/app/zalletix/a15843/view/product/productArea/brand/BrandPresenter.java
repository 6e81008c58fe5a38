/*
 * Loads brand-area goods page by page for a BrandView and passes back either the parsed page or
 * the server message. The page counter kept by BasePresenter is reset on refresh and advanced only
 * after a successful response.
 */
package app.zalletix.a15843.view.product.productArea.brand;

import android.content.Context;

import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.a15843.model.javabean.productDetail.BrandAreaBean;

import com.sylarix.androidframe.mvp.presenter.BasePresenter;
import com.sylarix.androidframe.utils.json.JsonHelper;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

public class BrandPresenter extends BasePresenter<BrandContract.BrandView> {

    private Context context;

    public BrandPresenter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void releaseModel() {
    }

    /**
     * A refresh restarts paging from the first page. The refresh flag is handed back with the
     * result so the view can replace its list instead of appending.
     */
    public void requestBrandGoods(final boolean refresh, String brandId, int propertyOrder, int orderType, String categoryId) {
        if(refresh)
            resetPage();
        EasySupportApi.getInstance().getBrandItemList("" + brandId,
                "" + SessionManager.getCustomerId(),
                getPage(), getPageSize(),
                propertyOrder,
                orderType,
                categoryId,
                new NetworkRequest(context) {
                    @Override
                    public void onSuccess(ApiResponse apiResponse) throws Exception {
                        // The page is advanced before parsing, so the next call requests the
                        // following page. A failed request leaves the page unchanged for a retry.
                        nextPage();
                        BrandAreaBean areaBean = JsonHelper.getInstance().fromJson(apiResponse.getResult(), BrandAreaBean.class);
                        BrandPresenter.this.getView().onBrandAreaLoaded(refresh, areaBean);

                    }

                    @Override
                    public void onFinish(int statusCode) {

                    }

                    @Override
                    public void onResult(ApiResponse apiResponse) {
                        super.onResult(apiResponse);
                        // The same response message reaches the view twice: as a snackbar and
                        // through showError.
                        BrandPresenter.this.getView().showSnackbar(apiResponse.getMessage());
                        BrandPresenter.this.getView().showError(apiResponse.getMessage());
                    }
                });
    }
}
