/*
 * Pairs a view that shows a page of ServiceOrderListBean, flagged as a first load or a load-more,
 * with a model of two paged list queries.
 */
package app.zalletix.a15843.presenter.service;

import android.content.Context;

import app.zalletix.shop.model.javabean.storeService.ServiceOrderListBean;

import com.sylarix.androidframe.mvp.view.BaseView;

import rx.Observable;

public interface ServiceOrderListContract {
    interface ServiceOrderListView extends BaseView{
        void showServiceOrderList(boolean isLoadMore, ServiceOrderListBean result);
    }

    interface ServiceOrderListModel{
        /**
         * Parameter order differs between the two methods: moneyId comes second here but last in
         * getServiceOrderListWithParams, so callers must match each signature.
         */
        Observable<ServiceOrderListBean> getServiceOrderList(Context context, String customerId, String moneyId, String pageIndex,String pageSize);
        Observable<ServiceOrderListBean>  getServiceOrderListWithParams(Context context, String customerId, String pageIndex, String pageSize,String moneyId);
    }
}
