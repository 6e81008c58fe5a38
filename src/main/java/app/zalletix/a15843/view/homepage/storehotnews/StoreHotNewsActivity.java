/*
 * Shows a paged, pull-to-refresh list of store hot news and opens an item's H5 page when it is
 * tapped. initActivity reads the intent, sets up the toolbar, refresh layout and list, and then
 * starts a refresh only when the session user is valid. Pull-to-refresh and the adapter's
 * load-more both go through loadData, which calls loadHotNews or loadHotNewsByStore depending on
 * whether the id extra is empty. The presenter answers through onHotNewsLoaded or onLoadFailed,
 * which close the refresh header, turn on the empty view, and either replace or append the page.
 */
package app.zalletix.a15843.view.homepage.storehotnews;

import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;

import app.zalletix.shop.R;
import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.a15843.base.BaseActivity2;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.shop.model.javabean.homepage.StoreHotNewsBean;
import app.zalletix.a15843.util.IntentNavigator;
import app.zalletix.shop.utils.SpacingItemDecoration;

import butterknife.Bind;

import com.baidu.mobstat.StatService;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.sylarix.androidframe.common.display.DimensionUtil;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.mvp.view.Presenter;
import com.sylarix.androidframe.utils.log.DebugConfig;

import java.util.List;

public class StoreHotNewsActivity extends BaseActivity2 implements StoreHotNewsContract.HotNewsView {

    /**
     * Serves as the default toolbar title and as the page name reported to StatService in onResume
     * and onPause.
     */
    public static final String PAGE_NAME = "门店热讯";

    public static final String EXTRA_MODULAR_TITLE = "modularTitle";

    public static final String EXTRA_ID = "id";

    public static final String EXTRA_TYPE = "type";

    @LayoutRes
    private static final int contentLayoutRes = R.layout.activity_store_hot_news;

    @LayoutRes
    private static final int emptyLayoutRes = R.layout.empty_store_hot_news;

    private static final int itemSpacingDp = 15;

    @Bind(R.id.toolbar)
    Toolbar mToolbar;

    @Bind(R.id.store_hot_news_refresh_srl)
    SmartRefreshLayout mSmartRefreshLayout;

    @Bind(R.id.store_hot_news_display_rv)
    RecyclerView mRvDisplay;

    private StoreHotNewsAdapter hotNewsAdapter;

    /**
     * Prevents a second spacing decoration from being stacked on later loads.
     */
    private boolean decorationAdded;

    private String title = PAGE_NAME;

    /**
     * Set once in readIntent; loadData uses it on every load to choose which presenter request
     * runs.
     */
    private boolean isStoreIdEmpty;

    private String itemId;

    private String contentType;

    /**
     * Order matters: readIntent must run before setupPage so the toolbar gets the title from the
     * intent, and setupPage must create the adapter and the refresh listener before
     * autoRefreshIfLoggedIn triggers the first load.
     */
    @Override
    protected void initActivity() {
        setupImmersionBar();
        readIntent();
        setupPage();
        autoRefreshIfLoggedIn();
    }

