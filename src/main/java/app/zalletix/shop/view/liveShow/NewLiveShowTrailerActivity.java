/*
 * Shows the live trailer schedule as an expandable list grouped by date, then by time slot, with
 * pull-to-refresh and load-more paging. Both gestures go through
 * LiveTrailerPresenter.loadTrailers. The presenter answers with showTrailers, which fills the
 * list, or setRefreshing, which clears the list on a refresh or marks load-more as failed. Both
 * answers re-enable pull-to-refresh, which load-more switches off. Tapping a row's notify icon
 * asks the presenter to toggle the reminder; showNotifyResult then flips the bean's flag locally
 * and redraws.
 */
package app.zalletix.shop.view.liveShow;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;

import app.zalletix.shop.R;
import app.zalletix.a15843.base.BaseActivity2;
import app.zalletix.shop.model.javabean.liveShow.LiveShowDateBean;
import app.zalletix.shop.model.javabean.liveShow.LiveShowTimeBean;
import app.zalletix.shop.model.javabean.liveShow.LiveShowTrailerResponse;
import app.zalletix.shop.model.javabean.liveShow.LiveTrailerBean;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sylarix.androidframe.mvp.view.Presenter;

import java.util.ArrayList;
import java.util.List;

public class NewLiveShowTrailerActivity extends BaseActivity2 implements LiveTrailerContract.View2 {

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    private LiveTrailerAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_live_show_trailer;
    }

    /**
     * The order matters: the refresh listener and the adapter must exist before autoRefresh fires
     * the first loadTrailers(true).
     */
    @Override
    protected void initActivity() {
        setupImmersionBar();
        setupToolbar(mToolbar, "直播预告");
        setupRefreshLayout();
        setupTrailerList();
        mRefreshLayout.autoRefresh();
    }

    private void setupRefreshLayout() {
        mRefreshLayout.setEnableHeaderTranslationContent(false);
        // Auto load-more is enabled on the refresh layout, while the adapter's own listener below
        // performs the page loads.
        mRefreshLayout.setEnableAutoLoadmore(true);
        mRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                loadTrailers(true);
            }
        });
    }

    private void setupTrailerList() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new LiveTrailerAdapter();
        adapter.bindToRecyclerView(mRecyclerView);
        // The empty view is attached but switched off until showTrailers or setRefreshing turns it
        // on, so it does not appear before the first answer.
        attachEmptyView();
        adapter.isUseEmpty(false);
        adapter.expandAll();
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Pull-to-refresh stays disabled while a page loads, so a refresh cannot reset the
                // page during that request; both view callbacks enable it again.
                mRefreshLayout.setEnableRefresh(false);
                loadTrailers(false);
            }
        }, mRecyclerView);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_live_trailer_is_notify:
                        LiveTrailerBean bean = (LiveTrailerBean) NewLiveShowTrailerActivity.this.adapter.getItem
                                (position);
                        if (bean != null) {
                            // The value toggles: a bean whose isOpenTips is 1 sends status 2, and
                            // any other value sends 1.
                            int tipsStatus = bean.getIsOpenTips() == 1 ? 2 : 1;
                            ((LiveTrailerPresenter) getTypedPresenter()).toggleNotify(bean, tipsStatus);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void setupImmersionBar() {
        getImmersionBar().fitNavigationBarViewDark(mToolbar, true);
    }

    private void attachEmptyView() {
        View view = LayoutInflater.from(context).inflate(R.layout.empty_view_custom_default, null);
        adapter.setEmptyView(view);
    }

    @Override
    @NonNull
    public Presenter createPresenter() {
        // Delegates to buildPresenter so the concrete LiveTrailerPresenter type stays available;
        // other methods cast getTypedPresenter back to it.
        return buildPresenter();
    }

    @NonNull
    public LiveTrailerPresenter buildPresenter() {
        return new LiveTrailerPresenter(context);
    }

    private void loadTrailers(boolean refresh) {
        ((LiveTrailerPresenter) getTypedPresenter()).loadTrailers(refresh);
    }

    @Override
    public void showTrailers(boolean refresh, LiveShowTrailerResponse response) {
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        adapter.isUseEmpty(true);
        // A null response still ends the refresh and enables the empty view, but leaves the list
        // data untouched.
        if (response != null) {
            // Nest trailers under their time slot and time slots under their date
            List<MultiItemEntity> trailers = new ArrayList<>();
            // Builds the tree from the response: each trailer is added under its time slot, each
            // slot under its date, and only the dates go into the top-level list.
            for (LiveShowDateBean dateBean : response.getLiveDateList()) {
                for (LiveShowTimeBean timeBean : dateBean.getLiveTimeList()) {
                    for (LiveTrailerBean trailerBean : timeBean.getLiveList()) {
                        timeBean.addSubItem(trailerBean);
                    }
                    dateBean.addSubItem(timeBean);
                }
                trailers.add(dateBean);
            }
            // A refresh replaces all rows; a load-more appends the new date groups after the
            // existing ones.
            if (refresh) {
                adapter.setNewData(trailers);
            } else {
                adapter.addData(trailers);
            }
            // The base activity gets the total and the presenter's page size to decide whether
            // more pages remain or load-more should end.
            updateLoadMoreState(refresh, adapter, response.getTotal(),
                    ((LiveTrailerPresenter) getTypedPresenter()).getPageSize());
            // Expanding again makes the newly added groups show their time slots and trailers.
            adapter.expandAll();
        }
    }

    @Override
    public void setRefreshing(boolean refresh) {
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        adapter.isUseEmpty(true);
        // On a failed refresh the list is cleared, so the now-enabled empty view shows; a failed
        // load-more keeps the rows and marks the footer as failed.
        if (refresh) {
            adapter.setNewData(new ArrayList<MultiItemEntity>());
        } else {
            adapter.loadMoreFail();
        }
    }

    @Override
    public void showNotifyResult(LiveTrailerBean bean) {
        // The getter yields an int but the setter takes a string. A value of 1 shows the cancel
        // message (取消提醒成功) and becomes "0"; anything else shows 设置成功 and becomes "1".
        int type = bean.getIsOpenTips();
        showSnackbar(type == 1 ? "取消提醒成功" : "设置成功");
        bean.setIsOpenTips(type == 1 ? "0" : "1");
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showLoadError() {

    }


}
