/*
 * Loads an offline activity by id and coordinates, wrapping the callback-based API call in an
 * RxJava Observable so it can be bound to the view's activity together with a loading indicator. A
 * successful response is parsed into an OffLineActivityBean and shown through showActivity. Any
 * response routed to onResult becomes a stream error, and its message is shown in a snackbar.
 */
package app.zalletix.a15843.view.offlineActivities;

import android.content.Context;

import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.a15843.model.javabean.offlineActivities.OffLineActivityBean;

import com.sylarix.androidframe.mvp.presenter.BasePresenter;
import com.sylarix.androidframe.rx.BaseLoadingSubscriber;
import com.sylarix.androidframe.rx.RxLifecycle;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

import rx.Observable;
import rx.Subscriber;

public class OffLineActivityLocationPresenter extends BasePresenter<OffLineActivityLocationContract.OffLineActivityLocationView> {
    public OffLineActivityLocationPresenter(Context context) {
        super(context);
    }

    @Override
    public void releaseModel() {

    }

    /**
     * The view must be an RxAppCompatActivity, because getView() is cast to one when composing.
     * Latitude and longitude arrive as strings and must parse as doubles, or Double.parseDouble
     * throws inside the subscription; for example, "abc" throws NumberFormatException.
     */
    public void loadNearbyActivity(final String activityId, final String latitude, final String longitude) {
        Observable.create(new Observable.OnSubscribe<OffLineActivityBean>() {
            @Override
            public void call(final Subscriber<? super OffLineActivityBean> subscriber) {
                EasySupportApi.getInstance().getCustomerActivityDetail(activityId, Double.parseDouble(latitude), Double.parseDouble(longitude), new NetworkRequest(context, true, false) {
                    @Override
                    public void onSuccess(ApiResponse response) throws Exception {
                        OffLineActivityBean activityBean = JsonUtils.getInstance().fromJson(response.getResult(), OffLineActivityBean.class);
                        subscriber.onNext(activityBean);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFinish(int rCode) {
                    }

                    // After the base handling runs, the server message is wrapped in a Throwable
                    // and emitted as the stream's error, which reaches onFailure below.
                    @Override
                    public void onResult(ApiResponse response) {
                        super.onResult(response);
                        subscriber.onError(new Throwable(response.getMessage()));
                    }
                });

            }
        }).compose(RxLifecycle.bindActivityWithLoading((com.trello.rxlifecycle.components.support.RxAppCompatActivity) getView(), getView()))
                .subscribe(new BaseLoadingSubscriber<OffLineActivityBean>(getView()) {
                               @Override
                               public void onSuccess(OffLineActivityBean activityBean) {
                                   getView().showActivity(activityBean);
                               }

                               @Override
                               public void onFailure(Throwable e) {
                                   getView().showSnackbar(e.getMessage());
                               }
                           }
                );
    }
}
