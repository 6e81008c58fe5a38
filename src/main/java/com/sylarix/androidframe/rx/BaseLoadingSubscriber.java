/*
 * RxJava 1 Subscriber that hides a UiView's loading indicator on each event and forwards results
 * to the abstract onSuccess and onFailure. It never shows the indicator itself.
 */
package com.sylarix.androidframe.rx;

import com.sylarix.androidframe.mvp.ui.UiView;

import rx.Subscriber;

/**
 * 带加载接口的最小观察者
 *
 * @param <T>
 */
@SuppressWarnings("unused")
public abstract class BaseLoadingSubscriber<T> extends Subscriber<T> {

    private UiView loadingView;
    /**
     * True by default; when false no event touches the loading indicator, though errors still show
     * a toast.
     */
    private boolean showLoading = true;

    /**
     * Constructor
     *
     * @param loadingView 加载视图
     */
    public BaseLoadingSubscriber(UiView loadingView) {
        this.loadingView = loadingView;
    }

    /**
     * Constructor
     *
     * @param loadingView
     * @param showLoading 是否显示加载框
     */
    public BaseLoadingSubscriber(UiView loadingView,
                                 boolean showLoading) {
        this.loadingView = loadingView;
        this.showLoading = showLoading;
    }

    @Override
    public void onCompleted() {
        // loadingView may be null, so each use checks it.
        if (showLoading && loadingView != null) {
            loadingView.hideLoading();
        }
    }

    @Override
    public void onError(Throwable error) {
        if (showLoading && loadingView != null) {
            loadingView.hideLoading();
        }
        // A null error skips both the toast and onFailure; the toast text is getMessage(), which
        // can be null.
        if (error != null) {
            if (loadingView != null) {
                loadingView.showToast(error.getMessage());
            }
            onFailure(error);
        }
    }

    @Override
    public void onNext(T t) {
        // Runs for every item, not just the first, so a stream of several items hides the
        // indicator each time.
        if (showLoading && loadingView != null) {
            loadingView.hideLoading();
        }
        onSuccess(t);
    }

    /**
     * 结果成功回调
     *
     * @param result
     */
    public abstract void onSuccess(T result);

    /**
     * 结果失败回调
     *
     * @param error
     */
    public abstract void onFailure(Throwable error);

}
