/*
 * Ties a presenter to the lifetime of this fragment's view. initWidgets gets a presenter from
 * providePresenter, attaches this fragment as its view and only then runs initFragment, so
 * subclass setup can already use getPresenter. When the view is destroyed the presenter is
 * detached, asked to release its model, destroyed and dropped, in that order. A null presenter is
 * allowed and skips both the attach and the teardown.
 */
package com.sylarix.androidframe.mvp.ui.fragment;

import com.sylarix.androidframe.base2.BaseFragment;
import com.sylarix.androidframe.mvp.view.BaseView;
import com.sylarix.androidframe.mvp.view.Presenter;

/**
 * MVP Fragment：通过{@link #createPresenter()}创建Presenter，视图创建时绑定View，视图销毁时解绑
 *
 * @param <V> View
 * @param <P> Presenter
 */
public abstract class MvpFragment<V extends BaseView, P extends Presenter<V>> extends BaseFragment {

    /**
     * Presenter
     */
    private P mvpPresenter;

    /**
     * 创建Presenter
     *
     * @return Presenter
     */
    public abstract P createPresenter();

    /**
     * 提供Presenter，默认由{@link #createPresenter()}创建
     *
     * @return Presenter
     */
    public P providePresenter() {
        return createPresenter();
    }

    /**
     * 初始化界面，Presenter已绑定
     */
    protected abstract void initFragment();

    @Override
    @SuppressWarnings("unchecked")
    protected void initWidgets() {
        mvpPresenter = providePresenter();
        if (mvpPresenter != null) {
            // Unchecked cast: the subclass must itself implement V.
            mvpPresenter.attachView((V) this);
        }
        initFragment();
    }

    public P getPresenter() {
        return mvpPresenter;
    }

    @Override
    protected void onViewDestroyed() {
        super.onViewDestroyed();
        if (mvpPresenter != null) {
            mvpPresenter.detachView();
            mvpPresenter.releaseModel();
            mvpPresenter.onDestroy();
            // Cleared so getPresenter returns null until the next initWidgets builds a fresh
            // presenter.
            mvpPresenter = null;
        }
    }
}
