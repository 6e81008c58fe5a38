/*
 * Lists the point records of one type in a pull-to-refresh list that loads further pages
 * automatically. The type is read from the arguments and passed as a string to the adapter and to
 * every presenter request. The presenter answers through showDetail, which replaces or appends
 * rows and gives the server total to updateLoadMoreState. Refresh is turned off during a load-more
 * until the next result arrives, so the two never run at once.
 */
package app.zalletix.shop.view.integral;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.base.BaseMvpFragment;
import app.zalletix.shop.model.javabean.integral.IntegralDetailBean;
import app.zalletix.a15843.presenter.integral.IntegralDetailContract;
import app.zalletix.a15843.presenter.integral.IntegralDetailPresenter;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.sylarix.androidframe.mvp.view.Presenter;

public class IntegralDetailFragment extends BaseMvpFragment implements IntegralDetailContract.IntegralDetailView {
    private static final String POINT_TYPE_KEY = "POINT_TYPE";

    /**
     * Stays 0 when the fragment was created without arguments.
     */
    private int pointType;
    private IntegralDetailAdapter adapter;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    @Override
    @NonNull
    public Presenter createPresenter() {
        return buildPresenter();
    }

    public static IntegralDetailFragment newInstance(int pointType) {
        IntegralDetailFragment fragment = new IntegralDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(POINT_TYPE_KEY, pointType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_service_order_list;
    }

    @Override
    protected void loadData() {
        // autoRefresh fires the OnRefreshListener below, which calls loadData(true) for the first
        // page.
        mRefreshLayout.autoRefresh();
    }

    @NonNull
    public IntegralDetailPresenter buildPresenter() {
        return new IntegralDetailPresenter(activity);
    }

    @Override
    protected void initFragment() {
        if (getArguments() != null) {
            pointType = getArguments().getInt(POINT_TYPE_KEY);
        }
        initView();
    }

    public void initView() {
        mRefreshLayout.setEnableHeaderTranslationContent(false);
        mRefreshLayout.setEnableAutoLoadmore(true);
        mRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData(true);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(activity.getResources().getDrawable(R.drawable.bg_divider_1_dark));
        mRecyclerView.addItemDecoration(itemDecoration);
        // The type is passed as its decimal string; for example, 1 becomes "1".
        adapter = new IntegralDetailAdapter(R.layout.item_integral_details, pointType + "");
        adapter.openLoadAnimation();
        View emptyView = LayoutInflater.from(activity).inflate(R.layout.empty_view_custom_default, null);
        ImageView ivEmpty = (ImageView) emptyView.findViewById(R.id.empty_view_iv);
        ivEmpty.setImageResource(R.drawable.empty_image_article);
        TextView textView = (TextView) emptyView.findViewById(R.id.empty_view_tv);
        textView.setText("暂无内容，先去其他地方逛逛吧！");
        adapter.setEmptyView(emptyView);
        // The empty view stays hidden until showDetail runs, so the initial refresh does not flash
        // the empty message.
        adapter.isUseEmpty(false);
        adapter.setLoadMoreView(new SimpleLoadMoreView());
        mRecyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Refresh is blocked while a page is appended; showDetail turns it back on.
                mRefreshLayout.setEnableRefresh(false);
                loadData(false);
            }
        }, mRecyclerView);
    }

    /**
     * Unlike the no-argument loadData, which only starts the refresh animation, this overload asks
     * the presenter for a page.
     */
    public void loadData(boolean isRefresh) {
        ((IntegralDetailPresenter) getPresenter()).loadDetail(isRefresh, pointType + "");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void showDetail(boolean isRefresh, IntegralDetailBean detailBean) {
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        // From the first result on, an empty list shows the empty view.
        adapter.isUseEmpty(true);
        if (isRefresh) {
            adapter.setNewData(detailBean.getPointDetailList());
        } else {
            adapter.addData(detailBean.getPointDetailList());
        }
        // detailBean must be non-null. Its total arrives as a string, and Integer.parseInt throws
        // NumberFormatException unless it is a plain integer; for example, null or "12.0" both
        // throw.
        updateLoadMoreState(isRefresh, adapter, Integer.parseInt(detailBean.getTotal()), ((IntegralDetailPresenter) getPresenter()).getPageSize());
    }
}
