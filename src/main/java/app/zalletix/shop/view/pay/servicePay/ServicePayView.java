/*
 * Declares the activity-side operations of the payment screen: presenter access, balance and
 * third-party switches, the loaded order, and result dialogs.
 */
package app.zalletix.shop.view.pay.servicePay;

import app.zalletix.shop.model.javabean.storeService.WaitPayServiceOrderInfoBean;

public interface ServicePayView {
    ServicePayPresenterImpl getServicePayPresenter();

    boolean isBalanceEnabled();

    void setThirdPartyEnabled(boolean enabled);

    void setBalanceEnabled(boolean enabled);

    WaitPayServiceOrderInfoBean getOrderInfo();

   void showResultDialog(int type, String message);
}
