/*
 * Wraps the callback-based getPointDetailList request in an Observable. On each subscription it
 * sends the request, then either emits the parsed IntegralDetailBean once and completes, or fails
 * with the response message.
 */
package app.zalletix.a15843.presenter.integral;

import android.content.Context;

import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.shop.model.javabean.integral.IntegralDetailBean;

import com.sylarix.androidframe.utils.json.JsonHelper;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

import rx.Observable;
import rx.Subscriber;

public class IntegralDetailModelImpl implements IntegralDetailContract.IntegralDetailModel {
    @Override
    public Observable<IntegralDetailBean> fetchDetail(final Context context, final String customerId, final String selectIndex, final int page, final String pageSize) {
        return Observable.create(new Observable.OnSubscribe<IntegralDetailBean>() {
            @Override
            public void call(Subscriber<? super IntegralDetailBean> subscriber) {
                // All four query values pass through unchanged. page arrives as an int and
                // pageSize as a String, as the contract declares.
                EasySupportApi.getInstance().getPointDetailList(customerId, selectIndex, page, pageSize, new NetworkRequest(context, true, false) {
                    @Override
                    public void onSuccess(ApiResponse response) throws Exception {
                        // The result JSON is mapped to IntegralDetailBean before emission, so the
                        // subscriber never sees the raw string.
                        IntegralDetailBean detailBean = JsonHelper.getInstance().fromJson(response.getResult(), IntegralDetailBean.class);
                        subscriber.onNext(detailBean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFinish(int requestCode) {
                    }

                    @Override
                    public void onResult(ApiResponse result) {
                        // The parent onResult runs before the error is sent, so its handling
                        // happens even though the stream ends in failure.
                        super.onResult(result);
                        subscriber.onError(new Throwable(result.getMessage()));
                    }
                });
            }
        });
    }
}
