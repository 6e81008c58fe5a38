package app.zalletix.a15843.api;

import android.content.Context;

import com.trello.rxlifecycle.LifecycleProvider;

import rx.Observable;

/**
 * Wraps a request in an Observable that ends with the screen that made it: when the context is an
 * Rx activity the stream completes as soon as that activity is destroyed.
 */
public class RxLifecycle {

    @SuppressWarnings("unchecked")
    public static <T> Observable<T> bindLifecycle(Context context, Observable.OnSubscribe<T> onSubscribe) {
        Observable<T> observable = Observable.create(onSubscribe);
        if (context instanceof LifecycleProvider) {
            // Only a LifecycleProvider context ends the stream with the screen. Any other context
            // gets the bare stream, which keeps running after the page is gone.
            return observable.compose(((LifecycleProvider) context).<T>bindToLifecycle());
        }
        return observable;
    }
}
