/*
 * Loads the customer list of an offline activity one page at a time for the current session's
 * customer. The API callback is wrapped in an RxJava Observable bound to the activity's lifecycle,
 * without a loading indicator. The parsed customerList and the response total reach the view
 * through showCustomers. Any error ends in onLoadFailed.
 */
package app.zalletix.a15843.view.offlineActivities;

import android.content.Context;

import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.a15843.model.javabean.offlineActivities.OffLineCustomBean;

import com.sylarix.androidframe.mvp.presenter.BasePresenter;
import com.sylarix.androidframe.rx.RxLifecycle;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

public class OffLineCustomPresenter extends BasePresenter<OffLineCustomContract.OffLineCustomView> {
    public OffLineCustomPresenter(Context context) {
        super(context);
    }

    @Override
    public void releaseModel() {

    }

    /**
     * Holds the total reported by the last successful response. It is written in onSuccess before
     * onNext, so the subscriber reads the value for the same page.
     */
    private int pageCount;

    /**
     * A refresh first resets the inherited page state, so getPage() in the request starts again;
     * otherwise the current page from that state is requested. The context is cast to
     * RxAppCompatActivity, so the presenter must be created with such an activity.
     */
    public void loadCustomers(final boolean refresh, final String activityId) {
        if (refresh) {
            resetPage();
        }
        Observable.create(new Observable.OnSubscribe<List<OffLineCustomBean>>() {
            @Override
            public void call(final Subscriber<? super List<OffLineCustomBean>> subscriber) {
                EasySupportApi.getInstance().getBusinessActivityCustomerList(String.valueOf(SessionManager.getCustomerId()), activityId, getPage(), getPageSize(), new NetworkRequest(context, true, true) {
                    @Override
                    public void onSuccess(ApiResponse response) throws Exception {
                        List<OffLineCustomBean> customers = JsonUtils.getInstance().fromJsonList(response.getResultString("customerList"), OffLineCustomBean.class);
                        pageCount = response.getTotal();
                        subscriber.onNext(customers);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFinish(int rCode) {
                        // Both onFinish and onResult end the stream with an error, so either path
                        // makes the view show onLoadFailed. Here the code value becomes the error
                        // message.
                        subscriber.onError(new Throwable(String.valueOf(rCode)));
                    }

                    @Override
                    public void onResult(ApiResponse response) {
                        subscriber.onError(new Throwable(response.getMessage()));
                    }
                });
            }
        }).compose(RxLifecycle.bindActivity((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context)).subscribe(new Action1<List<OffLineCustomBean>>() {
            @Override
            public void call(List<OffLineCustomBean> offLineCustomBeen) {
                getView().showCustomers(refresh, offLineCustomBeen, pageCount);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
                getView().onLoadFailed();
            }
        });

    }
}
