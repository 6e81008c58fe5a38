/*
 * Turns two callback-based EasySupportApi calls, the brand filter list and the keyword product
 * search, into Observables of raw JSON strings bound to the context's lifecycle. Each request is
 * made inside OnSubscribe.call: a success emits one named result string and completes, and a
 * failure response becomes an onError carrying the response message. The product search also
 * stores the reported total and the shopping-cart flag in fields, which GoodsListPresenter reads
 * back after a page arrives.
 */
package app.zalletix.a15843.view.product.productList.goodsCategoryLevel;

import android.content.Context;

import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.a15843.api.RxLifecycle;
import app.zalletix.a15843.core.SessionManager;

import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

import rx.Observable;
import rx.Subscriber;

public class GoodsCategoryDataSource implements GoodsCategoryContract.GoodsCategoryModel {

    private Context context;
    /**
     * Holds the last total reported by a successful product search; it stays 0 until one succeeds
     * and is overwritten by each later success.
     */
    private int total;
    /**
     * Holds the raw flag string from the last successful product search and is null until then;
     * the presenter compares it with "1".
     */
    private String isShowShoppingCart;


    GoodsCategoryDataSource(Context context) {
        this.context = context;
    }

    @Override
    public Observable<String> fetchBrandList(final String categoryId, final String keyword) {
        return RxLifecycle.bindLifecycle(context, new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                EasySupportApi.getInstance().getItemBrandFilterList(SessionManager.getCustomerId(), categoryId, keyword, new NetworkRequest(context) {
                    @Override
                    public void onSuccess(ApiResponse response) throws Exception {
                        // Only the brandList member of the result is emitted, as a JSON string
                        // left for the caller to parse.
                        subscriber.onNext(response.getResultString("brandList"));
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFinish(int errCode) {

                    }

                    @Override
                    public void onResult(ApiResponse response) {
                        // onResult is treated as the failure path here, and the message text is
                        // wrapped in a plain Throwable, so subscribers see no error code.
                        subscriber.onError(new Throwable(response.getMessage()));
                    }
                });
            }
        });
    }

    @Override
    public Observable<String> fetchGoods(final int parCurrentPage, final int parPageSize, final int parSortType,
                                  final int parFilterType, final String parCommIds, final String parCategoryId,
                                  final int searchType) {

        return RxLifecycle.bindLifecycle(context, new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                // SessionManager.currentUser must be set before subscribing, because the guider id
                // is read when the request is built.
                EasySupportApi.getInstance().searchProductsByKeyword(String.valueOf(SessionManager.getCustomerId()),
                        SessionManager.currentUser.getGuiderId(),
                        "",
                        parCurrentPage,
                        parPageSize,
                        parSortType,
                        parFilterType,
                        parCommIds,
                        parCategoryId,
                        searchType,
                        new NetworkRequest(context) {
                            @Override
                            public void onSuccess(ApiResponse response) throws Exception {
                                // Both fields are written before onNext so that code reacting to
                                // the emitted page already sees the new total and cart flag.
                                total = response.getResultInt("total");
                                isShowShoppingCart = response.getResultString("isShowShoppingCart");
                                subscriber.onNext(response.getResultString("localItems"));
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onFinish(int errCode) {

                            }

                            @Override
                            public void onResult(ApiResponse response) {
                                subscriber.onError(new Throwable(response.getMessage()));
                            }
                        });
            }
        });
    }

    int getTotal() {
        return total;
    }

    String getShowShoppingCart() {
        return isShowShoppingCart;
    }
}
