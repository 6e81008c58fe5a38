/*
 * Shows a product's evaluations in a pull-to-refresh list with paging, under a header that offers
 * all and with-picture filters. initActivity reads the product id, builds the list and header,
 * wires the filter buttons and starts the first load. Every load goes through
 * EvaluatePresenter2.loadList with refresh and first flags, and the presenter answers through
 * showList or showError. filterType is shared state: each filter tap changes it and reloads from
 * the start.
 */
package app.zalletix.a15843.view.evaluate;

import android.content.Intent;
import android.graphics.Color;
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
import app.zalletix.a15843.model.javabean.evaluate.ProEvaluationBean;
import app.zalletix.a15843.model.javabean.evaluate.ProEvalutionListBean;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.sylarix.androidframe.common.collection.ArrayUtils;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.mvp.view.Presenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 描述：商品评价列表
 */

public class ProEvalutionListActivity extends BaseActivity2 implements EvaluateContract2.EvaluateView {

    /**
     * These filter buttons are found in the header view rather than the activity layout, so the
     * view binder does not set them.
     */
    private TextView allEvaluationTv, picEvaluationTv;
    private View headerView, emptyView;

    private ProEvaluationAdapter adapter;

    @Bind(R.id.toolbar)
    Toolbar mToolbar;

    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    private int proId;
    /**
     * Sent as a string with every load and kept across paging, so load-more pages use the same
     * filter.
     */
    private int filterType = 0;//0，全部，1，有图


    @Override
    @NonNull
    public Presenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(this, "评价详情");
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "评价详情");
    }

    public void setupToolbar() {
        getImmersionBar().fitNavigationBarViewDark(mToolbar, true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_simple_swipe_list;
    }


    @NonNull
    public EvaluatePresenter2 newPresenter() {
        return new EvaluatePresenter2(this);
    }

    @Override
    protected void initActivity() {
        setupToolbar();
        Intent intent = getIntent();
        if (intent != null) {
            // Without the extra the id stays 0, and 0 is still sent with every request.
            proId = intent.getIntExtra("EXTRA_PRO_ID", 0);
        }
        setupToolbar(mToolbar, "评价详情");
        // The list must be built first, because initFilterListeners uses the header text views
        // created there.
        initRefreshList();
        initFilterListeners();
        // refresh and first are both true only here, so only this load can fill the header counts.
        loadEvaluations(true, true);

    }

    /**
     * Both the product id and the filter are passed as strings; for example, product 42 with the
     * picture filter sends 42 and 1.
     */
    protected void loadEvaluations(boolean refresh, boolean first) {
        ((EvaluatePresenter2) getPresenter()).loadList(refresh, first, String.valueOf(proId), String.valueOf(filterType));
    }

    private void initRefreshList() {
        mRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh reloads from the start but is not a first load, so the header
                // counts are left unchanged.
                loadEvaluations(true, false);
            }
        });
        mRefreshLayout.setEnableHeaderTranslationContent(false);
        mRefreshLayout.setEnableAutoLoadmore(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ProEvaluationAdapter(this);
        headerView = LayoutInflater.from(this).inflate(R.layout.header_proevaluationlist, null);
        allEvaluationTv = (TextView) ButterKnife.findById(headerView, R.id.tv_all_evalution);
        picEvaluationTv = (TextView) ButterKnife.findById(headerView, R.id.tv_all_pic_evalution);
        adapter.addHeaderView(headerView);
        adapter.openLoadAnimation();
        emptyView = LayoutInflater.from(this).inflate(R.layout.layout_base_empty_view, null);
        ((ImageView) emptyView.findViewById(R.id.iv_empty)).setImageResource(R.drawable.empty_image_article);
        ((TextView) emptyView.findViewById(R.id.tv_empty)).setText("暂时还没有评论哦~");
        adapter.setEmptyView(emptyView);
        // The empty view stays off until a result arrives, so the list does not show as empty
        // during the first load.
        adapter.isUseEmpty(false);
        adapter.setLoadMoreView(new SimpleLoadMoreView());
        mRecyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Refresh is turned off while a page is loading and turned back on by showList or
                // showError, which keeps a pull from overlapping a load-more.
                mRefreshLayout.setEnableRefresh(false);
                loadEvaluations(false, false);
            }
        }, mRecyclerView);

    }

    private void initFilterListeners() {
        allEvaluationTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                allEvaluationTv.setBackgroundResource(R.drawable.bg_textview_corners_orangebg);
                allEvaluationTv.setTextColor(Color.parseColor("#ffffff"));
                picEvaluationTv.setBackgroundResource(R.drawable.bg_textview_corners_graybg);
                picEvaluationTv.setTextColor(getResources().getColor(R.color.normal_text_color));
                // Switching filter resets the list with a refresh load that uses the new
                // filterType.
                filterType = 0;
                loadEvaluations(true, false);
            }
        });
        picEvaluationTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                picEvaluationTv.setBackgroundResource(R.drawable.bg_textview_corners_orangebg);
                picEvaluationTv.setTextColor(Color.parseColor("#ffffff"));
                allEvaluationTv.setBackgroundResource(R.drawable.bg_textview_corners_graybg);
                allEvaluationTv.setTextColor(getResources().getColor(R.color.normal_text_color));
                filterType = 1;
                loadEvaluations(true, false);
            }
        });
    }

    @Override
    public void showList(boolean refresh, boolean first, ProEvalutionListBean models) {
        // Either outcome first ends the pull animation and restores any refresh that load-more
        // disabled.
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        adapter.isUseEmpty(true);
        // models is checked for null here as well as below, so a null result on the first load
        // leaves the header as it is. The filter buttons only appear when some evaluation has pictures.
        if (first && models != null && models.getPicEvaluationTotal() > 0) {
            allEvaluationTv.setText(String.format("全部(%s)", models.getEvaluationTotal()));
            allEvaluationTv.setVisibility(View.VISIBLE);
            picEvaluationTv.setText(String.format("有图(%s)", models.getPicEvaluationTotal()));
            picEvaluationTv.setVisibility(View.VISIBLE);
        }
        if (models != null) {
            if (!ArrayUtils.isEmpty(models.getEvaluationList())) {
                // The array becomes a list: a refresh replaces the data, and a later page appends
                // to it.
                List<ProEvaluationBean> proEvalutionList = Arrays.asList(models.getEvaluationList());
                if (!CollectionUtils.isEmpty(proEvalutionList)) {
                    if (refresh) {
                        adapter.setNewData(proEvalutionList);
                    } else {
                        adapter.addData(proEvalutionList);
                    }
                    // updateLoadMoreState gets the refresh flag, the adapter, the reported total
                    // and the presenter's page size to settle the paging state.
                    updateLoadMoreState(refresh, adapter, models.getEvaluationTotal(),
                            ((EvaluatePresenter2) getPresenter()).getPageSize());
                }
            } else {
                // A null or empty page ends load-more, for a refresh as well as for a later page.
                adapter.loadMoreEnd();
            }
        } else if (refresh) {
            // A null result clears the list only on refresh, which shows the empty view; on a
            // later page nothing changes.
            if (adapter != null) {
                adapter.setNewData(new ArrayList<>());
                adapter.isUseEmpty(true);
            }
        }
    }

    @Override
    public void showError(boolean refresh, String message) {
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        // Refresh and load-more failures alike clear the list and show the empty view.
        adapter.setNewData(new ArrayList<>());
        adapter.isUseEmpty(true);
    }


}
