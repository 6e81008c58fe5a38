/*
 * Loads quick-delivery item pages and statistics for a SpeedinessView. Each callback-based
 * EasySupportApi request is wrapped in an Rx Observable, bound to the activity lifecycle with a
 * loading indicator, and its result is forwarded to the view. Paging state comes from
 * BasePresenter: a refresh resets the page before the request, and each successful load advances
 * it. A first load should therefore pass refresh=true, and later calls load the following pages.
 * The context must be an RxAppCompatActivity, because both loads cast it to one.
 */
package app.zalletix.a15843.view.product.productSearch.speedinessprefecture;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.annotation.CheckResult;

import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.a15843.model.javabean.productList.SpeedinessBean;

import com.sylarix.androidframe.mvp.presenter.BasePresenter;
import com.sylarix.androidframe.rx.BaseLoadingSubscriber;
import com.sylarix.androidframe.rx.RxLifecycle;
import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

import rx.Observable;
import rx.Subscriber;

public class SpeedinessPresenter extends BasePresenter<SpeedinessContract.SpeedinessView> {
    public SpeedinessPresenter(Context context) {
        super(context);
    }

    @Override
    public void releaseModel() {

    }

    /**
     * Page number, page size, sort type and sort order are sent as strings. storeId may be null
     * and is passed on unchanged.
     */
    void loadSpeediness(boolean refresh,int sortType, int sortOrder, String categoryInfo, String searchKeyword, @Nullable final String storeId) {
        // The page is reset before subscribing, so the getPage() read inside call() already sees
        // the first page.
        if(refresh) {
            resetPage();
        }
        app.zalletix.a15843.api.RxLifecycle.bindLifecycle(context, new Observable.OnSubscribe<ApiResponse>() {
            @Override
            public void call(Subscriber<? super ApiResponse> subscriber) {
                // Identifies the customer by the id held in SessionManager.
                EasySupportApi.getInstance().getNewQuickDeliveryItemList(Integer.toString(SessionManager.getCustomerId()),
                        storeId,
                        Integer.toString(getPage()),
                        Integer.toString(getPageSize()),
                        Integer.toString(sortType),
                        Integer.toString(sortOrder),
                        categoryInfo, searchKeyword,
                        new NetworkRequest(context) {
                            @Override
                            public void onSuccess(ApiResponse response) throws Exception {
                                // A successful request emits exactly one response and then
                                // completes the stream.
                                subscriber.onNext(response);
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onFinish(int i) {

                            }

                            @Override
                            public void onResult(ApiResponse apiResponse) {
                                // Non-success responses become an error whose message is the
                                // response code, which onFailure below reads back.
                                subscriber.onError(new Throwable(apiResponse.getCode()));
                            }
                        });
            }
        })
        .compose(RxLifecycle.bindActivityWithLoading(((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context), getView(), false))
        .subscribe(new BaseLoadingSubscriber<ApiResponse>(getView()) {
            @Override
            public void onSuccess(ApiResponse apiResponse) {
                // The page advances only on success, so a failed load-more retries the same page
                // next time.
                SpeedinessPresenter.this.nextPage();
                // The result string is parsed into SpeedinessBean, and the refresh flag tells the
                // view whether to replace or append.
                SpeedinessPresenter.this.getView().showSpeediness(refresh, JsonAnalysis.getInstance().fromJson(apiResponse.getResult(), SpeedinessBean.class));
            }

            // Maps the error message to a view code: "001" gives 1, "002" gives 2, and anything
            // else, including a null message, gives 0.
            @Override
            public void onFailure(Throwable e) {
                // the failure message carries the server's error code
                if("001".equals(e.getMessage())) {
                    SpeedinessPresenter.this.getView().showErrorCode(1);
                } else if("002".equals(e.getMessage())) {
                    SpeedinessPresenter.this.getView().showErrorCode(2);
                } else {
                    SpeedinessPresenter.this.getView().showErrorCode(0);
                }
            }
        });
    }

    /**
     * Fetches the quick-delivery statistics without paging or filters, and passes the raw response
     * to showResult. Failures are ignored: onFailure is empty, so the view gets no callback.
     */
    void loadAll() {
        app.zalletix.a15843.api.RxLifecycle.bindLifecycle(context, new Observable.OnSubscribe<ApiResponse>() {
            @Override
            public void call(Subscriber<? super ApiResponse> subscriber) {
                EasySupportApi.getInstance().getQuickDeliveryStatistics(new NetworkRequest(context) {
                    @Override
                    public void onSuccess(ApiResponse response) throws Exception {
                        subscriber.onNext(response);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFinish(int i) {

                    }
                });
            }
        })
                .compose(RxLifecycle.bindActivityWithLoading(((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context), getView(), false))
                .subscribe(new BaseLoadingSubscriber<ApiResponse>(getView()) {
                    @Override
                    public void onSuccess(ApiResponse apiResponse) {
                        SpeedinessPresenter.this.getView().showResult(apiResponse);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                    }
                });
    }

    /**
     * Returns a constant JSON with one CategoryInfo entry whose first, second and third category
     * ids are all "0".
     */
    @CheckResult
    String getDefaultCategoryJson() {
        return "{\"CategoryInfo\":[{\"FirstCategoryId\":\"0\",\"SecondCategoryId\":\"0\",\"ThirdCategoryId\":\"0\"}]}";
    }

}
