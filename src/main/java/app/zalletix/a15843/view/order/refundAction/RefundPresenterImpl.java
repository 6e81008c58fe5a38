/*
 * Presenter for the refund screens. Each load method checks the repository is still held, calls
 * its matching fetch with the presenter's context, and binds the Observable to the activity's
 * lifecycle with a loading indicator. It then subscribes with a BaseLoadingSubscriber that passes
 * the bean to the view's show method, or an error's message to showSnackbar. The context must be
 * an RxAppCompatActivity, because every load method casts it to one.
 */
package app.zalletix.a15843.view.order.refundAction;

import android.content.Context;

import app.zalletix.shop.model.javabean.order.OrderBean;
import app.zalletix.shop.model.javabean.order.RefundGiftListBean;
import app.zalletix.shop.model.javabean.order.RefundGoodsSelectionBean;

import com.sylarix.androidframe.mvp.presenter.BasePresenter;
import com.sylarix.androidframe.rx.BaseLoadingSubscriber;
import com.sylarix.androidframe.rx.RxLifecycle;

public class RefundPresenterImpl extends BasePresenter<RefundContract.RefundView> implements RefundContract.RefundPresenter {

    /**
     * Created in the constructor and set to null by releaseModel.
     */
    private RefundDataRepositoryImpl service;

    public RefundPresenterImpl(Context context) {
        super(context);
        service = new RefundDataRepositoryImpl();
    }

    /**
     * releaseModel sets service to null, after which every load method returns without a request.
     */
    @Override
    public void releaseModel() {
        service = null;
    }

    @Override
    public void loadOrder(String orderId, String customerId) {
        if (service == null) {
            return;
        }
        // The cast of context to RxAppCompatActivity throws ClassCastException if the presenter
        // was built with any other Context.
        service.fetchOrder(context, orderId, customerId)
                .compose(RxLifecycle.<OrderBean>bindActivityWithLoading((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context, getView()))
                .subscribe(new BaseLoadingSubscriber<OrderBean>(getView()) {

                    @Override
                    public void onSuccess(OrderBean orderBean) {
                        getView().showOrder(orderBean);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Failures reach the user only as the throwable's message.
                        getView().showSnackbar(e.getMessage());
                    }
                });
    }

    @Override
    public void loadGoodsSelection(int refundType, String orderId) {
        if (service == null) {
            return;
        }
        // refundType is passed through unchanged to the repository.
        service.fetchGoodsSelection(context, refundType, orderId)
                .compose(RxLifecycle.<RefundGoodsSelectionBean>bindActivityWithLoading((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context, getView()))
                .subscribe(new BaseLoadingSubscriber<RefundGoodsSelectionBean>(getView()) {

                    @Override
                    public void onSuccess(RefundGoodsSelectionBean bean) {
                        getView().showGoodsSelection(bean);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        getView().showSnackbar(e.getMessage());
                    }
                });
    }

    @Override
    public void loadGiftList(String orderId, String customerId) {
        if (service == null) {
            return;
        }
        service.fetchGiftList(context, orderId, customerId)
                .compose(RxLifecycle.<RefundGiftListBean>bindActivityWithLoading((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context, getView()))
                .subscribe(new BaseLoadingSubscriber<RefundGiftListBean>(getView()) {

                    @Override
                    public void onSuccess(RefundGiftListBean bean) {
                        getView().showGiftList(bean);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        getView().showSnackbar(e.getMessage());
                    }
                });
    }
}
