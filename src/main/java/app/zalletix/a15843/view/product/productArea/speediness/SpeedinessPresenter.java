/*
 * Loads data for the fast-delivery page and pushes parsed results to a SpeedinessView. Each loader
 * wraps one EasySupportApi call in an Observable. Its NetworkRequest emits the response, or an
 * error built from the response code or message. The stream is bound to the activity held in
 * context and subscribed with a BaseLoadingSubscriber that parses the result JSON into a bean. The
 * context must be an RxAppCompatActivity, because every loader casts it. loadSpeediness pages with
 * the inherited page counter: a refresh resets it, and each success advances it.
 */
package app.zalletix.a15843.view.product.productArea.speediness;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.annotation.CheckResult;

import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.a15843.model.javabean.productList.SpeedinessBean;

import com.sylarix.androidframe.mvp.presenter.BasePresenter;
import com.sylarix.androidframe.rx.BaseLoadingSubscriber;
import com.sylarix.androidframe.rx.RxLifecycle;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.androidframe.utils.json.parser.JsonParserFactory;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

import rx.Observable;
import rx.Subscriber;

public class SpeedinessPresenter extends BasePresenter<SpeedinessContract.SpeedinessView> {


    /**
     * Package-private, so only classes in this package can create it.
     */
    SpeedinessPresenter(Context context) {
        super(context);
    }

