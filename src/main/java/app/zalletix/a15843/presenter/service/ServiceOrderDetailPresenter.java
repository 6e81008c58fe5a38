/*
 * Loads a service order's detail from ServiceOrderDetailRepository and shows it, either directly
 * or after a first QR code request. Both streams are bound to the activity lifecycle with a
 * loading indicator, so context must be an RxAppCompatActivity.
 */
package app.zalletix.a15843.presenter.service;

import android.content.Context;

import app.zalletix.shop.model.javabean.storeService.ServiceOrderDetailBean;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.mvp.presenter.BasePresenter;
import com.sylarix.androidframe.rx.BaseLoadingSubscriber;
import com.sylarix.androidframe.rx.RxLifecycle;

import rx.Observable;
import rx.functions.Func1;

public class ServiceOrderDetailPresenter extends BasePresenter<ServiceOrderDetailContract.ServiceOrderDetailView>{
    /**
     * Created in the constructor and nulled by releaseModel.
     */
    ServiceOrderDetailRepository repository;

    public ServiceOrderDetailPresenter(Context context) {
        super(context);
        repository = new ServiceOrderDetailRepository();
    }

    /**
     * After release, neither load method may be called, since both dereference the repository.
     */
    @Override
    public void releaseModel() {
        repository = null;
    }

    /**
     * A parsed detail goes to showOrderDetail; errors get no view call from this presenter.
     */
    public void loadOrderDetail(String orderId, String orderFlag) {
        repository.getServiceOrderDetail(context, orderId, orderFlag)
                .compose(RxLifecycle.<ServiceOrderDetailBean>bindActivityWithLoading((RxAppCompatActivity) context, getView(), true))
                .subscribe(new BaseLoadingSubscriber<ServiceOrderDetailBean>(getView()) {
                    @Override
                    public void onSuccess(ServiceOrderDetailBean serviceOrderDetailBean) {
                        ServiceOrderDetailPresenter.this.getView().showOrderDetail(serviceOrderDetailBean);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                    }
                });
    }

    /**
     * Chains two requests. The QR code call runs first, its string is ignored, and its emission
     * starts the detail request. An error from the first call means no detail request is made.
     */
    public void loadOrderDetailWithCode(final String orderId, final String orderFlag){
        repository.getOrderQrCode(context, orderId,orderFlag)
                .flatMap(new Func1<String, Observable<ServiceOrderDetailBean>>() {
                    @Override
                    public Observable<ServiceOrderDetailBean> call(String s) {
                        return repository.getServiceOrderDetail(context, orderId, orderFlag);
                    }
                })
                .compose(RxLifecycle.<ServiceOrderDetailBean>bindActivityWithLoading((RxAppCompatActivity) context, getView(), true))
                .subscribe(new BaseLoadingSubscriber<ServiceOrderDetailBean>(getView()) {
                    @Override
                    public void onSuccess(ServiceOrderDetailBean serviceOrderDetailBean) {
                        ServiceOrderDetailPresenter.this.getView().showOrderDetail(serviceOrderDetailBean);
                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }
                });
    }
}
