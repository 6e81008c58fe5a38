/*
 * Loads one customer service record by id and shows it in the view. A callback-style request is
 * wrapped in an RxJava Observable and bound to the activity lifecycle with a loading indicator.
 * Its parsed result is passed to showOrderDetail.
 */
package app.zalletix.a15843.presenter.service;

import android.content.Context;

import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.a15843.contract.service.ServiceDetailContract;
import app.zalletix.shop.model.javabean.storeService.MyServiceDetailBean;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.mvp.presenter.BasePresenter;
import com.sylarix.androidframe.rx.BaseLoadingSubscriber;
import com.sylarix.androidframe.rx.RxLifecycle;
import com.sylarix.androidframe.utils.json.JsonHelper;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

import rx.Observable;
import rx.Subscriber;

public class MyServiceDetailPresenter extends BasePresenter<ServiceDetailContract.ServiceDetailView> {

    public MyServiceDetailPresenter(Context context) {
        super(context);
    }

    /**
     * No model is held, so there is nothing to release.
     */
    @Override
    public void releaseModel() {

    }

    /**
     * Each subscription issues one request. context must be an RxAppCompatActivity, because the
     * lifecycle binding casts it.
     */
    public void loadMyServiceDetail(String serviceId) {
        Observable.create(new Observable.OnSubscribe<MyServiceDetailBean>() {
            @Override
            public void call(Subscriber<? super MyServiceDetailBean> subscriber) {
                EasySupportApi.instance().getCustomerServiceDetail(serviceId, new NetworkRequest(context) {
                    @Override
                    public void onSuccess(ApiResponse apiResponse) throws Exception {
                        // A parsed detail is emitted, and the stream completed, only when the
                        // response reports success; otherwise this hook emits nothing.
                        if (apiResponse.isSuccess()) {
                            MyServiceDetailBean myServiceOrderDetailBean = JsonHelper.getInstance().fromJson(apiResponse.getResult(), MyServiceDetailBean.class);
                            subscriber.onNext(myServiceOrderDetailBean);
                            subscriber.onCompleted();
                        }
                    }

                    // After the base handling, the response message becomes an error on the
                    // stream, which ends it.
                    @Override
                    public void onResult(ApiResponse apiResponse) {
                        super.onResult(apiResponse);
                        subscriber.onError(new Throwable(apiResponse.getMessage()));
                    }

                    @Override
                    public void onFinish(int requestCode) {
                    }
                });
            }
        }).compose(RxLifecycle.<MyServiceDetailBean>bindActivityWithLoading((RxAppCompatActivity) context, getView(), true))
                .subscribe(new BaseLoadingSubscriber<MyServiceDetailBean>(getView()) {
                    @Override
                    public void onSuccess(MyServiceDetailBean bean) {
                        MyServiceDetailPresenter.this.getView().showOrderDetail(bean);
                    }

                    // Errors get no view call from this presenter.
                    @Override
                    public void onFailure(Throwable e) {
                    }
                });
    }
}
