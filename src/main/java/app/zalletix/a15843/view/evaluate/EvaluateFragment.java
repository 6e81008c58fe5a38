/*
 * Shows one tab of the order-review list: items waiting for a review (type 0) or items already
 * reviewed (type 1), chosen by the argument set in newInstance. Pull-to-refresh and the adapter's
 * load-more both go through loadData to the presenter. The presenter's result arrives in
 * onOrderEvaluateLoaded, which fills or extends the list, updates the tab badges on the hosting
 * EvaluatsCenterActivity, and stores the picture-review flags passed to EvaluateDetailActivity. An
 * EvaluateEvent from that activity, or a received broadcast, reloads the list. The fragment
 * registers on EventBus in initFragment and unregisters in onDestroy.
 */
package app.zalletix.a15843.view.evaluate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.base.BaseMvpFragment;
import app.zalletix.a15843.model.event.EvaluateEvent;
import app.zalletix.a15843.model.event.OrderListRefreshEvent;
import app.zalletix.a15843.model.javabean.evaluate.OrderEvaluateBean;
import app.zalletix.a15843.model.javabean.evaluate.OrderEvaluateList;
import app.zalletix.a15843.presenter.evaluate.OrderEvaluateContract;
import app.zalletix.a15843.presenter.evaluate.OrderEvaluatePresenter;
import app.zalletix.a15843.util.IntentNavigator;

import butterknife.Bind;

import com.baidu.mobstat.StatService;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.sylarix.androidframe.common.click.RepeatClickGuard;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.number.IntParser;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.mvp.view.Presenter;

import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

/**
 * @类描述：订单评论页面
 */
public class EvaluateFragment extends BaseMvpFragment implements OrderEvaluateContract.OrderEvaluateView {

    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @Bind(R.id.tv_max_point)
    TextView tvMaxPoint;
    /**
     * Shown only after a refresh returns no items; its text depends on the tab type.
     */
    private View mEmptyView;

    private static final String DATE_TYPE_KEY = "DATE_TYPE";

    private OrderEvaluateAdapter mAdapter;
    private int mDateType;  //0:未评论，1：已评论
    /**
     * Picture-review flag and bonus points from the last loaded page. They are passed as extras
     * when a review is started.
     */
    private int mIsOpenPicComment;
    private int mPicCommentPointNum;
    /**
     * From the last loaded page. When it is 0, the review button shows a message and reloads
     * instead of opening the detail screen.
     */
    private int mEvaluationEnabled;
    private RepeatClickGuard mRepeatClickGuard = new RepeatClickGuard();
    /**
     * @return Presenter 必须返回，不能返回null
     */
    @NonNull
    @Override
    public Presenter createPresenter() {
        return buildPresenter();
    }

    /**
     * The type goes into the arguments so it survives fragment recreation. initFragment reads it
     * back, and it stays 0 when there are no arguments.
     */
    public static EvaluateFragment newInstance(int type){
        EvaluateFragment evaluateFragment = new EvaluateFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(DATE_TYPE_KEY, type);
        evaluateFragment.setArguments(bundle);
        return evaluateFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_evaluate_orderlist;
    }

