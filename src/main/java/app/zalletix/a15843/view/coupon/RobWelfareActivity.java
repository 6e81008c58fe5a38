/*
 * Lists claimable welfare coupons with pull-to-refresh and load-more, driven by CouponPresenter
 * through CouponContractView callbacks. A pull calls loadCoupon(true) and load-more calls
 * loadCoupon(false). showCoupon then replaces or appends rows, and onCouponLoadFailed stops the
 * spinners. The claim button calls verifyCode with the coupon's recordId, and onCodeVerified
 * toasts and reloads the first page. The first load starts through autoRefresh at the end of
 * initActivity, after every listener is set.
 */
package app.zalletix.a15843.view.coupon;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;

import app.zalletix.shop.R;
import app.zalletix.a15843.base.BaseActivity2;
import app.zalletix.a15843.model.javabean.coupon.CashCouponBean;
import app.zalletix.a15843.model.javabean.coupon.CouponBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sylarix.androidframe.common.number.IntParser;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.mvp.view.Presenter;
import com.sylarix.module.api.ApiResponse;

import java.util.ArrayList;

/**
 * 抢福利：可领取的福利券列表，点"立即领取"领券，领到后刷新列表
 */
public class RobWelfareActivity extends BaseActivity2 implements CouponContract.CouponContractView {

    private Toolbar mToolbar;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;

    private CouponListAdapter mAdapter;

    @Override
    @NonNull
    public Presenter createPresenter() {
        // Every handler in this class casts the typed presenter to CouponPresenter, so these casts
        // rely on the presenter created here being that type.
        return new CouponPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_simple_swipe_list;
    }

    @Override
    protected void initActivity() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        getImmersionBar().fitNavigationBarViewDark(mToolbar, true);
        setupToolbar(mToolbar, "抢福利");

        mRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                ((CouponPresenter) getTypedPresenter()).loadCoupon(true);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CouponListAdapter(R.layout.item_coupon_list);
        mAdapter.bindToRecyclerView(mRecyclerView);
        mAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.empty_view_custom_default, null));
        // The empty view stays off until the first reply, so the still-empty list does not show it
        // while loading. showCoupon switches it on.
        mAdapter.isUseEmpty(false);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                ((CouponPresenter) getTypedPresenter()).loadCoupon(false);
            }
        }, mRecyclerView);
        // 立即领取：以券的 recordId 领券（同商品详情领券）
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                CashCouponBean item = mAdapter.getItem(position);
                // Only the claim button acts. A null item for the tapped position is ignored.
                if (view.getId() == R.id.get_coupon_tv && item != null) {
                    ((CouponPresenter) getTypedPresenter()).verifyCode(item.getRecordId());
                }
            }
        });
        // autoRefresh fires the refresh listener, so the first page loads through the same path as
        // a pull.
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void showCoupon(boolean isRefresh, CouponBean couponBean) {
        // The refresh spinner is stopped on every reply, whether data came back or not.
        mRefreshLayout.finishRefresh();
        mAdapter.isUseEmpty(true);
        // A null bean or an empty list counts as no more data. On a refresh the rows are cleared
        // so the empty view shows. In both cases loadMoreEnd stops further paging.
        if (couponBean == null || CollectionUtils.isEmptyList(couponBean.getCouponList())) {
            if (isRefresh) {
                mAdapter.setNewData(new ArrayList<CashCouponBean>());
            }
            mAdapter.loadMoreEnd();
            return;
        }
        if (isRefresh) {
            mAdapter.setNewData(couponBean.getCouponList());
        } else {
            mAdapter.addData(couponBean.getCouponList());
        }
        // The total arrives as a string and is parsed with IntParser. It goes with the presenter's
        // page size to updateLoadMoreState, along with the refresh flag.
        updateLoadMoreState(isRefresh, mAdapter, IntParser.parseInt(couponBean.getTotal()),
                ((CouponPresenter) getTypedPresenter()).getPageSize());
    }

    @Override
    public void showError(ApiResponse response) {
        // Only a snackbar is shown; the list and the spinners are left as they are.
        showSnackbar(response.getMessage());
    }

    @Override
    public void onCodeVerified() {
        // After a claim the list is reloaded from the first page through the refresh path.
        showToast("领取成功");
        ((CouponPresenter) getTypedPresenter()).loadCoupon(true);
    }

    @Override
    public void onCouponLoadFailed() {
        mRefreshLayout.finishRefresh();
        // Both spinners are released, because the failure may come from a pull or from a
        // load-more. The load-more footer is marked failed.
        mAdapter.loadMoreFail();
    }
}
