/*
 * Supplies the model side of AddressContract: a cached address library, a shop-profile submission
 * and an ID-card photo upload. Each is wrapped as an Observable that does its work only when
 * subscribed. The address library comes from AppCache with no network call. The submission goes
 * through EasySupportApi.submitDeliveryDetail with a NetworkRequest. The photo upload compresses
 * the bitmap and posts it with a BaseRequest. Each Observable emits either one value followed by
 * completion, or an error whose message ProfilePresenterImpl may show.
 */
package app.zalletix.a15843.presenter.purchase;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.shop.utils.AppCache;

import com.android.volley.VolleyError;
import com.sylarix.androidframe.common.image.BitmapUtil;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.BaseRequest;
import com.sylarix.module.api.NetworkRequest;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

public class ProfileModelImpl implements AddressContract.AddressModel {

    @Override
    public Observable<String> getAddressLibrary() {
        // Reads AppCache synchronously when subscribed; with the presenter's subscribeOn, this
        // read happens on an io thread.
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                String addressNames = AppCache.getSpeedinessAddress();
                // A null or empty cached value is treated as an error, not an empty emission, so
                // the view's failure callback handles the no-library case.
                if (StringUtil.isEmpty(addressNames)) {
                    subscriber.onError(new Throwable("\u5730\u5740\u5e93\u4e3a\u7a7a"));
                } else {
                    subscriber.onNext(addressNames);
                    subscriber.onCompleted();
                }
            }
        });
    }

    @Override
    public Observable<ApiResponse> submitShopInfo(final Context context, final View rootView, final String id,
                                      final String type, final String storeName, final String storeAddress,
                                      final String address, final String storeArea, final String storelevel,
                                      final String industry, final String corporation, final String openingTime,
                                      final String businessHours, final String seatNum, final String credentialNo,
                                      final String credentialFront, final String credentialC, final String counterFront,
                                      final String shotWithFront, final double latitude, final double longitude, final String procurementAddress) {
        return Observable.create(new Observable.OnSubscribe<ApiResponse>() {
            @Override
            public void call(final Subscriber<? super ApiResponse> subscriber) {
                // Parameters are forwarded in submitDeliveryDetail's order, with two literal zeros
                // before the callback.
                EasySupportApi.instance().submitDeliveryDetail(id, type, storeName, storeAddress, address, storeArea, storelevel, industry, corporation, openingTime, businessHours, seatNum, credentialNo, credentialFront, credentialC, counterFront, shotWithFront, latitude, longitude, procurementAddress, 0, 0, new NetworkRequest(context) {
                    @Override
                    public void onSuccess(ApiResponse response) throws Exception {
                        // The whole ApiResponse is emitted rather than a parsed bean, so the view
                        // reads what it needs from it.
                        subscriber.onNext(response);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onResult(ApiResponse response) {
                        // A rejected response reports its server message through onError.
                        subscriber.onError(new Throwable(response.getMessage()));
                    }

                    @Override
                    public void onFinish(int statusCode) {
                        // onFinish raises an error with a fixed message only on a transport
                        // failure; a server rejection is reported by onResult.
                        if (statusCode == STATE_ERROR) {
                            subscriber.onError(new Throwable("服务器开小差了"));
                        }
                    }
                });
            }
        });
    }

    @Override
    public Observable<JSONObject> uploadIdCardPhoto(final Context context, final Bitmap bitmap, final String fileName) {
        return Observable.create(new Observable.OnSubscribe<JSONObject>() {
            @Override
            public void call(final Subscriber<? super JSONObject> subscriber) {
                // The bitmap is compressed with BitmapUtil.compress before upload; fileName is
                // passed to postEasyPostImage unchanged.
                EasySupportApi.instance().postEasyPostImage(BitmapUtil.compress(bitmap, 70), fileName, new BaseRequest(context) {
                    @Override
                    public void onData(JSONObject data) {
                        // The JSON data object from the upload is emitted as is.
                        subscriber.onNext(data);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(VolleyError error) {
                        // Any VolleyError becomes an error with a fixed message, so the network
                        // error's own detail is not passed on.
                        subscriber.onError(new Throwable("\u4E0A\u4F20\u5931\u8D25\uFF0C\u8BF7\u91CD\u8BD5"));
                    }
                });
            }
        });

    }



}
