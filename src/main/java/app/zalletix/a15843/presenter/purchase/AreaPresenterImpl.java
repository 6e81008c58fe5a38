/*
 * Loads areas for an AreaView, either by parent id or as a full list, and passes each AreaBean to
 * showArea. Both loads share one AreaModelImpl and bind to the hosting activity with a loading
 * indicator, so the context must be an RxAppCompatActivity. Errors reach onFailure, which is
 * empty, so a failed load makes no view call of its own.
 */
package app.zalletix.a15843.presenter.purchase;

import android.content.Context;

import app.zalletix.shop.model.javabean.customer.AreaBean;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.mvp.presenter.BasePresenter;
import com.sylarix.androidframe.rx.BaseLoadingSubscriber;
import com.sylarix.androidframe.rx.RxLifecycle;

public class AreaPresenterImpl extends BasePresenter<AreaContract.AreaView>{

    /**
     * Shared by both load methods until releaseModel clears it.
     */
    private AreaModelImpl areaModel = new AreaModelImpl();

    public AreaPresenterImpl(Context context) {
        super(context);
    }

    @Override
    public void releaseModel() {
        // After releaseModel the model is null, and any later load call dereferences it.
        this.areaModel = null;
    }

    public void loadArea(int parentId) {
        // The model already binds the Observable through its own RxLifecycle helper, and this
        // compose adds the framework's activity-and-loading binding on top.
        areaModel.getAreaByParent(context, parentId)
                .compose(RxLifecycle.<AreaBean>bindActivityWithLoading((RxAppCompatActivity) context, AreaPresenterImpl.this.getView(), true))
                .subscribe(new BaseLoadingSubscriber<AreaBean>(getView()) {
                    @Override
                    public void onSuccess(AreaBean areaBean) {
                        AreaPresenterImpl.this.getView().showArea(areaBean);
                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }
                });
    }

    /**
     * Same chain as loadArea; only the request differs.
     */
    public void loadAreaList() {
        areaModel.getAreaList(context)
                .compose(RxLifecycle.<AreaBean>bindActivityWithLoading((RxAppCompatActivity) context, AreaPresenterImpl.this.getView(), true))
                .subscribe(new BaseLoadingSubscriber<AreaBean>(getView()) {
                    @Override
                    public void onSuccess(AreaBean areaBean) {
                        AreaPresenterImpl.this.getView().showArea(areaBean);
                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }
                });
    }
}
