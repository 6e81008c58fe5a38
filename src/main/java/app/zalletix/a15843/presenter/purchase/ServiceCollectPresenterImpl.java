/*
 * Loads the saved-services list page by page and cancels saved entries through
 * ServiceCollectRepositoryImpl, reporting to the view. The page counter lives in BasePresenter:
 * resetPage starts a fresh load, getPage supplies the index for the request, and nextPage advances
 * it only after a successful response. Both actions become no-ops once releaseModel has nulled the
 * repository.
 */
package app.zalletix.a15843.presenter.purchase;

import android.content.Context;

import app.zalletix.a15843.core.SessionManager;
import app.zalletix.shop.model.javabean.customer.ServiceCollectListBean;

import com.sylarix.androidframe.mvp.presenter.BasePresenter;
import com.sylarix.androidframe.rx.BaseLoadingSubscriber;
import com.sylarix.androidframe.rx.RxLifecycle;

public class ServiceCollectPresenterImpl extends BasePresenter<ServiceCollectContract.ServiceCollectView> implements ServiceCollectContract.ServiceCollectPresenter {

    private ServiceCollectRepositoryImpl repository = new ServiceCollectRepositoryImpl();

    public ServiceCollectPresenterImpl(Context context) {
        super(context);
    }

    @Override
    public void releaseModel() {
        repository = null;
    }

    @Override
    public void loadServiceCollectList(final boolean isFresh, String extra) {
        if (repository != null) {
            if (isFresh) {
                // A refresh resets the page counter before the request is built, so the request
                // reads the reset page.
                resetPage();
            }
            // The customer id and the paging numbers are turned into strings by concatenation with
            // the empty string; the extra parameter is not used.
            repository.getServiceCollectList(context, "" + SessionManager.getCustomerId(), "" + getPage(), "" + getPageSize())
                    .compose(RxLifecycle.bindActivityWithLoading(((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context), getView(), !isFresh))
                    .subscribe(new BaseLoadingSubscriber<ServiceCollectListBean>(getView()) {
                        @Override
                        public void onSuccess(ServiceCollectListBean serviceCollectListBean) {
                            // The page is advanced only on success, so a failed page is requested
                            // again on the next non-fresh call.
                            nextPage();
                            getView().showServiceCollectList(isFresh, serviceCollectListBean);
                        }

                        @Override
                        public void onFailure(Throwable e) {
                            getView().showSnackbar(e.getMessage());
                            // On failure the view still receives a call with a null bean, so it
                            // can end its refresh or load-more state.
                            getView().showServiceCollectList(isFresh, null);
                        }
                    });

        }
    }

    @Override
    public void cancelServiceCollect(String id, String serviceId) {
        if (repository != null) {
            // The cancel request uses the two-argument binding, unlike the list load, which passes
            // an explicit loading flag.
            repository.cancelServiceCollect(context, "" + SessionManager.getCustomerId(), id, serviceId)
                    .compose(RxLifecycle.bindActivityWithLoading(((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context), getView()))
                    .subscribe(new BaseLoadingSubscriber<String>(getView()) {
                        @Override
                        public void onSuccess(String result) {
                            getView().onCancelSuccess();
                        }

                        @Override
                        public void onFailure(Throwable e) {
                            getView().showSnackbar(e.getMessage());
                        }
                    });

        }
    }

}
