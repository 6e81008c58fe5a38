/*
 * Loads the sections of a product detail page and submits favourite toggles, each through
 * ProductDetailRepository. Every call composes the repository's observable with RxLifecycle bound
 * to the host activity and subscribes a BaseLoadingSubscriber on the current view, so each result
 * is delivered to a single view method. Failures are handled in three ways: the detail load turns
 * the error message into an ApiResponse for showError, several loads pass null to their show
 * method, and the rest ignore the error without touching the view.
 */
package app.zalletix.a15843.presenter.productdetail;

import android.content.Context;

import app.zalletix.a15843.model.javabean.coupon.CashCouponListBean;
import app.zalletix.shop.model.javabean.liveShow.LiveBean;
import app.zalletix.a15843.model.javabean.productDetail.ProDetailBean;
import app.zalletix.a15843.model.javabean.productDetail.ProDetailPackageInfoBean;
import app.zalletix.a15843.model.javabean.productDetail.ProDetailPosterInfoBean;
import app.zalletix.a15843.model.javabean.productDetail.ProDetailRecommendBean;
import app.zalletix.a15843.model.javabean.productDetail.ProEvaluationInfoBean;
import app.zalletix.a15843.model.javabean.productDetail.PromotionTagListBean;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.mvp.presenter.BasePresenter;
import com.sylarix.androidframe.rx.BaseLoadingSubscriber;
import com.sylarix.androidframe.rx.RxLifecycle;
import com.sylarix.module.api.ApiResponse;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter for the product detail page.
 */
public class ProDetailPresenter extends BasePresenter<ProductDetailContract.ProductDetailView> {

    /**
     * Kept as the Context handed in; every request casts it to RxAppCompatActivity for lifecycle binding, so the
     * presenter only works when built with a context of that type.
     */
    private Context hostContext;
    /**
     * Created from the same context in the constructor and used for every request.
     */
    private ProductDetailRepository model;

    public ProDetailPresenter(Context context) {
        super(context);
        hostContext = context;
        model = new ProductDetailRepository(context);
    }

    /**
     * Has nothing to release; the repository stays referenced for as long as the presenter lives.
     */
    @Override
    public void releaseModel() {
    }

    public void loadProDetail(String itemId, double longitude, double latitude, String storeId, String customerId,
                              String itemSkuId, String liveId, String watchType) {
        // All eight arguments are forwarded unchanged to the repository; on success the bean goes
        // to showProductDetail.
        model.getProductDetail(itemId, longitude, latitude, storeId, customerId, itemSkuId, liveId, watchType)
                .compose(RxLifecycle.bindActivity(((RxAppCompatActivity) hostContext)))
                .subscribe(new BaseLoadingSubscriber<ProDetailBean>(getView()) {
                    @Override
                    public void onSuccess(ProDetailBean result) {
                        ProDetailPresenter.this.getView().showProductDetail(result);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // The error message is expected to hold the server's JSON body; when it is
                        // not JSON, showError is called with a response built from an empty body.
                        JSONObject json;
                        try {
                            // String.valueOf turns a null message into the text "null", which is
                            // not JSON, so that case takes the empty-object branch.
                            json = new JSONObject(String.valueOf(e.getMessage()));
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                            json = new JSONObject();
                        }
                        ProDetailPresenter.this.getView().showError(new ApiResponse(json));
                    }
                });
    }

    public void loadCashCoupons(String itemId) {
        // A failed coupon load calls showCashCoupons(null), so the view must accept null here.
        model.getCashCoupons(itemId)
                .compose(RxLifecycle.bindActivity(((RxAppCompatActivity) hostContext)))
                .subscribe(new BaseLoadingSubscriber<CashCouponListBean>(getView()) {
                    @Override
                    public void onSuccess(CashCouponListBean result) {
                        ProDetailPresenter.this.getView().showCashCoupons(result);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ProDetailPresenter.this.getView().showCashCoupons(null);
                    }
                });
    }

