/*
 * Defines the contract for the refund application screen. The presenter calls a data source whose
 * methods return Observables, then pushes results or failures to the view through its callbacks.
 * The presenter actions and the data source methods take the same request fields, and the data
 * source also needs a Context.
 */
package app.zalletix.shop.view.order.refundOrder;

import android.content.Context;

import app.zalletix.shop.model.javabean.order.OrderBean;
import app.zalletix.shop.model.javabean.order.RefundAccountBean;

import com.sylarix.androidframe.mvp.view.BaseView;

import rx.Observable;

public class RefundContract2 {

    /**
     * The screen implements this interface. The loaded order, the refund account, and submit
     * success or failure each come back through a single callback.
     */
    public interface RefundView extends BaseView {

        void showOrder(OrderBean orderBean);

        void showRefundAccount(RefundAccountBean accountBean);

        /**
         * Called when a submit fails, after the error message has been shown.
         */
        void onRefundSubmitFailed();

        void onRefundSubmitted();
    }

    public interface RefundPresenterActions {

        void requestOrder(String goodsId, String token);

        void requestRefundAccount(String orderId, int type, String goodsId, String token);

        void requestSubmitRefund(String orderId,
                                 String goodsId,
                                 String reasonId,
                                 String reason,
                                 String instructions,
                                 String contacts,
                                 RefundAccountBean refundAccountBean
        );
    }

    /**
     * Each method returns an Observable. In RefundRemoteRepository, the network request starts
     * only when that Observable is subscribed.
     */
    public interface RefundDataSource {

        Observable<OrderBean> fetchOrder(final Context context,
                                         final String goodsId,
                                         final String token
        );

        Observable<RefundAccountBean> fetchRefundAccount(final Context context,
                                                         final String orderId,
                                                         final int type,
                                                         final String goodsId,
                                                         final String token);

        /**
         * On success this emits the server message instead of parsed data.
         */
        Observable<String> submitRefund(final Context context,
                                        final String orderId,
                                        final String goodsId,
                                        final String reasonId,
                                        final String reason,
                                        final String instructions,
                                        final String contacts,
                                        final RefundAccountBean refundAccountBean
        );

    }

}
