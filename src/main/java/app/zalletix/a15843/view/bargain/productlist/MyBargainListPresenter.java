/*
 * Loads one page of bargains for a status through the remote source and hands the result to the
 * view. A refresh first resets the paging state kept in BasePresenter. Each successful response
 * moves to the next page before calling onListLoaded, so the next load more asks for the following
 * page. An error calls onLoadFailed and shows the error message. The presenter also owns the tab
 * title array that the activity and pager adapter read.
 */
package app.zalletix.a15843.view.bargain.productlist;

import android.content.Context;

import app.zalletix.a15843.core.SessionManager;
import app.zalletix.shop.model.javabean.bargain.MyBargainListBean;

import com.sylarix.androidframe.mvp.presenter.BasePresenter;
import com.sylarix.androidframe.rx.RxLifecycle;

import rx.functions.Action1;

/**
 * 功能描述: 事件处理层
 */

class MyBargainListPresenter extends BasePresenter<MyBargainListContract.MyBargainListView> {

    /** Tab 标题 */
    static final String[] TAB_TITLES = {"全部", "进行中", "砍价成功", "砍价失败"};

    /**
     * Passed into every request. The remote source casts it to an RxAppCompatActivity, so the
     * presenter has to be built with such an activity.
     */
    private Context requestContext;

    private MyBargainListRemoteSource repository;

    MyBargainListPresenter(Context context) {
        super(context);
        requestContext = context;
        repository = new MyBargainListRemoteSource();
    }

    @Override
    public void releaseModel() {

    }

    void loadBargainList(final boolean isRefresh, int status) {
        if (isRefresh) {
            resetPage();
        }
        repository.fetchBargainList(
                requestContext,
                status,
                SessionManager.getCustomerId(),
                String.valueOf(getPage()),
                String.valueOf(getPageSize()))
            .compose(RxLifecycle.<MyBargainListBean>ioMain())
                .subscribe(new Action1<MyBargainListBean>() {

                    @Override
                    public void call(MyBargainListBean bargainListBean) {
                        handleResult(bargainListBean);
                    }

                    public void handleResult(MyBargainListBean bargainListBean) {
                        // Advances the page before the view handles the result, so a load more
                        // triggered from onListLoaded already uses the new page.
                        MyBargainListPresenter.this.nextPage();
                        getView().onListLoaded(isRefresh, bargainListBean);
                    }
                }, new Action1<Throwable>() {

                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }

                    public void handleError(Throwable throwable) {
                        getView().onLoadFailed();
                        getView().showSnackbar(throwable.getMessage());
                    }
                });
    }

    String[] getTabTitles() {
        return TAB_TITLES;
    }
}
