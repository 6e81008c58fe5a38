package com.sylarix.androidframe.rx;

import com.trello.rxlifecycle.android.ActivityEvent;
import com.trello.rxlifecycle.android.FragmentEvent;
import com.trello.rxlifecycle.components.RxFragment;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.mvp.ui.UiView;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * Rx管理器
 * <p>
 * 辅助备注：调用{@link rx.Observable#compose(rx.Observable.Transformer)}方法，将当前
 * {@link rx.Observable}转换为绑定其生命周期的{@link rx.Observable}。它还使得当前
 * {@link rx.Observable}对其订阅者执行{@link rx.schedulers.Schedulers#io()}操作，
 * 而当前{@link rx.Observable}将执行{@link rx.android.schedulers.AndroidSchedulers#mainThread()}操作。
 *
 * 类型：
 * 1、Activity，{@link #bindActivity(RxAppCompatActivity)}
 * 2、Fragment，{@link #bindFragment(RxFragment)}
 * 3、v4 Fragment，{@link #bindSupportFragment(com.trello.rxlifecycle.components.support.RxFragment)}
 * 4、Activity、提供加载方法，{@link #bindActivityWithLoading(RxAppCompatActivity, UiView)}
 * 5、Fragment、提供加载方法，{@link #bindFragmentWithLoading(RxFragment, UiView, boolean)}
 * 6、v4 Fragment、提供加载方法，{@link #bindSupportFragmentWithLoading(com.trello.rxlifecycle.components.support.RxFragment, UiView, boolean)}
 * 7、去除生命周期绑定，只做线程调度，{@link #ioMain()}
 */
@SuppressWarnings("unused")
public class RxLifecycle {

    /**
     * RxAction绑定Activity生命周期
     *
     * @param activity Activity
     * @param <T>      拥有{@link RxLifecycle}的{@link rx.Observable}
     * @return 转换器
     */
    public static <T> Observable.Transformer<T, T> bindActivity(RxAppCompatActivity activity) {
        return new Observable.Transformer() {
            @Override
            public Object call(Object observable) {
                return compose((Observable) observable);
            }

            public Observable<T> compose(Observable<T> observable) {
                return new RxLifecycle.LifecycleComposer(activity).compose(observable);
            }
        };
    }

    /**
     * RxAction绑定Fragment生命周期
     *
     * @param fragment Fragment
     * @param <T>      拥有{@link RxLifecycle}的{@link rx.Observable}
     * @return 转换器
     */
    public static <T> Observable.Transformer<T, T> bindFragment(RxFragment fragment) {
        return new Observable.Transformer() {
            @Override
            public Object call(Object observable) {
                return compose((Observable) observable);
            }

            public Observable<T> compose(Observable<T> observable) {
                return new RxLifecycle.LifecycleComposer(fragment).compose(observable);
            }
        };
    }

    /**
     * RxAction 绑定 v4 support Fragment生命周期
     *
     * @param fragment Fragment
     * @param <T>      拥有{@link RxLifecycle}的{@link rx.Observable}
     * @return 转换器
     */
    public static <T> Observable.Transformer<T, T> bindSupportFragment(com.trello.rxlifecycle.components.support.RxFragment fragment) {
        return new Observable.Transformer() {
            @Override
            public Object call(Object observable) {
                return compose((Observable) observable);
            }

            public Observable<T> compose(Observable<T> observable) {
                return new RxLifecycle.LifecycleComposer(fragment).compose(observable);
            }
        };
    }

    /**
     * RxAction绑定Activity生命周期，并显示{@code loading}
     *
     * @param activity    Activity
     * @param uiView      ui接口
     * @param showLoading 是否显示{@code loading}
     * @param <T>         拥有{@link RxLifecycle}的{@link rx.Observable}
     * @return 转换器
     */
    public static <T> Observable.Transformer<T, T> bindActivityWithLoading(RxAppCompatActivity activity, final UiView uiView, final boolean showLoading) {
        return new Observable.Transformer() {
            @Override
            public Object call(Object observable) {
                return compose((Observable) observable);
            }

            public Observable<T> compose(Observable<T> observable) {
                return new RxLifecycle.LifecycleComposer(activity).compose(observable).doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (showLoading) {
                            uiView.showLoading();
                        } else {
                            uiView.hideLoading();
                        }
                    }
                });
            }
        };
    }

    /**
     * RxAction绑定Activity生命周期，并显示{@code loading}
     *
     * @param activity Activity
     * @param uiView   ui接口
     * @param <T>      拥有{@link RxLifecycle}的{@link rx.Observable}
     * @return 转换器
     */
    public static <T> Observable.Transformer<T, T> bindActivityWithLoading(RxAppCompatActivity activity, final UiView uiView) {
        return new Observable.Transformer() {
            @Override
            public Object call(Object observable) {
                return compose((Observable) observable);
            }

            public Observable<T> compose(Observable<T> observable) {
                return new RxLifecycle.LifecycleComposer(activity).compose(observable).doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        uiView.showLoading();
                    }
                });
            }
        };
    }

    /**
     * RxAction绑定Fragment生命周期，并显示{@code loading}
     *
     * @param fragment    Fragment
     * @param uiView      ui接口
     * @param showLoading 是否显示{@code loading}
     * @param <T>         拥有{@link RxLifecycle}的{@link rx.Observable}
     * @return 转换器
     */
    public static <T> Observable.Transformer<T, T> bindFragmentWithLoading(RxFragment fragment, final UiView uiView, final boolean showLoading) {
        return new Observable.Transformer() {
            @Override
            public Object call(Object observable) {
                return compose((Observable) observable);
            }

            public Observable<T> compose(Observable<T> observable) {
                return new RxLifecycle.LifecycleComposer(fragment).compose(observable).doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (showLoading) {
                            uiView.showLoading();
                        } else {
                            uiView.hideLoading();
                        }
                    }
                });
            }
        };
    }

    /**
     * RxAction 绑定 v4 support Fragment生命周期，并显示{@code loading}
     *
     * @param fragment
     * @param uiView      ui接口
     * @param showLoading 是否显示{@code loading}
     * @param <T>         拥有{@link RxLifecycle}的{@link rx.Observable}
     * @return 转换器
     */
    public static <T> Observable.Transformer<T, T> bindSupportFragmentWithLoading(com.trello.rxlifecycle.components.support.RxFragment fragment, final UiView uiView, final boolean showLoading) {
        return new Observable.Transformer() {
            @Override
            public Object call(Object observable) {
                return compose((Observable) observable);
            }

            public Observable<T> compose(Observable<T> observable) {
                return new RxLifecycle.LifecycleComposer(fragment).compose(observable).doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (showLoading) {
                            uiView.showLoading();
                        } else {
                            uiView.hideLoading();
                        }
                    }
                });
            }
        };
    }

    /**
     * 设置线程ui线程调度
     *
     * @param <T> 拥有{@link RxLifecycle}的{@link rx.Observable}
     * @return rx的线程调度
     */
    public static <T> Observable.Transformer<T, T> ioMain() {
        return new Observable.Transformer() {
            @Override
            public Object call(Object observable) {
                return compose((Observable) observable);
            }

            public Observable<T> compose(Observable<T> observable) {
                return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * Binds a source {@link rx.Observable} to the lifecycle of the given
     * {@link RxAppCompatActivity}, {@link RxFragment} or
     * {@link com.trello.rxlifecycle.components.support.RxFragment}.
     */
    private static class LifecycleComposer {
        private RxAppCompatActivity activityLifecycle;
        private RxFragment fragmentLifecycle;
        private com.trello.rxlifecycle.components.support.RxFragment supportFragmentLifecycle;

        public LifecycleComposer(RxAppCompatActivity activityLifecycle) {
            this.activityLifecycle = activityLifecycle;
        }

        public LifecycleComposer(RxFragment fragmentLifecycle) {
            this.fragmentLifecycle = fragmentLifecycle;
        }

        public LifecycleComposer(com.trello.rxlifecycle.components.support.RxFragment supportFragmentLifecycle) {
            this.supportFragmentLifecycle = supportFragmentLifecycle;
        }

        /**
         * Binds the given {@link Observable} to a particular point in an
         * {@link RxAppCompatActivity},
         * {@link RxFragment}, {@link com.trello.rxlifecycle.components.support.RxFragment}, depending on what argument
         * was given to the constructor.
         * <p>
         * For Activities, we will bind to {@link ActivityEvent#DESTROY}.
         * <p>
         * For Fragments, we will bind to {@link FragmentEvent#DESTROY_VIEW}.
         *
         * @param source the source {@link Observable}
         * @param <T>    type of {@link Observable} response element
         * @return {@code source} bound to the lifecycle, subscribed on io and observed on the main thread
         */
        @SuppressWarnings("unchecked")
        private <T> Observable<T> compose(Observable<T> source) {
            Observable<T> result = null;

            if (activityLifecycle != null) {
                result = source.compose(activityLifecycle.<T>bindUntilEvent(ActivityEvent.DESTROY));
            } else if (fragmentLifecycle != null) {
                result = source.compose(fragmentLifecycle.<T>bindUntilEvent(FragmentEvent.DESTROY_VIEW));
            } else if (supportFragmentLifecycle != null) {
                result = source.compose(supportFragmentLifecycle.<T>bindUntilEvent(FragmentEvent.DESTROY_VIEW));
            }

            return result != null ? result.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()) : source.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }
    }

}
