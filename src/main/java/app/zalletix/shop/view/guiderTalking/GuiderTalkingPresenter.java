/*
 * Loads guider dynamics for the screen through EasySupportApi and reports the results back to the
 * GuiderTalkingContract.View. Each request is sent with the current customer id from
 * SessionManager, and each of its callbacks calls the view through getView(). Paging of the guider
 * list is kept in the BasePresenter state: resetPage on refresh, getPage for the request and
 * nextPage after a successful response.
 */
package app.zalletix.shop.view.guiderTalking;

import android.content.Context;

import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.a15843.model.javabean.guiderTalking.GuiderTalkingListBean;

import com.sylarix.androidframe.common.number.IntParser;
import com.sylarix.androidframe.mvp.presenter.BasePresenter;
import com.sylarix.androidframe.utils.json.JsonHelper;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

public class GuiderTalkingPresenter extends BasePresenter<GuiderTalkingContract.View>{
    public GuiderTalkingPresenter(Context context) {
        super(context);
        this.context=context;
    }

    /**
     * 周边动态
     */
    public void loadNearbyDynamics(String cityCode, double longitude, double latitude, String districtCode) {
        // The customer id is turned into a string by concatenation, and the raw ApiResponse is
        // handed to the view without parsing.
        EasySupportApi.getInstance().getStoreSaleInfoList("" + SessionManager.getCustomerId(), cityCode
                , "1", "20", longitude, latitude, districtCode, new NetworkRequest(context, false, false) {
            @Override
            public void onSuccess(ApiResponse result) throws Exception {
                GuiderTalkingPresenter.this.getView().showDynamicPage(result);
            }

            @Override
            public void onFinish(int code) {
                // onFinish reports onLoadFailed to the view whatever code it receives.
                GuiderTalkingPresenter.this.getView().onLoadFailed();
            }
        });
    }

    /**
     * 会员导购动态
     */
    public void loadGuiderTalking(final boolean refresh, String cityCode) {
        if(refresh){
            // A refresh resets the page before the request, so the call asks for the first page
            // again.
            resetPage();
        }
        EasySupportApi.getInstance().getNewGuiderInfo(SessionManager.getCustomerId(), IntParser.parseInt(cityCode), getPage(),new NetworkRequest(context) {

            @Override
            public void onSuccess(ApiResponse result) throws Exception {
                // The page moves forward only when a response arrives, so a failed request asks
                // for the same page again the next time.
                nextPage();
                GuiderTalkingListBean listBean=JsonHelper.getInstance()
                        .fromJson(result.getResult(), GuiderTalkingListBean.class);
                // The refresh flag is passed back together with the parsed bean, so the view knows
                // which kind of load produced this page.
                GuiderTalkingPresenter.this.getView().showGuiderTalkingList(refresh,listBean);
            }

            @Override
            public void onFinish(int code) {
                GuiderTalkingPresenter.this.getView().onLoadFailed();
            }
        });
    }

    /**
     * 点赞或取消点赞
     */
    public void praiseDynamic(String dynamicId, int praiseType) {
        EasySupportApi.getInstance().submitDynamicPraise("" + SessionManager.getCustomerId(), dynamicId,
                praiseType ,new NetworkRequest(context) {

                    @Override
                    public void onSuccess(ApiResponse result) throws Exception {
                        // The view is notified only when the response reports success; onFinish is
                        // empty, so a failed praise gives the view no callback.
                        if (result.isSuccess()) {
                            GuiderTalkingPresenter.this.getView().onOperationSuccess();;
                        }
                    }
                    @Override
                    public void onFinish(int code) {

                    }
                });
    }

    @Override
    public void releaseModel() {

    }
}
