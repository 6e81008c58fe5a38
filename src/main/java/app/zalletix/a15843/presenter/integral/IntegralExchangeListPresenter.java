/*
 * Loads the points-exchange list in pages of 20 through IntegralExchangeListModelImpl and passes
 * each page to the view. The BasePresenter page counter is reset by a showLoading call and
 * advanced only after a page has been shown. Failures go to the view's snackbar.
 */
package app.zalletix.a15843.presenter.integral;

import android.content.Context;

import app.zalletix.shop.model.javabean.integral.IntegralExchangePageBean;

import com.sylarix.androidframe.mvp.presenter.BasePresenter;
import com.sylarix.androidframe.rx.BaseLoadingSubscriber;
import com.sylarix.androidframe.rx.RxLifecycle;

public class IntegralExchangeListPresenter extends BasePresenter<IntegralExchangeContract.IntegralExchangeListView>
        implements IntegralExchangeContract.IntegralExchangeListActions {
    private IntegralExchangeListModelImpl exchangeModel;
    public IntegralExchangeListPresenter(Context context) {
        super(context);
        exchangeModel = new IntegralExchangeListModelImpl();
        // Every request from this presenter asks for 20 items. For example, loadExchangePage(true,
        // t) followed by loadExchangePage(false, t) sends the reset page and then the page after
        // it, each with size 20.
        setPageSize(20);
    }

    @Override
    public void loadExchangePage(final boolean showLoading,String type) {
        // After releaseModel clears the model, loads are silently skipped instead of failing.
        if(exchangeModel!=null){
            if(showLoading){
                resetPage();
            }
            // The context must be an RxAppCompatActivity, or the cast throws ClassCastException.
            exchangeModel.fetchExchangePage(context, type, getPage(), getPageSize())
                    .compose(RxLifecycle.bindActivity((com.trello.rxlifecycle.components.support.RxAppCompatActivity)context))
                    .subscribe(new BaseLoadingSubscriber<IntegralExchangePageBean>(getView()) {
                        @Override
                        public void onSuccess(IntegralExchangePageBean exchangePageBean) {
                            getView().showExchangePage(showLoading,exchangePageBean);
                            // Here nextPage runs after showExchangePage, so a load triggered from
                            // inside the view callback still asks for the same page.
                            nextPage();
                        }

                        @Override
                        public void onFailure(Throwable e) {
                            getView().showSnackbar(e.getMessage());
                        }

                    });
        }
    }

    @Override
    public void releaseModel() {
        exchangeModel = null;
    }
}