    @Override
    protected void loadData() {
        // autoRefresh fires the refresh listener set in initRecyclerView, which calls
        // loadData(true).
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initFragment.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    @NonNull
    public OrderEvaluatePresenter buildPresenter() {
        return new OrderEvaluatePresenter(activity);
    }

    @Override
    protected void initFragment() {
        if (getArguments() != null){
            mDateType = getArguments().getInt(DATE_TYPE_KEY);
        }
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        initRecyclerView();
    }

    public void initRecyclerView() {
        // The points hint is shown only on the pending tab, and onOrderEvaluateLoaded may hide it
        // later.
        if (mDateType == 0){
            tvMaxPoint.setVisibility(View.VISIBLE);
        } else {
            tvMaxPoint.setVisibility(View.GONE);
        }
        mRefreshLayout.setEnableHeaderTranslationContent(false);
        mRefreshLayout.setEnableAutoLoadmore(true);
        mRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData(true);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mAdapter = new OrderEvaluateAdapter(R.layout.item_evaluate_order_list, mDateType);
        mAdapter.openLoadAnimation();
        // Inflated without a parent, with its image and a tab-specific text.
        mEmptyView = LayoutInflater.from(activity).inflate(R.layout.empty_view_custom_default, null);
        ImageView emptyViewIv = (ImageView) mEmptyView.findViewById(R.id.empty_view_iv);
        emptyViewIv.setImageResource(R.drawable.empty_image_order);//设置图片
        if (mDateType == 0){
            ((TextView)mEmptyView.findViewById(R.id.empty_view_tv)).setText("\u60a8\u8fd8\u6ca1\u6709\u5f85\u8bc4\u4ef7\u5546\u54c1");
        } else {
            ((TextView)mEmptyView.findViewById(R.id.empty_view_tv)).setText("\u60a8\u8fd8\u6ca1\u6709\u5df2\u8bc4\u4ef7\u5546\u54c1");
        }
        mAdapter.setEmptyView(mEmptyView);
        // Keeps the empty view hidden during the first load; it is turned on only when a refresh
        // returns nothing.
        mAdapter.isUseEmpty(false);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Pull-to-refresh is blocked while a page is loading more. onOrderEvaluateLoaded
                // turns it back on.
                mRefreshLayout.setEnableRefresh(false);
                loadData(false);
            }
        }, mRecyclerView);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                OrderEvaluateBean orderEvaluate = (OrderEvaluateBean) mAdapter.getItem(position);
                switch (view.getId()) {
                    case R.id.rl_goods:
                        // Items without a local item id are ignored. A storeId of 0 opens the
                        // plain product page; any other store id is passed along as text.
                        if (orderEvaluate == null || StringUtil.isEmpty(orderEvaluate.getLocalItemId()))return;
                        if (orderEvaluate.getStoreId() == 0) {
                            IntentNavigator.openProductDetail(getActivity(), orderEvaluate.getLocalItemId());
                        } else {
                            IntentNavigator.openProductDetail(getActivity(), orderEvaluate.getLocalItemId(), String.valueOf(orderEvaluate.getStoreId()));
                        }
                        break;
                    case R.id.btn_to_evaluate: //去评价
                        if (mRepeatClickGuard.isRepeatClick()){
                            return;
                        }
                        //商品已评价完，直接重载数据，刷新列表
                        if (mEvaluationEnabled == 0){
                            showSnackbar("\u6ca1\u6709\u53ef\u8bc4\u4ef7\u5546\u54c1");
                            // Reloads from the first page so the list reflects items that can no
                            // longer be reviewed.
                            loadData(true);
                        } else {
                            // Carries the picture-review flag and points from the last load, plus
                            // the tapped item for EvaluateDetailActivity to read.
                            Intent intent = new Intent(getActivity(), EvaluateDetailActivity.class);
                            intent.putExtra("isOpenPicComment", mIsOpenPicComment);
                            intent.putExtra("picCommentPointNum", mPicCommentPointNum);
                            intent.putExtra("orderEvaluate", orderEvaluate);
                            getActivity().startActivity(intent);
                        }
                        break;
                    case R.id.btn_public_order: //查看评论
                        if (mRepeatClickGuard.isRepeatClick()){
                            return;
                        }
                        Intent intent = new Intent(getActivity(), ProEvalutionListActivity.class);
                        // Items whose local item id is empty or not numeric cannot open the evaluation list.
                        int proId;
                        try {
                            // For example, "123" opens the list for product 123.
                            proId = Integer.parseInt(orderEvaluate.getLocalItemId());
                        } catch (NumberFormatException e) {
                            return;
                        }
                        intent.putExtra("EXTRA_PRO_ID", Integer.valueOf(proId));
                        getActivity().startActivity(intent);
                        break;
                }
            }
        });
    }

    /**
     * Passes the refresh flag and tab type to the presenter; the results come back through
     * onOrderEvaluateLoaded.
     */
    public void loadData(boolean isRefresh) {
        ((OrderEvaluatePresenter) getPresenter()).loadOrderEvaluates(isRefresh, mDateType);
    }

    @Override
    public void onBroadcastReceived(Context context, Intent intent) {
        super.onBroadcastReceived(context, intent);
        // Any broadcast delivered to this fragment triggers a full reload.
        loadData(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EvaluateEvent event) {
        // Runs on the main thread when EvaluateDetailActivity posts its result. It reloads this
        // tab and posts OrderListRefreshEvent so the order list refreshes too.
        loadData(true);
        org.greenrobot.eventbus.EventBus.getDefault().post(new OrderListRefreshEvent(true));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name matches the one in onPause so the statistics start and end pair up.
        StatService.onPageStart(getActivity(), "\u5546\u54c1\u8bc4\u4ef7");
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(getActivity(), "\u5546\u54c1\u8bc4\u4ef7");
    }

    @Override
    public void onOrderEvaluateLoaded(boolean isRefresh, OrderEvaluateList data) {
        // Every response re-enables refresh, undoing the load-more lock, and stops any running
        // refresh animation.
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        if (data != null && !CollectionUtils.isEmpty(data.getItemOrderEvaluationList())) {
            // The parsed total sets this tab's badge.
            int total = IntParser.parse(data.getTotal());
            ((EvaluatsCenterActivity)getActivity()).updateTabBadge(mDateType, total);
            //加载已评价的数量(加载待评价的时候，顺带将已评价的数量也拿了)
            if (mDateType == 0){
                ((EvaluatsCenterActivity)getActivity()).updateTabBadge(1, IntParser.parse(data.getAlreadyEvaluationItemNum()));
            }
            int commentPointNum = IntParser.parse(data.getCommentPointNum());
            // This step only hides the hint; nothing in this method makes it visible again.
            if (commentPointNum == 0 || total==0) {
                tvMaxPoint.setVisibility(View.GONE);
            }
            mIsOpenPicComment = IntParser.parse(data.getIsOpenPicComment());
            mPicCommentPointNum = IntParser.parse(data.getPicCommentPointNum());
            // For example, 10 comment points and 5 picture points fill both numbers of the longer
            // text; otherwise only the 10 appears.
            if (mIsOpenPicComment == 1){
                StringUtil.setText(tvMaxPoint, "\u8bc4\u4ef7\u6700\u9ad8\u53ef\u8d5a" + commentPointNum + "\u79ef\u5206\uff0c\u6652\u56fe\u518d\u9001" + mPicCommentPointNum + "\u79ef\u5206");
            } else {
                StringUtil.setText(tvMaxPoint, "\u8bc4\u4ef7\u6700\u9ad8\u53ef\u8d5a" + commentPointNum + "\u79ef\u5206");
            }
            mEvaluationEnabled = IntParser.parse(data.getIsEnabledEvaluation());
            mAdapter.isUseEmpty(false);
            // A refresh replaces the list, while load-more appends the new page.
            if (isRefresh) {
                mAdapter.setNewData(data.getItemOrderEvaluationList());
            } else {
                mAdapter.addData(data.getItemOrderEvaluationList());
            }
            // Gives updateLoadMoreState the refresh flag, the adapter, the total and the
            // presenter's page size.
            updateLoadMoreState(isRefresh, mAdapter, total, ((OrderEvaluatePresenter) getPresenter()).getPageSize());
        } else {
            // An empty or missing page changes the screen only on refresh: the badge goes to 0,
            // the hint is hidden, the list is cleared and the empty view is turned on. An empty
            // load-more page leaves the list as it is.
            if (isRefresh) {
                ((EvaluatsCenterActivity)getActivity()).updateTabBadge(mDateType, 0);
                tvMaxPoint.setVisibility(View.GONE);
                mAdapter.setNewData(new ArrayList<>());
                mAdapter.isUseEmpty(true);
            }
        }
    }
}
