/*
 * Gives Observables one threading rule through a reusable transformer: upstream work is subscribed
 * on the io scheduler and results are delivered on the Android main thread.
 */
package app.zalletix.shop.utils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RxSchedulers {
    /**
     *  Observable的调度器，统一线程处理：在io线程订阅，在主线程观察
     */
    public static <T> Observable.Transformer<T, T> createSchedulerTransformer() {

        // A new transformer is built on each call, to be applied with compose.
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
