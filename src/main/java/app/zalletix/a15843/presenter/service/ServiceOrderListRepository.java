/*
 * Wraps two paged service-order list queries in RxJava Observables. Each parses the response
 * result into a ServiceOrderListBean. Both start their request on subscription, and on success
 * they emit one bean and complete. From onResult, both turn the response message into a stream
 * error.
 */
package app.zalletix.a15843.presenter.service;

import android.content.Context;

import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.shop.model.javabean.storeService.ServiceOrderListBean;

import com.sylarix.androidframe.utils.json.JsonHelper;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

import java.util.HashMap;

import rx.Observable;
import rx.Subscriber;

public class ServiceOrderListRepository implements ServiceOrderListContract.ServiceOrderListModel{
    /**
     * Takes moneyId second but passes it to getCustomerServiceOrderList last, after customer id,
     * page index and page size; every value is sent as a string.
     */
    @Override
    public Observable<ServiceOrderListBean> getServiceOrderList(final Context context, final String customerId, final String moneyId, final String pageIndex,final String pageSize) {
        return Observable.create(new Observable.OnSubscribe<ServiceOrderListBean>() {
            @Override
            public void call(final Subscriber<? super ServiceOrderListBean> subscriber) {
                EasySupportApi.instance().getCustomerServiceOrderList(customerId, pageIndex, pageSize, moneyId, new NetworkRequest(context, true, false) {
                    @Override
                    public void onSuccess(ApiResponse apiResponse) throws Exception {
                        // The whole result is parsed into one bean, which is emitted before the
                        // stream completes.
                        ServiceOrderListBean serviceOrderListBean = JsonHelper.getInstance().fromJson(apiResponse.getResult(), ServiceOrderListBean.class);
                        subscriber.onNext(serviceOrderListBean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFinish(int requestCode) {
                    }

                    // After the base handling, the response message ends the stream as an error.
                    @Override
                    public void onResult(ApiResponse apiResponse) {
                        super.onResult(apiResponse);
                        subscriber.onError(new Throwable(apiResponse.getMessage()));
                    }
                });
            }
        });
    }

    @Override
    public Observable<ServiceOrderListBean> getServiceOrderListWithParams(final Context context, final String customerId, final String pageIndex, final String pageSize,final String moneyId) {
        return Observable.create(new Observable.OnSubscribe<ServiceOrderListBean>() {
            @Override
            public void call(final Subscriber<? super ServiceOrderListBean> subscriber) {
                // A new map is built on each subscription, keyed CustomerId, PageIndex, PageSize
                // and MoneyId.
                HashMap<String,String> params = new HashMap<>();
                params.put("CustomerId", customerId);
                params.put("PageIndex", pageIndex);
                params.put("PageSize", pageSize);
                params.put("MoneyId", moneyId);
                EasySupportApi.instance().getCustomerServiceRefundList( params, new NetworkRequest(context, true, false) {
                    @Override
                    public void onSuccess(ApiResponse apiResponse) throws Exception {
                        // Parsed into the same ServiceOrderListBean type as the plain list, so one
                        // view method can show either result.
                        ServiceOrderListBean serviceOrderListBean = JsonHelper.getInstance().fromJson(apiResponse.getResult(), ServiceOrderListBean.class);
                        subscriber.onNext(serviceOrderListBean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFinish(int requestCode) {
                    }

                    // As above, the response message becomes a stream error after the base
                    // handling.
                    @Override
                    public void onResult(ApiResponse apiResponse) {
                        super.onResult(apiResponse);
                        subscriber.onError(new Throwable(apiResponse.getMessage()));
                    }
                });
            }
        });
    }
}
