/*
 * Connects the refund screen to its repository: each presenter call checks that the repository
 * still exists, asks it for an Observable, binds that stream to the hosting activity's lifecycle
 * with a loading indicator, and routes success to the matching view callback and failure to a
 * toast with the error message. Once releaseModel runs, later calls return without doing anything,
 * so it belongs at the point where the screen is finished with the presenter. The Context given to
 * the constructor is cast to RxAppCompatActivity on every request, so it must be such an activity.
 */
package app.zalletix.shop.view.order.refundOrder;

import android.content.Context;

import app.zalletix.shop.model.javabean.order.ExpressInfoBean;
import app.zalletix.shop.model.javabean.order.OrderBean;
import app.zalletix.shop.model.javabean.order.RefundAccountBean;

import com.sylarix.androidframe.mvp.presenter.BasePresenter;
import com.sylarix.androidframe.rx.BaseLoadingSubscriber;
import com.sylarix.androidframe.rx.RxLifecycle;

public class RefundPresenterImpl extends BasePresenter<RefundContract.RefundView> implements RefundContract.RefundPresenter {
    /**
     * Created in the constructor and set to null only by releaseModel; every request method is
     * guarded on it.
     */
    private RefundOrderRepository model;

    public RefundPresenterImpl(Context context) {
        super(context);
        model = new RefundOrderRepository();
    }

    /**
     * Dropping the repository makes loadOrder, loadExpressInfo and submitRefund silent no-ops from
     * then on, since nothing recreates it.
     */
    @Override
    public void releaseModel() {
        model = null;
    }


    @Override
    public void loadOrder(String saleOrderCode, String goodsItemId) {
        if (model != null) {
            // The cast below throws ClassCastException if the presenter was built with a Context
            // that is not an RxAppCompatActivity, such as the application context.
            model.requestOrder(context, saleOrderCode, goodsItemId)
                    .compose(RxLifecycle.<OrderBean>bindActivityWithLoading((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context, getView()))
                    .subscribe(new BaseLoadingSubscriber<OrderBean>(getView()) {
                        @Override
                        public void onSuccess(OrderBean orderBean) {
                            getView().showOrder(orderBean);
                        }

                        @Override
                        public void onFailure(Throwable e) {
                            // Only the exception message is shown; a Throwable with no message
                            // passes null to showToast.
                            getView().showToast(e.getMessage());
                        }
                    });
        }
    }


    @Override
    public void loadExpressInfo(String saleOrderCode, String returnGoodsId, String expressCode) {
        if (model != null) {
            model.requestExpressInfo(context, saleOrderCode, returnGoodsId, expressCode)
                    .compose(RxLifecycle.<ExpressInfoBean>bindActivityWithLoading((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context, getView()))
                    .subscribe(new BaseLoadingSubscriber<ExpressInfoBean>(getView()) {
                        @Override
                        public void onSuccess(ExpressInfoBean expressInfoBean) {
                            getView().showExpressInfo(expressInfoBean);
                        }

                        @Override
                        public void onFailure(Throwable e) {
                            getView().showToast(e.getMessage());
                        }
                    });
        }
    }

    @Override
    public void submitRefund(int refundWay, String refundType, String reason, String content, String phone, String imgUrl, String saleOrderCode, String imgIDs, String refundAmount, RefundAccountBean refundAccount) {
        if (model != null) {
            // All ten arguments are forwarded in the order the contract declares them; the String
            // the model emits becomes the status code passed to onRefundSubmitted.
            model.requestRefund(context, refundWay, refundType, reason, content, phone, imgUrl, saleOrderCode, imgIDs, refundAmount, refundAccount)
                    .compose(RxLifecycle.<String>bindActivityWithLoading((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context, getView()))
                    .subscribe(new BaseLoadingSubscriber<String>(getView()) {
                        @Override
                        public void onSuccess(String s) {
                            getView().onRefundSubmitted(s);
                        }

                        @Override
                        public void onFailure(Throwable e) {
                            getView().showToast(e.getMessage());
                        }
                    });

        }
    }
}
