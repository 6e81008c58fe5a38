/*
 * Shows the customer's service cards in a pull-to-refresh list that loads more pages as it
 * scrolls, in one of two modes picked by the boolean extra isShiXiao. initView reads the mode,
 * sets up the toolbar and list, then starts a refresh. Both refresh and load-more go through
 * loadData to MyServiceCardPresenter, which calls back showCardList or showEmpty. The mode decides
 * the title, whether the right toolbar icon shows, the empty-view text and the type code sent with
 * each request.
 */
package app.zalletix.a15843.view.storeService.mycard;

import android.content.Intent;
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
import app.zalletix.shop.model.javabean.storeService.MyServiceCardBean;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.number.IntParser;
import com.sylarix.androidframe.mvp.view.Presenter;
import com.sylarix.androidframe.utils.ResUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的服务卡
 */

public class MyServiceCardActivity extends BaseActivity2 implements MyServiceCardContract.View2 {


    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @Bind(R.id.toolbar_right_iv)
    ImageView mToolbarRightIv;
    @Bind(R.id.toolbar_title)
    TextView mToolbarTitle;

    /**
     * Mode flag taken from the isShiXiao extra, false when the extra is absent. It must be set
     * before the setup methods run, since they read it.
     */
    private boolean invalid = false;

    /**
     * Inflated once and reused for every empty result, from both showCardList and showEmpty.
     */
    private View emptyView;

    private MyServiceCardAdapter adapter;
    private List<MyServiceCardBean.customerCardListBean> cardList;

    @NonNull
    @Override
    public Presenter createPresenter() {
        // The base class gets its presenter here. buildPresenter passes this activity as the
        // context, which the presenter later casts to an RxAppCompatActivity.
        return buildPresenter();
    }


    @Override
    public void setupImmersionBar() {
        getImmersionBar().fitNavigationBarViewDark(mToolbar, true);
    }

    @Override
    protected void initView() {
        setupImmersionBar();
        // Read before both setup calls below, because each of them branches on it.
        invalid = getIntent().getBooleanExtra("isShiXiao", false);
        setupToolbarViews();
        setupRecyclerAndRefresh();
    }

    private void setupToolbarViews() {
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // In isShiXiao mode the icon is hidden, so that screen cannot open another copy of itself.
        mToolbarRightIv.setImageResource(R.drawable.ic_shixiaok);
        if (invalid) {
            mToolbarTitle.setText("已失效");
            mToolbarRightIv.setVisibility(View.GONE);
        } else {
            mToolbarTitle.setText("我的卡");
            mToolbarRightIv.setVisibility(View.VISIBLE);
        }
    }

    private void setupRecyclerAndRefresh() {
        cardList = new ArrayList<>();

        // A pull, or the autoRefresh at the end of this method, reloads through loadData(true),
        // which makes the presenter reset its paging.
        mRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData(true);
            }
        });
        com.scwang.smartrefresh.header.MaterialHeader mClassicsHeader = new com.scwang.smartrefresh.header.MaterialHeader(this);
        mClassicsHeader.setColorSchemeColors(new int[]{ResUtils.getColor(R.color.main_color)});
        mClassicsHeader.setShowBezierWave(false);
        mRefreshLayout.setRefreshHeader(mClassicsHeader);
        // Keeps the list content in place while the refresh header shows, instead of sliding it
        // down.
        mRefreshLayout.setEnableHeaderTranslationContent(false);
        mRefreshLayout.setEnableAutoLoadmore(true);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyServiceCardAdapter(R.layout.item_service_my_card, this);
        adapter.openLoadAnimation();
        emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view_custom_default, null);
        ((ImageView) emptyView.findViewById(R.id.empty_view_iv)).setImageResource(R.drawable.ic_ka);
        if (invalid) {
            ((TextView) emptyView.findViewById(R.id.empty_view_tv)).setText("没有失效卡哦~");
        } else {
            ((TextView) emptyView.findViewById(R.id.empty_view_tv)).setText("暂时没有任何卡哟~");
        }
        adapter.setLoadMoreView(new SimpleLoadMoreView());
        mRecyclerView.setAdapter(adapter);

        // Pull-to-refresh is switched off while a further page loads, so a refresh cannot start
        // during a page fetch. showCardList and showEmpty switch it back on.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mRefreshLayout.setEnableRefresh(false);
                loadData(false);
            }
        }, mRecyclerView);

        // Runs last so that the adapter and both listeners exist when the first load's result
        // arrives.
        mRefreshLayout.autoRefresh();
    }

    /**
     * 加载列表数据
     *
     * @param isRefresh 是否刷新
     */
    private void loadData(boolean isRefresh) {
        // isShiXiao mode requests type "0" and the normal list requests type "1".
        if (invalid) {
            ((MyServiceCardPresenter) getTypedPresenter()).loadCards(isRefresh, "0");
        } else {
            ((MyServiceCardPresenter) getTypedPresenter()).loadCards(isRefresh, "1");
        }
    }


    @OnClick({R.id.toolbar_right_iv})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_right_iv:
                // Opens a new instance on top of this one rather than switching modes in place, so
                // going back returns to the normal list.
                startActivity(new Intent(MyServiceCardActivity.this, MyServiceCardActivity.class).putExtra("isShiXiao", true));
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_service_card;
    }

    @NonNull
    public MyServiceCardPresenter buildPresenter() {
        return new MyServiceCardPresenter(this);
    }

    /**
     * Refresh is turned back on and the spinner is stopped first, whatever the data holds. An
     * empty page shows the empty view; an empty refresh also clears the list, while an empty later
     * page leaves the list data and load-more state unchanged.
     */
    @Override
    public void showCardList(Boolean isRefresh, MyServiceCardBean bean) {
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        if (CollectionUtils.isEmpty(bean.getCustomerCardList())) {
            if (isRefresh) {
                adapter.setNewData(new ArrayList<>());
            }
            adapter.setEmptyView(emptyView);
            adapter.isUseEmpty(true);
        } else {
            adapter.isUseEmpty(false);
        }

        // A non-empty page replaces the list on refresh and is appended otherwise. Total is parsed
        // from the response and passed to updateLoadMoreState together with the presenter's page
        // size.
        if (!CollectionUtils.isEmpty(bean.getCustomerCardList())) {
            if (isRefresh) {
                adapter.setNewData(bean.getCustomerCardList());
            } else {
                adapter.addData(bean.getCustomerCardList());
            }
            updateLoadMoreState(isRefresh, adapter, IntParser.parseInt(bean.getTotal()), ((MyServiceCardPresenter)getTypedPresenter()).getPageSize());

        }

    }




    @Override
    public void showEmpty() {
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        adapter.setEmptyView(emptyView);
        adapter.isUseEmpty(true);
    }

}
