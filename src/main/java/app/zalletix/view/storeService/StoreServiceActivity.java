/*
 * Shows store services as a pull-to-refresh, load-more list, filtered by category tabs. On start
 * it asks the presenter for the categories and for the first page of the "" (all) category at
 * once. Selecting a tab stores its id in categoryId and reloads, and categoryIds is kept
 * index-aligned with the tabs. Each result either replaces or extends the adapter data, moves the
 * presenter to the next page and updates load-more. Tapping a row opens that service's detail.
 */
package app.zalletix.view.storeService;

import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.base.BaseActivity2;
import app.zalletix.a15843.model.javabean.productList.GoodsClassBean;
import app.zalletix.a15843.util.IntentNavigator;
import app.zalletix.shop.model.javabean.storeService.StoreServiceBean;
import app.zalletix.shop.model.javabean.storeService.StoreServiceListBean;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.mvp.view.Presenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 商家服务：服务分类标签 + 分页的服务列表，点击进入服务详情
 */
public class StoreServiceActivity extends BaseActivity2 implements StoreServiceListContract.StoreServiceListView {

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.tabLayout)
    TabLayout mTabLayout;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private StoreServiceAdapter adapter;
    /** Category of the selected tab; "" (all) until the categories arrive. */
    private String categoryId = "";
    /**
     * Index-aligned with the tabs: entry i is the id for tab i, and entry 0 is "" for the "全部"
     * tab.
     */
    private List<String> categoryIds = new ArrayList<>();

    @NonNull
    @Override
    public Presenter createPresenter() {
        return new StoreServiceListPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_service;
    }

    @Override
    protected void initActivity() {
        getToolbarHelper().fitNavigationBarViewDark(mToolbar, true);
        setupToolbar(mToolbar, "商家服务");
        initList();
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Reads by tab position, so a tab that has no entry in categoryIds at that index
                // would throw here.
                categoryId = categoryIds.get(tab.getPosition());
                loadData(true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        ((StoreServiceListPresenter) getTypedPresenter()).loadCategories();
        // The first page is requested at once with categoryId "", without waiting for the
        // categories to arrive.
        loadData(true);
    }

    private void initList() {
        // The refresh header draws over the list instead of pushing the content down.
        mRefreshLayout.setEnableHeaderTranslationContent(false);
        mRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                loadData(true);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new StoreServiceAdapter(this);
        adapter.bindToRecyclerView(mRecyclerView);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view_custom_default, null);
        ((TextView) emptyView.findViewById(R.id.empty_view_tv)).setText("暂无服务");
        adapter.setEmptyView(emptyView);
        // The empty view is hidden until a result arrives, so it does not flash during the first
        // load. The result callbacks turn it back on.
        adapter.isUseEmpty(false);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Pull-to-refresh is off while a page is appended so a refresh cannot overlap it;
                // both result callbacks turn it back on.
                mRefreshLayout.setEnableRefresh(false);
                loadData(false);
            }
        }, mRecyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter here is the listener's parameter, which hides the field of the same
                // name.
                StoreServiceBean bean = (StoreServiceBean) adapter.getItem(position);
                if (bean != null) {
                    IntentNavigator.openStoreServiceDetail(StoreServiceActivity.this, bean.getServiceId());
                }
            }
        });
    }

    private void loadData(boolean refresh) {
        StoreServiceListPresenter presenter = (StoreServiceListPresenter) getTypedPresenter();
        // The presenter resets the page itself on a refresh, so it asks for page one.
        presenter.loadStoreServiceList(refresh, categoryId);
    }

    @Override
    public void showCategories(GoodsClassBean categories) {
        // With no categories the tabs are hidden and categoryId keeps its current value.
        if (categories == null || CollectionUtils.isEmpty(categories.getFirstLevelList())) {
            mTabLayout.setVisibility(View.GONE);
            return;
        }
        mTabLayout.setVisibility(View.VISIBLE);
        categoryIds.clear();
        mTabLayout.removeAllTabs();
        // The first tab is every category; adding it selects it, which reloads the list once.
        categoryIds.add("");
        // The "" entry must be added before addTab, because selecting this first tab calls
        // onTabSelected, which reads categoryIds.get(0) during addTab.
        mTabLayout.addTab(mTabLayout.newTab().setText("全部"));
        for (GoodsClassBean.FirstLevelList level : categories.getFirstLevelList()) {
            categoryIds.add(level.getFirstLevelId());
            // false adds the other tabs unselected, so they do not start more loads.
            mTabLayout.addTab(mTabLayout.newTab().setText(level.getFirstLevelName()), false);
        }
    }

    @Override
    public void showStoreServiceList(boolean refresh, StoreServiceListBean result) {
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        adapter.isUseEmpty(true);
        // A null result or a null list becomes an empty list, so a refresh clears the old rows and
        // an appended page adds nothing.
        List<StoreServiceBean> list = result == null ? null : result.getServiceList();
        if (list == null) list = new ArrayList<>();
        if (refresh) {
            adapter.setNewData(list);
        } else {
            adapter.addData(list);
        }
        // The presenter does not advance the page itself.
        ((StoreServiceListPresenter) getTypedPresenter()).nextPage();
        // The base helper decides whether more pages remain from the total and the page size; a
        // null result passes a total of 0.
        updateLoadMoreState(refresh, adapter, result == null ? 0 : result.getTotal(),
                ((StoreServiceListPresenter) getTypedPresenter()).getPageSize());
    }

    @Override
    public void showEmpty() {
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        adapter.isUseEmpty(true);
        // Replaces the data with an empty list so the empty view turned on above is shown.
        adapter.setNewData(new ArrayList<StoreServiceBean>());
    }
}
