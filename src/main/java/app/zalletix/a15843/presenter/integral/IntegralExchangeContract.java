/*
 * Declares the points-exchange page contract in three parts: the view that shows a page, the
 * action a presenter offers to load one, and the model that fetches a page by customer id, page
 * number and page size.
 */
package app.zalletix.a15843.presenter.integral;

import android.content.Context;

import app.zalletix.shop.model.javabean.integral.IntegralExchangePageBean;

import com.sylarix.androidframe.mvp.view.BaseView;

import rx.Observable;

/**
 * 积分兑换页
 */

public interface IntegralExchangeContract {
    interface IntegralExchangeListView extends BaseView{
        void showExchangePage(boolean showLoading,IntegralExchangePageBean exchangePageBean);
    }

    interface IntegralExchangeListActions{
        //兑换列表
        void loadExchangePage(boolean showLoading,String type);
    }

    interface IntegralExchangeListModel{
        //兑换列表请求
        Observable<IntegralExchangePageBean> fetchExchangePage(Context context, String customerId, int page, int pageSize);
    }
}