    private void readIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            title = intent.getStringExtra(EXTRA_MODULAR_TITLE);
            itemId = intent.getStringExtra(EXTRA_ID);
            contentType = intent.getStringExtra(EXTRA_TYPE);
        }
        // An absent or empty id extra sends every later load to loadHotNews instead of
        // loadHotNewsByStore.
        isStoreIdEmpty = TextUtils.isEmpty(itemId);
    }

    private void setupPage() {
        initPageToolbar();
        initRefreshLayout();
        initHotNewsList();
    }

    private void initPageToolbar() {
        setupToolbar(mToolbar, title);
    }

    private void initRefreshLayout() {
        // The list stays in place while the header is pulled; the header's only job is to call
        // loadData(true), which makes the presenter reset its page first.
        mSmartRefreshLayout.setEnableHeaderTranslationContent(false);
        mSmartRefreshLayout.setEnableAutoLoadmore(true);
        mSmartRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData(true);
            }
        });
    }

    private void initHotNewsList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRvDisplay.setLayoutManager(linearLayoutManager);
        hotNewsAdapter = new StoreHotNewsAdapter(R.layout.item_store_hot_news);
        // The empty layout is registered now but kept off until the first response or failure, so
        // it does not appear while the first request is still running.
        hotNewsAdapter.setEmptyView(emptyLayoutRes, mRvDisplay);
        hotNewsAdapter.isUseEmpty(false);
        hotNewsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                openHotNewsDetail(position);
            }
        });
        // Load-more appends: loadData(false) keeps the page counter that the presenter advanced
        // after its last successful load.
        hotNewsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadData(false);
            }
        }, mRvDisplay);
        mRvDisplay.setAdapter(hotNewsAdapter);
    }

    /**
     * 已登录时触发刷新，否则只打日志
     */
    private void autoRefreshIfLoggedIn() {
        if (SessionManager.isUserValid()) {
            // autoRefresh shows the header and fires the refresh listener, so the first page
            // arrives through loadData(true).
            mSmartRefreshLayout.autoRefresh();
        } else DebugConfig.log("customer is not logged in");
    }

    private void openHotNewsDetail(int position) {
        // The adapter holds untyped data, so the clicked item is cast here using the position from
        // the adapter's click callback.
        StoreHotNewsBean.ItemWikipediaModelBean itemWikipediaModelBean = (StoreHotNewsBean.ItemWikipediaModelBean) hotNewsAdapter.getData().get(position);
        if (itemWikipediaModelBean != null) {
            // The numeric item id is passed as a string together with the item's info type.
            IntentNavigator.openH5Link(this, String.valueOf(itemWikipediaModelBean.getItemWikipediaId()), itemWikipediaModelBean.getInfoType());
        }
    }

    /**
     * refresh true asks for the first page again and replaces the list; false asks for the next
     * page and appends it.
     */
    private void loadData(boolean refresh) {
        if (isStoreIdEmpty) {
            ((StoreHotNewsPresenter) getTypedPresenter()).loadHotNews(refresh);
        } else ((StoreHotNewsPresenter) getTypedPresenter()).loadHotNewsByStore(refresh, itemId, contentType);
    }

    @Override
    protected int getLayoutId() {
        return contentLayoutRes;
    }

    /**
     * createPresenter hands this typed presenter to the framework; loadData and onHotNewsLoaded
     * get it back by casting getTypedPresenter.
     */
    @NonNull
    public StoreHotNewsPresenter buildPresenter() {
        return new StoreHotNewsPresenter(this);
    }

    @NonNull
    @Override
    public Presenter createPresenter() {
        return buildPresenter();
    }

    @Override
    public void onHotNewsLoaded(boolean refresh, StoreHotNewsBean model) {
        // The header is closed and refresh is re-enabled before anything else, so this also
        // happens when model is null; in that case the list and the load-more state are left as
        // they were.
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.setEnableRefresh(true);
        hotNewsAdapter.isUseEmpty(true);
        if (model != null) {
            List<StoreHotNewsBean.ItemWikipediaModelBean> itemWikipediaList = model.getItemWikipediaModel();
            // total comes from the response. The spacing decoration only ever receives the value
            // from the first successful load, because it is created once.
            int total = model.getTotal();
            if (!decorationAdded) {
                // item装饰只添加一次
                mRvDisplay.addItemDecoration(new SpacingItemDecoration(DimensionUtil.dpToPx(context, itemSpacingDp), total));
                decorationAdded = true;
            }
            // A refresh swaps in the new page; otherwise the page is appended after the rows
            // already shown.
            if (refresh) {
                hotNewsAdapter.setNewData(itemWikipediaList);
            } else hotNewsAdapter.addData(itemWikipediaList);
            // For a non-empty page, updateLoadMoreState compares total with the presenter's page
            // size; an empty page ends load-more at once.
            if (!CollectionUtils.isEmpty(itemWikipediaList))
                updateLoadMoreState(false, hotNewsAdapter, total, ((StoreHotNewsPresenter) getTypedPresenter()).getPageSize());
            else hotNewsAdapter.loadMoreEnd();
        }
    }

    @Override
    public void onLoadFailed() {
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.setEnableRefresh(true);
        hotNewsAdapter.isUseEmpty(true);
        // Only a load-more that is in progress is marked as failed; a failed refresh just closes
        // the header and may reveal the empty view.
        if (hotNewsAdapter.isLoading()) {
            hotNewsAdapter.loadMoreFail();
        }
    }

    @Override
    public void setupImmersionBar() {
        getToolbarHelper().fitNavigationBarViewDark(mToolbar, true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the session user when none is held, before the page is reported.
        if (SessionManager.currentUser == null) {
            SessionManager.loadUser();
        }
        // Paired with onPageEnd in onPause, both under the same PAGE_NAME.
        StatService.onPageStart(this, PAGE_NAME);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, PAGE_NAME);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the requests registered under this activity as it is destroyed.
        EasySupportApi.getInstance().cancelRequests(this);
    }

}
