/*
 * Loads the customer's privilege data, and the gift packages for a chosen level, and hands the
 * results to a PrivilegeView. Each load wraps a callback-style EasySupportApi call in an RxJava
 * Observable. The callback's onSuccess emits the value and completes, while its onResult emits an
 * error carrying the response message. The Observable is bound to the activity lifecycle through
 * RxLifecycle, so the Context given to the constructor must be an RxAppCompatActivity. A
 * BaseLoadingSubscriber then routes success and failure back to the view.
 */
package app.zalletix.a15843.view.customer;

import android.content.Context;

import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.shop.model.javabean.customer.CustomerPrivilegeBean;
import app.zalletix.shop.model.javabean.customer.GiftListBean;

import com.sylarix.androidframe.mvp.presenter.BasePresenter;
import com.sylarix.androidframe.rx.BaseLoadingSubscriber;
import com.sylarix.androidframe.rx.RxLifecycle;
import com.sylarix.androidframe.utils.json.JsonParser;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

import rx.Observable;
import rx.Subscriber;

/**
 * 功 能：升级表现器
 */
public class CustomerPrivilegePresenter extends BasePresenter<PrivilegeContract.PrivilegeView> {
    public CustomerPrivilegePresenter(Context context) {
        super(context);
    }

    /**
     * 加载特权
     */
    public void loadPrivilege(){
        // The request starts inside OnSubscribe, so nothing is sent until subscribe is called
        // below, and each call of loadPrivilege builds and sends its own request.
        Observable.create(new Observable.OnSubscribe<CustomerPrivilegeBean>() {
            @Override
            public void call(final Subscriber<? super CustomerPrivilegeBean> subscriber) {
                // The privilege data is fetched through getUpdateCustomerPrivilegeInfo; its result
                // is parsed as CustomerPrivilegeBean below.
                EasySupportApi.instance().getUpdateCustomerPrivilegeInfo(SessionManager.getCustomerId(), new NetworkRequest(context) {
                    @Override
                    public void onFinish(int requestId) {

                    }

                    @Override
                    public void onResult(ApiResponse result) {
                        super.onResult(result);
                        // Any response handed to onResult is, after the base handling, turned into
                        // an error with its message, and that error ends in onFailure below.
                        subscriber.onError(new Throwable(result.getMessage()));
                    }

                    @Override
                    public void onSuccess(ApiResponse result) {
                        // Parsing happens on the callback side, so the subscriber receives a ready
                        // CustomerPrivilegeBean instead of the raw response.
                        CustomerPrivilegeBean bean = JsonParser.getInstance().fromJson(result.getResult(), CustomerPrivilegeBean.class);
                        subscriber.onNext(bean);
                        subscriber.onCompleted();
                    }
                });
            }
        }).compose(RxLifecycle.<CustomerPrivilegeBean>bindActivity((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context))
                .subscribe(new BaseLoadingSubscriber<CustomerPrivilegeBean>(getView()) {
                    @Override
                    public void onSuccess(CustomerPrivilegeBean bean) {
                        getView().showPrivilege(bean);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // On failure the message is shown and onPrivilegeLoadFailed lets the view react to
                        // the missing privilege data.
                        getView().showSnackbar(e.getMessage());
                        getView().onPrivilegeLoadFailed();
                    }
                });

    }

    /**
     * 加载礼包
     */
    public void loadGiftList(final int levelId ) {
        // The loading state is shown here before the request starts, and the failure path calls
        // hideGiftLoading so the view can clear it.
        getView().showLoading();
        Observable.create(new Observable.OnSubscribe<ApiResponse>() {
            @Override
            public void call(final Subscriber<? super ApiResponse> subscriber) {
                EasySupportApi.instance().getPackageByLevelList(SessionManager.getCustomerId(),levelId, new NetworkRequest(context) {
                    @Override
                    public void onFinish(int requestId) {

                    }

                    @Override
                    public void onResult(ApiResponse result) {
                        super.onResult(result);
                        subscriber.onError(new Throwable(result.getMessage()));
                    }

                    @Override
                    public void onSuccess(ApiResponse result) throws Exception {
                        // Unlike loadPrivilege, this emits the raw ApiResponse and parses it only
                        // in the subscriber, because showGiftList needs both the response and the
                        // parsed GiftListBean.
                        subscriber.onNext(result);
                        subscriber.onCompleted();
                    }
                });
            }
        }).compose(RxLifecycle.<ApiResponse>bindActivity((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context))
                .subscribe(new BaseLoadingSubscriber<ApiResponse>(getView()) {
                    @Override
                    public void onSuccess(ApiResponse response) {
                        GiftListBean bean = JsonParser.getInstance().fromJson(response.getResult(), GiftListBean.class);
                        // When parsing gives null, the view is not called at all on this path.
                        if (bean!=null)
                            getView().showGiftList(response,bean);

                    }

                    @Override
                    public void onFailure(Throwable e) {
                        getView().showSnackbar(e.getMessage());
                        getView().hideGiftLoading();
                    }
                });
    }

    /**
     * The presenter holds no model resources, so there is nothing to release.
     */
    @Override
    public void releaseModel() {

    }
}
