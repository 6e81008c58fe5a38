package app.zalletix.a15843.presenter.payment;

import android.content.Context;

import app.zalletix.shop.model.javabean.order.OrderListBean;
import app.zalletix.shop.model.javabean.order.OrderOffLineListBean;
import app.zalletix.shop.model.javabean.order.OrderPayImmediateBean;
import com.sylarix.androidframe.mvp.view.BaseView;
import com.sylarix.module.api.ApiResponse;

import rx.Observable;

public class OrderContract {
    interface OrderPresenter {

        void loadOrders(boolean refresh, int status, int position, String sourceStatus);

        void confirmReceiptAndEvaluate(String orderId, String goodsCode);

        void loadOfflineOrders(boolean refresh, int status);

        void loadPayImmediate(String orderId);

        void loadPaymentInfo(String orderId, String payNo);
    }

    interface OrderDataSource {
        Observable<OrderListBean> fetchOrders(Context context, int status, int page, int pageSize, int position, String sourceStatus);

        Observable<String> confirmReceipt(Context context, String orderId, String goodsCode);

        Observable<OrderOffLineListBean> fetchOfflineOrders(Context context, int status, int page, int pageSize);

        Observable<OrderPayImmediateBean> fetchPayImmediate(Context context, String orderId);

        Observable<ApiResponse> fetchPaymentInfo(Context context, String orderId, String payNo);
    }

    public interface OrderView extends BaseView {

        void showOrders(boolean refresh, OrderListBean result);

        void showOfflineOrders(boolean refresh, OrderOffLineListBean result);

        void showPayImmediate(OrderPayImmediateBean result);

        void showPaymentInfo(ApiResponse result);
    }
}
