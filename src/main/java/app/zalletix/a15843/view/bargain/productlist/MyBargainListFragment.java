/*
 * Shows one tab's list of bargains for the status type given at creation, with pull-to-refresh,
 * paged loading and a shared 100 ms countdown. Refresh and load more both go to the presenter,
 * which calls back onListLoaded or onLoadFailed. onListLoaded wraps each item with its remaining
 * milliseconds, replaces or extends the adapter data, and then starts the timer. On each tick,
 * every item's remaining time is lowered first, then the adapter redraws its countdown rows. A
 * button tap is routed by its visible label to the detail, payment, order or product page.
 */
package app.zalletix.a15843.view.bargain.productlist;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.base.BaseMvpFragment;
import app.zalletix.shop.model.javabean.bargain.MyBargainItemWrapBean;
import app.zalletix.shop.model.javabean.bargain.MyBargainListBean;
import app.zalletix.a15843.util.IntentNavigator;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.number.IntParser;
import com.sylarix.androidframe.mvp.view.Presenter;
import com.sylarix.module.api.LogUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述: 我的砍价商品列表Fragment
 */

public class MyBargainListFragment
        extends
            BaseMvpFragment
        implements
            MyBargainListContract.MyBargainListView {

    /**
     * These labels double as routing keys. The adapter styles buttons by comparing against them,
     * and onChildClick switches on the tapped text, so an item's button text must match these
     * strings exactly to get that style or action.
     */
    public static final String INVITE_BUTTON_LABEL = "邀请好友";
    public static final String SUBMIT_BUTTON_LABEL = "提交订单";
    public static final String VIEW_ORDER_LABEL = "查看订单";
    public static final String BARGAIN_AGAIN_LABEL = "再砍一次";

    /**
     * This is both the tick length and the amount refreshCountdown subtracts from each item per
     * tick, so the two stay equal.
     */
    private static final long TICK_INTERVAL_MS = 100;

    // 倒计时总时长：30 天
    private static final long TIMER_TOTAL_MS = 2592000000L;

    /**
     * Argument key for the status type, read back in initFragment. A missing key leaves the type
     * at 0.
     */
    private static final String TYPE_KEY = "typeKey";

    private static final String TAG = MyBargainListFragment.class.getSimpleName();

    private MyBargainListAdapter adapter;

    @Bind(R.id.my_bargain_list_refresh_srl)
    SmartRefreshLayout mSrlRefresh;

    @Bind(R.id.my_bargain_list_container_rv)
    RecyclerView mRvContainer;

    /**
     * Status filter sent with every request. The pager creates fragments with their tab index as
     * this value.
     */
    private int type = 0;

    /**
     * Reassigned to the adapter's data after each load. refreshCountdown lowers the remaining time
     * on these wrapped items, and the adapter's refreshCountdowns then reads those values.
     */
    private List<MyBargainItemWrapBean> bargainItems = new ArrayList<>();

    private CountDownTimer countDownTimer;

    /**
     * The bargain end time and the server time must both match this pattern, or the parse in
     * onListLoaded fails for that item.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @NonNull
    @Override
    public Presenter createPresenter() {
        return buildPresenter();
    }

    public static MyBargainListFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE_KEY, type);
        MyBargainListFragment fragment = new MyBargainListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onLoadFailed() {
        // Re-enables pull-to-refresh, stops the spinner and marks the load-more footer as failed.
        // It also turns on the empty view that setupRecyclerView left off, so the empty layout can
        // appear only after a load attempt.
        mSrlRefresh.setEnableRefresh(true);
        mSrlRefresh.finishRefresh();
        adapter.loadMoreFail();
        adapter.isUseEmpty(true);
    }

    @Override
    public void onListLoaded(boolean isRefresh, MyBargainListBean bargainListBean) {
        mSrlRefresh.setEnableRefresh(true);
        mSrlRefresh.finishRefresh();
        adapter.isUseEmpty(true);
        if (null != bargainListBean) {
            List<MyBargainItemWrapBean> newData = new ArrayList<>();
            List<MyBargainListBean.MyBargainItemBean> originData = bargainListBean.getCustomerBargainList();
            // A null item list is treated as an empty page.
            for (MyBargainListBean.MyBargainItemBean item : null != originData ? originData
                    : new ArrayList<MyBargainListBean.MyBargainItemBean>()) {
                MyBargainItemWrapBean wrapBean = new MyBargainItemWrapBean();
                wrapBean.setMyBargainItemBean(item);
                // Remaining time is the gap between the two parsed instants. For example, an end
                // of 10:00:00 and a server time of 09:30:00 on the same day give 1,800,000 ms. If
                // a string fails to parse, the stack trace is printed and the item is still added,
                // without setAllMsc being called.
                try {
                    // 剩余毫秒数 = 砍价结束时间 - 服务器时间
                    long diff = dateFormat.parse(item.getBargainEndTime()).getTime() - dateFormat.parse(item.getServerTime()).getTime();
                    wrapBean.setAllMsc(diff);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                newData.add(wrapBean);
            }
            // A refresh replaces the whole list. Load more appends the page to what is already
            // shown.
            if (isRefresh) {
                adapter.setNewData(newData);
            } else {
                adapter.addData(newData);
            }
            bargainItems = adapter.getData();
            // Checks the raw list from the response. An empty or missing list ends paging.
            // Otherwise the parsed total and the page size decide whether more pages remain.
            if (!CollectionUtils.isEmpty(bargainListBean.getCustomerBargainList())) {
                updateLoadMoreState(isRefresh, adapter, IntParser.parse(bargainListBean.getTotal()),
                        ((MyBargainListPresenter) getPresenter()).getPageSize());
            } else {
                adapter.loadMoreEnd();
            }
            // Starts the timer only after the adapter holds the new items, so the first tick
            // updates them.
            startCountdown();
        }
    }

    @NonNull
    public MyBargainListPresenter buildPresenter() {
        return new MyBargainListPresenter(activity);
    }

    @Override
    protected void initFragment() {
        Bundle bundle = getArguments();
        if (null != bundle) {
            // Defaults to 0 when the arguments lack the key.
            type = bundle.getInt(TYPE_KEY, 0);
        }
        setupImmersionBar();
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        adapter = new MyBargainListAdapter(R.layout.item_my_bargin_list);
        mRvContainer.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        mRvContainer.setAdapter(adapter);
        mRvContainer.setHasFixedSize(true);
        adapter.setEmptyView(R.layout.my_bargin_list_empty, mRvContainer);
        // Keeps the empty view off until a response or failure turns it on, so a blank list before
        // the first load does not show the empty layout.
        adapter.isUseEmpty(false);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked child is the button the adapter registered, which is a TextView. Its
                // current text picks the action.
                onChildClick(((TextView) view).getText().toString(), position);
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                openDetail(position);
            }
        });
        mSrlRefresh.setEnableHeaderTranslationContent(false);
        mSrlRefresh.setEnableAutoLoadmore(true);
        mSrlRefresh.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh makes the presenter reset to the first page. Load more, below, asks for
                // the next page instead.
                MyBargainListFragment.this.requestData(true);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                MyBargainListFragment.this.requestData(false);
            }
        }, mRvContainer);
    }

    private void requestData(boolean isRefresh) {
        MyBargainListPresenter presenter = (MyBargainListPresenter) getPresenter();
        presenter.loadBargainList(isRefresh, type);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_bargin_list;
    }

    @Override
    protected void loadData() {
        // autoRefresh fires the refresh listener set above, which requests the first page.
        mSrlRefresh.autoRefresh();
    }

    private void onChildClick(String label, int position) {
        MyBargainListBean.MyBargainItemBean item
                = adapter.getData().get(position).getMyBargainItemBean();
        // An empty label and the invite label both open the detail page, the same as a row tap. A
        // label not listed here does nothing.
        switch (label) {
            case "":
            case INVITE_BUTTON_LABEL:
                openDetail(position);
                break;
            case SUBMIT_BUTTON_LABEL:
                IntentNavigator.openBargainPay(getActivity(), item.getBargainDetailId());
                break;
            case VIEW_ORDER_LABEL:
                IntentNavigator.openOrderDetail(activity, item.getOrderId());
                break;
            case BARGAIN_AGAIN_LABEL:
                IntentNavigator.openBargainProDetail(
                        activity, item.getLocalItemId(), item.getBargainId(), "", "");
                break;
        }
    }

    private void openDetail(int position) {
        MyBargainListBean.MyBargainItemBean item
                = adapter.getData().get(position).getMyBargainItemBean();
        IntentNavigator.openBargainDetail(activity, item.getBargainDetailId());
    }

    @Override
    protected void onShown() {
        super.onShown();
        // Every time the tab becomes visible it reloads from the first page. The resulting
        // onListLoaded restarts the timer that onHidden paused.
        mSrlRefresh.autoRefresh();
    }

    @Override
    protected void onHidden() {
        super.onHidden();
        pauseCountdown();
    }

    void cancelCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            // Dropping the reference makes the next startCountdown create a new timer.
            countDownTimer = null;
        }
    }

    // 每次计时把所有条目的剩余时间减去一个间隔，不低于 0
    private void refreshCountdown() {
        for (int i = 0, len = bargainItems.size(); i < len; i++) {
            // Each tick subtracts one interval and clamps at zero. For example, 250 ms left
            // becomes 150, then 50, then 0 on the third tick, and stays at 0 after that.
            bargainItems.get(i).setAllMsc(bargainItems.get(i).getAllMsc() - TICK_INTERVAL_MS < 0L ? 0L : bargainItems.get(i).getAllMsc() - TICK_INTERVAL_MS);
        }
    }

    void startCountdown() {
        if (countDownTimer == null) {
            // The timer runs for TIMER_TOTAL_MS and ticks every TICK_INTERVAL_MS. onFinish only
            // logs, so the ticks stop once that span has passed.
            countDownTimer = new CountDownTimer(TIMER_TOTAL_MS, TICK_INTERVAL_MS) {
                @Override
                public void onTick(long millisUntilFinished) {
                    MyBargainListFragment.this.refreshCountdown();
                    if (null != adapter) {
                        adapter.refreshCountdowns();
                    }
                }

                @Override
                public void onFinish() {
                    LogUtil.debug(TAG, "倒计时结束");
                }
            };
        }
        // Cancelling first clears any pending tick. Repeated calls, from each load and each
        // resume, therefore restart the countdown instead of running a second chain of ticks.
        countDownTimer.cancel();
        countDownTimer.start();
    }

    void pauseCountdown() {
        // Pausing keeps the timer object. The next startCountdown reuses it and restarts the full
        // span, while the items keep the remaining time they had reached.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
