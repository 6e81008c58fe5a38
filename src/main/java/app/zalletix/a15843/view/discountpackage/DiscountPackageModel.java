/*
 * Wraps three EasySupportApi callback requests as RxJava 1 Observables: the package detail, the
 * package item list with discounts, and the package submit check. Each Observable sends its
 * request only when it is subscribed, and it sends a new request on every subscription. Both
 * onSuccess and onResult push the ApiResponse as an item and then complete the stream. Every
 * NetworkRequest gets the Context given at construction. The presenters compose these Observables
 * with a lifecycle and loading transformer before subscribing.
 */
package app.zalletix.a15843.view.discountpackage;

import android.content.Context;

import app.zalletix.a15843.api.EasySupportApi;

import com.sylarix.androidframe.mvp.view.ViewCallback;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

import rx.Observable;
import rx.Subscriber;

public class DiscountPackageModel implements ViewCallback {
    /**
     * This is passed into every NetworkRequest and is held for as long as the model lives.
     */
    private Context context;

    public DiscountPackageModel(Context context) {
        this.context = context;
    }

    /**
     * 获取套餐栏详情
     */
    public Observable<ApiResponse> getPackageDetail(String packageId) {
        return Observable.create(new Observable.OnSubscribe<ApiResponse>() {
            public void call(final Subscriber<? super ApiResponse> subscriber) {
                // Because onSuccess and onResult both emit the response as a normal item, a
                // business failure arrives as an item rather than an error, so callers test
                // response.isSuccess().
                EasySupportApi.getInstance().getItemPackageList(packageId,new NetworkRequest(context, true, false) {

                    @Override
                    public void onSuccess(ApiResponse response) throws Exception {
                        subscriber.onNext(response);
                        subscriber.onCompleted();
                    }

                    // This callback is left empty, so the stream ends only through onCompleted in
                    // the other two callbacks.
                    @Override
                    public void onFinish(int i) {

                    }

                    @Override
                    public void onResult(ApiResponse response) {
                        subscriber.onNext(response);
                        subscriber.onCompleted();
                    }

                });
            }
        });
    }

    /**
     * 获取套餐优惠信息
     */
    public Observable<ApiResponse> getPackageDiscount(String packageId,String itemNum,String packageListSku) {
        return Observable.create(new Observable.OnSubscribe<ApiResponse>() {
            public void call(final Subscriber<? super ApiResponse> subscriber) {
                // Sends the package id, the package count as a decimal string and the selected-sku
                // JSON. DiscountPackagePresenter parses the response into a DiscountPackageBean.
                EasySupportApi.getInstance().getPackageItemList(packageId,itemNum,packageListSku,new NetworkRequest(context, true, false) {

                    @Override
                    public void onSuccess(ApiResponse response) throws Exception {
                        subscriber.onNext(response);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFinish(int i) {

                    }

                    @Override
                    public void onResult(ApiResponse response) {
                        subscriber.onNext(response);
                        subscriber.onCompleted();
                    }

                });
            }
        });
    }

    /**
     * 校验套餐数据
     */
    public Observable<ApiResponse> checkPackage(String packageId, String itemNum, String packageListSku) {
        return Observable.create(new Observable.OnSubscribe<ApiResponse>() {
            public void call(final Subscriber<? super ApiResponse> subscriber) {
                // The response goes unparsed to DiscountPackageTitlePresenter.updatePackage and
                // from there to the view's showUpdateResult.
                EasySupportApi.getInstance().submitBuyPackageItem(packageId,itemNum,packageListSku,new NetworkRequest(context, true, false) {

                    @Override
                    public void onSuccess(ApiResponse response) throws Exception {
                        subscriber.onNext(response);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFinish(int i) {

                    }

                    @Override
                    public void onResult(ApiResponse response) {
                        subscriber.onNext(response);
                        subscriber.onCompleted();
                        subscriber.onError(new Throwable(response.getMessage()));
                    }

                });
            }
        });
    }

    /**
     * ViewCallback's readiness hook does nothing here.
     */
    @Override
    public void onReady() {

    }
}
