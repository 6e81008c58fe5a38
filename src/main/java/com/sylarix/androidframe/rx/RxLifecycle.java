package com.sylarix.androidframe.rx;

import com.trello.rxlifecycle.android.ActivityEvent;
import com.trello.rxlifecycle.android.FragmentEvent;
import com.trello.rxlifecycle.components.d;
import com.sylarix.androidframe.mvp.ui.UiView;

import rx.e.c;
import rx.e_2;
import rx.functions.b;

/**
 * Rx管理器
 * <p>
 * 辅助备注：调用{@link rx.Observable#compose(rx.Observable.Transformer)}方法，将当前
 * {@link rx.Observable}转换为绑定其生命周期的{@link rx.Observable}。它还使得当前
 * {@link rx.Observable}对其订阅者执行{@link rx.schedulers.Schedulers#io()}操作，
 * 而当前{@link rx.Observable}将执行{@link rx.android.schedulers.AndroidSchedulers#mainThread()}操作。
 *
 * 类型：
 * 1、Activity，{@link #bindActivity(com.trello.rxlifecycle.components.a.a_2)}
 * 2、Fragment，{@link #bindFragment(d)}
 * 3、v4 Fragment，{@link #bindSupportFragment(com.trello.rxlifecycle.components.a.d)}
 * 4、Activity、提供加载方法，{@link #bindActivityWithLoading(com.trello.rxlifecycle.components.a.a_2, UiView)}
 * 5、Fragment、提供加载方法，{@link #bindFragmentWithLoading(d, UiView, boolean)}
 * 6、v4 Fragment、提供加载方法，{@link #bindSupportFragmentWithLoading(com.trello.rxlifecycle.components.a.d, UiView, boolean)}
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
    public static <T> e_2.c<T, T> bindActivity(com.trello.rxlifecycle.components.a.a_2 activity) {
        return new e_2.c() {
            @Override
            public Object call(Object observable) {
                return compose((e_2) observable);
            }

            public e_2<T> compose(e_2<T> observable) {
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
    public static <T> e_2.c<T, T> bindFragment(d fragment) {
        return new e_2.c() {
            @Override
            public Object call(Object observable) {
                return compose((e_2) observable);
            }

            public e_2<T> compose(e_2<T> observable) {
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
    public static <T> e_2.c<T, T> bindSupportFragment(com.trello.rxlifecycle.components.a.d fragment) {
        return new e_2.c() {
            @Override
            public Object call(Object observable) {
                return compose((e_2) observable);
            }

            public e_2<T> compose(e_2<T> observable) {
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
    public static <T> e_2.c<T, T> bindActivityWithLoading(com.trello.rxlifecycle.components.a.a_2 activity, final UiView uiView, final boolean showLoading) {
        return new e_2.c() {
            @Override
            public Object call(Object observable) {
                return compose((e_2) observable);
            }

            public e_2<T> compose(e_2<T> observable) {
                return new RxLifecycle.LifecycleComposer(activity).compose(observable).doOnSubscribe(new b() {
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
    public static <T> e_2.c<T, T> bindActivityWithLoading(com.trello.rxlifecycle.components.a.a_2 activity, final UiView uiView) {
        return new e_2.c() {
            @Override
            public Object call(Object observable) {
                return compose((e_2) observable);
            }

            public e_2<T> compose(e_2<T> observable) {
                return new RxLifecycle.LifecycleComposer(activity).compose(observable).doOnSubscribe(new b() {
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
    public static <T> e_2.c<T, T> bindFragmentWithLoading(d fragment, final UiView uiView, final boolean showLoading) {
        return new e_2.c() {
            @Override
            public Object call(Object observable) {
                return compose((e_2) observable);
            }

            public e_2<T> compose(e_2<T> observable) {
                return new RxLifecycle.LifecycleComposer(fragment).compose(observable).doOnSubscribe(new b() {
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
    public static <T> e_2.c<T, T> bindSupportFragmentWithLoading(com.trello.rxlifecycle.components.a.d fragment, final UiView uiView, final boolean showLoading) {
        return new e_2.c() {
            @Override
            public Object call(Object observable) {
                return compose((e_2) observable);
            }

            public e_2<T> compose(e_2<T> observable) {
                return new RxLifecycle.LifecycleComposer(fragment).compose(observable).doOnSubscribe(new b() {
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
    public static <T> e_2.c<T, T> ioMain() {
        return new e_2.c() {
            @Override
            public Object call(Object observable) {
                return compose((e_2) observable);
            }

            public e_2<T> compose(e_2<T> observable) {
                return observable.subscribeOn(c.e()).observeOn(rx.a.b.a_2.a());
            }
        };
    }

    /**
     * Binds a source {@link rx.Observable} to the lifecycle of the given
     * {@link com.trello.rxlifecycle.components.a.a_2}, {@link d} or
     * {@link com.trello.rxlifecycle.components.a.d}.
     */
    private static class LifecycleComposer {
        private com.trello.rxlifecycle.components.a.a_2 activityLifecycle;
        private d fragmentLifecycle;
        private com.trello.rxlifecycle.components.a.d supportFragmentLifecycle;

        public LifecycleComposer(com.trello.rxlifecycle.components.a.a_2 activityLifecycle) {
            this.activityLifecycle = activityLifecycle;
        }

        public LifecycleComposer(d fragmentLifecycle) {
            this.fragmentLifecycle = fragmentLifecycle;
        }

        public LifecycleComposer(com.trello.rxlifecycle.components.a.d supportFragmentLifecycle) {
            this.supportFragmentLifecycle = supportFragmentLifecycle;
        }

        /**
         * Binds the given {@link e_2} to a particular point in an
         * {@link com.trello.rxlifecycle.components.a.a_2},
         * {@link d}, {@link com.trello.rxlifecycle.components.a.d}, depending on what argument
         * was given to the constructor.
         * <p>
         * For Activities, we will bind to {@link ActivityEvent#DESTROY}.
         * <p>
         * For Fragments, we will bind to {@link FragmentEvent#DESTROY_VIEW}.
         *
         * @param source the source {@link e_2}
         * @param <T>    type of {@link e_2} response element
         * @return {@code source} bound to the lifecycle, subscribed on io and observed on the main thread
         */
        @SuppressWarnings("unchecked")
        private <T> e_2<T> compose(e_2<T> source) {
            e_2<T> result = null;

            if (activityLifecycle != null) {
                result = source.compose(activityLifecycle.a(ActivityEvent.DESTROY));
            } else if (fragmentLifecycle != null) {
                result = source.compose(fragmentLifecycle.a(FragmentEvent.DESTROY_VIEW));
            } else if (supportFragmentLifecycle != null) {
                result = source.compose(supportFragmentLifecycle.a(FragmentEvent.DESTROY_VIEW));
            }

            return result != null ? result.subscribeOn(c
                    .e()).observeOn(rx.a.b.a_2.a()) : source.subscribeOn(c.e()).observeOn(rx.a.b.a_2.a());
        }
    }

}
