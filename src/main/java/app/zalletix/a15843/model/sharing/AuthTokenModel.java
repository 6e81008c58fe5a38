/*
 * Fetches an auth token from getAuthTokenInfo and exposes it as an Observable that emits the
 * authToken string once and completes. The stream is built with plain Observable.create rather
 * than a lifecycle binding, so it is tied to no screen, and each subscription sends its own
 * request. The ViewCallback hook onReady does nothing.
 */
package app.zalletix.a15843.model.sharing;

import android.content.Context;

import app.zalletix.a15843.api.EasySupportApi;

import com.sylarix.androidframe.mvp.view.ViewCallback;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

import rx.Observable;
import rx.Subscriber;

public class AuthTokenModel implements ViewCallback {

    public Observable<String> fetchAuthToken(final Context context) {

        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                EasySupportApi.instance().getAuthTokenInfo(new NetworkRequest(context) {
                    @Override
                    public void onSuccess(ApiResponse apiResponse) throws Exception {
                        //请求成功
                        String authToken = apiResponse.getResultString("authToken");
                        subscriber.onNext(authToken);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFinish(int failCode) {
                        // 请求结束
                    }

                    // Lets the base class handle the response before failing the stream with the
                    // response message. onFinish emits nothing, so the stream ends only through
                    // onSuccess or this method.
                    @Override
                    public void onResult(ApiResponse apiResponse) {
                        super.onResult(apiResponse);
                        subscriber.onError(new Throwable(apiResponse.getMessage()));
                    }
                });
            }
        });
    }

    @Override
    public void onReady() {

    }
}
