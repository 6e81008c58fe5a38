/*
 * Connects the recharge view to RechargeModelImpl2. Each submit method asks the model for an
 * Observable, composes it with RxLifecycle.bindActivity for the hosting activity, and subscribes
 * with a success action and an error action. A result goes to the matching view method
 * (showRecharge or showRechargeByCard), and an error's message goes to showSnackbar. The model is
 * created once in the constructor and reused for every request.
 */
package app.zalletix.a15843.presenter.purchase;

import android.content.Context;

import app.zalletix.shop.model.javabean.customer.RechargeBean;
import app.zalletix.a15843.presenter.purchase.RechargeContract2.RechargeModel;
import app.zalletix.a15843.presenter.purchase.RechargeContract2.RechargePresenter;
import app.zalletix.a15843.presenter.purchase.RechargeContract2.RechargeView;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.mvp.presenter.BasePresenter;
import com.sylarix.androidframe.rx.RxLifecycle;

import rx.functions.Action1;

/**
 * 内容：充值
 */
public class RechargePresenterImpl2 extends BasePresenter<RechargeView> implements RechargePresenter {

    /**
     * Set in the constructor and never replaced, so both submit methods share one model instance.
     */
    private RechargeModel model;

    public RechargePresenterImpl2(Context context) {
        super(context);

        model = new RechargeModelImpl2();
    }

    @Override
    public void submitRecharge(String amount, String number, String type) {
        // The context is cast to RxAppCompatActivity, so this presenter only works when it is built with a context
        // of that type. Any other context makes this line throw ClassCastException.
        model.requestRecharge(context, amount, number, type)
                .compose(RxLifecycle.bindActivity((RxAppCompatActivity) context))
                .subscribe(new Action1<RechargeBean>() {
                    @Override
                    public void call(RechargeBean rechargeBean) {
                        handleRecharge(rechargeBean);
                    }

                    private void handleRecharge(RechargeBean rechargeBean) {
                        // getView() is called only when the result arrives, not when the request
                        // starts.
                        getView().showRecharge(rechargeBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        // Supplying this error action keeps RxJava from throwing
                        // OnErrorNotImplementedException when the model reports a failure.
                        handleError(e);
                    }

                    private void handleError(Throwable e) {
                        // The message is the one the model copied from the server response into
                        // the Throwable.
                        getView().showSnackbar(e.getMessage());
                    }
                });
    }

    @Override
    public void submitRechargeByCard(String cardNumber, String password, String type) {
        // Same flow as submitRecharge but ending in showRechargeByCard, and the same
        // RxAppCompatActivity cast applies here.
        model.requestRechargeByCard(context, cardNumber, password, type)
                .compose(RxLifecycle.bindActivity((RxAppCompatActivity) context))
                .subscribe(new Action1<RechargeBean>() {
                    @Override
                    public void call(RechargeBean rechargeBean) {
                        handleRecharge(rechargeBean);
                    }

                    private void handleRecharge(RechargeBean rechargeBean) {
                        getView().showRechargeByCard(rechargeBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        handleError(e);
                    }

                    private void handleError(Throwable e) {
                        getView().showSnackbar(e.getMessage());
                    }
                });
    }

    /**
     * This is left empty because the presenter holds no model to release.
     */
    @Override
    public void releaseModel() {

    }

}
