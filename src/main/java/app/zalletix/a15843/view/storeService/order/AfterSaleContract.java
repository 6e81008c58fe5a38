/*
 * Pairs the after-sale list view's callbacks (show a page, or report a failed load) with the
 * loader call that requests a page for an order id.
 */
package app.zalletix.a15843.view.storeService.order;

import app.zalletix.shop.model.javabean.order.AfterSaleOrderListBean;

import com.sylarix.androidframe.mvp.view.BaseView;

public class AfterSaleContract {

    public interface AfterSaleView extends BaseView {
        void showOrderList(boolean refresh, AfterSaleOrderListBean bean);

        void onLoadFailed();
    }

    interface AfterSaleLoader {
        void loadOrders(boolean refresh, String orderId);
    }
}
