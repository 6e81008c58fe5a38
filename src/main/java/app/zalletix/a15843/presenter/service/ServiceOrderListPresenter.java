/*
 * Loads service orders page by page through a ServiceOrderListRepository and hands each result to
 * the view. loadOrderList filters by dataType, and loadRefundOrderList passes moneyId to a second
 * query. Both first move the page counter kept in BasePresenter, then subscribe with a loading
 * indicator bound to the activity lifecycle.
 */
package app.zalletix.a15843.presenter.service;

import android.content.Context;

import app.zalletix.shop.model.javabean.storeService.ServiceOrderListBean;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.mvp.presenter.BasePresenter;
import com.sylarix.androidframe.rx.BaseLoadingSubscriber;
import com.sylarix.androidframe.rx.RxLifecycle;

import rx.Observable;

/**
 * 服务订单列表：按订单状态（dataType）分页加载，退款页签按退款单加载
 */
public class ServiceOrderListPresenter extends BasePresenter<ServiceOrderListContract.ServiceOrderListView> {
    private ServiceOrderListContract.ServiceOrderListModel model;

    public ServiceOrderListPresenter(Context context) {
        super(context);
        model = new ServiceOrderListRepository();
    }

    @Override
    public void releaseModel() {

    }

    public void loadOrderList(boolean refresh, String customerId, String dataType) {
        // The page must move before getPage() is read on the next line; otherwise the request
        // would ask for the old page.
        turnPage(refresh);
        show(refresh, model.getServiceOrderList(context, customerId, dataType, String.valueOf(getPage()), String.valueOf(getPageSize())));
    }

    public void loadRefundOrderList(boolean refresh, String customerId, String moneyId) {
        turnPage(refresh);
        show(refresh, model.getServiceOrderListWithParams(context, customerId, String.valueOf(getPage()), String.valueOf(getPageSize()), moneyId));
    }

    private void turnPage(boolean refresh) {
        // A refresh restarts paging; any other call asks for the page after the last one.
        if (refresh) {
            resetPage();
        } else {
            nextPage();
        }
    }

    private void show(final boolean refresh, Observable<ServiceOrderListBean> observable) {
        // context is cast to RxAppCompatActivity, so this presenter works only when built with
        // such an activity; any other context throws ClassCastException here.
        observable.compose(RxLifecycle.<ServiceOrderListBean>bindActivityWithLoading((RxAppCompatActivity) context, getView(), false))
                .subscribe(new BaseLoadingSubscriber<ServiceOrderListBean>(getView(), false) {
                    @Override
                    public void onSuccess(ServiceOrderListBean bean) {
                        getView().showServiceOrderList(refresh, bean);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // On failure the view gets a null bean with the same refresh flag, so
                        // showServiceOrderList must accept null.
                        getView().showServiceOrderList(refresh, null);
                    }
                });
    }
}
