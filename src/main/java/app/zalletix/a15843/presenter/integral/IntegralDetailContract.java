/*
 * Declares the points-detail list contract. The model fetches one page of entries for a customer
 * and a selected filter index, and the view receives each page with the showLoading flag of its
 * load.
 */
package app.zalletix.a15843.presenter.integral;

import android.content.Context;

import app.zalletix.shop.model.javabean.integral.IntegralDetailBean;

import com.sylarix.androidframe.mvp.view.BaseView;

import rx.Observable;

/**
 * 积分明细
 */

public interface IntegralDetailContract {
    interface IntegralDetailModel {
        //获取积分列表
        Observable<IntegralDetailBean> fetchDetail(Context context, String customerId, String
                selectIndex, int page, String pageSize);
    }

    interface IntegralDetailView extends BaseView {
        /**
         * showLoading being true means the page counter was reset before this page was requested.
         */
        void showDetail(boolean showLoading,IntegralDetailBean detailBean);
    }
}
