/*
 * Presenter for order lists and payment lookups. Each public call checks that it is still
 * attached, gets an Observable from OrderRepository, binds it to the hosting activity through
 * RxLifecycle, and forwards the outcome to the OrderView. The two list loads share the base
 * presenter's page counter: a refresh resets it and a successful page advances it. detachView
 * drops the repository, and every load call after that does nothing. The Context passed in must be
 * an RxAppCompatActivity, because every load casts it to one.
 */
package app.zalletix.a15843.presenter.payment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.zalletix.shop.model.javabean.order.OrderListBean;
import app.zalletix.shop.model.javabean.order.OrderOffLineListBean;
import app.zalletix.shop.model.javabean.order.OrderPayImmediateBean;
import app.zalletix.a15843.util.OrderBroadcasts;
import app.zalletix.a15843.view.evaluate.EvaluatsCenterActivity;
import com.sylarix.androidframe.mvp.presenter.BasePresenter;
import com.sylarix.androidframe.rx.RxLifecycle;
import com.sylarix.androidframe.rx.BaseLoadingSubscriber;
import com.sylarix.module.api.ApiResponse;

public class OrderPresenterImpl extends BasePresenter<OrderContract.OrderView> implements OrderContract.OrderPresenter {
    /**
     * Created in the constructor and nulled by detachView. Each method tests it first, so calls
     * made after detach send no request.
     */
    private OrderRepository repository;

    public OrderPresenterImpl(Context context) {
        super(context);
        repository = new OrderRepository();
    }

    @Override
    public void loadOrders(boolean refresh, int status, int position, String sourceStatus) {
        if (repository != null) {
            if (refresh) {
                // The reset runs before getPage() is read below, so a refresh requests the reset
                // page and not the page after the last load.
                resetPage();
            }
            // The cast throws ClassCastException if the presenter was built with a Context that is
            // not an RxAppCompatActivity. The extra false argument is passed only by the two list
            // loads.
            repository.fetchOrders(context,status,getPage(),getPageSize(),position,sourceStatus)
                    .compose(RxLifecycle.bindActivityWithLoading((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context, getView(),false))
                    .subscribe(new BaseLoadingSubscriber<OrderListBean>(getView()) {
                        @Override
                        public void onSuccess(OrderListBean result) {
                            // The page advances only on success, so after a failure the next call
                            // without refresh asks for the same page again.
                            nextPage();
                            getView().showOrders(refresh,result);
                        }

                        @Override
                        public void onFailure(Throwable e) {
                            getView().showSnackbar(e.getMessage());
                            // On failure the view still gets a showOrders call, with a null
                            // result, so it hears about the end of every load whichever way the
                            // load went.
                            getView().showOrders(refresh,null);
                        }
                    });

        }
    }

    @Override
    public void confirmReceiptAndEvaluate(String orderId, String goodsCode) {
        if(repository != null){
            repository.confirmReceipt(context,orderId,goodsCode)
                    .compose(RxLifecycle.bindActivityWithLoading((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context, getView()))
                    .subscribe(new BaseLoadingSubscriber<String>(getView()) {
                        @Override
                        public void onSuccess(String result) {
                            // The result here is the repository's fixed success message.
                            getView().showSnackbar(result);
                            // Two refresh broadcasts go out, with arguments 0 and 3, before the
                            // evaluation screen opens; both casts need the context to be an
                            // Activity.
                            OrderBroadcasts.sendRefreshOrder((Activity) context, 0);
                            OrderBroadcasts.sendRefreshOrder((Activity) context, 3);
                            context.startActivity(new Intent(context, EvaluatsCenterActivity.class));
                        }

                        @Override
                        public void onFailure(Throwable e) {

                        }
                    });
        }
    }

    @Override
    public void loadOfflineOrders(boolean refresh, int status) {
        if (repository != null) {
            if (refresh) {
                resetPage();
            }
            // Follows the same paging rules as loadOrders: reset before reading the page, advance
            // only on success, and pass a null result to the view on failure.
            repository.fetchOfflineOrders(context,status,getPage(),getPageSize())
                    .compose(RxLifecycle.bindActivityWithLoading((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context, getView(),false))
                    .subscribe(new BaseLoadingSubscriber<OrderOffLineListBean>(getView()) {
                        @Override
                        public void onSuccess(OrderOffLineListBean result) {
                            nextPage();
                            getView().showOfflineOrders(refresh,result);
                        }

                        @Override
                        public void onFailure(Throwable e) {
                            getView().showSnackbar(e.getMessage());
                            getView().showOfflineOrders(refresh,null);
                        }
                    });

        }
    }

    @Override
    public void loadPayImmediate(String orderId) {
        if(repository != null) {
            repository.fetchPayImmediate(context,orderId)
                    .compose(RxLifecycle.bindActivityWithLoading((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context, getView()))
                    .subscribe(new BaseLoadingSubscriber<OrderPayImmediateBean>(getView()) {
                        @Override
                        public void onSuccess(OrderPayImmediateBean result) {
                            getView().showPayImmediate(result);
                        }

                        @Override
                        public void onFailure(Throwable e) {
                            // Unlike the list loads, a failure here only shows a snackbar; the
                            // view's result method is not called.
                            getView().showSnackbar(e.getMessage());
                        }
                    });
        }
    }

    @Override
    public void loadPaymentInfo(String orderId, String payNo) {
        if(repository != null) {
            repository.fetchPaymentInfo(context,orderId,payNo)
                    .compose(RxLifecycle.bindActivityWithLoading((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context, getView()))
                    .subscribe(new BaseLoadingSubscriber<ApiResponse>(getView()) {
                        @Override
                        public void onSuccess(ApiResponse result) {
                            // The raw ApiResponse is passed through without parsing.
                            getView().showPaymentInfo(result);
                        }

                        @Override
                        public void onFailure(Throwable e) {
                            getView().showSnackbar(e.getMessage());
                        }
                    });
        }
    }

    @Override
    public void detachView() {
        // Only the repository is released; the null checks above turn any later call into a no-op.
        repository = null;
    }
}
