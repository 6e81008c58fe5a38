/*
 * Loads the service codes that can be returned for an order and delivers them to the view.
 * loadServiceCodes wraps the callback-based API call in an Observable, ties it to the hosting
 * activity's lifecycle, and routes either the parsed bean to onServiceCodesLoaded or an error
 * message to showSnackbar.
 */
package app.zalletix.shop.view.storeService.refund;

import android.content.Context;

import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.shop.model.javabean.storeService.ServiceCodeListBean;

import com.sylarix.androidframe.mvp.presenter.BasePresenter;
import com.sylarix.androidframe.rx.RxLifecycle;
import com.sylarix.androidframe.utils.json.JsonParser;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

public class ServiceCodePresenter extends BasePresenter<ServiceCodeContract.ServiceCodeView> {
    public ServiceCodePresenter(Context context) {
        super(context);
    }

    @Override
    public void releaseModel() {
        //do nothing
    }

    /**
     * The presenter's context must be an RxAppCompatActivity, because it is cast below for the
     * lifecycle binding; the request starts as soon as subscribe runs.
     */
    public void loadServiceCodes(final String orderId, final String serviceCode) {
        Observable.create(new Observable.OnSubscribe<ServiceCodeListBean>() {
            @Override
            public void call(Subscriber<? super ServiceCodeListBean> subscriber) {
                // Each subscription issues a fresh network request, and nothing is cached between
                // calls.
                fetchServiceCodes(subscriber);
            }

            private void fetchServiceCodes(final Subscriber<? super ServiceCodeListBean> subscriber) {
                EasySupportApi.instance().getEnableReturnServiceCodeList(orderId, serviceCode, new NetworkRequest(context, true, false) {
                    @Override
                    public void onSuccess(ApiResponse response) throws Exception {
                        // The result payload is parsed into a ServiceCodeListBean before it is
                        // emitted, and onCompleted follows the single onNext.
                        ServiceCodeListBean bean = JsonParser.getInstance().fromJson(
                                response.getResult(), ServiceCodeListBean.class);
                        subscriber.onNext(bean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFinish(int i) {

                    }

                    @Override
                    public void onResult(ApiResponse response) {
                        super.onResult(response);
                        // After the base handling, the response message becomes an error, so the
                        // error action below shows it in a snackbar.
                        subscriber.onError(new Throwable(response.getMessage()));
                    }
                });
            }
        })
                .compose(RxLifecycle.<ServiceCodeListBean>bindActivity((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context))
                .subscribe(new Action1<ServiceCodeListBean>() {
                    @Override
                    public void call(ServiceCodeListBean serviceCodeListBean) {
                        handleSuccess(serviceCodeListBean);
                    }

                    public void handleSuccess(ServiceCodeListBean bean) {
                        getView().onServiceCodesLoaded(bean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }

                    public void handleError(Throwable e) {
                        getView().showSnackbar(e.getMessage());
                    }
                });
    }
}
