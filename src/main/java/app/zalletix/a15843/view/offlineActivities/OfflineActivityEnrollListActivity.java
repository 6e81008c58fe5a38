/*
 * Lists the people enrolled in one offline activity, with pull-to-refresh and load-more paging.
 * initActivity sets up the bar, the toolbar and the list, reads the activity id from the
 * ActivityId extra and starts a refresh. Both refresh and load-more go through loadEnrollList to
 * the presenter that providePresenter creates. Results are handled in showCustomers and
 * onLoadFailed, and both of them switch refresh back on after load-more turned it off.
 */
package app.zalletix.a15843.view.offlineActivities;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.base.BaseActivity2;
import app.zalletix.a15843.model.javabean.offlineActivities.OffLineCustomBean;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.mvp.view.Presenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 报名人数列表
 */

public class OfflineActivityEnrollListActivity extends BaseActivity2 implements OffLineCustomContract.OffLineCustomView {
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.enroll_recy)
    RecyclerView mRecyclerView;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Created in setupEnrollList; showCustomers writes pages into it.
     */
    private OffLineCustomAdapter adapter;
    /**
     * Read from the intent before the first refresh and sent with every load.
     */
    private String activityId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_offline_enrolllist;
    }

    @Override
    protected void initActivity() {
        setupImmersionBar();
        setupToolbar(mToolbar, "已报名人数");
        setupEnrollList();
    }

    @Override
    public void setupImmersionBar() {
        getImmersionBar().fitNavigationBarViewDark(mToolbar, true);
    }

    private void setupEnrollList() {
        // The pulled header does not shift the list content.
        mRefreshLayout.setEnableHeaderTranslationContent(false);
        mRefreshLayout.setEnableAutoLoadmore(true);
        mRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
                // A pull passes true to the presenter, and the load-more listener below passes
                // false.
                loadEnrollList(true);
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new OffLineCustomAdapter(R.layout.item_enroll);
        mRecyclerView.setAdapter(adapter);

        // The empty view is inflated with no parent and given its own image and text.
        View emptyView = LayoutInflater.from(context).inflate(R.layout.empty_view_custom_default, null);
        ((ImageView)emptyView.findViewById(R.id.empty_view_iv)).setImageResource(R.drawable.empty_image_article);
        ((TextView)emptyView.findViewById(R.id.empty_view_tv)).setText("暂无报名人数");
        adapter.setEmptyView(emptyView);
        // The empty view stays disabled until the first result, so an empty list does not show it
        // before any data has arrived; showCustomers switches it on.
        adapter.isUseEmpty(false);
        adapter.openLoadAnimation();
        adapter.setLoadMoreView(new SimpleLoadMoreView());
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Refresh is turned off while a next page loads, so the two requests do not
                // overlap; showCustomers and onLoadFailed turn it back on.
                mRefreshLayout.setEnableRefresh(false);
                loadEnrollList(false);
            }
        }, mRecyclerView);


        // The id is read before autoRefresh, whose listener sends it with the first load; it is
        // the same key the detail fragment puts.
        activityId = getIntent().getStringExtra("ActivityId");
        mRefreshLayout.autoRefresh();//自动刷新

    }

    /**
     * Shared by refresh and load-more; the cast relies on providePresenter having created an
     * OffLineCustomPresenter.
     */
    private void loadEnrollList(boolean reload) {
        ((OffLineCustomPresenter) getTypedPresenter()).loadCustomers(reload, activityId);
    }

    @NonNull
    public OffLineCustomPresenter createPresenter() {
        return new OffLineCustomPresenter(this);
    }

    @NonNull
    @Override
    public Presenter providePresenter() {
        return createPresenter();
    }

    /**
     * On failure the refresh animation stops and refresh is allowed again, while the list keeps
     * its current rows.
     */
    @Override
    public void onLoadFailed() {
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void showCustomers(boolean isLoadMore, List<OffLineCustomBean> data, int total) {
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();

        // From this point an empty adapter shows the empty view.
        adapter.isUseEmpty(true);
        // A null or empty result replaces the list with an empty one on reload, and ends
        // load-more when a next page comes back empty.
        if (CollectionUtils.isEmpty(data) || adapter == null) {
            //如果请求数据为空则置为空列表
            if (isLoadMore)
                adapter.setNewData(new ArrayList<>());
            else
                adapter.loadMoreEnd();
        } else {
            // A non-empty page replaces the data when the flag is true and is appended otherwise.
            if (isLoadMore)
                adapter.setNewData(data);
            else
                adapter.addData(data);
            // The load-more footer is then updated from the total and the presenter's page size.
            updateLoadMoreState(isLoadMore,
                    adapter,
                    total,
                    ((OffLineCustomPresenter) getTypedPresenter()).getPageSize()
            );
        }
    }
}
