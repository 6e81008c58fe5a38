/*
 * Declares the view callbacks for a loaded page or a failed load. It also declares a data source
 * that returns one page of bargains as an Observable, filtered by status, customer, page index and
 * page size.
 */
package app.zalletix.a15843.view.bargain.productlist;

import android.content.Context;

import app.zalletix.shop.model.javabean.bargain.MyBargainListBean;

import com.sylarix.androidframe.mvp.view.BaseView;

import rx.Observable;

/**
 * 功能描述: 契约类
 */

public interface MyBargainListContract {

    interface MyBargainListView extends BaseView {

        void onListLoaded(boolean isRefresh, MyBargainListBean bargainListBean);

        void onLoadFailed();
    }

    interface MyBargainListDataSource {

        Observable<MyBargainListBean> fetchBargainList(Context context, int status, int customerId, String pageIndex, String pageSize);
    }

}
