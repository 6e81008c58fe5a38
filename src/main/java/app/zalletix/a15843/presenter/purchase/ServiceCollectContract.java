/*
 * Declares the three roles of the saved-services screen: a view that shows pages of saved services
 * and confirms a cancel, a presenter that loads pages and cancels entries, and a repository that
 * returns these as Rx observables keyed by customer, page index and page size.
 */
package app.zalletix.a15843.presenter.purchase;

import android.content.Context;

import app.zalletix.shop.model.javabean.customer.ServiceCollectListBean;

import com.sylarix.androidframe.mvp.view.BaseView;

import rx.Observable;

public interface ServiceCollectContract {

    interface ServiceCollectView extends BaseView {
        void showServiceCollectList(boolean append, ServiceCollectListBean bean);

        void onCancelSuccess();

    }

    interface ServiceCollectPresenter {
        void loadServiceCollectList(boolean isFresh, String extra);

        void cancelServiceCollect(String id, String serviceId);
    }

    interface ServiceCollectRepository {
        Observable<ServiceCollectListBean> getServiceCollectList(Context context, String customerId, String pageIndex, String pageSize);

        Observable<String> cancelServiceCollect(Context context, String customerId, String id, String serviceId);
    }

}
