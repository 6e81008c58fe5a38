/*
 * Declares the three roles of the recharge screen: the presenter takes user input, the model turns
 * it into Observable requests, and the view receives the resulting RechargeBean or, through
 * BaseView, an error message.
 */
package app.zalletix.a15843.presenter.purchase;

import android.content.Context;

import app.zalletix.shop.model.javabean.customer.RechargeBean;

import com.sylarix.androidframe.mvp.view.BaseView;

import rx.Observable;

public interface RechargeContract2 {

    /**
     * Both calls return nothing, so the only results come back through RechargeView.
     */
    interface RechargePresenter {
        void submitRecharge(String amountStr, String numberStr, String type);

        void submitRechargeByCard(String amountStr, String numberStr, String type);
    }

    interface RechargeView extends BaseView {
        void showRecharge(RechargeBean recharge);

        void showRechargeByCard(RechargeBean recharge);
    }

    interface RechargeModel {
        Observable<RechargeBean> requestRecharge(Context context, String amountStr, String numberStr, String type);

        Observable<RechargeBean> requestRechargeByCard(Context context, String amountStr, String numberStr, String type);
    }

}
