package app.zalletix.a15843.view.bargain;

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

        void showEmptyState();

        void hideLoading4();
    }
}
