/*
 * Runs the takeaway goods search screen, switching between a panel of hot words and local search
 * history and a paged, pull-to-refresh result list. Every search path (typed text, history row,
 * hot word, refresh and load-more) goes through searchKeyword, which records history, rewrites the
 * search box, shows the result list and asks the presenter for a page. Results come back through
 * showHotWords and showSearchResult, where reposition decides whether a page replaces or extends
 * the list. Cart badge updates arrive as StatusCount events on the main thread, and opening the
 * keyboard brings the history panel back.
 */
package app.zalletix.a15843.view.product.productSearch;

import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.base.BaseActivity2;
import app.zalletix.a15843.core.LocalCacheManager;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.a15843.model.account.UnreadCountLoader;
import app.zalletix.a15843.model.javabean.GoodsBean;
import app.zalletix.a15843.model.javabean.cache.SearchHistoryBean;
import app.zalletix.a15843.model.javabean.productList.TakeAwaySearchConfigBean;
import app.zalletix.a15843.model.javabean.productList.TakeAwaySearchListBean;
import app.zalletix.a15843.util.BorderStyler;
import app.zalletix.a15843.util.IntentNavigator;
import app.zalletix.a15843.view.product.productMenu.adapter.GoodsCartPresenter;
import app.zalletix.a15843.view.product.productMenu.adapter.GoodsItemAdapter;
import app.zalletix.a15843.view.productList.FlowLayout;
import app.zalletix.a15843.view.productList.TagAdapter;
import app.zalletix.a15843.view.productList.TagFlowLayout;
import app.zalletix.a15843.view.shopcart.event.StatusCount;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.OnKeyboardListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sylarix.androidframe.common.display.DimensionUtil;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.customView.ClearEditText;
import com.sylarix.androidframe.mvp.view.Presenter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TakeAwayGoodsSearchActivity extends BaseActivity2 implements ProductSearchContract.View2 {

    @Bind(R.id.title_search_cet)
    ClearEditText mTitleSearchCet;
    @Bind(R.id.tv_cart_proCount)
    TextView mTvCartProCount;
    @Bind(R.id.title_ll)
    LinearLayout mTitleLl;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @Bind(R.id.hot_tv)
    TextView mHotTv;
    @Bind(R.id.line)
    View mLine;
    @Bind(R.id.search_tfl)
    TagFlowLayout mSearchTfl;
    @Bind(R.id.history_tv)
    TextView mHistoryTv;
    @Bind(R.id.history_rv)
    RecyclerView mHistoryRv;
    @Bind(R.id.search_nsv)
    NestedScrollView mSearchNsv;

    /**
     * Last searched text; refresh and load-more repeat it, and initView seeds it from the keyWord
     * intent extra.
     */
    private String keyword = "";
    private SearchHistoryAdapter historyAdapter;
    /**
     * Kept so a tag click can map its position back to the full, untruncated word.
     */
    private List<String> hotWords;

    private GoodsItemAdapter goodsAdapter;
    private GoodsCartPresenter goodsCartHelper;
    /**
     * Clear-history footer; switchContent and the clear action show or hide it together with
     * mHistoryTv.
     */
    private View historyFooter;

    @Override
    @NonNull
    public Presenter providePresenter() {
        return createPresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the view fields and unregistering stops StatusCount delivery, undoing
        // what initView set up.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Status 0 refreshes the cart badge; autoRefresh() is only called while the result list is on screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StatusCount mCount) {
        if (mCount.getStatus() == 0) {
            UnreadCountLoader.showUnreadCount(TakeAwayGoodsSearchActivity.this, mTvCartProCount);
            if (mRefreshLayout.isShown())
                mRefreshLayout.autoRefresh();
        }
    }

    @Override
    public void initImmersionBar() {
        getImmersionBar().fitNavigationBarViewDark(mTitleLl, true);
        getImmersionBar().init();
        getImmersionBar().setOnBarListener(new OnKeyboardListener() {
            @Override
            public void onKeyboardChange(boolean keyboardEnable, int keyboardHeight) {
                // Opening the keyboard while results are on screen swaps back to the history and
                // hot-word panel so a new term can be picked; the isShown check avoids reloading
                // history when that panel is already up.
                if (keyboardEnable && !mSearchNsv.isShown()) {
                    switchContent(false);
                }
            }
        });
    }

    @NonNull
    public ProductSearchPresenter createPresenter() {
        return new ProductSearchPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_takeaway_goods_search;
    }

    @Override
    protected void initView() {
        keyword = getIntent().getStringExtra("keyWord");
        initImmersionBar();
        EventBus.getDefault().register(this);
        // initListeners creates historyAdapter, historyFooter and goodsAdapter, so it must run
        // before switchContent(false) touches the history views and before any search result
        // arrives.
        initListeners();
        ((ProductSearchPresenter) getPresenter()).loadHotWords(SessionManager.getCustomerId());
        UnreadCountLoader.showUnreadCount(TakeAwayGoodsSearchActivity.this, mTvCartProCount);
        // An empty keyword skips the search and opens the history panel.
        if (!StringUtil.isEmpty(keyword)) {
            searchKeyword(keyword, true, true);
        } else {
            switchContent(false);
        }
    }


    /**
     * reposition true replaces the list and false appends the next page; showDialog is handed to
     * the presenter unchanged.
     */
    private void searchKeyword(String text, boolean reposition, boolean showDialog) {
        // Blank input stops here, so text such as "   " that passed the editor's check and was
        // trimmed to empty starts no search.
        if (StringUtil.isEmpty(text))
            return;

        //更新本地历史记录
        if (SessionManager.currentUser != null) {
            // Every call records the text, including refresh and load-more repeats; the trailing 1
            // is the same value passed to getSearchHistory and clearSearchHistory in this class.
            LocalCacheManager.getInstance().addSearchHistory(text, SessionManager.getCustomerId(), 1);
        }

        //重置搜索框
        keyword = text;
        mTitleSearchCet.setText(text);
        // Moves the cursor to the end, e.g. after "rice" it sits at index 4.
        mTitleSearchCet.setSelection(text.length());

        // Showing the result list before the request lets the answer fill a visible list, and it
        // hides any loading indicator already on screen.
        switchContent(true);

        TakeAwaySearchConfigBean mConfig = new TakeAwaySearchConfigBean();
        mConfig.setCustomerId(SessionManager.getCustomerId() + "");
        mConfig.setKeyword(text);
        // Without a logged-in user the config carries only the customer id and the keyword.
        if (SessionManager.currentUser != null) {
            mConfig.setStoreId(SessionManager.currentUser.getStoreId());
        }

        ((ProductSearchPresenter) getPresenter()).searchTakeAway(mConfig, reposition, showDialog);
    }


    private void initListeners() {
        mTitleSearchCet.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A hardware Enter key counts as well as the IME send action; event is null for
                // IME actions, hence the null check.
                if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    if (!StringUtil.isEmpty(mTitleSearchCet.getText().toString())) {
                        searchKeyword(mTitleSearchCet.getText().toString().trim(), true, true);
                    }
                }
                // Returning false leaves the action unconsumed, so default editor handling still
                // runs.
                return false;
            }
        });

        mHistoryRv.setLayoutManager(new LinearLayoutManager(this));
        historyAdapter = new SearchHistoryAdapter();
        // Inflated with no parent, so the footer root's own layout params are not applied.
        historyFooter = getLayoutInflater().inflate(R.layout.item_searchclear, null);
        historyAdapter.addFooterView(historyFooter);
        historyFooter.findViewById(R.id.ll_searchclear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setNewData(null) leaves the adapter with an empty list; the title and footer are
                // hidden to match, and the cache is cleared only for a logged-in user.
                historyAdapter.setNewData(null);
                mHistoryTv.setVisibility(View.GONE);
                historyFooter.setVisibility(View.GONE);
                //清空缓存中的搜索历史记录
                if (SessionManager.currentUser != null) {
                    LocalCacheManager.getInstance().clearSearchHistory(SessionManager.getCustomerId(), 1);
                }
            }
        });

        historyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SearchHistoryBean bean = historyAdapter.getItem(position);
                // getItem returns null for a position outside the data, and such a click is
                // ignored.
                if (bean != null)
                    searchKeyword(bean.getSearchText(), true, true);
            }
        });
        mHistoryRv.setAdapter(historyAdapter);

        //商品列表
        mRefreshLayout.setEnableHeaderTranslationContent(false);
        mRefreshLayout.setEnableAutoLoadmore(true);
        // Pull-to-refresh repeats the current keyword from the first page without the dialog,
        // since the refresh header already shows progress.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                searchKeyword(keyword, true, false);
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        goodsAdapter = new GoodsItemAdapter(this, null);
        View emptyView = LayoutInflater.from(context).inflate(R.layout.list_none, null);
        ((ImageView) emptyView.findViewById(R.id.image_nogoods)).setImageResource(R.drawable.empty_image_search);
        ((TextView) emptyView.findViewById(R.id.textNoneData)).setText("没找到合适的商品，换个其他词试试吧～");
        goodsAdapter.setEmptyView(emptyView);
        // The empty view stays off until the first result arrives, so "nothing found" is not shown
        // before any search has answered; showSearchResult turns it on.
        goodsAdapter.isUseEmpty(false);


        goodsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // setEnableRefresh(false) here is paired with setEnableRefresh(true) at the start of showSearchResult.
                mRefreshLayout.setEnableRefresh(false);
                // reposition false appends the next page to the current rows.
                searchKeyword(keyword, false, true);
            }
        }, mRecyclerView);

        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                IntentNavigator.openProductDetail(context, goodsAdapter.getItem(position).getLocalItemId());
            }
        });

        goodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsBean goods = goodsAdapter.getItem(position);
                switch (view.getId()) {
                    // The basket icon and the plus button both add to the cart; the minus button
                    // removes.
                    case R.id.shopcart_iv:
                    case R.id.num_add_iv:
                        goodsCartHelper.addToCart(view, position, goods);
                        break;
                    case R.id.num_remove_iv:
                        goodsCartHelper.removeFromCart(view, position, goods);
                        break;
                }
            }
        });

        mRecyclerView.setAdapter(goodsAdapter);
        // Created after the adapter is attached; the click listeners read this field only when
        // clicked, so it is set by then.
        goodsCartHelper = new GoodsCartPresenter(this, goodsAdapter);

    }


    /**
     * true shows the result list and hides loading; false shows the search panel and reloads
     * history from the local cache each time, so searches made since the last visit appear.
     */
    private void switchContent(boolean isResult) {
        if (isResult) {
            mSearchNsv.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.VISIBLE);
            hideLoading();
        } else {
            mSearchNsv.setVisibility(View.VISIBLE);
            mRefreshLayout.setVisibility(View.GONE);
            //历史记录
            if (SessionManager.currentUser != null) {
                List<SearchHistoryBean> list = LocalCacheManager.getInstance().getSearchHistory(SessionManager.getCustomerId(), 1);
                historyAdapter.setNewData(list);
                // The title and the clear footer appear only when the cached list has entries.
                mHistoryTv.setVisibility(CollectionUtils.isEmpty(list) ? View.GONE : View.VISIBLE);
                historyFooter.setVisibility(CollectionUtils.isEmpty(list) ? View.GONE : View.VISIBLE);
            }
        }
    }

    @OnClick({R.id.ibt_back, R.id.iv_shop_category})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ibt_back:
                finishCurrent();
                break;
            case R.id.iv_shop_category:
                IntentNavigator.openShopCart(TakeAwayGoodsSearchActivity.this);
                break;
            default:
                break;
        }
    }

    @Override
    public void showHotWords(List<String> hotWordList) {
        // An empty word list hides the hot title, its divider and the tag layout together.
        if (CollectionUtils.isEmpty(hotWordList)) {
            mHotTv.setVisibility(View.GONE);
            mLine.setVisibility(View.GONE);
            mSearchTfl.setVisibility(View.GONE);

        } else {
            mHotTv.setVisibility(View.VISIBLE);
            mLine.setVisibility(View.VISIBLE);
            mSearchTfl.setVisibility(View.VISIBLE);
            hotWords = hotWordList;
            // maxLength is how many 13dp-wide characters fit in the screen width less 30 pixels: a
            // width of 1080 with 13dp = 39 px gives 1050 / 39 = 26, so a word of 26 or more
            // characters becomes its first 25 plus an ellipsis.
            final int maxLength = (DimensionUtil.getScreenWidth(this) - 30) / DimensionUtil.dp2px(this, 13);
            mSearchTfl.setAdapter(new TagAdapter<String>(hotWordList) {
                @Override
                public View getView(TagFlowLayout parent, int position, String item) {
                    String itemText = item;
                    String newText = "";
                    if (itemText.length() >= maxLength) {
                        newText = itemText.substring(0, maxLength - 1) + "...";
                    } else {
                        newText = itemText;
                    }
                    // Inflated against mSearchTfl without attaching, so its layout params are
                    // built for the flow layout.
                    TextView tv = (TextView) getLayoutInflater().inflate(R.layout.item_flow_layout,
                            mSearchTfl, false);
                    BorderStyler.getInstance().applyInnerBorderFilled(tv);
                    tv.setText(newText);

                    return tv;
                }
            });

            mSearchTfl.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // Uses the stored full word, not the possibly shortened label; returning true
                    // marks the click handled.
                    searchKeyword(hotWords.get(position), true, true);
                    return true;
                }
            });
        }
    }

    @Override
    public void showSearchResult(TakeAwaySearchListBean response, boolean reposition) {
        // Enabling the empty view here means a first search with no hits shows the "nothing found"
        // message.
        goodsAdapter.isUseEmpty(true);
        // Refresh is turned back on and any pull animation is ended for every response, empty ones
        // included.
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.finishRefresh();
        // A null or empty page on a fresh search clears the list; on an append it leaves the
        // current rows and returns before the load-more state is updated.
        if (null == response || CollectionUtils.isEmpty(response.getTakeAwayItemList())) {
            //数据清空
            if (reposition)
                goodsAdapter.setNewData(null);
            return;
        }
        if (reposition) {
            goodsAdapter.setNewData(response.getTakeAwayItemList());
        } else {
            goodsAdapter.addData(response.getTakeAwayItemList());
        }
        updateLoadMoreState(reposition, goodsAdapter, response.getTotal(), ((ProductSearchPresenter) getPresenter()).getPageSize());

    }
}
