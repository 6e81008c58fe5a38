/*
 * Loads the customer's points-detail list in pages through IntegralDetailModelImpl, keeping the
 * BasePresenter page counter across calls. A showLoading call restarts the counter. Each success
 * advances it and passes the page to the view, and errors appear as a snackbar with the error
 * message.
 */
package app.zalletix.a15843.presenter.integral;

import android.content.Context;

import app.zalletix.a15843.core.SessionManager;
import app.zalletix.shop.model.javabean.integral.IntegralDetailBean;

import com.sylarix.androidframe.mvp.presenter.BasePresenter;
import com.sylarix.androidframe.rx.RxLifecycle;

import rx.functions.Action1;

public class IntegralDetailPresenter extends BasePresenter<IntegralDetailContract.IntegralDetailView>{
    private IntegralDetailContract.IntegralDetailModel detailModel;
    public IntegralDetailPresenter(Context context) {
        super(context);
        detailModel = new IntegralDetailModelImpl();
    }

    @Override
    public void releaseModel() {
        // releaseModel clears the model, so loadDetail called after releaseModel would dereference
        // null.
        detailModel = null;
    }

    public void loadDetail(final boolean showLoading,String selectIndex){
        if(showLoading){
            resetPage();
        }
        // The customer id is turned into a String with + "" and getPageSize() is sent as a String.
        // The context must be an RxAppCompatActivity for the cast to succeed.
        detailModel.fetchDetail(context, SessionManager.getCustomerId() + "", selectIndex, getPage(), String.valueOf(getPageSize()))
                .compose(RxLifecycle.bindActivity((com.trello.rxlifecycle.components.support.RxAppCompatActivity)context))
                .subscribe(new Action1<IntegralDetailBean>() {
                    @Override
                    public void call(IntegralDetailBean detailBean) {
                        // The counter advances before showDetail, so a load started from within
                        // the view callback asks for the next page.
                        nextPage();
                        getView().showDetail(showLoading,detailBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        getView().showSnackbar(throwable.getMessage());
                    }
                });
    }
}
