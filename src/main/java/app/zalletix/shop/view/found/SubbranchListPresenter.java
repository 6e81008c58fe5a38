/*
 * Loads pages of stores near a longitude and latitude, optionally filtered by keywords, for the
 * session customer and business. It resets the inherited page counter on refresh, advances it on
 * each successful response, and parses the "list" field of the response into SubbranchInfoBean
 * items. The items go to the view with the refresh flag and the response total.
 */
package app.zalletix.shop.view.found;

import android.content.Context;

import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.shop.model.javabean.found.SubbranchInfoBean;

import com.sylarix.androidframe.mvp.presenter.BasePresenter;
import com.sylarix.androidframe.utils.json.GsonUtils;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

import java.util.List;

/**
 * 门店列表
 */
public class SubbranchListPresenter extends BasePresenter<SubbranchListContract.View2> {

    private Context context;

    public SubbranchListPresenter(Context context) {
        super(context);
        this.context = context;
    }


    @Override
    public void releaseModel() {

    }

    public void loadSubbranches(boolean isRefresh,String lng,String lat,String keywords) {
        // A refresh restarts paging before the request is built, so the first page is requested.
        if (isRefresh)
            resetPage();

        // The coordinates are concatenated into strings, so a null argument is sent as the text
        // "null". The page and page size are passed as read from the counter at call time.
        EasySupportApi.getInstance().getStoreListByLocation(SessionManager.getCustomerId()
                ,SessionManager.currentUser.getBusinessId()
                ,""+lng
                , ""+lat
                , keywords
                , getPage()
                , getPageSize()
                , new NetworkRequest(context) {
                    @Override
                    public void onSuccess(ApiResponse response) throws Exception {
                        // Any exception from parsing or from the view callback is caught and
                        // printed here, so it does not reach NetworkRequest.
                        try {
                            nextPage();
                            List<SubbranchInfoBean> subbranches = GsonUtils.getInstance().parseList(response.getResultString("list"), SubbranchInfoBean.class);
                            // Passes the response's total alongside the parsed list so the view
                            // can compare the loaded count against it.
                            SubbranchListPresenter.this.getView().onSubbranchesLoaded(isRefresh, subbranches, response.getTotal());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFinish(int requestType) {
                        // This runs for any requestType and always reports onRequestFailed to the
                        // view.
                        SubbranchListPresenter.this.getView().onRequestFailed();
                    }
                });

    }
}
