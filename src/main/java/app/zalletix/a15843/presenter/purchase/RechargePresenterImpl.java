/*
 * Runs the three recharge requests for a RechargeView, each bound to the hosting activity through
 * RxLifecycle.bindActivity with no loading indicator. Each success value goes to its own view
 * method, and every failure shows its message with showSnackbar. The casts need the context to be
 * an RxAppCompatActivity, and getView() must return a view when the callbacks fire.
 */
package app.zalletix.a15843.presenter.purchase;

import android.content.Context;

import app.zalletix.shop.model.javabean.customer.OnlineRechargeBean;
import app.zalletix.shop.model.javabean.customer.OnlineRechargeSuccessBean;
import app.zalletix.a15843.model.javabean.pay.ThirdPartyPayBean;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.mvp.presenter.BasePresenter;
import com.sylarix.androidframe.rx.RxLifecycle;

import rx.functions.Action1;

public class RechargePresenterImpl extends BasePresenter<RechargeContract.RechargeView> implements RechargeContract.RechargePresenter {

    /**
     * Created with the presenter; releaseModel leaves it in place, so loads keep working after
     * release.
     */
    private RechargeContract.RechargeModel rechargeModel = new RechargeModelImpl();

    public RechargePresenterImpl(Context context) {
        super(context);
    }

    @Override
    public void releaseModel() {

    }


    @Override
    public void loadOnlineRecharge(String payType, String rechargeCash) {
        // Each call subscribes anew, so calling twice sends two recharge requests.
        rechargeModel.getOnlineRecharge(context, payType, rechargeCash)
                .compose(RxLifecycle.<OnlineRechargeBean>bindActivity((RxAppCompatActivity) context))
                .subscribe(new Action1<OnlineRechargeBean>() {
                    @Override
                    public void call(OnlineRechargeBean onlineRechargeBean) {
                        getView().showOnlineRechargeResult(onlineRechargeBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // For a failed response, the message is the server's text from
                        // RechargeModelImpl's onResult.
                        getView().showSnackbar(throwable.getMessage());
                    }
                });
    }

    @Override
    public void loadThirdPartyPay(String payType, String orderId) {
        // Sends the payment request for an existing order and passes the ThirdPartyPayBean to
        // showThirdPartyPay.
        rechargeModel.getThirdPartyPay(context, payType, orderId)
                .compose(RxLifecycle.<ThirdPartyPayBean>bindActivity((RxAppCompatActivity) context))
                .subscribe(new Action1<ThirdPartyPayBean>() {
                    @Override
                    public void call(ThirdPartyPayBean thirdPartyPayBean) {
                        getView().showThirdPartyPay(thirdPartyPayBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        getView().showSnackbar(throwable.getMessage());
                    }
                });
    }

    @Override
    public void loadRechargeSuccess(String channel, String orderId) {
        // Fetches the recharge outcome for a channel and an order, and shows it with
        // showRechargeSuccess.
        rechargeModel.getRechargeSuccess(context, channel, orderId)
                .compose(RxLifecycle.<OnlineRechargeSuccessBean>bindActivity((RxAppCompatActivity) context))
                .subscribe(new Action1<OnlineRechargeSuccessBean>() {
                    @Override
                    public void call(OnlineRechargeSuccessBean onlineRechargeSuccessBean) {
                        getView().showRechargeSuccess(onlineRechargeSuccessBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        getView().showSnackbar(throwable.getMessage());
                    }
                });

    }
}
