package app.zalletix.a15843.view.bargain;

import app.zalletix.shop.model.javabean.bargain.BargainDetailBean;
import app.zalletix.shop.model.javabean.bargain.BargainListBean;

import com.sylarix.androidframe.mvp.view.BaseView;
import com.sylarix.module.api.ApiResponse;

/**
 * Callbacks the bargain presenter uses to hand list data, created ids and errors to the screen.
 */
public class BargainContract {
    interface BargainView extends BaseView {
        void showRequestError(ApiResponse response);

        /**
         * isRefresh tells the view whether to replace the shown list or append to it.
         */
        void showBargainList(Boolean isRefresh, BargainListBean bargainListBean);

        void showBargainDetailId(String id);

        void onBargainCreated();

        void onBargainListFailed();
    }

    /**
     * The bargain detail screen: the detail itself, the "more bargain goods" pages under it, and
     * the end of a request either way.
     */
    interface View extends BaseView {
        void showDetail(BargainDetailBean bargainDetail);

        void showEmptyView(ApiResponse response);

        void showMoreGoods(Boolean isRefresh, BargainListBean bargainListBean);

        void onLoadMoreFailed(ApiResponse response);

        void onDetailRequestFinished();
    }
}
