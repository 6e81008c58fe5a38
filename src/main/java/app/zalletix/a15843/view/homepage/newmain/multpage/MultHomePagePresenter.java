/*
 * Fetches one page of a home template for the current customer, sending its location, and reports
 * the outcome to the fragment's view. A refresh resets the page counter first. Each successful
 * response advances the counter before onDataResponse is called, so the next load-more asks for
 * the following page. The onResult override runs the base handling and then tells the view the
 * load failed.
 */
package app.zalletix.a15843.view.homepage.newmain.multpage;

import android.content.Context;

import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.a15843.core.SessionManager;

import com.sylarix.androidframe.mvp.presenter.BasePresenter;
import com.sylarix.module.api.NetworkRequest;
import com.sylarix.module.api.ApiResponse;

public class MultHomePagePresenter extends BasePresenter<MultHomePageContract.MultHomePageView> {

    private Context mContext;

    MultHomePagePresenter(Context mContext) {
        super(mContext);
        this.mContext = mContext;
    }

    void loadHomeData(final boolean isRefresh, String templateId, double lng, double lat) {

        if(isRefresh){
            resetPage();
        }
        // The coordinates are sent as decimal strings made by String.valueOf, for example 120.5
        // becomes "120.5".
        EasySupportApi.instance().getCustomerHome(
                String.valueOf(SessionManager.getCustomerId()),
                templateId,
                String.valueOf(lng), String.valueOf(lat),
                SessionManager.getVersion(),
                getPage(), getPageSize(),
                new NetworkRequest(mContext) {
                    @Override
                    public void onSuccess(ApiResponse response) {
                        // The page moves on before the view is told, so a load-more started from
                        // that callback already requests the next page.
                        nextPage();
                        MultHomePagePresenter.this.getView().onDataResponse(isRefresh,response);
                    }

                    @Override
                    public void onFinish(int key) {

                    }

                    @Override
                    public void onResult(ApiResponse response) {
                        super.onResult(response);
                        MultHomePagePresenter.this.getView().onLoadFailed();
                    }
                });
    }


    @Override
    public void releaseModel() {

    }
}
