/*
 * Wraps each product-detail endpoint of EasySupportApi in a cold RxJava 1 Observable: nothing is
 * requested until a subscriber arrives, and every subscription sends its own request. On success,
 * each wrapper parses the reply with JsonHelper, emits one value and completes. Most failures end
 * the stream through onError, but the conditions for that differ per method. Most calls read the
 * customer id from SessionManager at subscription time, so the session must exist then.
 */
package app.zalletix.a15843.presenter.productdetail;

import android.content.Context;

import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.a15843.core.App;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.a15843.model.javabean.coupon.CashCouponListBean;
import app.zalletix.shop.model.javabean.liveShow.LiveBean;
import app.zalletix.a15843.model.javabean.productDetail.ProDetailBean;
import app.zalletix.a15843.model.javabean.productDetail.ProDetailPackageInfoBean;
import app.zalletix.a15843.model.javabean.productDetail.ProDetailPosterInfoBean;
import app.zalletix.a15843.model.javabean.productDetail.ProDetailRecommendBean;
import app.zalletix.a15843.model.javabean.productDetail.ProEvaluationInfoBean;
import app.zalletix.a15843.model.javabean.productDetail.PromotionTagListBean;

import com.sylarix.androidframe.utils.json.JsonHelper;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

import java.util.List;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

class ProductDetailRepository {

    private Context context;

    public ProductDetailRepository(Context context) {
        this.context = context;
    }

