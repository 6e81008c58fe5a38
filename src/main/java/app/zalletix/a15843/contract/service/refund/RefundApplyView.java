/*
 * Result callbacks for the service refund application page: the refund information to display, and
 * notice that the submit succeeded.
 */
package app.zalletix.a15843.contract.service.refund;

import app.zalletix.shop.model.javabean.storeService.ServiceRefundInfoBean;

import com.sylarix.androidframe.mvp.view.BaseView;

/**
 * 服务退款申请页
 */
public interface RefundApplyView extends BaseView {
    void showRefundInfo(ServiceRefundInfoBean refundInfo);

    void onSubmitSuccess();
}
