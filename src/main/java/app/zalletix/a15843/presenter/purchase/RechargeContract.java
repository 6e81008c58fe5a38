/*
 * Declares the recharge flow's view, presenter and model roles: creating an online recharge,
 * getting the data to start a third-party payment for an order, and fetching the result after
 * payment. Model methods return Observables of the matching beans, which RechargePresenterImpl
 * passes to the view.
 */
package app.zalletix.a15843.presenter.purchase;

import android.content.Context;

import app.zalletix.shop.model.javabean.customer.OnlineRechargeBean;
import app.zalletix.shop.model.javabean.customer.OnlineRechargeSuccessBean;
import app.zalletix.a15843.model.javabean.pay.ThirdPartyPayBean;

import com.sylarix.androidframe.mvp.view.BaseView;

import rx.Observable;

public interface RechargeContract {

    public interface RechargeView extends BaseView {

        /**
         * RechargePresenterImpl delivers the loadOnlineRecharge result through
         * showOnlineRechargeResult, not through this method.
         */
        void showOnlineRecharge(OnlineRechargeBean onlineRechargeBean);

        void showRechargeSuccess(OnlineRechargeSuccessBean rechargeSuccessBean);

        void showThirdPartyPay(ThirdPartyPayBean thirdPartyPay);

        void showOnlineRechargeResult(OnlineRechargeBean onlineRechargeBean);
    }

    interface RechargePresenter {

        /**
         * Both values are strings and are passed to the API without parsing.
         */
        void loadOnlineRecharge(String payType, String rechargeCash);

        void loadThirdPartyPay(String payType, String orderId);

        /**
         * channel and orderId go straight to the recharge-success request.
         */
        void loadRechargeSuccess(String channel, String orderId);
    }

    interface RechargeModel {

        Observable<OnlineRechargeBean> getOnlineRecharge(Context context, String payType, String rechargeCash);

        Observable<ThirdPartyPayBean> getThirdPartyPay(Context context, String payType, String orderId);

        Observable<OnlineRechargeSuccessBean> getRechargeSuccess(Context context, String channel, String orderId);
    }

}
