/*
 * Lists the callbacks the my-count-card screen implements. The presenter uses them to deliver card
 * details, a payment code (with a flag that is true when the code comes from the periodic
 * refresh), a payment result, and separate error messages for detail and payment-code failures.
 */
package app.zalletix.shop.view.storeService.mycard.myoncecard;

import app.zalletix.a15843.model.javabean.pay.ScanPayCodeBean;
import app.zalletix.shop.model.javabean.storeService.MyOnceCardDetailBean;
import app.zalletix.shop.model.javabean.storeService.MyOnceCardPay;

import com.sylarix.androidframe.mvp.view.BaseView;

/**
 * 计次卡 我的计次卡契约类
 */
public class MyOnceCardContract {

    public interface MyOnceCardView extends BaseView {

        void showPayCode(ScanPayCodeBean payCode,boolean refresh);

        void showCardDetail(MyOnceCardDetailBean bean);

        void showPayResult(MyOnceCardPay bean);

        void showDetailError(String msg);

        void showPayCodeError(String msg);
    }
}
