/*
 * Declares the three interfaces of the refund screens' model-view-presenter split. The service's
 * fetch methods return Rx Observables of order, gift-list and goods-selection beans. The
 * presenter's load methods take the same ids but no Context. The view has one show method per
 * bean.
 */
package app.zalletix.a15843.view.order.refundAction;

import android.content.Context;

import app.zalletix.shop.model.javabean.order.OrderBean;
import app.zalletix.shop.model.javabean.order.RefundGiftListBean;
import app.zalletix.shop.model.javabean.order.RefundGoodsSelectionBean;

import com.sylarix.androidframe.mvp.view.BaseView;

import rx.Observable;

public class RefundContract {

    public interface RefundService {
        Observable<OrderBean> fetchOrder(Context context, String orderId, String customerId);

        Observable<RefundGiftListBean> fetchGiftList(Context context, String orderId, String customerId);

        /**
         * Unlike the other two fetches, goods selection is keyed by refund type and order id, with
         * no customer id.
         */
        Observable<RefundGoodsSelectionBean> fetchGoodsSelection(Context context, int refundType, String orderId);

    }

    public interface RefundPresenter {
        void loadOrder(String orderId, String customerId);

        void loadGiftList(String orderId, String customerId);

        void loadGoodsSelection(int refundType, String orderId);
    }

    public interface RefundView extends BaseView {
        void showOrder(OrderBean orderBean);

        void showGiftList(RefundGiftListBean giftListBean);

        void showGoodsSelection(RefundGoodsSelectionBean selectionBean);
    }
}
