/*
 * Turns a long URL into a short one through the getShortUrl endpoint and exposes the result as an
 * Observable. The model is a single instance held by SingletonHolder. Each subscription to
 * shortenUrl sends a new request, then either emits the shortUrl value once and completes, or
 * fails with the server message.
 */
package app.zalletix.a15843.model.account;

import android.content.Context;

import app.zalletix.a15843.api.EasySupportApi;

import com.sylarix.androidframe.rx.RxLifecycle;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

import rx.Observable;
import rx.Subscriber;

public class ShortUrlModel {

    private static final String TAG = "ShortUrlModel";

    private ShortUrlModel() {
    }

    public static ShortUrlModel getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * The holder class is loaded on the first getInstance call, so the instance is created then
     * and only once.
     */
    static class SingletonHolder {
        private static ShortUrlModel INSTANCE = new ShortUrlModel();
    }

    // 短链接生成
    public Observable<String> shortenUrl(final Context context, final String url) {
        // The context must be an RxAppCompatActivity, because it is cast to one to bind the stream
        // to that activity's lifecycle; any other Context makes the cast throw ClassCastException.
        return app.zalletix.a15843.api.RxLifecycle.bindLifecycle(context, new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                EasySupportApi.instance().getShortUrl(url, new NetworkRequest(context, true) {
                    @Override
                    public void onSuccess(ApiResponse apiResponse) throws Exception {
                        subscriber.onNext(apiResponse.getResultString("shortUrl"));
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFinish(int failCode) {

                    }

                    // Runs the base handling first, then ends the stream with an error carrying
                    // the response message. The empty onFinish adds no terminal event of its own.
                    @Override
                    public void onResult(ApiResponse apiResponse) {
                        super.onResult(apiResponse);
                        subscriber.onError(new Throwable(apiResponse.getMessage()));
                    }
                });
            }
        }).compose(RxLifecycle.bindActivity((com.trello.rxlifecycle.components.support.RxAppCompatActivity) context));
    }
}
