package app.zalletix.a15843.view.pay.common;

import app.zalletix.shop.model.javabean.order.OrderBean;
import app.zalletix.a15843.model.javabean.pay.BusinessPayMethodBean;
import app.zalletix.a15843.model.javabean.pay.WaitPayInfoBean;

/**
 * 支付视图
 */
public interface PayView {

    void setRefreshing(boolean refresh);

    boolean isAttached();

    void setButtonEnabled(boolean enabled);

    /**p层实例*/
    PayPresenter getPayPresenter();

    void setCancelable(boolean cancel);

    /**获取订单信息*/
    OrderBean getOrder();

    /**
     * payType selects which payment status screen to show.
     */
    void showPayStatus(int payType);

    /**
     * Returns the payment methods loaded for this order; the module views read their settings
     * from it.
     */
    BusinessPayMethodBean getPayMethod();

    WaitPayInfoBean getWaitPayInfo();
}
