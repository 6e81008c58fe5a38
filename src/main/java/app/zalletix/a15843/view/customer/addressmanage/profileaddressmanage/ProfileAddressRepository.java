/*
 * Wraps three callback-style EasySupportApi address calls (list, set default, delete) as RxJava
 * Observables bound through the app's RxLifecycle. Each OnSubscribe issues its request when
 * subscribed, and onSuccess turns into onNext followed by onCompleted. Errors arrive differently:
 * list and default report the onFinish code as the error message, while delete leaves onFinish
 * empty and errors from onResult with the response message.
 */
package app.zalletix.a15843.view.customer.addressmanage.profileaddressmanage;

import android.content.Context;

import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.a15843.api.RxLifecycle;
import app.zalletix.a15843.core.App;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

import rx.Observable;
import rx.Subscriber;

public class ProfileAddressRepository {

    private Context context;

    ProfileAddressRepository(Context context) {
        this.context = context;
    }

    /**
     * Paged list request that also sends the stored customer longitude, then latitude, both read
     * from App.instance when the subscription starts.
     */
    public Observable<ApiResponse> fetchAddressList(final int customerId, final int pageIndex, final int pageSize) {

        return RxLifecycle.bindLifecycle(context,
                new Observable.OnSubscribe<ApiResponse>() {
                    @Override
                    public void call(Subscriber<? super ApiResponse> o) {
                        subscribeTo(o);
                    }

                    // subscribeTo is a helper on the anonymous class, so call stays a one-line
                    // delegation; it runs once per subscription.
                    public void subscribeTo(final Subscriber<? super ApiResponse> subscriber) {
                        EasySupportApi.getInstance().getDeliveryDetailList(customerId, pageIndex, pageSize,
                                App.instance.customerLng, App.instance.customerLat,
                                new NetworkRequest(context) {

                                    @Override
                                    public void onSuccess(ApiResponse response) {
                                        // Emits the single response and completes, ending the
                                        // stream for the subscriber.
                                        subscriber.onNext(response);
                                        subscriber.onCompleted();
                                    }

                                    @Override
                                    public void onFinish(int code) {
                                        // The numeric code becomes the Throwable's message; e.g. a
                                        // code of 500 arrives as "500".
                                        subscriber.onError(new Throwable(String.valueOf(code)));
                                    }
                                });
                    }
                });
    }

    /**
     * Here customerId arrives as a string, and defaultFlag is sent as given; the presenter passes
     * "1".
     */
    Observable<ApiResponse> updateAddress(final String customerId, final String deliveryId,
                                              final String defaultFlag) {

        return RxLifecycle.bindLifecycle(context,
                new Observable.OnSubscribe<ApiResponse>() {
                    @Override
                    public void call(Subscriber<? super ApiResponse> o) {
                        subscribeTo(o);
                    }

                    public void subscribeTo(final Subscriber<? super ApiResponse> subscriber) {
                        EasySupportApi.getInstance().submitDefaultDelivery(customerId, deliveryId,
                                defaultFlag, new NetworkRequest(context) {
                                    @Override
                                    public void onSuccess(ApiResponse response) {
                                        subscriber.onNext(response);
                                        subscriber.onCompleted();
                                    }

                                    @Override
                                    public void onFinish(int code) {
                                        subscriber.onError(new Throwable(String.valueOf(code)));
                                    }
                                });
                    }
                });
    }

    /**
     * Delete errors come from onResult and carry the server's message; onFinish is left empty, so
     * its code is never reported.
     */
    Observable<ApiResponse> deleteAddress(final int customerId, final String deliveryId) {

        return RxLifecycle.bindLifecycle(context,
                new Observable.OnSubscribe<ApiResponse>() {
                    @Override
                    public void call(Subscriber<? super ApiResponse> o) {
                        subscribeTo(o);
                    }

                    public void subscribeTo(final Subscriber<? super ApiResponse> subscriber) {
                        EasySupportApi.getInstance().deleteDeliveryDetail(customerId, deliveryId,
                                new NetworkRequest(context) {
                                    @Override
                                    public void onSuccess(ApiResponse response) {
                                        subscriber.onNext(response);
                                        subscriber.onCompleted();
                                    }

                                    @Override
                                    public void onFinish(int code) {

                                    }

                                    @Override
                                    public void onResult(ApiResponse response) {
                                        // A response with message M reaches the subscriber as a
                                        // Throwable with message M.
                                        subscriber.onError(new Throwable(response.getMessage()));
                                    }
                                });
                    }
                });
    }

}
