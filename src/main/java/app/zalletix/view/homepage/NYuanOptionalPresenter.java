/*
 * Loads pages of n-yuan optional goods for a category and reports them to an NYuanOptionalContract
 * view. BasePresenter supplies the page counter, page size, context and view that
 * loadOptionalGoods uses.
 */
package app.zalletix.view.homepage;

import android.content.Context;

import app.zalletix.shop.model.javabean.homepage.NYuanOptionalListBean;
import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.a15843.core.SessionManager;
import com.sylarix.androidframe.mvp.presenter.BasePresenter;
import com.sylarix.androidframe.utils.json.JsonUtil;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

public class NYuanOptionalPresenter extends BasePresenter<NYuanOptionalContract.View2> {


    public NYuanOptionalPresenter(Context context) {
        super(context);
    }

    @Override
    public void releaseModel() {
    }
    /**
     * A pull-to-refresh resets the page counter before the request, so the refresh asks for the
     * reset page while later calls keep paging. The customer id is sent as a string together with
     * the category id.
     */
    public void loadOptionalGoods(String catId,final boolean pullToRefresh){
        if(pullToRefresh) {
            resetPage();
        }
        EasySupportApi.getInstance().getNOptionalPromotionItemList(String.valueOf(SessionManager.getCustomerId()),catId, getPage(), getPageSize(),new NetworkRequest(context, false) {
            @Override
            public void onSuccess(ApiResponse response) throws Exception {
                // The page advances before parsing, so the next call asks for the following page.
                nextPage();
                NYuanOptionalListBean listBean = JsonUtil.getInstance().fromJson(response.getResult(), NYuanOptionalListBean.class);
                NYuanOptionalPresenter.this.getView().onDataLoaded(pullToRefresh,listBean);
            }
            @Override
            public void onFinish(int numOfActive) {

            }

            @Override
            public void onResult(ApiResponse response) {
                super.onResult(response);
                // The response body is still parsed and passed to the view together with the
                // server message, so the failure callback receives both.
                NYuanOptionalListBean listBean = JsonUtil.getInstance().fromJson(response.getResult(), NYuanOptionalListBean.class);
                NYuanOptionalPresenter.this.getView().onDataLoadFailed(pullToRefresh,response.getMessage(),listBean);
            }
        });

    }
}
