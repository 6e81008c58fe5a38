/*
 * Shows a count card's usage records as a paged list with pull-to-refresh, and opens the service
 * order detail when a record that has an order id is tapped. Pull-to-refresh and load-more both go
 * through loadRecords to the VerifyPresenter with the card number from the intent. The presenter
 * answers through onUsageLoaded or onUsageFailed, which fill, append to, or empty the list.
 */
package app.zalletix.shop.view.storeService.mycard.myoncecard;

import android.content.Intent;
import android.graphics.drawable.Drawable;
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
import app.zalletix.shop.model.javabean.storeService.UsageRecordBean;
import app.zalletix.shop.utils.DividerDecoration;
import app.zalletix.a15843.view.storeService.order.ServiceOrderDetailActivity;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.number.IntParser;
import com.sylarix.androidframe.mvp.view.Presenter;

import java.util.ArrayList;

/**
 * 计次卡 使用记录界面
 */
public class UsageRecordActivity extends BaseActivity2 implements VerifyContract.VerifyView {

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    UsageRecordAdapter adapter;
    private String cardNo;
    private View emptyView;

    /**
     * buildPresenter creates a VerifyPresenter bound to this view, and loadRecords casts
     * getTypedPresenter back to that type.
     */
    @NonNull
    @Override
    public Presenter createPresenter() {
        return buildPresenter();
    }

    public void initToolbar() {
        getImmersionBar().fitNavigationBarViewDark(mToolbar, true);
    }

    @NonNull
    public VerifyPresenter buildPresenter() {
        return new VerifyPresenter(this);
    }

    /**
     * cardNo is read after setupRecordList() has set up the list. loadRecords sends cardNo, so any
     * request issued before it is assigned sends a null card number.
     */
    @Override
    protected void initActivity() {
        initToolbar();
        setupToolbar(mToolbar, "使用记录");
        setupRecordList();
        if (getIntent() != null) {
            cardNo = getIntent().getStringExtra("CARD_NO");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_simple_swipe_list;
    }

    /**
     * The order matters: autoRefresh near the end starts the first load, which relies on the
     * adapter and listeners set up before it.
     */
    private void setupRecordList() {
        // The header slides in without moving the list content, and load-more starts by itself
        // when scrolling reaches the end.
        mRefreshLayout.setEnableHeaderTranslationContent(false);
        mRefreshLayout.setEnableAutoLoadmore(true);
        // 分割线
        DividerDecoration dividerDecoration = new DividerDecoration(this, 1);
        Drawable drawable = getResources().getDrawable(R.drawable.bg_divider_1_dark);
        dividerDecoration.setDivider(drawable);
        mRecyclerView.addItemDecoration(dividerDecoration);
        // LinearLayoutManager
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // 创建适配器
        adapter = new UsageRecordAdapter();
        adapter.openLoadAnimation();
        adapter.bindToRecyclerView(mRecyclerView);
        // 空视图
        emptyView = LayoutInflater.from(context).inflate(R.layout.empty_view_custom_default, null);
        ImageView emptyIv = (ImageView) emptyView.findViewById(R.id.empty_view_iv);
        TextView emptyTv = (TextView) emptyView.findViewById(R.id.empty_view_tv);
        emptyIv.setImageResource(R.drawable.empty_image_article);
        emptyTv.setText("暂无使用记录");
        adapter.setEmptyView(emptyView);
        // The empty view stays hidden until a refresh returns no rows or fails, so a blank list
        // does not show the empty message during the first load.
        adapter.isUseEmpty(false);
        //监听
        adapter.setLoadMoreView(new SimpleLoadMoreView());
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Pull-to-refresh is turned off while a page is being appended, and both result
                // callbacks turn it back on.
                mRefreshLayout.setEnableRefresh(false);
                loadRecords(false);
            }
        }, mRecyclerView);
        mRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                loadRecords(true);
            }
        });
        // This fires the refresh listener, which requests the first page.
        mRefreshLayout.autoRefresh();
        // 点击
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The click position is used directly as an index into the adapter's data. A
                // record without an order id shows a snackbar instead of opening the detail.
                UsageRecordBean.AcountConsumptionBean bean = (UsageRecordBean.AcountConsumptionBean) UsageRecordActivity.this.adapter.getData().get(position);
                if (bean != null && StringUtil.isNotEmpty(bean.getOrderId())) {
                    Intent intent = new Intent(UsageRecordActivity.this, ServiceOrderDetailActivity.class);
                    intent.putExtra("ORDER_ID", bean.getOrderId());
                    startActivity(intent);
                } else {
                    showSnackbar("暂无订单号");
                }
            }
        });
    }

    protected void loadRecords(boolean refresh) {
        ((VerifyPresenter) getTypedPresenter()).verifyUsage(refresh, cardNo);
    }

    @Override
    public void onUsageLoaded(boolean refresh, UsageRecordBean bean) {
        // Refresh is turned back on and finished first in every case, undoing the lock that
        // load-more set.
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        adapter.isUseEmpty(false);
        // There are three outcomes. Rows from a refresh replace the list and rows from a load-more
        // are appended; both then pass the server total, parsed to int, and the presenter's page
        // size to updateLoadMoreState. A refresh with no rows clears the list and shows the empty
        // view. A load-more with no rows changes nothing.
        if (bean != null && CollectionUtils.isNotEmpty(bean.getAcountConsumptionList()) && adapter != null) {
            if (refresh) {  //刷新
                adapter.setNewData(bean.getAcountConsumptionList());
            } else {
                adapter.addData(bean.getAcountConsumptionList());
            }
            // 加载更多
            updateLoadMoreState(refresh, adapter, IntParser.parseInt(bean.getTotal()), ((VerifyPresenter) getTypedPresenter()).getPageSize());
        } else if (refresh && adapter != null) { //刷新无数据
            adapter.setNewData(new ArrayList<UsageRecordBean.AcountConsumptionBean>());
            adapter.isUseEmpty(true);
        }
    }

    @Override
    public void onUsageFailed(boolean refresh) {
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        // A failed refresh clears the list and shows the empty view. A failed load-more keeps the
        // current rows and puts the adapter's load-more footer into its failed state.
        if (refresh && adapter != null) {
            adapter.setNewData(new ArrayList<UsageRecordBean.AcountConsumptionBean>());
            adapter.isUseEmpty(true);
        } else if (adapter != null) {
            adapter.loadMoreFail();
        }
    }
}
