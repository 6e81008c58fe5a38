/*
 * Turns the view's request for one package's tracking data into a repository call, then routes the
 * outcome back to the view. The repository observable is composed with a lifecycle and loading
 * transformer bound to the activity, so the context given to the constructor must be an
 * RxAppCompatActivity or the cast fails. On success the bean goes to showLogistics. On failure the
 * message is shown first and then showLogistics receives null, which sends the view to its empty
 * state.
 */
package app.zalletix.shop.view.order.orderExpress;

import android.content.Context;

import app.zalletix.shop.model.javabean.order.LogisticInfoBean;

import com.sylarix.androidframe.mvp.presenter.BasePresenter;
import com.sylarix.androidframe.rx.BaseLoadingSubscriber;
import com.sylarix.androidframe.rx.RxLifecycle;

public class LogisticsPresenter extends BasePresenter<MultiLogisticsContract.LogisticsView> implements MultiLogisticsContract.LogisticsPresenterContract {
    private LogisticsRepository repository = new LogisticsRepository();


    public LogisticsPresenter(Context context) {
        super(context);
    }


    @Override
    public void queryLogistics(String orderId, String packageId) {
        // After detachView clears the repository, later queries do nothing instead of subscribing.
        if (repository != null) {
            repository.fetchLogistics(context, orderId, packageId)
                    .compose(RxLifecycle.bindActivityWithLoading((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context, getView(), false))
                    .subscribe(new BaseLoadingSubscriber<LogisticInfoBean>(getView()) {
                        @Override
                        public void onSuccess(LogisticInfoBean logisticInfoBean) {
                            getView().showLogistics(logisticInfoBean);
                        }

                        @Override
                        public void onFailure(Throwable e) {
                            getView().showSnackbar(e.getMessage());
                            getView().showLogistics(null);
                        }
                    });
        }
    }


    @Override
    public void detachView() {
        // Detaching only drops the repository, which turns any further queryLogistics call into a
        // no-op.
        repository = null;
    }
}