    /**
     * The customer id, followed by the eight arguments in declaration order, goes to
     * getUpdateItemDetail; latitude and longitude travel as doubles and deliveryWay as a String.
     */
    public Observable<ProDetailBean> getProductDetail(final String itemId, final double latitude, final double longitude,
            final String activityId, final String storeId, final String processingId, final String deliveryWay, final String activeSkuId) {
        // No scheduler is set here, so call runs on whatever thread subscribes and threading is
        // left to the caller.
        Observable<ProDetailBean> detailBeanObservable = Observable.create(new Observable.OnSubscribe<ProDetailBean>() {
            @Override
            public void call(final Subscriber<? super ProDetailBean> subscriber) {
                // The customer id is turned into a String by concatenating it with "".
                // SessionManager.currentUser must be non-null.
                EasySupportApi.instance().getUpdateItemDetail(SessionManager.currentUser.getCustomerId() +
                                "", itemId, latitude, longitude, activityId, storeId, processingId, deliveryWay, activeSkuId,
                        new NetworkRequest(context, false, false) {
                            @Override
                            public void onSuccess(ApiResponse response) throws Exception {
                                ProDetailBean proDetailBean = JsonHelper.getInstance().fromJson(response.getResult(),
                                        ProDetailBean.class);
                                // onNext and onCompleted are emitted back to back, so a subscriber
                                // sees exactly one item from a successful reply.
                                subscriber.onNext(proDetailBean);
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onFinish(int index) {
                                // A transport failure ends the stream with an error without a
                                // message, so the screen leaves its loading state.
                                if (index == STATE_ERROR) {
                                    subscriber.onError(new Throwable());
                                }
                            }

                            // The error is emitted here only when the failed response has JSON.
                            @Override
                            public void onResult(ApiResponse response) {
                                // The base handling runs before the JSON check, so it happens
                                // whether or not an error is emitted.
                                super.onResult(response);
                                JSONObject json = response.getJson();
                                if (json != null) {
                                    subscriber.onError(new Throwable(json.toString()));
                                }
                            }
                        });
            }
        });
        return detailBeanObservable;
    }

    public Observable<CashCouponListBean> getCashCoupons(final String itemId) {
        Observable<CashCouponListBean> cashCouponListBeanObservable = Observable.create(new Observable.OnSubscribe<CashCouponListBean>() {
            @Override
            public void call(final Subscriber<? super CashCouponListBean> subscriber) {
                // The session's current user must be non-null here as well, because getCustomerId
                // is called on it directly.
                EasySupportApi.instance().getItemCouponList(SessionManager.currentUser.getCustomerId() + "", itemId,
                        new NetworkRequest(context) {
                            @Override
                            public void onSuccess(ApiResponse response) throws Exception {
                                CashCouponListBean cashCouponListBean = JsonHelper.getInstance().fromJson(response.getResult(),
                                        CashCouponListBean.class);
                                subscriber.onNext(cashCouponListBean);
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onFinish(int index) {
                                // Calls onError whatever the index, unlike getProductDetail, which
                                // checks for STATE_ERROR.
                                subscriber.onError(new Throwable());
                            }
                        });
            }
        });
        return cashCouponListBeanObservable;
    }

    public Observable<PromotionTagListBean> getPromotionTags(final String itemId) {
        // Only the item id is sent; no customer id is read for promotion tags.
        return Observable.create(new Observable.OnSubscribe<PromotionTagListBean>() {
            @Override
            public void call(final Subscriber<? super PromotionTagListBean> subscriber) {
                EasySupportApi.instance().getItemPromotionTagInfo(itemId, new NetworkRequest(context) {
                    @Override
                    public void onSuccess(ApiResponse response) throws Exception {
                        PromotionTagListBean promotionTagListBean = JsonHelper.getInstance().fromJson(response.getResult(),
                                PromotionTagListBean.class);
                        subscriber.onNext(promotionTagListBean);
                        subscriber.onCompleted();
                    }

                    // onFinish signals nothing, so this stream ends only when onSuccess completes
                    // it.
                    @Override
                    public void onFinish(int index) {
                    }
                });
            }
        });
    }

    /**
     * The reply's itemList field is parsed as a JSON list of ProDetailRecommendBean, so the
     * emitted value is a List rather than one bean. Any finish index errors the stream.
     */
    public Observable<List<ProDetailRecommendBean>> getRecommendList(final String itemId) {
        Observable<List<ProDetailRecommendBean>> promotionTagListBeanObservable = Observable.create(new Observable.OnSubscribe<List<ProDetailRecommendBean>>() {
            @Override
            public void call(final Subscriber<? super List<ProDetailRecommendBean>> subscriber) {
                EasySupportApi.instance().getItemRecommList(itemId, new NetworkRequest(context) {
                    @Override
                    public void onSuccess(ApiResponse response) throws Exception {
                        List<ProDetailRecommendBean> promotionTagListBean = JsonHelper.getInstance().fromJsonList(response.getResultString("itemList"), ProDetailRecommendBean.class);
                        subscriber.onNext(promotionTagListBean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFinish(int index) {
                        subscriber.onError(new Throwable());
                    }
                });
            }
        });

        return promotionTagListBeanObservable;
    }

    public Observable<List<LiveBean>> getLiveList(final String itemId) {
        Observable<List<LiveBean>> orderDetailBean = Observable.create(new Observable.OnSubscribe<List<LiveBean>>() {
            @Override
            public void call(final Subscriber<? super List<LiveBean>> subscriber) {
                // Passes SessionManager.getCustomerId() as it is, without the + "" conversion used
                // elsewhere, and reads the liveList field of the result as the list.
                EasySupportApi.instance().getItemLiveInfo(SessionManager.getCustomerId(), itemId,
                        new NetworkRequest(context) {
                            @Override
                            public void onSuccess(ApiResponse response) throws Exception {
                                List<LiveBean> data = JsonHelper.getInstance().fromJsonList(response.getResultString("liveList"), LiveBean.class);
                                subscriber.onNext(data);
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onFinish(int index) {
                                subscriber.onError(new Throwable());
                            }
                        });
            }
        });
        return orderDetailBean;
    }

    public Observable<ProDetailPackageInfoBean> getPackageInfo(final String itemId) {
        return Observable.create(new Observable.OnSubscribe<ProDetailPackageInfoBean>() {
            @Override
            public void call(final Subscriber<? super ProDetailPackageInfoBean> subscriber) {
                // Uses SessionManager.getCustomerId() and App.appContext instead of
                // SessionManager.currentUser and the repository's context.
                EasySupportApi.instance().getItemPackageInfo(SessionManager.getCustomerId() + "", itemId,
                        new NetworkRequest(App.appContext, false, false) {
                            @Override
                            public void onSuccess(ApiResponse response) throws Exception {
                                // The whole result is parsed as one ProDetailPackageInfoBean and
                                // emitted once before completion; onFinish below errors on any
                                // index.
                                ProDetailPackageInfoBean bean = JsonHelper.getInstance().fromJson(response.getResult(), ProDetailPackageInfoBean.class);
                                subscriber.onNext(bean);
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onFinish(int index) {
                                subscriber.onError(new Throwable());
                            }
                        });
            }
        });
    }

    /**
     * Follows the same pattern as getPackageInfo, but uses the repository's context and the
     * one-argument NetworkRequest constructor; the customer id is passed without string
     * conversion.
     */
    public Observable<ProEvaluationInfoBean> getEvaluation(final String itemId) {
        return Observable.create(new Observable.OnSubscribe<ProEvaluationInfoBean>() {
            @Override
            public void call(final Subscriber<? super ProEvaluationInfoBean> subscriber) {
                EasySupportApi.instance().getItemEvaluationInfo(SessionManager.getCustomerId(), itemId,
                        new NetworkRequest(context) {
                            @Override
                            public void onSuccess(ApiResponse response) throws Exception {
                                ProEvaluationInfoBean bean = JsonHelper.getInstance().fromJson(response.getResult(), ProEvaluationInfoBean.class);
                                subscriber.onNext(bean);
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onFinish(int index) {
                                subscriber.onError(new Throwable());
                            }
                        });
            }
        });
    }

    /**
     * Sends favorCmd for the item and emits the raw result string without parsing it. itemType is
     * an int here, unlike the String item types used by the cart requests.
     */
    public Observable<String> submitCollectToggle(final int itemType, final String itemId, final int favorCmd) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                EasySupportApi.instance().submitNewCustomerFavor(itemType, SessionManager.currentUser.getCustomerId() + "", itemId, favorCmd,
                        new NetworkRequest(context) {
                            @Override
                            public void onSuccess(ApiResponse response) throws Exception {
                                subscriber.onNext(response.getResult());
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onFinish(int index) {
                                subscriber.onError(new Throwable());
                            }
                        });
            }
        });
    }

    /**
     * Takes no item id or customer id; three empty strings fill the API's leading parameters. The
     * num field is read with getResultString, so the count is emitted as text, matching
     * showCartCount.
     */
    public Observable<String> getShoppingCartCount() {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                EasySupportApi.instance().getShopCartCount("", "", "", new NetworkRequest(context, true, false) {
                    @Override
                    public void onSuccess(ApiResponse response) throws Exception {
                        final String num = response.getResultString("num");
                        subscriber.onNext(num);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFinish(int index) {
                        subscriber.onError(new Throwable());
                    }
                });
            }
        });
    }

    /**
     * Parses the poster result into one bean. Like getShoppingCartCount, it uses the
     * NetworkRequest(context, true, false) constructor and errors on any finish index.
     */
    public Observable<ProDetailPosterInfoBean> getPoster(final String itemId) {
        return Observable.create(new Observable.OnSubscribe<ProDetailPosterInfoBean>() {
            @Override
            public void call(final Subscriber<? super ProDetailPosterInfoBean> subscriber) {
                EasySupportApi.instance().getItemPosterInfo(itemId, new NetworkRequest(context, true, false) {
                    @Override
                    public void onSuccess(ApiResponse response) throws Exception {
                        ProDetailPosterInfoBean bean = JsonHelper.getInstance().fromJson(response.getResult(), ProDetailPosterInfoBean.class);
                        subscriber.onNext(bean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFinish(int index) {
                        subscriber.onError(new Throwable());
                    }
                });
            }
        });
    }

}
