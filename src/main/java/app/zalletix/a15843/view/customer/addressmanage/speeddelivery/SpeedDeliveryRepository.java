/*
 * Wraps three callback-style EasySupportApi calls for speed delivery as RxJava Observables bound
 * through the app's RxLifecycle: fetching the address list, saving a full address and marking one
 * address as selected. Each OnSubscribe starts its request when subscribed, and onSuccess emits
 * the response and completes. In all three, onFinish is left empty and errors come from onResult,
 * which becomes a Throwable carrying the server's message.
 */
package app.zalletix.a15843.view.customer.addressmanage.speeddelivery;

import android.content.Context;

import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.a15843.api.RxLifecycle;
import app.zalletix.a15843.core.App;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

import rx.Observable;
import rx.Subscriber;

public class SpeedDeliveryRepository {

    private Context context;

    SpeedDeliveryRepository(Context context) {
        this.context = context;
    }


    /**
     * Requests the delivery address list using the customer's current coordinates.
     */
    public Observable<ApiResponse> fetchDeliveryAddresses(final int customerId, final int pageIndex,
                                                       final int pageSize) {

        // The OnSubscribe runs its request only when subscribed, once per subscriber.
        return RxLifecycle.bindLifecycle(context,
                new Observable.OnSubscribe<ApiResponse>() {
                    @Override
                    public void call(Subscriber<? super ApiResponse> o) {
                        subscribeTo(o);
                    }

                    public void subscribeTo(final Subscriber<? super ApiResponse> subscriber) {
                        // Longitude is passed before latitude, both read from App.instance when
                        // the subscription starts, not when the observable is built.
                        EasySupportApi.getInstance().getDeliveryDetailList(customerId, pageIndex, pageSize,
                                App.instance.customerLng, App.instance.customerLat,
                                new NetworkRequest(context) {


                                    @Override
                                    public void onSuccess(ApiResponse response) {
                                        // Emits the single response and then completes, ending the
                                        // stream for the presenter's subscriber.
                                        subscriber.onNext(response);
                                        subscriber.onCompleted();
                                    }

                                    // Left empty, so the finishing code is not reported and errors
                                    // reach the subscriber only through onResult.
                                    @Override
                                    public void onFinish(int code) {

                                    }

                                    @Override
                                    public void onResult(ApiResponse response) {
                                        subscriber.onError(new Throwable(response.getMessage()));
                                    }
                                });
                    }
                });
    }


    /**
     * Submits a complete delivery address in one call; the 22 fields go to submitDeliveryDetail in
     * exactly the order received, with latitude before longitude, the reverse of the list
     * request's coordinate order.
     */
    public Observable<ApiResponse> saveDeliveryAddress(final String customerId, final String
            receiverName, final String receiverMobile, final String provinceId, final String
                                                          provinceName, final String cityId, final String cityName, final String regionId, final
                                                          String regionName, final String streetId, final String streetName, final String
                                                          communityName, final String detailAddress, final String houseNumber,
                                                      final String postCode, final String addressTag, final String remark, final double
                                                              latitude, final double longitude, final String locationAddress,
                                                      final int addressType, final int isDefault) {
        return RxLifecycle.bindLifecycle(context,
                new Observable.OnSubscribe<ApiResponse>() {
                    @Override
                    public void call(Subscriber<? super ApiResponse> o) {
                        subscribeTo(o);
                    }

                    public void subscribeTo(final Subscriber<? super ApiResponse>
                                                    subscriber) {
                        // Keep this argument order aligned with both the presenter and
                        // submitDeliveryDetail, since many neighbouring parameters are Strings and
                        // a swap would still compile.
                        EasySupportApi.getInstance().submitDeliveryDetail(customerId,
                                receiverName, receiverMobile, provinceId, provinceName, cityId, cityName,
                                regionId, regionName, streetId, streetName, communityName, detailAddress,
                                houseNumber, postCode, addressTag, remark, latitude,
                                longitude, locationAddress, addressType, isDefault, new
                                        NetworkRequest(context) {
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
                                        // Same error shape as the list call: the server message
                                        // becomes the Throwable's message.
                                        subscriber.onError(new Throwable(response.getMessage()));
                                    }
                                });
                    }
                });
    }

    /**
     * Records the customer's choice of delivery address; selectType is an int passed through as
     * given, and the presenter takes deliveryId from the chosen AddressBean.
     */
    Observable<ApiResponse> updateDeliveryAddress(final String customerId, final String
            deliveryId, final int selectType) {
        return RxLifecycle.bindLifecycle(context,
                new Observable.OnSubscribe<ApiResponse>() {
                    @Override
                    public void call(Subscriber<? super ApiResponse> o) {
                        subscribeTo(o);
                    }

                    public void subscribeTo(final Subscriber<?
                            super ApiResponse> subscriber) {
                        EasySupportApi.getInstance().submitSelectDeliveryAddress(
                                customerId, deliveryId, selectType, new NetworkRequest(context) {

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
                                        subscriber.onError(new Throwable(response.getMessage()));
                                    }
                                });
                    }
                });
    }

}
