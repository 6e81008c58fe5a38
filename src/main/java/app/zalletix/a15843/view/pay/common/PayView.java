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
    PayPresenter getPresenter2();

    void setCancelable(boolean cancel);

    /**获取订单信息*/
    OrderBean getOrder();

    /**
     * payType selects which payment status screen to show.
     */
    void showPayStatus(int payType);

    /**
     * Called before payment starts; the returned bean holds the payment methods to use.
     */
    BusinessPayMethodBean onBeforeFly();

    WaitPayInfoBean getWaitPayInfo();
}
