/*
 * Wraps the brand class list request in an Observable tied to the context's lifecycle through
 * RxLifecycle. Each subscription starts a new network call with the given brand, store and company
 * ids. On success the response is emitted and the stream completes; onFinish reports the code as
 * an error whose message is that code as text.
 */
package app.zalletix.a15843.view.classification.classificationandbrands;

import android.content.Context;

import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.a15843.api.RxLifecycle;

import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

import rx.Observable;
import rx.Subscriber;

/**
 * @desc 品牌列表Api 操作类
 */

class BrandsRepository {

    private Context context;

    BrandsRepository(Context context) {
        this.context = context;
    }

    Observable<ApiResponse> requestBrands(final String brandId, final String storeId, final String companyId) {
        return RxLifecycle.bindLifecycle(this.context, new Observable.OnSubscribe() {
            @Override
            public void call(Object object) {
                // The raw OnSubscribe receives an untyped subscriber, which is cast here to a
                // subscriber of ApiResponse.
                subscribe((Subscriber<? super ApiResponse>) object);
            }

            public void subscribe(final Subscriber<? super ApiResponse> subscriber) {
                // 先获取 服务端数据源
                EasySupportApi.getInstance().getBrandClassList(brandId, storeId, companyId, new NetworkRequest(context) {
                    @Override
                    public void onSuccess(ApiResponse response) {
                        subscriber.onNext(response);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFinish(int code) {
                        // The code becomes the error message, so code 500 gives a Throwable whose
                        // message is "500".
                        subscriber.onError(new Throwable(String.valueOf(code)));
                    }
                });
            }

        });
    }
}
