/*
 * Loads pickup stores page by page for StoreSelfPickUpContract.View2, acting both as the contract
 * presenter and as the model's SelfPickUpCallback. loadStores sends the current page and a page
 * size of 20 to the model, with itself as the callback. onSuccess advances the page before showing
 * the results, so each later non-refresh call asks for the next page. A refresh resets the page
 * counter first.
 */
package app.zalletix.a15843.presenter.storepickup;

import android.content.Context;

import app.zalletix.a15843.model.selfpickup.SelfPickUpModel;
import app.zalletix.a15843.model.selfpickup.SelfPickUpModel.SelfPickUpCallback;
import app.zalletix.a15843.model.selfpickup.SelfPickUpModelImpl;
import app.zalletix.a15843.model.javabean.logstics.StoreSelfPickUpBean;

import com.sylarix.androidframe.mvp.presenter.BasePresenter;

import java.util.List;

public class StoreSelfPickUpPresenter extends BasePresenter<StoreSelfPickUpContract.View2> implements SelfPickUpCallback, StoreSelfPickUpContract.Presenter {
    private SelfPickUpModel storeModel;

    public StoreSelfPickUpPresenter(Context context) {
        super(context);
        this.setPage(1);
        this.setPageSize(20);
        storeModel = SelfPickUpModelImpl.getInstance();
    }

    @Override
    public void start() {

    }

    @Override
    public void loadStores(boolean isRefresh, int categoryFrameId, String cityName,double latitude,double longitude) {
        if (isRefresh) {
            resetPage();
        }
        storeModel.loadSelfPickUpStores(
                isRefresh,
                context,
                categoryFrameId,
                cityName,
                latitude,
                longitude,
                getPage(),
                getPageSize(),
                StoreSelfPickUpPresenter.this);
    }

    @Override
    public void releaseModel() {

    }

    @Override
    public void onSuccess(boolean isRefresh, List<StoreSelfPickUpBean> storeSelfPickUpBeans, int total) {
        nextPage();
        getView().showStores(isRefresh, storeSelfPickUpBeans, total);
    }

    @Override
    public void onFailure(String msg, int loadMode) {
        getView().showToast(msg);
        getView().setLoadMode(loadMode);
    }
}
