/*
 * Fetches one bargain detail and pages through the list of other bargain goods for the
 * BargainContract.View. loadDetail passes the parsed detail to showDetail and the onResult
 * response to showEmptyView, and calls onDetailRequestFinished from onFinish. loadMoreGoods keeps
 * its position in the page counter inherited from BasePresenter: a refresh resets it before the
 * request, and each successful load moves it forward.
 */
package app.zalletix.a15843.view.bargain;

import android.content.Context;

import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.shop.model.javabean.bargain.BargainDetailBean;
import app.zalletix.shop.model.javabean.bargain.BargainListBean;

import com.sylarix.androidframe.mvp.presenter.BasePresenter;
import com.sylarix.androidframe.utils.json.JsonHelper;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

/**
 * Loads the bargain detail (GetCustomerBargainDetail) and the other bargain goods shown under it
 * (GetBusinessBargainList, paged, without the current bargain).
 */
public class BargainDetailPresenter extends BasePresenter<BargainContract.View> {

    public BargainDetailPresenter(Context context) {
        super(context);
    }

    @Override
    public void releaseModel() {

    }

    /**
     * 获取砍价详情
     */
    public void loadDetail(String bargainDetailId) {
        EasySupportApi.getInstance().getCustomerBargainDetail(bargainDetailId, new NetworkRequest(context) {
            @Override
            public void onFinish(int successCode) {
                BargainDetailPresenter.this.getView().onDetailRequestFinished();
            }

            @Override
            public void onSuccess(ApiResponse rs) throws Exception {
                BargainDetailBean detail = JsonHelper.getInstance().fromJson(rs.getResult(), BargainDetailBean.class);
                // The parsed detail is passed on without a null check.
                BargainDetailPresenter.this.getView().showDetail(detail);
            }

            @Override
            public void onResult(ApiResponse rs) {
                // super.onResult runs first, so the base handling happens before the view shows
                // its empty state for this response.
                super.onResult(rs);
                BargainDetailPresenter.this.getView().showEmptyView(rs);
            }
        });
    }

    /**
     * 查询更多砍价商品
     */
    public void loadMoreGoods(final boolean isRefresh, String promotionType, String bargainId) {
        if (isRefresh) {
            resetPage();
        }
        // The page and page size are read at call time and sent as strings, and the third argument
        // is sent empty.
        EasySupportApi.getInstance().getBusinessBargainList(promotionType, bargainId, "", String.valueOf(getPage()), String.valueOf(getPageSize()), new NetworkRequest(context) {
            @Override
            public void onFinish(int successCode) {

            }

            @Override
            public void onSuccess(ApiResponse rs) throws Exception {
                BargainListBean bargainListBean = JsonHelper.getInstance().fromJson(rs.getResult(), BargainListBean.class);
                BargainDetailPresenter.this.getView().showMoreGoods(isRefresh, bargainListBean);
                // The page moves forward only after the view has the goods, so a load that never
                // reaches onSuccess requests the same page next time.
                nextPage();
            }

            @Override
            public void onResult(ApiResponse rs) {
                super.onResult(rs);
                BargainDetailPresenter.this.getView().onLoadMoreFailed(rs);
            }
        });
    }
}
