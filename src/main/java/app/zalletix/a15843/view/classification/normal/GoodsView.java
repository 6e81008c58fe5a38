package app.zalletix.a15843.view.classification.normal;

import com.sylarix.androidframe.mvp.view.BaseView;
import com.sylarix.module.api.ApiResponse;

/**
 * 普通商品模板Contract
 */
public interface GoodsView {

    /**
     * View of the normal goods template: receives the raw replies, which the page parses and
     * caches itself.
     */
    interface Callback extends BaseView {
        /**
         * 商品列表返回
         */
        void onGoodsLoaded(boolean isRefresh, ApiResponse response);

        /**
         * 商品列表请求失败
         */
        void onGoodsError(String message);

        /**
         * 商品分类返回
         */
        void onCategoriesLoaded(ApiResponse response);

        /**
         * Called with a trace of page, typeId and sortType before each list request, while the
         * view is attached.
         */
        void onLog(String log);
    }
}
