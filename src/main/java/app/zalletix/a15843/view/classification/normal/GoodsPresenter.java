package app.zalletix.a15843.view.classification.normal;

import android.content.Context;

import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.a15843.core.SessionManager;

import com.sylarix.androidframe.mvp.presenter.BasePresenter;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

/**
 * 普通商品模板P：商品分类（两级）与商品列表
 */
public class GoodsPresenter extends BasePresenter<GoodsView.Callback> {

    public GoodsPresenter(Context context) {
        super(context);
    }

    /**
     * 获取商品列表
     *
     * @param isRefresh     true: first page; false: the next page
     * @param categoryId    first-level category id, "0" for all
     * @param subCategoryId second-level category id, "0" for the whole first level
     * @param sortType      sort position of the sort tab
     */
    public void getGoodsList(final boolean isRefresh, String categoryId, String subCategoryId, int sortType) {
        // Refresh resets to the first page before the request reads getPage(); the page advances
        // only after a reply, so a failed load retries the same page.
        if (isRefresh) {
            resetPage();
        }
        // The list filters by one type id: the second level when one is chosen, else the first.
        String typeId = "0".equals(subCategoryId) ? categoryId : subCategoryId;
        // The trace line carries the values the request uses. For example, categoryId "12" with
        // subCategoryId "0" gives typeId "12", and subCategoryId "34" gives "34".
        if (getView() != null) getView().onLog("getGoodsList page=" + getPage() + " typeId=" + typeId + " sortType=" + sortType);
        EasySupportApi.getInstance().getNewCustomerProductList(Integer.toString(SessionManager.getCustomerId()), getPage(), "",
                typeId, SessionManager.getBusinessId(), sortType, new NetworkRequest(context) {
                    @Override
                    public void onSuccess(ApiResponse response) {
                        // The page advances before the view is told, so a load more started from
                        // onGoodsLoaded asks for the following page.
                        nextPage();
                        if (GoodsPresenter.this.getView() != null) {
                            GoodsPresenter.this.getView().onGoodsLoaded(isRefresh, response);
                        }
                    }

                    @Override
                    public void onResult(ApiResponse response) {
                        // The page does not advance here, so the next load asks for the same page
                        // again.
                        if (GoodsPresenter.this.getView() != null) {
                            GoodsPresenter.this.getView().onGoodsError(response.getMessage());
                        }
                    }

                    @Override
                    public void onFinish(int requestState) {
                        // A transport error reaches only onFinish; the page still stops refreshing.
                        if (requestState == STATE_ERROR && GoodsPresenter.this.getView() != null) {
                            // A transport error has no server message, so the view receives an
                            // empty string and must cope with it.
                            GoodsPresenter.this.getView().onGoodsError("");
                        }
                    }
                });
    }

    /**
     * 获取商品分类
     */
    public void getGoodsCategories() {
        EasySupportApi.getInstance().getCustomerProTypeList(Integer.toString(SessionManager.getCustomerId()),
                SessionManager.getBusinessId(), new NetworkRequest(context) {
                    @Override
                    public void onSuccess(ApiResponse response) {
                        // Only success reaches the view; a failed category request calls nothing
                        // on it.
                        if (GoodsPresenter.this.getView() != null) {
                            GoodsPresenter.this.getView().onCategoriesLoaded(response);
                        }
                    }

                    @Override
                    public void onFinish(int requestState) {
                    }
                });
    }
}
