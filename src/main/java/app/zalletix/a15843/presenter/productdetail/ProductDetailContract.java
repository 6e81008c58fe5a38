/*
 * Declares the product detail screen's callbacks. Their argument types line up with what
 * ProductDetailRepository's observables emit; for example, the cart count arrives as the String
 * read from the num field.
 */
package app.zalletix.a15843.presenter.productdetail;

import app.zalletix.a15843.model.javabean.coupon.CashCouponListBean;
import app.zalletix.shop.model.javabean.liveShow.LiveBean;
import app.zalletix.a15843.model.javabean.productDetail.ProDetailBean;
import app.zalletix.a15843.model.javabean.productDetail.ProDetailPackageInfoBean;
import app.zalletix.a15843.model.javabean.productDetail.ProDetailPosterInfoBean;
import app.zalletix.a15843.model.javabean.productDetail.ProDetailRecommendBean;
import app.zalletix.a15843.model.javabean.productDetail.ProEvaluationInfoBean;
import app.zalletix.a15843.model.javabean.productDetail.PromotionTagListBean;

import com.sylarix.androidframe.mvp.view.BaseView;
import com.sylarix.module.api.ApiResponse;

import java.util.List;

public interface ProductDetailContract {

    interface ProductDetailView extends BaseView {

        void showProductDetail(ProDetailBean proDetailBean);

        void showCashCoupons(CashCouponListBean cashCouponListBean);

        void showPromotionTags(PromotionTagListBean promotionTagListBean);

        /**
         * Takes the raw ApiResponse rather than a parsed bean.
         */
        void showError(ApiResponse apiResponse);

        /**
         * 购物车(角标)数量
         *
         * @param responseMsg ResponseMsg
         */
        void showCartCount(String responseMsg);

        /**
         * 推荐商品
         *
         * @param data 推荐商品
         */
        void showRecommendList(List<ProDetailRecommendBean> data);

        /**
         * LiveBean comes from the shop package and is parsed from the liveList field of the live
         * info reply.
         */
        void showLiveList(List<LiveBean> data);

        /**
         * The favourite toggle was submitted.
         */
        void onCollectToggled();

        /**
         * Package info and evaluation arrive as parsed beans from getPackageInfo and getEvaluation
         * respectively.
         */
        void showPackageInfo(ProDetailPackageInfoBean proDetailPackageInfoBean);

        void showEvaluation(ProEvaluationInfoBean proEvaluationInfoBean);

        /**
         * Receives the parsed poster bean from ProductDetailRepository.getPoster.
         */
        void showPoster(ProDetailPosterInfoBean posterInfoBean);
    }
}
