/*
 * Fetches the shopping-cart item count and shows it as badge text on the given TextView. The
 * request is wrapped in an Observable tied to the activity's lifecycle and subscribed to at once,
 * so the call returns before the count arrives. Success emits the num value once. A response
 * handled in onResult becomes an error, which the empty error handler ignores, so the badge is
 * left unchanged.
 */
package app.zalletix.a15843.model.account;

import android.app.Activity;
import android.widget.TextView;

import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.a15843.api.RxLifecycle;
import app.zalletix.a15843.util.IntentNavigator;

import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

public class UnreadCountLoader {

    /**
     * The subscription is neither returned nor stored, so callers get no handle to cancel it.
     */
    public static void showUnreadCount(final Activity activity, final TextView view) {
        RxLifecycle.bindLifecycle(activity, new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                EasySupportApi.instance().getShopCartCount("", "", "", new NetworkRequest(activity, true,false) {

                    @Override
                    public void onSuccess(ApiResponse apiResponse) throws Exception {
                        int num = apiResponse.getResultInt("num");
                        subscriber.onNext(num);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onResult(ApiResponse apiResponse) {
                        super.onResult(apiResponse);
                        subscriber.onError(new Throwable(apiResponse.getMessage()));
                    }


                    @Override
                    public void onFinish(int failCode) {
                    }

                });
            }
        }).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer count) {
                // The count becomes text by string concatenation: 3 becomes "3" and 0 becomes "0",
                // so a zero count still sends a value to showBadgeText.
                showCount(count);
            }

            protected void showCount(Integer count) {
                IntentNavigator.showBadgeText(view, "" + count);
            }
        }, new Action1<Throwable>() {

            @Override
            public void call(Throwable throwable) {
                handleError(throwable);
            }

            protected void handleError(Throwable throwable) {
            }
        });
    }
}
