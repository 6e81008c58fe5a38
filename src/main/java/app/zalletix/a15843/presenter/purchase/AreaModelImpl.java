/*
 * Fetches area data from two EasySupportApi endpoints and exposes each as an Observable of
 * AreaBean. Each subscription sends one request. On success, the result string is parsed with
 * JsonHelper, emitted, and the Observable completes. In onResult, the NetworkRequest base handles
 * the response first, and then an error carrying its message is emitted. AreaPresenterImpl is the
 * caller and adds its own activity binding on top.
 */
package app.zalletix.a15843.presenter.purchase;

import android.content.Context;

import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.a15843.api.RxLifecycle;
import app.zalletix.shop.model.javabean.customer.AreaBean;

import com.sylarix.androidframe.mvp.view.ViewCallback;
import com.sylarix.androidframe.utils.json.JsonHelper;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

import rx.Observable;
import rx.Subscriber;

/**
 * Area lookups wrapped as Observables whose lifecycle binding is applied through
 * RxLifecycle.bindLifecycle with the given context.
 */
public class AreaModelImpl implements ViewCallback {


    /**
     * parentId is passed straight to getScanPurchaseAreaList, with no check here.
     */
    public Observable<AreaBean> getAreaByParent(final Context context, final int parentId) {
       return RxLifecycle.bindLifecycle(context, new Observable.OnSubscribe<AreaBean>() {
            @Override
            public void call(final Subscriber<? super AreaBean> subscriber) {
                EasySupportApi.instance().getScanPurchaseAreaList(parentId, new NetworkRequest(context) {
                    @Override
                    public void onSuccess(ApiResponse response) throws Exception {
                        AreaBean areaBean = JsonHelper.getInstance().fromJson(response.getResult(), AreaBean.class);
                        subscriber.onNext(areaBean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFinish(int statusCode) {
                    }

                    @Override
                    public void onResult(ApiResponse response) {
                        // super.onResult runs first, so the base request's own handling of the
                        // response still happens before the error reaches the subscriber.
                        super.onResult(response);
                        subscriber.onError(new Throwable(response.getMessage()));
                    }
                });
            }
        });
    }


    /**
     * Same flow as getAreaByParent, but through getCateringAreaList, which takes no id.
     */
    public Observable<AreaBean> getAreaList(final Context context) {
        return RxLifecycle.bindLifecycle(context, new Observable.OnSubscribe<AreaBean>() {
            @Override
            public void call(final Subscriber<? super AreaBean> subscriber) {
                EasySupportApi.instance().getCateringAreaList(new NetworkRequest(context) {
                    @Override
                    public void onSuccess(ApiResponse response) throws Exception {
                        AreaBean areaBean = JsonHelper.getInstance().fromJson(response.getResult(), AreaBean.class);
                        subscriber.onNext(areaBean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFinish(int statusCode) {
                    }

                    @Override
                    public void onResult(ApiResponse response) {
                        super.onResult(response);
                        subscriber.onError(new Throwable(response.getMessage()));
                    }
                });
            }
        });
    }

    /**
     * Required by ViewCallback; this model does nothing when the view is ready.
     */
    @Override
    public void onReady() {

    }
}
