/*
 * Contract for payment-success views: fill them from a PaySuccessBean, and release their bound
 * child views afterwards.
 */
package app.zalletix.a15843.view.pay.paysuccess;

import app.zalletix.a15843.model.javabean.pay.PaySuccessBean;

public interface PaySuccessView {

    void unbindViews();

    void setData(PaySuccessBean data);
}
