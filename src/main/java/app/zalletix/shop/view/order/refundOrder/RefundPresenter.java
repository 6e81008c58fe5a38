/*
 * Drives the refund application screen. Each action calls RefundRemoteRepository, applies
 * RxLifecycle.bindActivityWithLoading with the activity and the view, and forwards the outcome to
 * the view. Successful loads go to showOrder or showRefundAccount, and failures become a snackbar
 * with the error message. A submit also reports through onRefundSubmitted or onRefundSubmitFailed
 * after its snackbar. The constructor's context is cast to RxAppCompatActivity on every request,
 * so it must be one.
 */
package app.zalletix.shop.view.order.refundOrder;

import android.content.Context;

import app.zalletix.shop.model.javabean.order.OrderBean;
import app.zalletix.shop.model.javabean.order.RefundAccountBean;

import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.mvp.presenter.BasePresenter;
import com.sylarix.androidframe.rx.BaseLoadingSubscriber;
import com.sylarix.androidframe.rx.RxLifecycle;

public class RefundPresenter extends BasePresenter<RefundContract2.RefundView> implements RefundContract2.RefundPresenterActions {

    /**
     * The repository is created with the presenter and shared by all three actions. releaseModel
     * sets it to null, so every request has to come before that call.
     */
    private RefundRemoteRepository repository = new RefundRemoteRepository();

    public RefundPresenter(Context context) {
        super(context);
    }


    @Override
    public void releaseModel() {
        repository = null;
    }

    //
    // ============================================================================================
    // about presenter actions

    @Override
    public void requestOrder(String goodsId, String token) {
        // The request starts only when subscribe runs here, after the lifecycle transformer has
        // been applied.
        repository.fetchOrder(context, goodsId, token)
                .compose(RxLifecycle.bindActivityWithLoading((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context, getView()))
                .subscribe(new BaseLoadingSubscriber<OrderBean>(getView()) {
                               @Override
                               public void onSuccess(OrderBean orderBean) {
                                   getView().showOrder(orderBean);
                               }

                               @Override
                               public void onFailure(Throwable throwable) {
                                   // When the failure comes from the repository's onResult path,
                                   // this is the server's response message.
                                   getView().showSnackbar(throwable.getMessage());
                               }
                           }
                );
    }

    @Override
    public void requestRefundAccount(String orderId, int type, String goodsId, String token) {
        repository.fetchRefundAccount(context, orderId, type, goodsId, token)
                .compose(RxLifecycle.bindActivityWithLoading((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context, getView()))
                .subscribe(new BaseLoadingSubscriber<RefundAccountBean>(getView()) {
                               @Override
                               public void onSuccess(RefundAccountBean refundAccountBean) {
                                   getView().showRefundAccount(refundAccountBean);
                               }

                               @Override
                               public void onFailure(Throwable throwable) {
                                   getView().showSnackbar(throwable.getMessage());
                               }
                           }
                );
    }

    @Override
    public void requestSubmitRefund(String orderId, String goodsId, String reasonId, String reason, String instructions, String contacts, RefundAccountBean refundAccountBean) {
        repository.submitRefund(context, orderId, goodsId, reasonId, reason, instructions, contacts, refundAccountBean)
                .compose(RxLifecycle.bindActivityWithLoading((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context, getView()))
                .subscribe(new BaseLoadingSubscriber<String>(getView()) {
                               @Override
                               public void onSuccess(String msg) {
                                   // An empty server message is replaced by fixed text.
                                   // onRefundSubmitted is called only after this snackbar.
                                   getView().showSnackbar(StringUtil.isEmpty(msg) ? "撤销申请退款成功！" : msg);

                                   getView().onRefundSubmitted();
                               }

                               @Override
                               public void onFailure(Throwable throwable) {
                                   getView().showSnackbar(throwable.getMessage());
                                   // Only a submit failure also calls onRefundSubmitFailed; the two
                                   // fetch requests do not.
                                   getView().onRefundSubmitFailed();
                               }
                           }
                );
    }
}
