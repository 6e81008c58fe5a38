/*
 * Declares the contracts between the order screens and their data. OrderPresenter drives an
 * OrderDataSource for paged online and offline order lists, pay checks and payment continuation,
 * and hands each result to an OrderView. Presenter, View and OrderDetailDataSource describe a
 * single-order page that loads, pays, cancels, confirms and reads refund accounts. OrderCallback
 * submits orders, payments and refunds, and reports back through the NetworkRequest it is given.
 * Every data-source method returns an RxJava 1 Observable, so a caller must subscribe before the
 * work happens.
 */
package app.zalletix.a15843.presenter.payment;

import android.content.Context;

import app.zalletix.shop.model.javabean.order.OrderBean;
import app.zalletix.shop.model.javabean.order.OrderListBean;
import app.zalletix.shop.model.javabean.order.OrderOffLineListBean;
import app.zalletix.shop.model.javabean.order.OrderPayImmediateBean;
import app.zalletix.shop.model.javabean.order.RefundAccountBean;
import com.sylarix.androidframe.mvp.view.BaseView;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

import rx.Observable;

public class OrderContract {
    /**
     * Package-private, so only classes in this package can implement it; OrderPresenterImpl does
     * so on top of an OrderRepository.
     */
    interface OrderPresenter {

        /**
         * A true refresh restarts paging before the request is made; position and sourceStatus are
         * forwarded unchanged to OrderDataSource.fetchOrders.
         */
        void loadOrders(boolean refresh, int status, int position, String sourceStatus);

        void confirmReceiptAndEvaluate(String orderId, String goodsCode);

        void loadOfflineOrders(boolean refresh, int status);

        void loadPayImmediate(String orderId);

        void loadPaymentInfo(String orderId, String payNo);
    }

    /** Order detail / payment requests (OrderModelImpl). */
    public interface OrderDetailDataSource {
        Observable<OrderBean> getFirstOrder(Context context, String orderId, String businessId);

        Observable<ApiResponse> getOrderInfo(Context context, String orderId);

        Observable<RefundAccountBean> getRefundAccount(Context context, String orderId, int isAllCancel, String goodsId, String openId);

        Observable<ApiResponse> submitCancelOrder(Context context, int customerId, String orderId);

        Observable<ApiResponse> updateOrderStatus(Context context, String customerId, String orderId);

        Observable<OrderPayImmediateBean> getPayImmediateInfo(Context context, String orderId);

        Observable<ApiResponse> confirmReceipt(Context context, String payOrderId, String payWay);
    }

    /**
     * Page and pageSize are supplied by the caller's paging state; the source keeps no paging of
     * its own.
     */
    interface OrderDataSource {
        Observable<OrderListBean> fetchOrders(Context context, int status, int page, int pageSize, int position, String sourceStatus);

        /**
         * Emits a message string to show to the user rather than a parsed bean.
         */
        Observable<String> confirmReceipt(Context context, String orderId, String goodsCode);

        Observable<OrderOffLineListBean> fetchOfflineOrders(Context context, int status, int page, int pageSize);

        Observable<OrderPayImmediateBean> fetchPayImmediate(Context context, String orderId);

        Observable<ApiResponse> fetchPaymentInfo(Context context, String orderId, String payNo);
    }

    /**
     * showOrders and showOfflineOrders also receive null when a load fails, so implementations
     * must accept a null result together with the refresh flag.
     */
    public interface OrderView extends BaseView {

        void showOrders(boolean refresh, OrderListBean result);

        void showOfflineOrders(boolean refresh, OrderOffLineListBean result);

        void showPayImmediate(OrderPayImmediateBean result);

        void showPaymentInfo(ApiResponse result);
    }

    /**
     * Order detail page: loads one order, pays, cancels, confirms and reads the refund account.
     */
    public interface Presenter {
        void loadOrder(String orderId, String shareId);

        void confirmPayment(String orderCode, boolean isGroupTuan);

        void loadRefundAccount(String orderCode, int PayType, String developWebChatCode, String openId);

        void cancelOrder(int customerId, String orderId);

        void confirmOrder(String customerId, String orderId);

        void loadImmediatePay(String orderId);

        void loadPayInfo(String orderCode, String payType);
    }

    public interface View extends BaseView {
        void showOrder(OrderBean order);

        void showNotice(String content, boolean finish);

        /**
         * Carries the same isGroupTuan flag that Presenter.confirmPayment takes.
         */
        void showPayResult(ApiResponse result, boolean isGroupTuan);

        void showRefundAccount(RefundAccountBean result);

        void setCancelEnabled(boolean enabled);

        void showStatusUpdated();

        void showPayImmediate(OrderPayImmediateBean result);

        void showPaymentInfo(ApiResponse result);

        void showToastMessage(String message);
    }

    /**
     * Every method returns void; outcomes arrive only through the callbacks of the NetworkRequest
     * argument.
     */
    public interface OrderCallback {
        void submitOrder(String customerId, String addressId, String payment, String favourableId, String isPreSale, String isCache, String limitType, String cacheFreight, String skuList, String buytype, String remark, NetworkRequest networkRequest);

        void submitPayment(String storeId, String partId, String quantity, String summary, String exchangePartId, NetworkRequest networkRequest);

        void submitRefund(String channelId, String payType, String storeId, String transactionId, String partsId, String orderId, NetworkRequest networkRequest);
    }
}
