/*
 * Wraps the map search screen's store switch and address save requests as Observables bound
 * through RxLifecycle.bindLifecycle. Each typed subscribe starts an EasySupportApi call and
 * forwards a success as onNext followed by onCompleted. In both requests, errors come only from
 * onResult and carry the server's message, and onFinish is left empty.
 */
package app.zalletix.a15843.view.customer.addressmanage.mapviewsearch;

import android.content.Context;

import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.a15843.api.RxLifecycle;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.shop.model.javabean.customer.AddressBean;

import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

import rx.Observable;
import rx.Subscriber;

class MapViewSearchRepository {
    /**
     * Used both to bind lifecycles and to construct each NetworkRequest.
     */
    private Context context;

    MapViewSearchRepository(Context context) {
        this.context = context;
    }

    /**
     * 获取门店地址
     *
     * @param storeId
     */
    Observable<ApiResponse> getStoreAddress(final String storeId) {
        return RxLifecycle.bindLifecycle(context, new Observable.OnSubscribe() {
            @Override
            public void call(Object o) {
                subscribe((Subscriber) o);
            }

            public void subscribe(final Subscriber<? super ApiResponse> subscriber) {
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

    /**
     * Sends every stored field of selectAddressBean, which must be non-null. isSelfService and
     * isAll fill the two trailing integer slots that the home switch repository fills with type
     * and source.
     */
    public Observable<ApiResponse> submitAddress(final AddressBean selectAddressBean, final int isSelfService, final int isAll) {
        return RxLifecycle.bindLifecycle(context, new Observable.OnSubscribe() {
            @Override
            public void call(Object o) {
                subscribe((Subscriber) o);
            }

            public void subscribe(final Subscriber<? super ApiResponse> subscriber) {
                // The session's numeric id is read at subscribe time and converted to the String
                // form that submitDeliveryDetail takes.
                String customerId = String.valueOf(SessionManager.getCustomerId());
                EasySupportApi.instance().submitDeliveryDetail(customerId, selectAddressBean.getProvinceName(), selectAddressBean.getCityName(), selectAddressBean.getRegionName(), selectAddressBean.getProvinceCode(), selectAddressBean.getCityCode(), selectAddressBean.getRegionCode(),
                        selectAddressBean.getDetailAdress(), selectAddressBean.getIsDefault(), selectAddressBean.getDeliveryId(), selectAddressBean.getReceiverName(), selectAddressBean.getReceiverMobile(), selectAddressBean.getRealName(), selectAddressBean.getCardNo(), selectAddressBean.getCardPositivePic(), selectAddressBean.getCardNativePic(),
                        selectAddressBean.getLocationAdress(), selectAddressBean.getLongitude(), selectAddressBean.getLatitude(), selectAddressBean.getAddressType(), isSelfService, isAll, new NetworkRequest(context) {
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
                                // response must be non-null, because its message becomes the error
                                // text.
                                subscriber.onError(new Throwable(response.getMessage()));
                            }
                        });
            }
        });
    }

}
