/*
 * Sends two store-service requests through StoreRequestModel and forwards the outcome to the view.
 * A reply submission has its result parsed into a ServiceDetailBean and shown. A cancel submission
 * reports a change. The context passed in is kept for building requests.
 */
package app.zalletix.a15843.presenter.service;

import android.content.Context;

import app.zalletix.a15843.contract.service.detail.StoreServiceDetailContract;
import app.zalletix.a15843.contract.service.detail.StoreServiceDetailView;
import app.zalletix.a15843.model.remote.StoreRequestModel;
import app.zalletix.shop.model.javabean.storeService.ServiceDetailBean;

import com.sylarix.androidframe.mvp.presenter.BasePresenter;
import com.sylarix.androidframe.utils.json.JsonHelper;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

public class ServiceDetailPresenter extends BasePresenter<StoreServiceDetailView> implements StoreServiceDetailContract {

    /**
     * Created in the constructor; releaseModel leaves it in place.
     */
    private StoreRequestModel model;
    private Context mContext;

    public ServiceDetailPresenter(Context context) {
        super(context);
        mContext = context;
        model = new StoreRequestModel();
    }

    @Override
    public void releaseModel() {

    }

    /**
     * Submits a reply with the given type and content; the response result is parsed as a
     * ServiceDetailBean and passed to showDetail.
     */
    @Override
    public void loadServiceDetail(String serviceId, String customerId, String submitType, String content) {
        model.submitReply(serviceId, customerId, submitType, content, new NetworkRequest(mContext, true, false) {
            @Override
            public void onSuccess(ApiResponse apiResponse) throws Exception {
                ServiceDetailBean detailBean = JsonHelper.getInstance().fromJson(apiResponse.getResult(), ServiceDetailBean.class);
                ServiceDetailPresenter.this.getView().showDetail(detailBean);
            }

            @Override
            public void onResult(ApiResponse apiResponse) {
                super.onResult(apiResponse);
                // The two checks are independent, so an error response with code "002" triggers
                // both showLoadError and showStoreError.
                if(apiResponse.isError()){
                    ServiceDetailPresenter.this.getView().showLoadError();
                }
                if("002".equals(apiResponse.getCode())){
                    ServiceDetailPresenter.this.getView().showStoreError(apiResponse);
                }
            }

            @Override
            public void onFinish(int requestCode) {

            }
        });
    }

    /**
     * Submits a cancel for the service; onCollectChanged is called only when the response reports
     * success.
     */
    @Override
    public void confirmService(String serviceId, String customerId, String submitType) {
        model.submitCancel(serviceId, customerId, submitType, new NetworkRequest(mContext) {
            @Override
            public void onSuccess(ApiResponse apiResponse) throws Exception {
                if(apiResponse.isSuccess()) {
                    ServiceDetailPresenter.this.getView().onCollectChanged();
                }
            }

            @Override
            public void onFinish(int requestCode) {
                ServiceDetailPresenter.this.getView().onCollectFailed();
            }
        });
    }


}
