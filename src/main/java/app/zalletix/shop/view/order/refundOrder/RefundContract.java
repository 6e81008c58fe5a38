/*
 * Declares the three roles of the refund screen: a presenter that the screen calls to load an
 * order, load shipping information and submit a refund, a view that receives those results, and a
 * model that returns each result as an RxJava Observable. Each presenter method has a matching
 * model request with the same arguments plus a Context, and each successful model result feeds one
 * view callback.
 */
package app.zalletix.shop.view.order.refundOrder;

import android.content.Context;

import app.zalletix.shop.model.javabean.order.ExpressInfoBean;
import app.zalletix.shop.model.javabean.order.OrderBean;
import app.zalletix.shop.model.javabean.order.RefundAccountBean;

import com.sylarix.androidframe.mvp.view.BaseView;

import rx.Observable;

public class RefundContract {
    public interface RefundPresenter {
        void loadOrder(String saleOrderCode, String goodsItemId);

        void loadExpressInfo(String saleOrderCode, String returnGoodsId, String expressCode);

        void submitRefund(int refundWay, String refundType, String reason, String content,
                          String phone, String imgUrl, String saleOrderCode, String imgIDs,
                          String refundAmount, RefundAccountBean refundAccount);
    }

    public interface RefundView extends BaseView {
        void showOrder(OrderBean order);
        void showExpressInfo(ExpressInfoBean expressInfo);
        void onRefundSubmitted(String statusCode);
    }

    public interface RefundModel {
        Observable<OrderBean> requestOrder(Context context, String saleOrderCode, String goodsItemId);

        Observable<ExpressInfoBean> requestExpressInfo(Context context, String saleOrderCode, String returnGoodsId, String expressCode);

        /**
         * The String emitted here reaches the view unchanged through onRefundSubmitted as its
         * status code.
         */
        Observable<String> requestRefund(Context context, int refundWay, String refundType, String reason, String content,
                      String phone, String imgUrl, String saleOrderCode, String imgIDs,
                      String refundAmount, RefundAccountBean refundAccount);

    }
}
