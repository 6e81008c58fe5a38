/*
 * Wraps the getNewPointExchangeList request in an Observable that sends the request on each
 * subscription, parses the result into IntegralExchangePageBean, emits it once and completes.
 */
package app.zalletix.a15843.presenter.integral;

import android.content.Context;

import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.shop.model.javabean.integral.IntegralExchangePageBean;

import com.sylarix.androidframe.utils.json.JsonHelper;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

import rx.Observable;
import rx.Subscriber;

public class IntegralExchangeListModelImpl implements IntegralExchangeContract.IntegralExchangeListModel {
    @Override
    public Observable<IntegralExchangePageBean> fetchExchangePage(final Context context, final String customerId, final int page, final int pageSize) {
        return Observable.create(new Observable.OnSubscribe<IntegralExchangePageBean>() {
            @Override
            public void call(Subscriber<? super IntegralExchangePageBean> subscriber) {
                // customerId, page and pageSize go to the API as given, so the paging state lives
                // with the caller, not here.
                EasySupportApi.getInstance().getNewPointExchangeList(customerId, page, pageSize, new NetworkRequest(context,
                        true, false) {
                    @Override
                    public void onSuccess(ApiResponse response) throws Exception {
                        // If JSON parsing throws, onNext is never reached for this response.
                        IntegralExchangePageBean exchangePageBean = JsonHelper.getInstance().fromJson(response.getResult(), IntegralExchangePageBean.class);
                        subscriber.onNext(exchangePageBean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFinish(int requestCode) {

                    }

                    @Override
                    public void onResult(ApiResponse result) {
                        // After the parent NetworkRequest handling, the stream ends with an error
                        // carrying the response message, which the presenter shows as a snackbar.
                        super.onResult(result);
                        subscriber.onError(new Throwable(result.getMessage()));
                    }
                });
            }
        });
    }
}
