/*
 * Presenter for the product search screen, making two kinds of request through EasySupportApi: a
 * hot-word list for a given type and a paged take-away item search. Each request wraps the
 * callback-style NetworkRequest in an Rx Observable. That Observable emits one parsed value and
 * completes, or errors with the response message. The stream is bound to the hosting activity's
 * lifecycle and loading indicator, and a BaseLoadingSubscriber then passes the result or error
 * message to the view. Paging state lives in BasePresenter: searchTakeAway resets it on refresh,
 * writes the current page into the config, and advances it only after a successful response.
 */
package app.zalletix.a15843.view.product.productSearch;

import android.content.Context;

import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.a15843.model.javabean.productList.TakeAwaySearchConfigBean;
import app.zalletix.a15843.model.javabean.productList.TakeAwaySearchListBean;

import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.mvp.presenter.BasePresenter;
import com.sylarix.androidframe.rx.BaseLoadingSubscriber;
import com.sylarix.androidframe.rx.RxLifecycle;
import com.sylarix.androidframe.utils.json.JsonHelper;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Subscriber;

public class ProductSearchPresenter extends BasePresenter<ProductSearchContract.View2> implements ProductSearchContract.Presenter {

    public ProductSearchPresenter(Context context) {
        super(context);
    }

    @Override
    public void releaseModel() {

    }

    @Override
    public void loadHotWords(int type) {
        // The request is sent only when this Observable is subscribed, and the host context must
        // be an RxAppCompatActivity because the compose step below casts it.
        rx.Observable.create(new rx.Observable.OnSubscribe<List<String>>() {
            @Override
            public void call(Subscriber<? super List<String>> subscriber) {
                EasySupportApi.instance().getHotSearchWordList(type, new NetworkRequest(context) {

                    @Override
                    public void onSuccess(ApiResponse response) throws Exception {
                        List<String> wordList = new ArrayList<>();
                        // An absent or empty hotSearchWordList still emits an empty list, so the
                        // view gets zero words instead of an error. Each array entry must be a
                        // JSON object with a hotSearchWord string; a missing key makes getString
                        // throw out of onSuccess.
                        if (response != null && !StringUtil.isEmpty(response.getResultString("hotSearchWordList"))) {
                            JSONArray jsonArray = new JSONArray(response.getResultString("hotSearchWordList"));
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject item = (JSONObject) jsonArray.get(i);
                                wordList.add(item.getString("hotSearchWord"));
                            }
                        }
                        // One value followed by completion, so showHotWords runs once per request.
                        subscriber.onNext(wordList);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFinish(int requestState) {

                    }

                    @Override
                    public void onResult(ApiResponse response) {
                        super.onResult(response);
                        // A non-success result ends the stream with the server message;
                        // onFinish(int) stays empty, so only this path reports failure.
                        subscriber.onError(new Throwable(response.getMessage()));
                    }
                });
            }
        })
                .compose(RxLifecycle.bindActivityWithLoading((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context, getView()))
                .subscribe(new BaseLoadingSubscriber<List<String>>(getView()) {
                    @Override
                    public void onSuccess(List<String> hotWordList) {
                        getView().showHotWords(hotWordList);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        getView().showSnackbar(e.getMessage());
                    }
                });
    }

    @Override
    public void searchTakeAway(TakeAwaySearchConfigBean config, boolean isRefresh, boolean isShowLoading) {
        // A refresh restarts the page counter. A load-more keeps the counter where the last
        // successful load left it.
        if (isRefresh) {
            resetPage();
        }
        // Page index and size are written into the caller's config as strings just before the
        // request. The config object therefore carries the paging for this call.
        config.setPageIndex(String.valueOf(getPage()));
        config.setPageSize(String.valueOf(getPageSize()));
        rx.Observable.create(new rx.Observable.OnSubscribe<TakeAwaySearchListBean>() {
            @Override
            public void call(Subscriber<? super TakeAwaySearchListBean> subscriber) {
                EasySupportApi.instance().searchTakeAwayItemList(config, new NetworkRequest(context) {

                    @Override
                    public void onSuccess(ApiResponse response) throws Exception {
                        // With an empty result the view receives null, and a null-safe
                        // showSearchResult is relied on.
                        TakeAwaySearchListBean listBean = null;
                        if (response != null && !StringUtil.isEmpty(response.getResult())) {
                            listBean = JsonHelper.getInstance().fromJson(response.getResult(), TakeAwaySearchListBean.class);
                        }
                        subscriber.onNext(listBean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFinish(int requestState) {

                    }

                    @Override
                    public void onResult(ApiResponse response) {
                        super.onResult(response);
                        // Failure reaches onFailure as a Throwable carrying the server message, so
                        // nextPage is skipped and a retry asks for the same page.
                        subscriber.onError(new Throwable(response.getMessage()));
                    }
                });
            }
        })
                .compose(RxLifecycle.bindActivityWithLoading((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context,
                        getView(), isShowLoading))
                .subscribe(new BaseLoadingSubscriber<TakeAwaySearchListBean>(getView()) {
                    @Override
                    public void onSuccess(TakeAwaySearchListBean searchListBean) {
                        // Advancing only on success means a failed request leaves the page
                        // unchanged. isRefresh is passed on so the view can tell replacing the
                        // list from appending to it.
                        nextPage();
                        getView().showSearchResult(searchListBean, isRefresh);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        getView().showSnackbar(e.getMessage());
                    }
                });
    }

}
