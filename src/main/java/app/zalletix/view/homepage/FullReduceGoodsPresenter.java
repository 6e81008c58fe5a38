/*
 * Loads one page of goods for a full-reduce code through EasySupportApi and reports it to a
 * FullReduceGoodsContract.View2. Paging state comes from BasePresenter. A refresh resets it before
 * the request, and each success advances it, so repeated non-refresh calls walk forward one page
 * at a time.
 */
package app.zalletix.view.homepage;

import android.content.Context;

import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.shop.model.javabean.homepage.FullReduceListGoodsBean;

import com.sylarix.androidframe.mvp.presenter.BasePresenter;
import com.sylarix.androidframe.utils.json.JsonHelper;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

public class FullReduceGoodsPresenter extends BasePresenter<FullReduceGoodsContract.View2> {
    public FullReduceGoodsPresenter(Context context) {
        super(context);
    }

    @Override
    public void releaseModel() {


    }


    public void loadGoodsList(String fullReduceCode, final boolean isRefresh){
        // Resetting before the request makes getPage, in the call below, send the first page;
        // without it a refresh would re-request the current page.
        if (isRefresh) {
            resetPage();
        }
        EasySupportApi.instance().getFullReduceItemList(SessionManager.getCustomerId() + "",getPage(),getPageSize(),fullReduceCode,new NetworkRequest(context,false){


            @Override
            public void onSuccess(ApiResponse response) throws Exception {
                // The page moves on before the result is parsed, so it advances even if parsing or
                // the view call then throws.
                nextPage();
                FullReduceListGoodsBean bean = JsonHelper.getInstance()
                        .fromJson(response.getResult(), FullReduceListGoodsBean.class);
                FullReduceGoodsPresenter.this.getView().onDataLoaded(isRefresh,bean);
            }

            @Override
            public void onFinish(int errorCode) {
                
            }

            @Override
            public void onResult(ApiResponse response) {
                super.onResult(response);
                // onResult parses the result the same way and hands the bean to onDataLoadFailed,
                // together with the response message and isRefresh.
                FullReduceListGoodsBean bean = JsonHelper.getInstance()
                        .fromJson(response.getResult(), FullReduceListGoodsBean.class);
                FullReduceGoodsPresenter.this.getView().onDataLoadFailed(isRefresh,response.getMessage(),bean);
            }
        });
    }
}
