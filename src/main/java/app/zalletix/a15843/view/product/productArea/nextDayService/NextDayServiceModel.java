/*
 * Wraps three server calls as Rx Observables for the next-day delivery screens: the list of
 * service areas, whether a map point's area code is supported, and a delivery detail submission.
 * Each Observable is passed through RxLifecycle.bindLifecycle with the stored context, and it
 * sends its request only when subscribed. On success it emits one value and completes. The
 * onResult override calls the parent and then signals an error carrying the response message. Only
 * the area list is parsed, into NextDayServiceAddressBean. The other two emit the raw ApiResponse
 * for the caller to read.
 */
package app.zalletix.a15843.view.product.productArea.nextDayService;

import android.content.Context;

import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.a15843.api.RxLifecycle;
import app.zalletix.a15843.model.javabean.productList.NextDayServiceAddressBean;

import com.amap.api.services.core.PoiItem;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.androidframe.utils.log.DebugConfig;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

import java.util.Locale;

import rx.Observable;
import rx.Subscriber;

public class NextDayServiceModel {

    /**
     * Used both to bind each Observable's lifecycle and to build every NetworkRequest.
     */
    private Context context;

    public NextDayServiceModel(Context context) {
        this.context = context;
    }

    /**
     * 加载地址列表
     */
    public Observable<NextDayServiceAddressBean> loadAddressList() {
        // The raw OnSubscribe casts its argument to Subscriber and passes it to a typed helper, so
        // the request callbacks can emit a typed value.
        return RxLifecycle.bindLifecycle(context, new Observable.OnSubscribe() {
            @Override
            public void call(Object o) {
                subscribe((Subscriber) o);
            }

            public void subscribe(final Subscriber<? super NextDayServiceAddressBean> subscriber) {
                EasySupportApi.getInstance().getNextDayServiceAreaList(new NetworkRequest(context) {
                    @Override
                    public void onSuccess(ApiResponse response) throws Exception {
                        // Parses the response's result JSON into the address bean, then emits it
                        // once and completes.
                        NextDayServiceAddressBean nextDayService = JsonUtils.getInstance().fromJson(response.getResult(), NextDayServiceAddressBean.class);
                        subscriber.onNext(nextDayService);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFinish(int type) {

                    }

                    @Override
                    public void onResult(ApiResponse response) {
                        super.onResult(response);
                        // The error is a plain Throwable holding only the response message, so
                        // subscribers can tell failures apart only by that text.
                        subscriber.onError(new Throwable(response.getMessage()));
                    }
                });
            }
        });
    }

    /**
     * 校验POI地址
     *
     * @param poiItem poi地址
     */
    public Observable<ApiResponse> checkPoiAddress(final PoiItem poiItem) {
        return RxLifecycle.bindLifecycle(context, new Observable.OnSubscribe() {
            @Override
            public void call(Object o) {
                subscribe((Subscriber) o);
            }

            public void subscribe(final Subscriber<? super ApiResponse> subscriber) {
                // Only the point's area code is sent, so poiItem must not be null.
                EasySupportApi.getInstance().getIsSupportNextDayService(poiItem.getAdCode(), new NetworkRequest(context) {
                    @Override
                    public void onSuccess(ApiResponse response) throws Exception {
                        // Emits the whole response unparsed. Deciding what it means is left to the
                        // subscriber.
                        subscriber.onNext(response);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFinish(int type) {

                    }

                    @Override
                    public void onResult(ApiResponse response) {
                        super.onResult(response);
                        subscriber.onError(new Throwable(response.getMessage()));
                    }
                });
            }
        });
    }

    /**
     * Forwards all 22 values in the same order to submitDeliveryDetail. Most are Strings, so two
     * swapped arguments still compile and go to the server under the wrong names.
     */
    public Observable<ApiResponse> checkNextDayDelivery(final String customerId,
                                                 final String storeId,
                                                 final String shoppingToken,
                                                 final String customerAddressId,
                                                 final String orderSource,
                                                 final String orderAmount,
                                                 final String appointTimeShowDetail,
                                                 final String appointTimeSubscript,
                                                 final String appointTimeBeginDate,
                                                 final String appointTimePartition,
                                                 final String invoiceType,
                                                 final String saleStaffCode,
                                                 final String customerCloudFeatureJson,
                                                 final String creditCouponChargeText,
                                                 final String customerCouponId,
                                                 final String customerCouponCode,
                                                 final String customerCommand,
                                                 final double customerLatitude,
                                                 final double customerLongitude,
                                                 final String poiName,
                                                 final int deliveryWay,
                                                 final int businessType) {

        return RxLifecycle.bindLifecycle(context, new Observable.OnSubscribe() {

            @Override
            public void call(Object o) {
                subscribe((Subscriber) o);
            }

            public void subscribe(final Subscriber<? super ApiResponse> subscriber) {

                EasySupportApi.getInstance().submitDeliveryDetail(customerId, storeId, shoppingToken, customerAddressId, orderSource, orderAmount,
                        appointTimeShowDetail, appointTimeSubscript, appointTimeBeginDate, appointTimePartition, invoiceType, saleStaffCode,
                        customerCloudFeatureJson, creditCouponChargeText, customerCouponId, customerCouponCode, customerCommand, customerLatitude,
                        customerLongitude, poiName, deliveryWay, businessType, new NetworkRequest(context) {
                            @Override
                            public void onSuccess(ApiResponse response) throws Exception {
                                subscriber.onNext(response);
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onFinish(int type) {
                                // onFinish only writes a debug log with the finish type. It emits
                                // nothing, so the subscriber hears only from onSuccess or
                                // onResult.
                                DebugConfig.log(String.format(Locale.getDefault(), "POI地址是否支持次日达配送校验失败，type=%d", type));
                            }

                            @Override
                            public void onResult(ApiResponse response) {
                                super.onResult(response);
                                subscriber.onError(new Throwable(response.getMessage()));
                            }
                        });
            }
        });
    }

}
