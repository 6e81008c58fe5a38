/*
 * Shows one tab of the user's group-buy orders, filtered by a numeric status taken from the
 * arguments, with pull-to-refresh and paging. loadData() starts an automatic refresh, and the
 * refresh listener requests a refreshed list. Scrolling to the end requests the next page while
 * pull-to-refresh is switched off. onOrdersLoaded switches pull-to-refresh back on, then replaces
 * the rows, appends them or ends paging, depending on the result.
 */
package app.zalletix.a15843.view.group;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.shop.model.javabean.group.GroupOnItemBean;
import app.zalletix.shop.model.javabean.group.GroupOnOrderListBean;
import app.zalletix.a15843.base.BaseMvpFragment;
import app.zalletix.a15843.presenter.groupon.GroupOnOrderContract;
import app.zalletix.a15843.presenter.groupon.GroupOnOrderPresenter;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.number.IntParser;
import com.sylarix.androidframe.common.display.DimensionUtil;
import com.sylarix.androidframe.mvp.view.Presenter;

import java.util.ArrayList;
import java.util.List;

public class GroupOnItemListFragment extends BaseMvpFragment implements GroupOnOrderContract.GroupOnOrderView {


    /**
     * This is the same key string as GroupOnFragment's status key, but here the bundle holds an
     * int under it.
     */
    private static final String ARGUMENT_GROUP_STATUS_KEY = "ARGUMENT_GROUP_STATUS";

    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    private GroupOnItemAdapter adapter;
    /**
     * The status code from the arguments is sent to the presenter as text, so 2 goes out as "2";
     * GroupOnListActivity uses the values 0 to 3.
     */
    private int groupStatus;

    @NonNull
    @Override
    public Presenter createPresenter() {
        return newPresenter();
    }

    /**
     * @param status 1待成团  2已成团   3拼团失败
     */
    public static GroupOnItemListFragment newInstance(int status) {
        GroupOnItemListFragment fragment = new GroupOnItemListFragment();
        Bundle args = new Bundle();
        args.putInt(ARGUMENT_GROUP_STATUS_KEY, status);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initFragment() {
        Bundle bundle = getArguments();
        // getInt returns 0 when the key is missing.
        groupStatus = bundle.getInt(ARGUMENT_GROUP_STATUS_KEY);
        setupViews();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_groupon_list;
    }

    @Override
    protected void loadData() {
        // autoRefresh fires the OnRefreshListener set below, so the first load also goes through
        // loadData(true).
        mRefreshLayout.autoRefresh();
    }

    private void setupViews() {
        mRefreshLayout.setEnableHeaderTranslationContent(false);
        mRefreshLayout.setEnableAutoLoadmore(true);
        mRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadData(true);
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds 10dp of space below every row; the dp-to-pixel conversion runs again on
                // each call.
                outRect.bottom = DimensionUtil.dpToPx(getActivity(), 10.0f);
            }
        });
        adapter = new GroupOnItemAdapter(getActivity(), R.layout.item_group_on_list);

        adapter.openLoadAnimation();
        View view = LayoutInflater.from(activity).inflate(R.layout.empty_view_custom_default, null);
        ImageView ivEmpty = (ImageView) view.findViewById(R.id.empty_view_iv);
        ivEmpty.setImageResource(R.drawable.empty_image_order);
        TextView tvEmpty = (TextView) view.findViewById(R.id.empty_view_tv);
        tvEmpty.setText("暂无相关拼团订单哦~");
        // The empty view is set now but stays hidden until isUseEmpty(true) in onOrdersLoaded, so
        // the placeholder cannot appear before the first response.
        adapter.setEmptyView(view);
        adapter.isUseEmpty(false);
        adapter.setLoadMoreView(new SimpleLoadMoreView());
        mRecyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Turning pull-to-refresh off during a page load keeps a refresh and a load-more
                // from running together; onOrdersLoaded turns it back on.
                mRefreshLayout.setEnableRefresh(false);
                loadData(false);
            }
        }, mRecyclerView);
    }

    public void loadData(boolean refresh) {
        ((GroupOnOrderPresenter) getPresenter()).loadGroupOrders(refresh, String.valueOf(groupStatus));
    }

    @NonNull
    public GroupOnOrderPresenter newPresenter() {
        return new GroupOnOrderPresenter(activity);
    }

    @Override
    public void onOrdersLoaded(boolean refresh, GroupOnOrderListBean bean) {
        // This runs for every result, so the refresh header closes and pull-to-refresh returns
        // after both refreshes and page loads.
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        adapter.isUseEmpty(true);
        if (bean != null && CollectionUtils.isNotEmpty(bean.getGroupOrderList())) {
            List<GroupOnItemBean> groupOrderList = bean.getGroupOrderList();
            if (refresh) {
                adapter.setNewData(groupOrderList);
            } else {
                adapter.addData(groupOrderList);
            }
            // The total arrives as text and is parsed before use with the page size. For example,
            // a refresh with 10 orders calls setNewData, and the next page calls addData.
            updateLoadMoreState(refresh, adapter, IntParser.parseInt(bean.getTotal()), ((GroupOnOrderPresenter) getPresenter()).getPageSize());
        } else if (refresh) {
            adapter.setNewData(new ArrayList<GroupOnItemBean>());
        } else {
            adapter.loadMoreEnd();
        }
    }

}
