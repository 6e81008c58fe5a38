/*
 * Base presenter that stores a context, an optional view reference and paging state. attachView
 * and setView both set the view, and detachView clears it. Paging starts at page 1 with 10 items
 * per page. resetPage returns to 1 and nextPage adds one; for example, a reset followed by two
 * nextPage calls leaves page 3.
 */
package com.sylarix.androidframe.mvp.presenter;

import android.content.Context;

import com.sylarix.androidframe.mvp.view.BaseView;
import com.sylarix.androidframe.mvp.view.Presenter;

/**
 * Presenter基类：持有上下文与View，并提供分页
 *
 * @param <V> View
 */
public abstract class BasePresenter<V extends BaseView> implements Presenter<V> {

    /**
     * 第一页
     */
    private static final int FIRST_PAGE = 1;
    /**
     * 默认每页条数
     */
    private static final int DEFAULT_PAGE_SIZE = 10;

    /**
     * 上下文
     */
    protected Context context;
    /**
     * View
     */
    private V view;
    /**
     * 当前页
     */
    private int page = FIRST_PAGE;
    /**
     * 每页条数
     */
    private int pageSize = DEFAULT_PAGE_SIZE;

    public BasePresenter(Context context) {
        this.context = context;
    }

    @Override
    public void attachView(V view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    public void setView(V view) {
        this.view = view;
    }

    public V getView() {
        return view;
    }

    public boolean isViewAttached() {
        // Check this before using getView, which returns null after detachView.
        return view != null;
    }

    /**
     * 界面销毁时由宿主在{@link #detachView()}之后调用：释放数据层
     */
    @Override
    public void releaseModel() {
    }

    /**
     * 界面销毁
     */
    @Override
    public void onDestroy() {
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * 回到第一页
     */
    public void resetPage() {
        page = FIRST_PAGE;
    }

    /**
     * 下一页
     */
    public void nextPage() {
        // No upper bound; callers decide when there are no more pages.
        page++;
    }
}
