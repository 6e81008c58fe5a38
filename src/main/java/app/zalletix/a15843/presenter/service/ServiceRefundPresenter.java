/*
 * Loads refund info and sends refund applications through a RefundRepository created as a
 * RefundRxModel in the constructor. The one- and two-id submitRefund overloads fetch a
 * ServiceRefundInfoBean, either by refund id or by order and service code, and route it through
 * showRefundInfo. The eight-argument submitRefund and submitRefundWithImages post an application
 * and route the ApiResponse through submit. Both routes bind the observable to the activity
 * lifecycle with a loader and report success to the RefundApplyView.
 */
package app.zalletix.a15843.presenter.service;

import android.content.Context;

import app.zalletix.a15843.contract.service.refund.RefundApplyView;
import app.zalletix.a15843.contract.service.refund.RefundRepository;
import app.zalletix.a15843.model.remote.RefundRxModel;
import app.zalletix.shop.model.javabean.storeService.ServiceRefundInfoBean;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.mvp.presenter.BasePresenter;
import com.sylarix.androidframe.rx.BaseLoadingSubscriber;
import com.sylarix.androidframe.rx.RxLifecycle;
import com.sylarix.module.api.ApiResponse;

import rx.Observable;

/**
 * 服务退款申请：按退款单（moneyId）或按订单与服务码加载退款信息并提交
 */
public class ServiceRefundPresenter extends BasePresenter<RefundApplyView> {
    /**
     * Set once in the constructor and never replaced, so every call goes through the same
     * RefundRxModel.
     */
    private RefundRepository repository;

    public ServiceRefundPresenter(Context context) {
        super(context);
        repository = new RefundRxModel();
    }

    @Override
    public void releaseModel() {

    }

    //按退款单加载退款信息
    public void submitRefund(String moneyId) {
        showRefundInfo(repository.getRefundDetail(context, moneyId));
    }

    //按订单和服务码加载退款信息
    public void submitRefund(String orderId, String serviceCodeId) {
        showRefundInfo(repository.getServiceRefundInfo(context, orderId, serviceCodeId));
    }

    //修改退款申请
    public void submitRefund(String moneyId, String reasonId, String remark, String refundMethod, String accountType,
                             String realName, String account, String accountName) {
        // Identifies the refund by moneyId, whereas submitRefundWithImages uses orderId and
        // serviceCodeId; both send the same reason, remark, method and account fields.
        submit(repository.applyRefundBrief(context, moneyId, reasonId, remark, refundMethod, accountType, realName, account, accountName));
    }

    //提交退款申请
    public void submitRefundWithImages(String orderId, String serviceCodeId, String reasonId, String remark, String refundMethod,
                                       String accountType, String realName, String account, String accountName) {
        submit(repository.applyRefund(context, orderId, serviceCodeId, reasonId, remark, refundMethod, accountType, realName, account, accountName));
    }

    private void showRefundInfo(Observable<ServiceRefundInfoBean> observable) {
        // The cast needs the presenter to have been created with an RxAppCompatActivity, because
        // any other Context throws ClassCastException here.
        observable.compose(RxLifecycle.<ServiceRefundInfoBean>bindActivityWithLoading((RxAppCompatActivity) context, getView(), true))
                .subscribe(new BaseLoadingSubscriber<ServiceRefundInfoBean>(getView()) {
                    @Override
                    public void onSuccess(ServiceRefundInfoBean bean) {
                        getView().showRefundInfo(bean);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                    }
                });
    }

    private void submit(Observable<ApiResponse> observable) {
        observable.compose(RxLifecycle.<ApiResponse>bindActivityWithLoading((RxAppCompatActivity) context, getView(), true))
                .subscribe(new BaseLoadingSubscriber<ApiResponse>(getView()) {
                    @Override
                    public void onSuccess(ApiResponse response) {
                        // The response body is not read, and any success just calls
                        // onSubmitSuccess on the view.
                        getView().onSubmitSuccess();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                    }
                });
    }
}
