/*
 * Fetches the stores where a coupon can be used, given the coupon id and a longitude and latitude,
 * and hands them to an IntegralApplyStoreContract.View2. The callback-style EasySupportApi request
 * is wrapped in an RxJava Observable. On success the JSON result is parsed into an
 * IntegralApplyStoreBean and emitted, while result-level and transport-level failures are emitted
 * as errors. The stream is bound to the host activity's lifecycle and consumed by a
 * BaseLoadingSubscriber tied to the view, which routes the bean or the error message back to it.
 */
package app.zalletix.shop.view.found;

import android.content.Context;

import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.shop.model.javabean.found.IntegralApplyStoreBean;

import com.sylarix.androidframe.mvp.presenter.BasePresenter;
import com.sylarix.androidframe.rx.BaseLoadingSubscriber;
import com.sylarix.androidframe.rx.RxLifecycle;
import com.sylarix.androidframe.utils.json.GsonUtils;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

import rx.Observable;
import rx.Subscriber;

/**
 * 适用门店列表
 */
public class IntegralApplyStorePresenter extends BasePresenter<IntegralApplyStoreContract.View2> {

    public IntegralApplyStorePresenter(Context context) {
        super(context);
    }

    @Override
    public void releaseModel() {

    }

    /**
     * Besides the coupon and coordinates, the request sends the session user's business id and the
     * customer id, so SessionManager.currentUser must be set before this is called.
     */
    public void loadIntegralApplyStores(String couponId, Double lng, Double lat) {
        // Nothing runs until subscribe, and the network call is made inside call() once per
        // subscription. The constructor's context must be an RxAppCompatActivity, because it is
        // cast to one to bind the stream to that activity's lifecycle.
        Observable.unsafeCreate(new Observable.OnSubscribe<IntegralApplyStoreBean>() {
            @Override
            public void call(Subscriber<? super IntegralApplyStoreBean> subscriber) {
                EasySupportApi.getInstance().getStoreListByCoupon(couponId
                        , SessionManager.currentUser.getBusinessId()
                        , lng
                        , lat
                        , String.valueOf(SessionManager.getCustomerId())
                        , new NetworkRequest(context) {
                            @Override
                            public void onSuccess(ApiResponse response) throws Exception {
                                // The parsed bean is emitted and the stream completed right after,
                                // so the subscriber's onSuccess receives exactly this bean.
                                IntegralApplyStoreBean bean = GsonUtils.getInstance().parse(response.getResult(), IntegralApplyStoreBean.class);
                                subscriber.onNext(bean);
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onResult(ApiResponse result) {
                                super.onResult(result);
                                // The response's message becomes the error text that onFailure
                                // later shows in the snackbar.
                                subscriber.onError(new Throwable(result.getMessage()));
                            }

                            @Override
                            public void onFinish(int requestType) {
                                // Only a finish of type STATE_ERROR is treated as a failure here;
                                // other finish types emit nothing.
                                if (requestType == STATE_ERROR) {
                                    subscriber.onError(new Throwable(getErrorMessage()));
                                }
                            }
                        });
            }
        }).compose(RxLifecycle.bindActivity((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context)).subscribe(new BaseLoadingSubscriber<IntegralApplyStoreBean>(getView()) {
            @Override
            public void onSuccess(IntegralApplyStoreBean bean) {
                getView().onIntegralApplyStoreLoaded(bean);
            }

            @Override
            public void onFailure(Throwable ex) {
                // The message is shown as a snackbar first, and then the view's onRequestFailed is
                // called.
                getView().showSnackbar(ex.getMessage());
                getView().onRequestFailed();
            }
        });
    }


}
