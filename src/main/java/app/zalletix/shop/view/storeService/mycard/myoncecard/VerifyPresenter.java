/*
 * Loads a card's consumption records page by page for the VerifyView. verifyUsage requests the
 * page that BasePresenter's counter points at and advances that counter on success. It then parses
 * the result into a UsageRecordBean and passes the caller's reset flag through to either view
 * callback.
 */
package app.zalletix.shop.view.storeService.mycard.myoncecard;

import android.content.Context;

import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.shop.model.javabean.storeService.UsageRecordBean;

import com.sylarix.androidframe.mvp.presenter.BasePresenter;
import com.sylarix.androidframe.utils.json.JsonAnalysis;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

public class VerifyPresenter extends BasePresenter<VerifyContract.VerifyView> {


    public VerifyPresenter(Context context) {
        super(context);
    }

    public void verifyUsage(final boolean reset, String number) {
        if (reset) {
            // Resetting before the request means getPage below reads the reset value.
            resetPage();
        }
        EasySupportApi.getInstance().getCustomerCardConsumptionList(number,getPage()+"",getPageSize()+"",new NetworkRequest(context,true) {
            @Override
            public void onSuccess(ApiResponse response) throws Exception {
                // Advancing here means the next call asks for the following page.
                nextPage();
                UsageRecordBean usageRecord = JsonAnalysis.getInstance().fromJson(response.getResult(), UsageRecordBean.class);
                VerifyPresenter.this.getView().onUsageLoaded(reset,usageRecord);
            }
            @Override
            public void onFinish(int finishReason) {}
            @Override
            public void onResult(ApiResponse apiResponse) {
                super.onResult(apiResponse);
                // Runs after the base handling and reports failure with the same reset flag.
                VerifyPresenter.this.getView().onUsageFailed(reset);
            }
        });
    }


    @Override
    public void releaseModel() {}
}
