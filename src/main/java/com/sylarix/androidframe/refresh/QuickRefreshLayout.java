/*
 * SmartRefreshLayout subclass that pairs pull-to-refresh with a BaseQuickAdapter's load-more. init
 * configures a MaterialHeader and the layout flags, and setRefreshListener and setLoadMoreListener
 * wrap the caller's listeners. Starting a load-more disables refresh; onLoadComplete re-enables it
 * and finishes any refresh, so the host calls it when a load ends.
 */
package com.sylarix.androidframe.refresh;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sylarix.androidframe.R;
import com.sylarix.androidframe.utils.ResourceUtils;

@SuppressWarnings("unused")
public class QuickRefreshLayout extends SmartRefreshLayout {

    BaseQuickAdapter adapter;
    MaterialHeader header;
    Context context;

    public QuickRefreshLayout(Context context) {
        super(context);
        init(context);
    }

    public QuickRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public QuickRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Must be called before setLoadMoreListener, which does nothing while adapter is null.
     */
    public void setQuickAdapter(BaseQuickAdapter adapter) {
        this.adapter = adapter;
    }

    private void init(Context context) {
        this.context = context;
        // 刷新头
        header = new MaterialHeader(this.context);
        header.setColorSchemeColors(new int[]{ResourceUtils.getColor(R.color.color_FF5252)});
        header.setShowBezierWave(false);
        setEnableHeaderTranslationContent(false);//是否启用越界拖动（仿苹果效果）
        setEnableAutoLoadmore(true);
        setEnableRefresh(true);//是否在加载时下拉刷新
        // The layout's own load-more is switched off; load-more comes from the adapter wired in
        // setLoadMoreListener.
        setEnableLoadmore(false);//是否启用纯滚动模式
    }

    /**
     * 添加刷新事件
     *
     * @param listener 监听器
     */
    public void setRefreshListener(final OnRefreshListener listener) {
        // Wraps the caller's listener so onRefreshStart runs first; listener must be non-null, as
        // it is called without a check.
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                onRefreshStart();
                listener.onRefresh(refreshLayout);
            }
        });
    }

    /**
     * 添加加载更多事件
     *
     * @param listener 监听器
     * @param view     列表视图
     */
    public void setLoadMoreListener(final BaseQuickAdapter.RequestLoadMoreListener listener, RecyclerView view) {
        if (adapter != null) {
            // Installs the adapter's SimpleLoadMoreView footer, then binds the wrapped listener to
            // the given RecyclerView.
            adapter.setLoadMoreView(new SimpleLoadMoreView());
            adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    onLoadMoreStart();
                    listener.onLoadMoreRequested();
                }
            }, view);
        }
    }

    /**
     * 标记刷新开始
     */
    private void onRefreshStart() {
    }

    /**
     * 标记加载更多开始
     */
    private void onLoadMoreStart() {
        // Blocks pull-to-refresh while a load-more is under way, so the two cannot run at once.
        setEnableRefresh(false);
    }

    /**
     * 重置加载更多
     */
    private void resetLoadMore() {
        setEnableRefresh(true);
        finishRefresh();
    }

    /**
     * 加载结束
     */
    private void onLoadEnd() {

    }

    /**
     * 加载完成
     */
    public void onLoadComplete() {

        // Undoes onLoadMoreStart; called after a plain refresh, it still finishes that refresh.
        resetLoadMore();
        onLoadEnd();
    }

}