    /**
     * The API receives longitude before latitude, the reverse of this method's parameter order.
     */
    void loadDeliveryAddress(double latitude, double longitude) {
        app.zalletix.a15843.api.RxLifecycle.bindLifecycle(context, new Observable.OnSubscribe() {
            @Override
            public void call(Object call) {
                request((Subscriber<? super ApiResponse>) call);
            }

            public void request(Subscriber<? super ApiResponse> subscriber) {
                EasySupportApi.getInstance().getInDeliveryByLocationAddress(
                        longitude,
                        latitude,
                        0,
                        new NetworkRequest(context, false, false) {
                            @Override
                            public void onResult(ApiResponse apiResponse) {
                                // A response that reaches onResult becomes an error whose message
                                // is the response code, which onFailure maps to an error type.
                                subscriber.onError(new Throwable(apiResponse.getCode()));
                            }

                            @Override
                            public void onSuccess(ApiResponse response) throws Exception {
                                // Emits one response, then completes the stream.
                                subscriber.onNext(response);
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onFinish(int what) {

                            }
                        }
                );
            }
        }).compose(RxLifecycle.bindActivity((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context)).subscribe(new BaseLoadingSubscriber<ApiResponse>(getView()) {
            @Override
            public void onSuccess(ApiResponse data) {
                // A fresh parser from JsonParserFactory decodes the result on each success.
                DeliveryAddressByLocationBean deliveryAddressByLocationBean = new JsonParserFactory().getParser().parse(data.getResult(), DeliveryAddressByLocationBean.class);
                getView().showDeliveryAddress(deliveryAddressByLocationBean);
            }

            @Override
            public void onFailure(Throwable e) {
                // "001" maps to error type 1 and "002" to 2. Any other message, including null,
                // maps to 0.
                if ("001".equals(e.getMessage())) {
                    getView().showError(1);
                } else if ("002".equals(e.getMessage())) {
                    getView().showError(2);
                } else {
                    getView().showError(0);
                }
            }
        });
    }


    /**
     * storeId may be null and is forwarded as is. On refresh the page counter is reset first, and
     * the page number is read only when the request is subscribed, after the reset.
     */
    void loadSpeediness(
            final boolean refresh,
            int orderType,
            int selectType,
            String firstCatId,
            String catId,
            @Nullable final String storeId
    ) {
        if (refresh){
            resetPage();
        }

        app.zalletix.a15843.api.RxLifecycle.bindLifecycle(context, new Observable.OnSubscribe() {
            @Override
            public void call(Object call) {
                request((Subscriber<? super ApiResponse>) call);
            }

            public void request(Subscriber<? super ApiResponse> subscriber) {
                // The customer id, page, page size, orderType and selectType go out as decimal
                // strings; for example, orderType 1 becomes "1".
                EasySupportApi.getInstance().getNewQuickDeliveryItemList(
                        Integer.toString(SessionManager.getCustomerId()),
                        storeId,
                        Integer.toString(getPage()),
                        Integer.toString(getPageSize()),
                        Integer.toString(orderType),
                        Integer.toString(selectType),
                        firstCatId,
                        catId,
                        new NetworkRequest(context, false, false) {
                            @Override
                            public void onResult(ApiResponse apiResponse) {
                                subscriber.onError(new Throwable(apiResponse.getCode()));
                            }

                            @Override
                            public void onSuccess(ApiResponse response) throws Exception {
                                subscriber.onNext(response);
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onFinish(int what) {

                            }
                        }
                );
            }
        }).compose(RxLifecycle.bindActivityWithLoading((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context, getView(), false)).subscribe(new BaseLoadingSubscriber<ApiResponse>(getView()) {
            @Override
            public void onSuccess(ApiResponse data) {
                // The page advances only on success, so a failed request asks for the same page
                // again on the next call.
                nextPage();
                SpeedinessBean speedinessBean = JsonUtils.getInstance().parse(data.getResult(), SpeedinessBean.class);
                // The refresh flag is passed back to the view along with the parsed bean.
                getView().showSpeediness(refresh,speedinessBean);
            }

            @Override
            public void onFailure(Throwable e) {
                if ("001".equals(e.getMessage())) {
                    getView().showError(1);
                } else if ("002".equals(e.getMessage())) {
                    getView().showError(2);
                } else {
                    getView().showError(0);
                }
            }
        });

    }

        /**
         * Unlike the other loaders, this one builds errors from the response message rather than
         * its code. Its onFailure is empty, so a failed statistics load shows nothing.
         */
        void loadDeliveryStatistic () {

            app.zalletix.a15843.api.RxLifecycle.bindLifecycle(context, new Observable.OnSubscribe() {
                @Override
                public void call(Object call) {
                    request((Subscriber<? super ApiResponse>) call);
                }

                public void request(Subscriber<? super ApiResponse> subscriber) {
                    EasySupportApi.getInstance().getQuickDeliveryStatistics(
                            new NetworkRequest(context, false, false) {
                                @Override
                                public void onResult(ApiResponse apiResponse) {
                                    subscriber.onError(new Throwable(apiResponse.getMessage()));
                                }

                                @Override
                                public void onSuccess(ApiResponse response) throws Exception {
                                    subscriber.onNext(response);
                                    subscriber.onCompleted();
                                }

                                @Override
                                public void onFinish(int what) {

                                }
                            }
                    );
                }
            }).compose(RxLifecycle.bindActivityWithLoading((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context, getView(), false)).subscribe(new BaseLoadingSubscriber<ApiResponse>(getView()) {
                @Override
                public void onSuccess(ApiResponse data) {
                    DeliveryStatisticBean statisticBean = new JsonParserFactory().getParser().parse(data.getResult(), DeliveryStatisticBean.class);
                    getView().showDeliveryStatistic(statisticBean);

                }

                @Override
                public void onFailure(Throwable e) {
                }
            });

        }


        @CheckResult
        String buildCategoryJson (String categoryId){
            StringBuilder builder = new StringBuilder();
            builder.append("{");
            builder.append("\"CategoryInfo\":[{");
            builder.append("\"FirstCategoryId\":\"").append(categoryId).append("\",");
            builder.append("\"SecondCategoryId\":\"0\",");
            builder.append("\"ThirdCategoryId\":\"0\"");
            builder.append("}");
            builder.append("]");
            builder.append("}");
            return builder.toString();
        }


    /**
     * This presenter holds no model fields, so there is nothing to release.
     */
    @Override
    public void releaseModel() {

    }
}