    public void loadPromotionTags(String itemId) {
        // Failures are ignored, and the view keeps whatever tags it already shows.
        model.getPromotionTags(itemId)
                .compose(RxLifecycle.bindActivity(((RxAppCompatActivity) hostContext)))
                .subscribe(new BaseLoadingSubscriber<PromotionTagListBean>(getView()) {
                    @Override
                    public void onSuccess(PromotionTagListBean result) {
                        ProDetailPresenter.this.getView().showPromotionTags(result);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                    }
                });
    }

    public void loadRecommendations(String itemId) {
        // Failures pass null to showRecommendList.
        model.getRecommendList(itemId)
                .compose(RxLifecycle.bindActivity(((RxAppCompatActivity) hostContext)))
                .subscribe(new BaseLoadingSubscriber<List<ProDetailRecommendBean>>(getView()) {
                    @Override
                    public void onSuccess(List<ProDetailRecommendBean> result) {
                        ProDetailPresenter.this.getView().showRecommendList(result);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ProDetailPresenter.this.getView().showRecommendList(null);
                    }
                });
    }

    public void loadLiveShows(String itemId) {
        // Failures pass null to showLiveList.
        model.getLiveList(itemId)
                .compose(RxLifecycle.bindActivity(((RxAppCompatActivity) hostContext)))
                .subscribe(new BaseLoadingSubscriber<List<LiveBean>>(getView()) {
                    @Override
                    public void onSuccess(List<LiveBean> result) {
                        ProDetailPresenter.this.getView().showLiveList(result);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ProDetailPresenter.this.getView().showLiveList(null);
                    }
                });
    }

    public void loadPackageInfo(String itemId) {
        // Package info failures are ignored, and the view is not called.
        model.getPackageInfo(itemId)
                .compose(RxLifecycle.bindActivity(((RxAppCompatActivity) hostContext)))
                .subscribe(new BaseLoadingSubscriber<ProDetailPackageInfoBean>(getView()) {
                    @Override
                    public void onSuccess(ProDetailPackageInfoBean result) {
                        ProDetailPresenter.this.getView().showPackageInfo(result);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                    }
                });
    }

    public void loadEvaluations(String itemId) {
        // Failures pass null to showEvaluation.
        model.getEvaluation(itemId)
                .compose(RxLifecycle.bindActivity(((RxAppCompatActivity) hostContext)))
                .subscribe(new BaseLoadingSubscriber<ProEvaluationInfoBean>(getView()) {
                    @Override
                    public void onSuccess(ProEvaluationInfoBean result) {
                        ProDetailPresenter.this.getView().showEvaluation(result);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ProDetailPresenter.this.getView().showEvaluation(null);
                    }
                });
    }

    /**
     * Submits the favourite toggle and calls onCollectToggled on success.
     */
    public void toggleCollect(int itemType, String itemId, int favorCmd) {
        // favorCmd is passed through as given; the result string is not read, and failures do not
        // reach the view.
        model.submitCollectToggle(itemType, itemId, favorCmd)
                .compose(RxLifecycle.bindActivity(((RxAppCompatActivity) hostContext)))
                .subscribe(new BaseLoadingSubscriber<String>(getView()) {
                    @Override
                    public void onSuccess(String result) {
                        ProDetailPresenter.this.getView().onCollectToggled();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                    }
                });
    }

    /**
     * Fetches the shopping cart count; the result string goes straight to showCartCount.
     */
    public void loadCartCount() {
        // Failures do not call the view, so a count already shown stays.
        model.getShoppingCartCount()
                .compose(RxLifecycle.bindActivity((RxAppCompatActivity) hostContext))
                .subscribe(new BaseLoadingSubscriber<String>(getView()) {
                    @Override
                    public void onSuccess(String result) {
                        ProDetailPresenter.this.getView().showCartCount(result);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                    }
                });
    }

    public void loadPosters(String itemId) {
        // Poster failures are ignored, and the view is not called.
        model.getPoster(itemId)
                .compose(RxLifecycle.bindActivity((RxAppCompatActivity) hostContext))
                .subscribe(new BaseLoadingSubscriber<ProDetailPosterInfoBean>(getView()) {
                    @Override
                    public void onSuccess(ProDetailPosterInfoBean result) {
                        ProDetailPresenter.this.getView().showPoster(result);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                    }
                });
    }
}
