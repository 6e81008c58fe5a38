package com.sylarix.androidframe.mvp.view;

/**
 * MVP的Presenter层
 *
 * @param <V> View
 */
public interface Presenter<V extends BaseView> {

    /**
     * 绑定View
     *
     * @param view View
     */
    void attachView(V view);

    /**
     * 解绑View
     */
    void detachView();

    /**
     * 宿主销毁时在{@link #detachView()}之后调用，释放数据层
     */
    void releaseModel();

    /**
     * 界面销毁
     */
    void onDestroy();
}
