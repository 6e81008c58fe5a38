/*
 * Loads paged country and modular lists for a view by wrapping each callback-based API request in
 * an Rx Observable, bound to the hosting activity's lifecycle and consumed by a loading
 * subscriber. A refresh resets the inherited page counter first, and each successful response
 * advances it, so later non-refresh calls fetch the next page. Both load methods use that same
 * counter, so interleaving them moves one shared page position. Results and failures go back to
 * the view through the contract's show methods.
 */
package app.zalletix.a15843.view.product.productList;

import android.content.Context;

import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.a15843.model.javabean.productList.NationalPavilionCountryListBean;
import app.zalletix.a15843.model.javabean.productList.NationalPavilionModularListBean;

import com.sylarix.androidframe.mvp.presenter.BasePresenter;
import com.sylarix.androidframe.rx.BaseLoadingSubscriber;
import com.sylarix.androidframe.rx.RxLifecycle;
import com.sylarix.androidframe.utils.json.JsonHelper;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

import rx.Observable;
import rx.Subscriber;

public class NationalPavilionPresenter extends BasePresenter<NationalPavilionContract.View2> {

    /**
     * Kept so requests can be built with it and so it can be cast to the RxAppCompatActivity the
     * lifecycle binding needs; any other context type fails that cast.
     */
    private Context mContext;

    public NationalPavilionPresenter(Context context) {
        super(context);
        this.mContext = context;
    }

    /**
     * Nothing to release; this presenter holds no model of its own.
     */
    @Override
    public void releaseModel() {

    }

    /**
     * type and id are passed to the request unchanged; the customer id and paging values are sent
     * as strings, e.g. page 1 and size 20 become "1" and "20".
     */
    public void loadModularList(boolean isRefresh, int type, String id){
        if (isRefresh) {
            this.resetPage();
        }
        Observable.create(new Observable.OnSubscribe<NationalPavilionModularListBean>() {
            @Override
            public void call(Subscriber<? super NationalPavilionModularListBean> subscriber) {
                EasySupportApi.getInstance().getModularItemList(type, "" + SessionManager.getCustomerId(), id, getPage() + "", getPageSize() + "", new NetworkRequest(mContext) {
                    @Override
                    public void onSuccess(ApiResponse response) throws Exception {
                        // The page counter advances as soon as a response arrives, before the JSON
                        // is parsed.
                        nextPage();
                        NationalPavilionModularListBean modularListBean = JsonHelper.getInstance().fromJson(response.getResult(), NationalPavilionModularListBean.class);
                        subscriber.onNext(modularListBean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFinish(int code) {
                        // onFinish is turned into an Rx error carrying a bare Throwable with no
                        // message or code.
                        subscriber.onError(new Throwable());
                    }
                });
            }
        }).compose(RxLifecycle.<NationalPavilionModularListBean>bindActivity((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mContext)).subscribe(new BaseLoadingSubscriber<NationalPavilionModularListBean>(getView()) {
            @Override
            public void onSuccess(NationalPavilionModularListBean modularListBean) {
                // isRefresh is passed through from the call so the view can tell a first page from
                // a later one.
                getView().showModularList(isRefresh, modularListBean);
            }

            @Override
            public void onFailure(Throwable e) {
                getView().showError();
            }
        });
    }

    /**
     * Same flow as loadModularList without a type argument, using the country-list request and
     * bean.
     */
    public void loadCountryList(boolean isRefresh, String id){
        if (isRefresh) {
            this.resetPage();
        }
        Observable.create(new Observable.OnSubscribe<NationalPavilionCountryListBean>() {
            @Override
            public void call(Subscriber<? super NationalPavilionCountryListBean> subscriber) {
                EasySupportApi.getInstance().getCountryItemList("" + SessionManager.getCustomerId(), id, getPage() + "", getPageSize() + "", new NetworkRequest(mContext) {
                    @Override
                    public void onSuccess(ApiResponse response) throws Exception {
                        nextPage();
                        NationalPavilionCountryListBean countryListBean = JsonHelper.getInstance().fromJson(response.getResult(), NationalPavilionCountryListBean.class);
                        subscriber.onNext(countryListBean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFinish(int code) {
                        subscriber.onError(new Throwable());
                    }
                });
            }
        }).compose(RxLifecycle.<NationalPavilionCountryListBean>bindActivity((com.trello.rxlifecycle.components.support.RxAppCompatActivity) mContext)).subscribe(new BaseLoadingSubscriber<NationalPavilionCountryListBean>(getView()) {
            @Override
            public void onSuccess(NationalPavilionCountryListBean countryListBean) {
                getView().showCountryList(isRefresh, countryListBean);
            }

            @Override
            public void onFailure(Throwable e) {
                getView().showError();
            }
        });
    }
}
