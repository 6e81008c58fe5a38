/*
 * Activity base that builds its presenter in initWidgets, attaches itself as the view, then runs
 * initActivity. onDestroy tears the presenter down. A null presenter is allowed and simply skips
 * both attaching and teardown.
 */
package com.sylarix.androidframe.mvp.ui.activity;

import com.sylarix.androidframe.base2.BaseActivity;
import com.sylarix.androidframe.mvp.view.BaseView;
import com.sylarix.androidframe.mvp.view.Presenter;

/**
 * MVP Activity：通过{@link #createPresenter()}创建Presenter，初始化时绑定View，销毁时解绑
 *
 * @param <V> View
 * @param <P> Presenter
 */
public abstract class MvpActivity<V extends BaseView, P extends Presenter<V>> extends BaseActivity {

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
    protected abstract void initActivity();

    @Override
    @SuppressWarnings("unchecked")
    protected void initWidgets() {
        mvpPresenter = providePresenter();
        if (mvpPresenter != null) {
            // Unchecked cast: the subclass must implement V itself, or the presenter's calls to
            // the view fail at run time.
            mvpPresenter.attachView((V) this);
        }
        initActivity();
    }

    public P getPresenter() {
        return mvpPresenter;
    }

    public P getTypedPresenter() {
        return mvpPresenter;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mvpPresenter != null) {
            // Detaching first means the view is already null during releaseModel and onDestroy,
            // the order BasePresenter documents.
            mvpPresenter.detachView();
            mvpPresenter.releaseModel();
            mvpPresenter.onDestroy();
        }
    }
}
