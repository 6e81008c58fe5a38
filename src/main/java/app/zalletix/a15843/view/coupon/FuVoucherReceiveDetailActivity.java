/*
 * Shows a paged list of receive records for one coupon id, under a header that sums up receive
 * counts and total added value. initActivity builds the list and header in initList, then
 * autoRefresh starts the first load. loadData sends the refresh flag and couponId to
 * VoucherReceivePresenter, which answers through showDetail or onLoadFailed. Pull-to-refresh
 * reloads the first page, and reaching the list end loads the next page with refresh disabled
 * until the answer arrives.
 */
package app.zalletix.a15843.view.coupon;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.a15843.base.BaseActivity2;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.a15843.model.javabean.coupon.FuVoucherReceiveDetailBean;

import butterknife.Bind;

import com.baidu.mobstat.StatService;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.number.IntParser;
import com.sylarix.androidframe.mvp.view.Presenter;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * 福利券领取详情
 */
public class FuVoucherReceiveDetailActivity extends BaseActivity2 implements VoucherReceiveContract.ReceiveView {

    /**
     * Header views come from layout_fu_voucher_receive_detail_head, inflated in initList, and are
     * null until then.
     */
    private LinearLayout receiveHeadLayout;
    private TextView receiveInfoView;
    private TextView couponValueView;
    private ReceiveListAdapter adapter;
    /**
     * Read from the intent extra "couponId" in initList; it is 0 when absent and is sent with
     * every load.
     */
    private int couponId;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Returns a new VoucherReceivePresenter; loadData and showDetail cast getTypedPresenter() to
     * that type.
     */
    @NonNull
    @Override
    public Presenter providePresenter() {
        return createPresenter();
    }

    @Override
    public void setupImmersionBar() {
        getImmersionBar().fitNavigationBarViewDark(mToolbar, true);

    }

    @Override
    protected void initActivity() {
        setupImmersionBar();
        setupToolbar(mToolbar, "领取详情");
        // initList must run before autoRefresh, because the listener it installs reads couponId
        // and fills the adapter it creates.
        initList();
        // Starts a refresh right away, which triggers the listener set in initList and loads the
        // first page.
        mRefreshLayout.autoRefresh();
    }

    private void initList(){
        this.couponId = getIntent().getIntExtra("couponId", 0);
        adapter = new ReceiveListAdapter(R.layout.item_fu_voucher_receive_detail);
        final View view = LayoutInflater.from(this).inflate(R.layout.layout_fu_voucher_receive_detail_head, null);
        receiveInfoView = view.findViewById(R.id.fu_voucher_receive_info);//领取个数
        couponValueView = view.findViewById(R.id.coupon_value);//总值
        receiveHeadLayout = view.findViewById(R.id.fu_receive_head);
        adapter.addHeaderView(view);
        // Keeps the header on screen when the adapter shows its empty view, for example after an
        // empty first page.
        adapter.setHeaderAndEmpty(true);
        adapter.setLoadMoreView(new SimpleLoadMoreView());
        mRefreshLayout.setEnableHeaderTranslationContent(false);
        mRefreshLayout.setEnableAutoLoadmore(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData(true);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter.bindToRecyclerView(mRecyclerView);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Turns the pull-to-refresh off while a page is loading so both cannot run at
                // once; showDetail and onLoadFailed turn it back on.
                mRefreshLayout.setEnableRefresh(false);
                loadData(false);
            }
        }, mRecyclerView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fu_voucher_receive_detail;
    }

    private void loadData(boolean isRefresh){
        // Without a valid user session nothing is requested and the presenter is not called.
        if (SessionManager.isUserValid()) {
            ((VoucherReceivePresenter) getTypedPresenter()).onReceive(isRefresh, couponId);
        }
    }

    /**
     * 显示详情
     */
    @Override
    public void showDetail(boolean isRefresh, FuVoucherReceiveDetailBean result) {
        // Runs first on every reply, with or without rows, re-enabling the refresh turned off in
        // onLoadMoreRequested and stopping the refresh indicator.
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        if(result != null && CollectionUtils.isNotEmpty(result.getReceiveList())) {
            if (isRefresh){
                adapter.setNewData(result.getReceiveList());
            }else {
                adapter.addData(result.getReceiveList());
            }
            // Paging state is updated when rows arrived; an empty first page replaces the list with
            // an empty one, and an empty later page ends load-more.
            updateLoadMoreState(isRefresh, adapter, result.getTotal(), ((VoucherReceivePresenter)getTypedPresenter()).getPageSize());
        } else if (isRefresh) {
            // A null result takes these same two branches as an empty list.
            adapter.setNewData(new ArrayList<>());
        } else {
            adapter.loadMoreEnd();
        }
        // A null result hides the header and returns before any header text is touched; a non-null
        // result shows it even with no rows.
        if (result!=null) {
            receiveHeadLayout.setVisibility(View.VISIBLE);
        }else {
            receiveHeadLayout.setVisibility(View.GONE);
            return;
        }
        //头部信息
        if (!StringUtil.isEmpty(result.getShareAddValue())) {
            // Set only when shareAddValue is non-empty; for example already 3, total 10 and value
            // "5" give "已有3/10人领取福利，每次增值5元". Otherwise the text from an earlier load stays.
            receiveInfoView.setText("已有" +
                    result.getAlreadyIncrementCoupon() + "/" +
                    result.getTotalIncrementCoupon() + "人领取福利，每次增值" +
                    IntParser.parse(result.getShareAddValue()) + "元");
        }
        if (!StringUtil.isBlank(result.getTotalIncrementValue()+"")) {
            // Always two decimals, for example 12.5 becomes "12.50" and 3 becomes "3.00".
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            couponValueView.setText(decimalFormat.format(result.getTotalIncrementValue()));
        }
    }

    @Override
    public void onLoadFailed() {
        // Re-enables and stops refresh as showDetail does and hides the header, but leaves the
        // rows already shown in place.
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        receiveHeadLayout.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests made through EasySupportApi for this activity, after the base teardown
        // has run.
        EasySupportApi.getInstance().cancelRequests(this);
    }

    /**
     * The page name must match the one passed to onPageEnd in onPause so StatService can pair the
     * start and the end.
     */
    @Override
    public void onResume() {
        super.onResume();
        //百度页面统计
        StatService.onPageStart(this, "福利券领取详情");
    }
    @Override
    public void onPause() {
        super.onPause();
        //百度页面统计
        StatService.onPageEnd(this, "福利券领取详情");
    }

    @NonNull
    public VoucherReceivePresenter createPresenter() {
        return new VoucherReceivePresenter(this);
    }
}
