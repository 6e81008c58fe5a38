/*
 * Fetches one page of customer cards per loadCards call and hands it to the view. The
 * callback-style API request is wrapped in an Observable bound to the activity's lifecycle. A
 * parsed response is emitted and shown, and then the page counter advances, while onResult shows
 * the empty state. Paging state lives in BasePresenter: a refresh resets it first, and each
 * delivered page moves it on.
 */
package app.zalletix.a15843.view.storeService.mycard;

import android.content.Context;

import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.shop.model.javabean.storeService.MyServiceCardBean;

import com.sylarix.androidframe.mvp.presenter.BasePresenter;
import com.sylarix.androidframe.rx.RxLifecycle;
import com.sylarix.androidframe.utils.json.JsonParser;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

public class MyServiceCardPresenter extends BasePresenter<MyServiceCardContract.View2> {

    public MyServiceCardPresenter(Context context) {
        super(context);
    }

    @Override
    public void releaseModel() {

    }

    /**
     * type is passed unchanged to the API, and the activity sends "0" or "1".
     */
    public void loadCards(boolean isRefresh, final String type) {
        if (isRefresh) {
            resetPage();
        }
        // Copied to a final local so the anonymous subscriber below can capture it.
        final boolean refresh = isRefresh;
        Observable.create(new Observable.OnSubscribe<MyServiceCardBean>() {
            @Override
            public void call(final Subscriber<? super MyServiceCardBean> subscriber) {
                EasySupportApi.getInstance().getCustomerCardList(String.valueOf(getPage()), String.valueOf(getPageSize())
                        , type, new NetworkRequest(context) {
                            @Override
                            public void onSuccess(ApiResponse response) throws Exception {
                                // The result is parsed into MyServiceCardBean and then emitted and
                                // completed, so each successful response delivers one page.
                                MyServiceCardBean bean = JsonParser.getInstance().fromJson(response.getResult(), MyServiceCardBean.class);
                                subscriber.onNext(bean);
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onFinish(int requestId) {

                            }

                            @Override
                            public void onResult(ApiResponse response) {
                                super.onResult(response);
                                MyServiceCardPresenter.this.getView().showEmpty();
                            }
                        });
            }
        }).compose(RxLifecycle.bindActivity((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context))
                .subscribe(new Action1<MyServiceCardBean>() {
                    @Override
                    public void call(MyServiceCardBean bean) {
                        getView().showCardList(refresh, bean);
                        // Advanced only after the view has the page, so the next load-more asks
                        // for the following page. The empty path never advances it.
                        nextPage();

                    }
                });
    }
}
