/*
 * Loads order evaluations for the signed-in customer one page at a time and hands each parsed
 * OrderEvaluateList to the view. Paging state lives in BasePresenter: a refresh resets it to the
 * first page, and each successful response moves it on by one page.
 */
package app.zalletix.a15843.presenter.evaluate;

import android.content.Context;

import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.a15843.model.javabean.evaluate.OrderEvaluateList;

import com.sylarix.androidframe.mvp.presenter.BasePresenter;
import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

public class OrderEvaluatePresenter extends BasePresenter<OrderEvaluateContract.OrderEvaluateView> {

    public OrderEvaluatePresenter(Context context) {
        super(context);
    }

    @Override
    public void releaseModel() {

    }

    /**
     * 获取订单评价列表
     */
    public void loadOrderEvaluates(final boolean isRefresh, int itemStatus) {
        if (isRefresh){
            resetPage();
        }
        // The customer id becomes a string by concatenation with an empty string, and page size is
        // passed before the page number.
        EasySupportApi.getInstance().getItemOrderEvaluationList(SessionManager.getCustomerId()+"",
                itemStatus,
                getPageSize(),
                getPage(),
                new NetworkRequest(context) {
                    @Override
                    public void onSuccess(ApiResponse response) throws Exception {
                        // The page counter advances before the result is parsed, so the next call
                        // asks for the following page.
                        nextPage();
                        OrderEvaluateList evaluateList = JsonAnalysis.getInstance().parseObject(response.getResult(), OrderEvaluateList.class);
                        // isRefresh is passed along so the view can tell whether to replace the
                        // list or append to it.
                        OrderEvaluatePresenter.this.getView().onOrderEvaluateLoaded(isRefresh, evaluateList);
                    }

                    @Override
                    public void onResult(ApiResponse response) {
                        super.onResult(response);
                    }

                    @Override
                    public void onFinish(int code) {
                    }
                });
    }
}
