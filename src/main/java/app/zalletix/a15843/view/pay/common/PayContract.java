/*
 * Declares the three roles of the pay screen's MVP split: the view callbacks, the user-triggered
 * actions and the request layer that returns Observables.
 */
package app.zalletix.a15843.view.pay.common;

import android.content.Context;

import app.zalletix.a15843.model.javabean.pay.BusinessPayMethodBean;
import app.zalletix.a15843.model.javabean.pay.WaitPayInfoBean;

import com.sylarix.androidframe.mvp.view.BaseView;
import com.sylarix.module.api.ApiResponse;

import rx.Observable;

public class PayContract {

    /**
     * Callbacks PayPresenter invokes from its subscribers; the ApiResponse arguments are rebuilt
     * from JSON text carried in success values or error messages.
     */
    public interface PayPageView extends BaseView {
        void showPayError(int payType, ApiResponse response);

        void showPayMethod(BusinessPayMethodBean result);

        void showWaitPayInfo(WaitPayInfoBean waitPayInfoBean);

        void showPayResult(ApiResponse response);

        void showOrderStatus(int status);

        void showPayFailure(int payType, ApiResponse response);

        void showConfirmResult(ApiResponse response);

        void showPayUrl(String url);

        void setPayButtonEnabled(boolean enabled);

        void leavePayPage();

        void openShopCart();
    }

    /**
     * Entry points PayPresenter implements; each starts one PayApi request and routes its outcome
     * to PayPageView.
     */
    public interface PayPresenterActions {
        void onStatusQueried(int payType, int status);

        void onPayUrlLoaded(int payType, String orderCodeStr);

        void onPayMethodLoaded(String orderId);

        /**
         * PayPresenter sends status as submitPay's selectStoreId, and px and px1 as the arrival
         * time and remark.
         */
        void onPaySubmitted(String orderID, int payType, int status, String px, String px1);

        void onPayConfirmed(String orderCodeStr, String line);

        void onPayCancelled(int payType, String orderCodeStr);

        void onWaitPayInfoLoaded(String orderId);
    }


    /**
     * Implemented by PayApiImpl; each Observable sends its request only when subscribed and, on
     * success, emits one value and then completes.
     */
    public interface PayApi {
        Observable<String> submitPay(Context context, String orderCodeStr, int payType,
                                int selectStoreId, String arrivedTimeStr, String remark);

        /**
         * 查看订单状态
         */
        Observable<Integer> queryOrderStatus(Context context, int payType, int orderCodeStr);

        Observable<BusinessPayMethodBean> fetchPayMethod(Context context, String orderCodeStr);

        Observable<String> cancelPay(Context context, int orderCodeStr, String reason);

        Observable<String> getPayUrl(Context context, int payType, String orderCodeStr);

        Observable<String> confirmPay(Context context, String orderCodeStr, String line);

        Observable<WaitPayInfoBean> fetchWaitPayInfo(Context context, String orderId);
    }
}
