package app.zalletix.a15843.view.productList;

import app.zalletix.a15843.model.javabean.login.GuideBean;

import com.sylarix.androidframe.mvp.view.BaseView;
import com.sylarix.module.api.ApiResponse;

/**
 * 扫码页与其Presenter之间的回调
 */
public interface GoodsCategoryView {

    /**
     * 扫码页：扫到的导购、继续扫码、请求失败
     */
    interface ScanView extends BaseView {

        /**
         * 扫到的导购（邀请码或导购id查出）
         */
        void onGuideLoaded(GuideBean guide);

        /**
         * 扫到的码无法处理时继续扫码
         */
        void resumeScan();

        /**
         * 服务器返回失败
         */
        void onRequestError(ApiResponse apiResponse, int url);

        /**
         * 请求没有完成（网络等）
         */
        void onRequestFailure(ApiResponse apiResponse, int url);
    }
}
