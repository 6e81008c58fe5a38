/*
 * Groups the three contracts of the service payment screen. These are the callbacks through which
 * the presenter reports results to the activity, the repository that wraps each server call in an
 * Observable, and the presenter actions the activity calls. Each presenter action maps onto one
 * repository method with the same purpose.
 */
package app.zalletix.shop.view.pay.servicePay;

import android.content.Context;

import app.zalletix.shop.model.javabean.storeService.WaitPayServiceOrderInfoBean;

import com.sylarix.androidframe.mvp.view.BaseView;
import com.sylarix.module.api.ApiResponse;

import rx.Observable;

public class ServicePayContract {

    public interface ServicePayViewCallback extends BaseView {
        void onOrderInfoLoaded(WaitPayServiceOrderInfoBean orderInfo);

        void onPayFailure(ApiResponse response);

        void onSubmitError(ApiResponse response);

        void onPaySubmitted(int payType, ApiResponse response);

        void onPayError(int payType, ApiResponse response);

        void handlePayAction(int action);
    }

    public interface ServicePayRepository {

        Observable<WaitPayServiceOrderInfoBean> getWaitPayOrderInfo(Context context, String orderId,String payMode);

        /**
         * The pay type travels as a String here, while the presenter receives it as an int and
         * converts it.
         */
        Observable<ApiResponse> submitPayment(Context context, String orderId, String newPayType, String
                payPassword, String verifyCode,String payMode);

        Observable<Integer> queryOrderStatus(Context context, int payType, String orderId);

        Observable<ApiResponse> payByMode(Context context, int payType, String orderId, String verifyCode);
    }

    public interface ServicePayPresenter {
        void loadWaitPayOrder(String orderId,String payMode);

        void submitPayment(String orderId, int newPayType, String payPassword, String verifyCode,String payMode);

        void queryOrderStatus(int payType, String orderId);

        void payByMode(int payType, String orderId, String verifyCode);
    }
}
