/*
 * Loads pages of goods for a list screen through two remote queries, one by coupon record and one
 * by keyword, and passes each parsed page to the view. Each load wraps a callback-style
 * EasySupportApi call in an RxJava Observable that emits one response and then completes. The
 * Observable is bound to the activity's lifecycle, and the success action parses the JSON list and
 * hands it to the view. Both loads share the page counter kept by BasePresenter. A refresh resets
 * the counter before the request, and the counter advances only after a page has been parsed and
 * shown.
 */
package app.zalletix.a15843.view.product.productList;

import android.content.Context;

import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.a15843.model.javabean.GoodsBean;

import com.sylarix.androidframe.mvp.presenter.BasePresenter;
import com.sylarix.androidframe.rx.RxLifecycle;
import com.sylarix.androidframe.utils.json.JsonParser;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

import java.util.List;

import org.json.JSONException;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

public class ProductListPresenter extends BasePresenter<GoodsListContract.View2> {

    public ProductListPresenter(Context context) {
        super(context);
    }

    @Override
    public void releaseModel() {

    }

    /**
     * isRefresh resets paging first and is passed on to the view along with the page. The query
     * sends the current customer id from SessionManager, an empty string for one argument, and the
     * current page and page size. The context given to the constructor must be an
     * RxAppCompatActivity, because the lifecycle binding below casts it.
     */
    public void loadGoods(final boolean isRefresh, final String couponRecordId, final int categoryType, final int sortType, final int orderType) {
        if (isRefresh) {
            resetPage();
        }
        // Observable.create adapts the callback API, so the request starts only when subscribe is
        // called below. onSuccess emits the response once and then completes the stream.
        Observable.create(new Observable.OnSubscribe<ApiResponse>() {
            @Override
            public void call(final Subscriber<? super ApiResponse> subscriber) {
                EasySupportApi.getInstance().getItemListByCouponRecordId(String.valueOf(SessionManager.getCustomerId()),couponRecordId, getPage(), getPageSize(), categoryType, sortType, "", orderType, new NetworkRequest(context) {
                    @Override
                    public void onSuccess(ApiResponse response) throws Exception {
                        subscriber.onNext(response);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFinish(int resultCode) {
                    }

                    // After the base NetworkRequest handling, the view is told the load failed.
                    // This override itself neither emits nor completes the stream.
                    @Override
                    public void onResult(ApiResponse response) {
                        super.onResult(response);
                        ProductListPresenter.this.getView().onLoadFailed();
                    }
                });
            }
        })
                .compose(RxLifecycle.bindActivity(((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context)))
                .subscribe(new Action1<ApiResponse>() {
                    @Override
                    public void call(ApiResponse response) {
                        handleGoods(response);
                    }

                    // Reads the itemList field as a JSON string, parses it into GoodsBean objects
                    // and passes them to the view with the server's total. nextPage runs only
                    // after the view has the page. If a JSONException occurs, it is only printed,
                    // and the same page is requested again on the next call.
                    private void handleGoods(ApiResponse response) {
                        try {
                            String data = response.getResultString("itemList");
                            List<GoodsBean> list = JsonParser.getInstance().parseList(data, GoodsBean.class);
                            getView().showGoodsList(isRefresh, list, response.getTotal());
                            nextPage();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }

                    // Errors in the stream show their message and switch the view to its empty
                    // state, leaving the page counter unchanged.
                    private void handleError(Throwable throwable) {
                        getView().showSnackbar(throwable.getMessage());
                        getView().showEmptyGoods();
                    }
                });
    }

    /**
     * Same flow as loadGoods but for a keyword search. It also sends the current user's guider id,
     * two empty strings and a fixed 0, reads localItems instead of itemList, and passes the result
     * to showMoreGoods.
     */
    public void loadLocalGoods(final boolean isRefresh, final  int categoryType, final int sortType, final String keyword){
        if (isRefresh) {
            resetPage();
        }
        Observable.create(new Observable.OnSubscribe<ApiResponse>() {
            @Override
            public void call(final Subscriber<? super ApiResponse> subscriber) {
                EasySupportApi.getInstance().searchProductsByKeyword( String.valueOf(SessionManager.getCustomerId()),SessionManager.currentUser.getGuiderId(),"",getPage(), getPageSize(),categoryType, sortType,"",keyword,0, new NetworkRequest(context) {
                    @Override
                    public void onSuccess(ApiResponse response) throws Exception {
                        subscriber.onNext(response);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFinish(int resultCode) {
                    }

                    // Here, after the base handling, detachView is called on the view instead of
                    // reporting a failed load.
                    @Override
                    public void onResult(ApiResponse response) {
                        super.onResult(response);
                        ProductListPresenter.this.getView().detachView();
                    }
                });
            }
        })
                .compose(RxLifecycle.bindActivity(((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context)))
                .subscribe(new Action1<ApiResponse>() {
                    @Override
                    public void call(ApiResponse response) {
                        handleLocalGoods(response);
                    }

                    private void handleLocalGoods(ApiResponse response) {
                        try {
                            String data = response.getResultString("localItems");
                            List<GoodsBean> list=JsonParser.getInstance().parseList(data,GoodsBean.class);
                            getView().showMoreGoods(isRefresh,list,response.getTotal());
                            nextPage();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }

                    private void handleError(Throwable throwable) {
                        getView().showSnackbar(throwable.getMessage());
                        getView().showEmptyGoods();
                    }
                });
    }
}
