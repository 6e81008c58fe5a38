/*
 * Turns the callback-based submitDeliveryDetail call into an Observable that presenters can
 * compose and subscribe to. Each subscription reads the bean's fields, adds the current customer
 * id, the store code and the two source values, and sends one request. A success emits the
 * response and then completes, while onFinish emits an error with a fixed message.
 */
package app.zalletix.a15843.view.customer.addressmanage.addressedit;

import android.content.Context;

import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.a15843.api.RxLifecycle;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.shop.model.javabean.customer.AddressBean;

import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

import rx.Observable;
import rx.Subscriber;

class AddressSaveRepository {

    private Context context;

    AddressSaveRepository(Context context) {
        this.context = context;
    }

    /**
     * 新增或修改收货地址
     *
     * @param addressBean 收货地址
     * @param toStoreCode 门店代码
     * @return 更新结果
     */
    public Observable<ApiResponse> saveAddress(final AddressBean addressBean, final String toStoreCode, final int sourceType, final int sourceFlag) {

        // Nothing is sent when saveAddress returns. The request starts only when something
        // subscribes, and each further subscription sends it again.
        return RxLifecycle.bindLifecycle(context, new Observable.OnSubscribe<ApiResponse>() {
            @Override
            public void call(Subscriber<? super ApiResponse> subscriber) {
                subscribeRequest(subscriber);
            }

            public void subscribeRequest(final Subscriber<? super ApiResponse> subscriber) {
                // The bean is read at subscription time, so any edits made to it between
                // saveAddress and subscribe are what gets sent. A null bean fails here with
                // NullPointerException.
                AddressBean bean = addressBean;
                // Concatenating with an empty string turns the customer id and the real name into
                // text, so a null real name is sent as the string "null".
                EasySupportApi.instance().submitDeliveryDetail(SessionManager.getCustomerId() + "",
                        bean.getProvinceName(), bean.getCityName(), bean.getRegionName(),
                        bean.getProvinceCode(),
                        bean.getCityCode(), bean.getRegionCode(), bean.getDetailAdress(), bean.getIsDefault(),
                        bean.getDeliveryId(), bean.getReceiverName(), bean.getReceiverMobile(), bean.getRealName() + "",
                        bean.getCardNo(), bean.getCardPositivePic(), bean.getCardNativePic(), bean.getLocationAdress(),
                        bean.getLongitude(), bean.getLatitude(), toStoreCode, sourceType, sourceFlag, new NetworkRequest(context) {
                            @Override
                            public void onSuccess(ApiResponse response) {
                                subscriber.onNext(response);
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onFinish(int flag) {
                                subscriber.onError(new Throwable("服务器开小差了"));
                            }
                        });
            }
        });
    }
}
