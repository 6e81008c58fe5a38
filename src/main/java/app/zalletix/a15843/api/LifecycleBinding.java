/*
 * Wraps an Observable so that it stops when its owning screen is torn down, then applies the
 * framework's ioMain transform. bindLifecycle builds the Observable from the given OnSubscribe,
 * makes a LifecycleBinder from the Context, and lets the binder pick a lifecycle source. A binder
 * checks its three possible sources in a fixed order and uses the first one that is non-null. If
 * none is set, only ioMain is added. The lifecycle binding is composed first and ioMain after it,
 * so both transforms see the same upstream.
 */
package app.zalletix.a15843.api;

import android.content.Context;
import android.support.annotation.NonNull;

import com.trello.rxlifecycle.android.ActivityEvent;
import com.trello.rxlifecycle.android.FragmentEvent;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle.components.support.RxFragment;

import rx.Observable;

/**
 * @description: 绑定生命周期的RxJava
 */

public final class LifecycleBinding {

    /**
     * 生命周期绑定
     */
    public static  <T> Observable<T> bindLifecycle(@NonNull Context context, @NonNull Observable.OnSubscribe<T> onSubscribe){
        // If the Context is not an RxAppCompatActivity activity, no lifecycle binding applies and only the
        // scheduler transform is added.
        LifecycleBinding.LifecycleBinder binder = new LifecycleBinding.LifecycleBinder(context);
        return binder.bindUntilDestroy(Observable.create(onSubscribe));
    }


    /**
     * 生命周期
     */
    public static class LifecycleBinder {
        /**
         * Each constructor sets at most one of these three fields, so at most one lifecycle source
         * is active per binder.
         */
        private RxAppCompatActivity activityLifecycle;
        private RxFragment supportFragmentLifecycle;
        private com.trello.rxlifecycle.components.RxFragment fragmentLifecycle;

        public LifecycleBinder(Context context) {
            // Only an RxAppCompatActivity context is kept. Any other Context, such as an
            // application context, leaves all three fields null.
            if (context instanceof RxAppCompatActivity) { //Activity
                this.activityLifecycle = (RxAppCompatActivity) context;
            }
        }

        public LifecycleBinder(RxAppCompatActivity activity) {
            this.activityLifecycle = activity;
        }

        public LifecycleBinder(com.trello.rxlifecycle.components.RxFragment fragment) {
            this.fragmentLifecycle = fragment;
        }

        public LifecycleBinder(RxFragment supportFragment) {
            this.supportFragmentLifecycle = supportFragment;
        }

        /**
         * 订阅在Activity Fragment 销毁时
         */
        private <T> Observable<T> bindUntilDestroy(@NonNull Observable<T> origin) {
            Observable<T> observable = null;

            if (activityLifecycle != null) { //请求者来源是Activity
                // RxLifecycle's bindUntilEvent ends the stream when the activity reaches DESTROY.
                observable = origin.compose(activityLifecycle.bindUntilEvent(ActivityEvent.DESTROY));
            } else if (fragmentLifecycle != null) { //请求者来源是Fragment
                // Both fragment kinds end the stream at DESTROY_VIEW, not at fragment destroy, so
                // work stops when the fragment's view goes away.
                observable = origin.compose(fragmentLifecycle.bindUntilEvent(FragmentEvent.DESTROY_VIEW));
            }else if (supportFragmentLifecycle != null){
                observable = origin.compose(supportFragmentLifecycle.bindUntilEvent(FragmentEvent.DESTROY_VIEW));
            }

            // ioMain is applied on both branches, so a caller gets it whether or not a lifecycle
            // source was found.
            return observable != null ? observable.compose(com.sylarix.androidframe.rx.RxLifecycle.ioMain()) : origin.compose(com.sylarix.androidframe.rx.RxLifecycle.ioMain());
        }
    }


}
