/*
 * Wraps one callback-based API request in an Observable. Subscribing starts getCustomerBargainList
 * with the customer id, the status as text, the page index and the page size. onSuccess parses the
 * result JSON into a MyBargainListBean, emits it, then completes. onResult reports the response
 * message as an error. The Observable is tied to the lifecycle of the activity given as context.
 */
package app.zalletix.a15843.view.bargain.productlist;

import android.content.Context;

import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.shop.model.javabean.bargain.MyBargainListBean;

import com.sylarix.androidframe.rx.RxLifecycle;
import com.sylarix.androidframe.utils.json.parser.JsonParserFactory;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

import rx.Observable;
import rx.Subscriber;

public class MyBargainListRemoteSource implements MyBargainListContract.MyBargainListDataSource {

    MyBargainListRemoteSource() {
    }

    @Override
    public Observable<MyBargainListBean> fetchBargainList(
            final Context context, final int status, final int customerId, final String pageIndex, final String pageSize) {
        // unsafeCreate applies no safe-subscriber wrapping, and each subscription starts its own
        // request.
        return Observable.unsafeCreate(new Observable.OnSubscribe<MyBargainListBean>() {

            @Override
            public void call(final Subscriber<? super MyBargainListBean> subscriber) {
                EasySupportApi.getInstance().getCustomerBargainList(
                        customerId, String.valueOf(status), pageIndex, pageSize, new NetworkRequest(context, true, false) {

                            @Override
                            public void onSuccess(ApiResponse apiResponse) {
                                MyBargainListBean bargainListBean = new JsonParserFactory().create()
                                        .fromJson(apiResponse.getResult(), MyBargainListBean.class);
                                subscriber.onNext(bargainListBean);
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onFinish(int requestCode) {

                            }

                            @Override
                            public void onResult(ApiResponse apiResponse) {
                                // The base handler runs first, then the response message is turned
                                // into an error for the subscriber.
                                super.onResult(apiResponse);
                                subscriber.onError(new Throwable(apiResponse.getMessage()));
                            }
                        });
            }
        }).compose(RxLifecycle.bindActivity((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context));
    }

}
