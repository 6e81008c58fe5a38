/*
 * Loads pages of page data through PageDataRepository and tracks the page number with the paging
 * helpers of BasePresenter. Each call passes the current page to the repository, and the page
 * advances only after a page has been delivered.
 */
package app.zalletix.a15843.view.homepage.custompage;

import android.content.Context;

import app.zalletix.a15843.view.homepage.customadapter.bean.PageDataBean;
import com.sylarix.androidframe.mvp.presenter.BasePresenter;
import com.sylarix.androidframe.rx.BaseLoadingSubscriber;
import com.sylarix.androidframe.rx.RxLifecycle;

public class PageDataPresenterImpl extends BasePresenter<PageDataContract.PageDataView>
    implements PageDataContract.PageDataPresenter {

    private PageDataRepository repository = new PageDataRepository();

    public PageDataPresenterImpl(Context context) {
        super(context);
    }

    @Override
    public void releaseModel() {
        repository = null;
    }

    @Override
    public void loadPageData(final boolean refresh, String homeTemplateId, double longitude, double latitude,
                             String distributionModel, int type) {
        // Resetting before the request means a refresh always fetches the first page.
        if (refresh) {
            resetPage();
        }
        // The context must be an RxAppCompatActivity because of the cast used to bind the
        // lifecycle.
        repository.fetchPageData(context, homeTemplateId, longitude, latitude,
            distributionModel, getPage(), getPageSize(), type)
            .compose(RxLifecycle.bindActivityWithLoading((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context, getView(), false))
            .subscribe(new BaseLoadingSubscriber<PageDataBean>(getView()) {
                @Override
                public void onSuccess(PageDataBean pageDataBean) {
                    // The page advances before the view is called, and only on success, so after a
                    // failure the next call asks for the same page again.
                    nextPage();
                    getView().showPageData(refresh, pageDataBean);
                }

                @Override
                public void onFailure(Throwable e) {
                    // Errors are shown as a toast of the throwable's message.
                    getView().showToast(e.getMessage());
                }
            });
    }
}
