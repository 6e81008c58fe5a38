/*
 * Loads one page of a coupon's receive records and passes it to the view. onReceive wraps the API
 * call in an Observable: a successful response is parsed from JSON into FuVoucherReceiveDetailBean
 * and emitted, while the onResult path turns the response message into an error. The subscription
 * is bound to the activity lifecycle and runs through a loading subscriber tied to the view. Pages
 * advance only after a success, so a failed load retried without refresh asks for the same page
 * again.
 */
package app.zalletix.a15843.view.coupon;

import android.content.Context;

import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.a15843.model.javabean.coupon.FuVoucherReceiveDetailBean;

import com.sylarix.androidframe.mvp.presenter.BasePresenter;
import com.sylarix.androidframe.rx.BaseLoadingSubscriber;
import com.sylarix.androidframe.rx.RxLifecycle;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

import rx.Observable;
import rx.Subscriber;

public class VoucherReceivePresenter extends BasePresenter<VoucherReceiveContract.ReceiveView> implements VoucherReceiveContract.ReceiveCallback {

    public VoucherReceivePresenter(Context context) {
        super(context);
    }

    @Override
    public void releaseModel() {

    }

    @Override
    public void onReceive(final boolean isRefresh,final int recordId) {
        if (isRefresh) {
            // A refresh restarts paging, so it fetches the first page; a non-refresh call uses the
            // page advanced by the last success.
            resetPage();
        }

        // The lifecycle binding below casts the presenter's context to RxAppCompatActivity, so the
        // presenter must be created with such an activity as context.
        Observable.create(new Observable.OnSubscribe<FuVoucherReceiveDetailBean>() {
            @Override
            public void call(Subscriber<? super FuVoucherReceiveDetailBean> subscriber) {
                fetchDetail(subscriber);
            }

            public void fetchDetail(final Subscriber<? super FuVoucherReceiveDetailBean> subscriber) {
                EasySupportApi.getInstance().getReceiveWalfCouponCustomerList(recordId, getPage(), getPageSize(), new NetworkRequest(context, true,false) {
                    @Override
                    public void onSuccess(ApiResponse response) throws Exception {
                        // The raw result string is parsed into the bean before emitting;
                        // onCompleted follows so the stream ends after one item.
                        FuVoucherReceiveDetailBean viewModel = JsonUtils.getInstance().fromJson(response.getResult(), FuVoucherReceiveDetailBean.class);
                        subscriber.onNext(viewModel);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFinish(int errorCode) {
                    }

                    @Override
                    public void onResult(ApiResponse response) {
                        super.onResult(response);
                        // The base handling runs first, then the response message becomes the
                        // error text that onFailure shows as a toast.
                        subscriber.onError(new Throwable(response.getMessage()));
                    }
                });
            }
        }).compose(RxLifecycle.bindActivity((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context)).subscribe(new BaseLoadingSubscriber<FuVoucherReceiveDetailBean>(getView()) {

            @Override
            public void onSuccess(final FuVoucherReceiveDetailBean data) {
                // isRefresh is passed through so the view can tell whether to replace the list or
                // append to it.
                getView().showDetail(isRefresh,data);
                // The page is advanced only after the view has received this page.
                nextPage();
            }

            @Override
            public void onFailure(Throwable e) {
                // The toast shows the message carried by the error, e.g. the server's response
                // message from onResult.
                getView().showToast(e.getMessage());
                getView().onLoadFailed();
            }
        });
    }
}
