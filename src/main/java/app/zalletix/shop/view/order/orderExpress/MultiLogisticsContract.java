/*
 * Groups the three roles of the logistics screen: a view that receives a bean, a presenter entry
 * point keyed by order and package id, and a data source that returns an Observable.
 */
package app.zalletix.shop.view.order.orderExpress;

import android.content.Context;

import app.zalletix.shop.model.javabean.order.LogisticInfoBean;

import com.sylarix.androidframe.mvp.view.BaseView;

import rx.Observable;

public class MultiLogisticsContract {

    public interface LogisticsView extends BaseView{


        /**
         * The presenter passes null on failure, and the fragment answers null by showing its empty
         * layout.
         */
        void showLogistics(LogisticInfoBean logisticInfoBean);
    }

    public interface LogisticsPresenterContract {
        void queryLogistics(String orderId, String packageId);
    }

    public interface LogisticsDataSource {
        Observable<LogisticInfoBean> fetchLogistics(Context context,String orderId, String packageId);
    }


}
