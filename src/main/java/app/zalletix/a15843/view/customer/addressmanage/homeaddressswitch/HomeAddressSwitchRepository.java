/*
 * Wraps the callback-style EasySupportApi requests for the home address switch screen as
 * Observables. Each method builds an OnSubscribe whose raw call method casts its argument to a
 * Subscriber and delegates to a typed subscribe. That subscribe starts the request and forwards a
 * success as onNext followed by onCompleted. Each Observable is passed through
 * RxLifecycle.bindLifecycle with the stored context. Failures are signalled in two ways: the list
 * and edit requests raise a fixed-text error from onFinish, while the default-address and store
 * requests raise the server message from onResult and leave onFinish empty.
 */
package app.zalletix.a15843.view.customer.addressmanage.homeaddressswitch;

import android.content.Context;

import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.a15843.api.RxLifecycle;
import app.zalletix.a15843.core.App;

import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

import rx.Observable;
import rx.Subscriber;

class HomeAddressSwitchRepository {
    /**
     * Used both to bind lifecycles and to construct every NetworkRequest.
     */
    private Context context;

    HomeAddressSwitchRepository(Context context) {
        this.context = context;
    }

    /**
     * 获取地址列表
     *
     * @param customerId
     * @param page
     * @param pageSize
     */
    public Observable<ApiResponse> getDeliveryAddressList(final int customerId, final int page, final int pageSize) {
        // The customer's longitude and latitude are read from App.instance inside subscribe, so
        // each subscription sends the values current at that moment, not those at the time this
        // method was called.
        return RxLifecycle.bindLifecycle(context, new Observable.OnSubscribe() {
            @Override
            public void call(Object o) {
                // The raw OnSubscribe passes an Object; this cast restores the Subscriber type so
                // the typed overload below can be called.
                subscribe((Subscriber) o);
            }

            public void subscribe(final Subscriber<? super ApiResponse> subscriber) {
                EasySupportApi.instance().getDeliveryDetailList(customerId, page, pageSize, App.instance.customerLng, App.instance.customerLat, new NetworkRequest(context) {
                    @Override
                    public void onSuccess(ApiResponse response) {
                        subscriber.onNext(response);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFinish(int statusCode) {
                        // The error text is fixed, so the status code passed to onFinish never
                        // reaches the subscriber.
                        subscriber.onError(new Throwable("获取配送详细地址列表失败"));
                    }
                });
            }
        });
    }

    /**
     * Forwards every argument to submitDeliveryDetail unchanged and in the same order, with type
     * and source filling the two trailing integer slots.
     */
    public Observable<ApiResponse> submitAddressEdit(final String customerId, final String provinceName, final String cityName, final String regionName, final String provinceCode, final String cityCode, final String regionCode, final String detailAdress, final String isDefault, final String deliveryId, final String receiverName, final String receiverMobile, final String realName, final String cardNo, final String cardPositivePic, final String cardNativePic, final String locationAdress, final double longitude, final double latitude,
                                       final String addressType, final int type, final int source) {
        return RxLifecycle.bindLifecycle(context, new Observable.OnSubscribe() {
            @Override
            public void call(Object o) {
                subscribe((Subscriber) o);
            }

            public void subscribe(final Subscriber<? super ApiResponse> subscriber) {
                EasySupportApi.instance().submitDeliveryDetail(customerId, provinceName, cityName, regionName, provinceCode, cityCode, regionCode, detailAdress, isDefault, deliveryId, receiverName, receiverMobile, realName, cardNo, cardPositivePic, cardNativePic, locationAdress, longitude, latitude, addressType, type, source, new NetworkRequest(context) {
                    @Override
                    public void onSuccess(ApiResponse response) {
                        subscriber.onNext(response);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFinish(int statusCode) {
                        // As in the list request, the status code is dropped and a fixed message
                        // is raised.
                        subscriber.onError(new Throwable("提交修改地址失败"));
                    }
                });
            }
        });
    }

    /**
     * 设置配送详细地址是否默认
     *
     * @param customerId
     * @param deliveryId
     * @param isDefault
     */
    Observable<ApiResponse> setDeliveryAddressDefault(final String customerId, final String deliveryId, final int isDefault) {
        // Unlike the String flag in submitAddressEdit, isDefault is sent here as an int.
        return RxLifecycle.bindLifecycle(context, new Observable.OnSubscribe() {
            @Override
            public void call(Object o) {
                subscribe((Subscriber) o);
            }

            public void subscribe(final Subscriber<? super ApiResponse> subscriber) {
                EasySupportApi.instance().submitSelectDeliveryAddress(customerId, deliveryId, isDefault, new NetworkRequest(context) {
                    @Override
                    public void onSuccess(ApiResponse response) {
                        subscriber.onNext(response);
                        subscriber.onCompleted();
                    }

                    // Left empty, so this request never raises the fixed-text errors that the list
                    // and edit requests use.
                    @Override
                    public void onFinish(int arg0) {

                    }

                    @Override
                    public void onResult(ApiResponse response) {
                        // response must be non-null, because its message becomes the error text
                        // the presenter passes to showError.
                        subscriber.onError(new Throwable(response.getMessage()));
                    }
                });
            }
        });
    }

    /**
     * 获取门店地址
     *
     * @param storeId
     */
    public Observable<ApiResponse> getStoreAddress(final String storeId) {
        return RxLifecycle.bindLifecycle(context, new Observable.OnSubscribe() {
            @Override
            public void call(Object o) {
                subscribe((Subscriber) o);
            }

            public void subscribe(final Subscriber<? super ApiResponse> subscriber) {
                // The store id is the only caller-supplied value; a failure reaches the subscriber
                // through onResult with the server's message.
                EasySupportApi.instance().submitSwitchStore(storeId, "", new NetworkRequest(context) {
                    @Override
                    public void onSuccess(ApiResponse response) {
                        subscriber.onNext(response);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFinish(int statusCode) {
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
