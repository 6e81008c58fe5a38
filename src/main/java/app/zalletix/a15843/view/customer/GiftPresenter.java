/*
 * Fetches the gift packages for one level and delivers them to a GiftView as a list of GiftBean.
 * loadGifts wraps the EasySupportApi callback in an RxJava Observable bound to the activity
 * lifecycle, so the constructor's Context must be an RxAppCompatActivity. The callback's onSuccess
 * parses the packageList field and emits it. Its onResult turns the response message into an
 * error, which reaches onFailure.
 */
package app.zalletix.a15843.view.customer;

import android.content.Context;

import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.shop.model.javabean.customer.GiftBean;

import com.sylarix.androidframe.mvp.presenter.BasePresenter;
import com.sylarix.androidframe.rx.BaseLoadingSubscriber;
import com.sylarix.androidframe.rx.RxLifecycle;
import com.sylarix.androidframe.utils.json.JsonParser;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

/**
 * 功 能：礼包表现器
 */
public class GiftPresenter extends BasePresenter<GiftContract.GiftView> {
    public GiftPresenter(Context context) {
        super(context);
    }

    public void loadGifts(final int levelId) {
        Observable.create(new Observable.OnSubscribe<List<GiftBean>>() {
            @Override
            public void call(final Subscriber<? super List<GiftBean>> subscriber) {
                EasySupportApi.instance().getPackageByLevelList(SessionManager.getCustomerId(), levelId, new NetworkRequest(context) {
                    @Override
                    public void onFinish(int requestId) {

                    }

                    @Override
                    public void onResult(ApiResponse result) {
                        super.onResult(result);
                        subscriber.onError(new Throwable(result.getMessage()));
                    }

                    @Override
                    public void onSuccess(ApiResponse result) {
                        try {
                            // Only the packageList field of the result is parsed, as a list of
                            // GiftBean. If parsing throws, the exception is printed instead of
                            // leaving the callback, and neither onNext nor onCompleted is reached.
                            List<GiftBean> bean = JsonParser.getInstance().parseList(result.getResultString("packageList"), GiftBean.class);
                            subscriber.onNext(bean);
                            subscriber.onCompleted();
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }
                });
            }
        }).compose(RxLifecycle.<List<GiftBean>>bindActivity((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context))
                .subscribe(new BaseLoadingSubscriber<List<GiftBean>>(getView()) {
                    @Override
                    public void onSuccess(List<GiftBean> list) {
                        getView().showGifts(list);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        getView().showSnackbar(e.getMessage());
                        // onGiftsLoadFailed follows the snackbar so the view can react to having
                        // no list.
                        getView().onGiftsLoadFailed();
                    }
                });
    }

    @Override
    public void releaseModel() {

    }
}
