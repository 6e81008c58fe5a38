/*
 * Runs a short-video search screen: the user types a keyword or taps a history tag, the presenter
 * is asked to load matching videos, and results fill a two-column grid with pull-to-refresh and
 * load-more. Past keywords are cached per customer in LocalCacheManager, trimmed to ten entries on
 * each refresh, and shown as tappable tags in a flow layout. searchKeyword is shared state read by
 * every load, refresh, page request and play event. Tapping a video posts a sticky ShortVideoEvent
 * and opens ShortVideoPlayActivity. Incoming events of source type 2 with openPlay false resync
 * the list, page and scroll position.
 */
package app.zalletix.a15843.view.shortvideo;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.base.BaseActivity2;
import app.zalletix.a15843.model.event.ShortVideoEvent;
import app.zalletix.a15843.model.javabean.cache.SearchHistoryBean;
import app.zalletix.shop.model.javabean.shortvideo.ShortVideoBean;
import app.zalletix.shop.model.javabean.shortvideo.ShortVideoGoodsListBean;
import app.zalletix.shop.model.javabean.shortvideo.ShortVideoListBean;
import app.zalletix.shop.model.javabean.shortvideo.ShortVideoShareBean;
import app.zalletix.a15843.util.BorderStyler;
import app.zalletix.a15843.core.LocalCacheManager;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.view.MainActivity;
import app.zalletix.a15843.view.productList.FlowLayout;
import app.zalletix.a15843.view.productList.TagAdapter;
import app.zalletix.a15843.view.productList.TagFlowLayout;
import app.zalletix.a15843.view.shopcart.event.BooleanFlag;
import app.zalletix.a15843.view.homepage.customadapter.view.GridSpacingItemDecoration;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.number.IntParser;
import com.sylarix.androidframe.common.display.DimensionUtil;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.util.SoftInputUtil;
import com.sylarix.androidframe.customView.ClearEditText;
import com.sylarix.androidframe.mvp.view.Presenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShortVideoSearchListActivity extends BaseActivity2 implements ShortVideoContract.ShortVideoView {
    @Bind(R.id.title_search_cet)
    ClearEditText titleSearchCet;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.rcv_short_video_list)
    RecyclerView rcvShortVideoList;
    @Bind(R.id.srl_short_video_list)
    SmartRefreshLayout srlShortVideoList;
    @Bind(R.id.search_flow_layout)
    TagFlowLayout searchFlowLayout;
    @Bind(R.id.ll_search)
    LinearLayout llSearch;

    /**
     * Backing list handed to the tag adapter in fillHistoryTags; refreshHistoryTags clears and
     * refills this same list instead of reassigning it.
     */
    private List<String> searchHistory = new ArrayList<>();
    private ShortVideoAdapter adapter;
    /**
     * Set by the editor action and by tag taps; the pull refresh, load-more and item-click paths
     * all reuse it.
     */
    private String searchKeyword;
    /**
     * The empty view here and the footer below are each inflated on first use and reused
     * afterwards.
     */
    private View emptyView;
    private View footerView;
    /**
     * Holds the same parsed total that showVideoList compares with the item count;
     * getShortVideoData passes it to updateLoadMoreState when it resyncs the list from an event.
     */
    private int totalPages;

    @Override
    protected void initActivity() {
        // Registered before the views are set up so getShortVideoData can receive events;
        // onDestroy unregisters it.
        EventBus.getDefault().register(this);
        setupImmersionBar();
        configureToolbar();
        // Must run before any refreshHistoryTags call, because fillHistoryTags installs the tag
        // adapter that refreshHistoryTags reaches through getAdapter().
        setupSearchBox();
        setupVideoList();
    }

    @Override
    public void setupImmersionBar() {
        getImmersionBar()
                .fitNavigationBarViewDark(toolbar, true);
    }

    private void configureToolbar() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_short_video_search_list;
    }

    @NonNull
    public ShortVideoPresenter buildPresenter() {
        return new ShortVideoPresenter(this);
    }

    @NonNull
    @Override
    public Presenter createPresenter() {
        return buildPresenter();
    }

    private void setupSearchBox() {
        //显示搜索历史
        fillHistoryTags();
        //输入法自动弹出
        titleSearchCet.postDelayed(new Runnable() {
            @Override
            public void run() {
                SoftInputUtil.showSoftInput(titleSearchCet, context);
            }
        }, 1000L);

        //搜索监听
        titleSearchCet.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Fires on the send IME action or on an Enter key event; event may be null for IME
                // actions, hence the null check.
                if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    searchKeyword = titleSearchCet.getText().toString();
                    // An empty keyword only shows a snackbar, and nothing is loaded or cached.
                    if (!StringUtil.isEmpty(searchKeyword)) {
                        // Hides the end-of-list footer left from the previous result;
                        // showFooterView shows it again once the new result is exhausted.
                        if (footerView != null) {
                            footerView.setVisibility(View.GONE);
                        }
                        //加载数据
                        ((ShortVideoPresenter) getTypedPresenter()).loadVideoList(true, searchKeyword);

                        //隐藏键盘
                        SoftInputUtil.hideSoftInput(titleSearchCet, ShortVideoSearchListActivity.this);

                        //缓存搜索记录
                        LocalCacheManager.getInstance().addSearchHistory(searchKeyword, SessionManager.getCustomerId(), 4);
                        refreshHistoryTags();
                    } else {
                        showSnackbar("请输入关键词");
                    }
                }
                // Returning false leaves the action unconsumed, so the widget's default handling
                // still runs.
                return false;
            }
        });

        //清空搜索内容
        titleSearchCet.setOnClearListener(new ClearEditText.OnClearListener() {
            @Override
            public void onClear() {
                // Shows the history panel and hides the results; see updateViewState for which
                // flag drives which view.
                updateViewState(true, false);
            }
        });
    }

    /**
     * Reloads cached history into searchHistory, keeping only the first ten entries: with 12
     * cached, the entries at indices 10 and 11 are removed from the cache, then the cache is read
     * again before copying. Requires the tag adapter set in fillHistoryTags.
     */
    private void refreshHistoryTags() {
        List<SearchHistoryBean> list = LocalCacheManager.getInstance().getSearchHistory(SessionManager.getCustomerId(), 4);

        searchHistory.clear();

        if (!CollectionUtils.isEmpty(list)) {

            //缓存搜索记录 缓存10条数据
            if (list.size() > 10) {
                for (int i = 10; i < list.size(); i++) {
                    LocalCacheManager.getInstance().removeSearchText(SessionManager.getCustomerId(), list.get(i).getSearchText());
                }
            }

            // Read again after the removals so the tags match the trimmed cache.
            List<SearchHistoryBean> recentHistory = LocalCacheManager.getInstance().getSearchHistory(SessionManager.getCustomerId(), 4);
            for (int i = 0; i < recentHistory.size(); i++) {
                searchHistory.add(recentHistory.get(i).getSearchText());
            }
        }
        // Visibility follows the rebuilt list, so clearing all history hides the panel.
        llSearch.setVisibility(CollectionUtils.isEmpty(searchHistory) ? View.GONE : View.VISIBLE);
        searchFlowLayout.getAdapter().setData(searchHistory);
    }

    private void setupVideoList() {
        srlShortVideoList.setEnableAutoLoadmore(true);
        srlShortVideoList.setEnableHeaderTranslationContent(false);
        adapter = new ShortVideoAdapter();
        // Two columns; the decoration is given the same span count of 2, which has to stay in step
        // with this layout manager.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        rcvShortVideoList.setLayoutManager(layoutManager);
        rcvShortVideoList.addItemDecoration(new GridSpacingItemDecoration(2, 10, false));
        rcvShortVideoList.setAdapter(adapter);
        srlShortVideoList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull refresh reloads with the current keyword and hides any end footer, as a
                // new search does.
                if (footerView != null) {
                    footerView.setVisibility(View.GONE);
                }
                ((ShortVideoPresenter) getTypedPresenter()).loadVideoList(true, searchKeyword);
            }
        });
        // Passes false to mark a follow-up page request, matching the isRefresh false branch of
        // showVideoList.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                ((ShortVideoPresenter) getTypedPresenter()).loadVideoList(false, searchKeyword);
            }
        }, rcvShortVideoList);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The event carries the adapter's whole list, the presenter's current page, the
                // tapped position and the keyword. Source type 2 with openPlay true marks this
                // screen's open request, which the filter in getShortVideoData skips.
                ShortVideoEvent event = new ShortVideoEvent();
                event.setVideoList(ShortVideoSearchListActivity.this.adapter.getData());
                event.setPage(((ShortVideoPresenter) getTypedPresenter()).getPage());
                event.setPosition(position);
                event.setKeyword(searchKeyword);
                event.setSourceType(2);
                event.setOpenPlay(true);
                // Posted sticky before the player starts, so it stays available to subscribers
                // that register after the post.
                EventBus.getDefault().postSticky(event);
                startActivity(new Intent(context, ShortVideoPlayActivity.class));
            }
        });
    }

    /**
     * First fill of the history tags. Unlike refreshHistoryTags it adds to searchHistory without clearing
     * it first, and it removes only entries from index 11 on.
     */
    private void fillHistoryTags() {
        List<SearchHistoryBean> list = LocalCacheManager.getInstance().getSearchHistory(SessionManager.getCustomerId(), 4);
        // Panel visibility here is decided from the cached list rather than from searchHistory.
        llSearch.setVisibility(CollectionUtils.isEmpty(list) ? View.GONE : View.VISIBLE);
        for (int i = 0; i < list.size(); i++) {
            searchHistory.add(list.get(i).getSearchText());
        }

        if (list.size() > 9) {
            for (int i = 11; i < list.size(); i++) {
                LocalCacheManager.getInstance().removeSearchText(SessionManager.getCustomerId(), list.get(i).getSearchText());
            }
        }
        //设置标签
        final int maxLength = (DimensionUtil.getScreenWidth((Context) this) - 30) / DimensionUtil.dpToPx(this, 13.0F);

        // The adapter is built over searchHistory itself, which is why refreshHistoryTags refills
        // that list.
        searchFlowLayout.setAdapter(new TagAdapter<String>(searchHistory) {
            @Override
            public View getView(TagFlowLayout parent, int position, String o) {
                String itemData = o;
                // maxLength is how many 13dp-wide characters fit in the screen width less 30 px.
                // For example, a 1080 px screen with 13dp equal to 39 px gives 1050 / 39 = 26, so
                // a keyword of 26 or more characters shows its first 25 plus an ellipsis.
                if (itemData.length() >= maxLength) {
                    itemData = itemData.substring(0, maxLength - 1) + "...";
                }
                TextView tv = (TextView) getLayoutInflater()
                        .inflate(R.layout.item_flow_layout, searchFlowLayout, false);
                tv.setTextColor(getResources().getColor(R.color.normal_text_color));
                BorderStyler.getInstance().applyColoredBorder(tv, 180, R.color.color_F0F0F0);
                tv.setText(itemData);
                return tv;
            }
        });

        searchFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The guard keeps get(position) from running on an emptied list; the keyboard is
                // hidden either way.
                if (!CollectionUtils.isEmpty(searchHistory)) {
                    String searchTextString = searchHistory.get(position);
                    //输入框设置关键字
                    titleSearchCet.setText(searchTextString);
                    //更改搜索关键字
                    searchKeyword = searchTextString;

                    if (footerView != null) {
                        footerView.setVisibility(View.GONE);
                    }
                    //加载数据
                    ((ShortVideoPresenter) getTypedPresenter()).loadVideoList(true, searchKeyword);

                    //缓存搜索记录
                    if (SessionManager.currentUser != null) {
                        // Unlike the editor path, the keyword is cached only when
                        // SessionManager.currentUser is set.
                        LocalCacheManager.getInstance().addSearchHistory(searchTextString, SessionManager.getCustomerId(), 4);
                    }

                    refreshHistoryTags();

                    //光标移至末尾
                    titleSearchCet.setSelection(searchKeyword.length());
                }

                SoftInputUtil.hideSoftInput(titleSearchCet, ShortVideoSearchListActivity.this);

                // Returning true consumes the tap.
                return true;
            }
        });
    }

    /**
     * The first flag toggles the history panel and the second toggles the refresh layout holding
     * the results. Callers pass (true, false) to show history and (false, true) to show results.
     */
    private void updateViewState(boolean isShowRecyclerView, boolean isShowEmpty) {
        llSearch.setVisibility(isShowRecyclerView ? View.VISIBLE : View.GONE);
        srlShortVideoList.setVisibility(isShowEmpty ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showVideoList(boolean isRefresh, ShortVideoListBean list) {
        // Stops the refresh spinner first, whether this result came from a refresh or from a
        // further page.
        srlShortVideoList.finishRefresh();
        totalPages = IntParser.parseInt(list.getTotal());
        updateViewState(false, true);
        if (isRefresh) {
            adapter.setNewData(list.getShortVideoList());
        } else {
            adapter.addData(list.getShortVideoList());
        }
        // While fewer items are shown than the total, load-more stays active. For example, with a
        // total of "25" and 20 items loaded, updateLoadMoreState is called; once all 25 are
        // loaded, the end footer appears instead.
        if (adapter.getData().size() < IntParser.parseInt(list.getTotal())) {
            updateLoadMoreState(isRefresh, adapter, IntParser.parseInt(list.getTotal()), ((ShortVideoPresenter) getTypedPresenter()).getPageSize());
        } else {
            showFooterView();
        }

        // Checked after the footer logic, so an empty result with a total of 0 gets both the
        // footer and the empty view.
        if (CollectionUtils.isEmpty(adapter.getData())) {
            showEmptyView();
        }
    }

    @Override
    public void onLoadComplete() {
        // Shows the results area with the empty view and stops the refresh spinner.
        updateViewState(false, true);
        srlShortVideoList.finishRefresh();
        showEmptyView();
    }

    @Override
    public void showGoodsList(ShortVideoGoodsListBean bean, int position) {

    }

    @Override
    public void showShareInfo(ShortVideoShareBean shareBean, ShortVideoBean videoBean) {

    }

    @Override
    public void showMessage(String title, String content, int code) {

    }

    private void showEmptyView() {
        // Inflated and attached to the adapter once; later calls only re-enable the empty view.
        if (emptyView == null) {
            emptyView = getLayoutInflater().inflate(R.layout.layout_short_video_empty_view, null);
            emptyView.findViewById(R.id.btn_empty_more).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ShortVideoSearchListActivity.this, MainActivity.class);
                    // CLEAR_TOP returns to an existing MainActivity in the task and finishes the
                    // activities above it, this one included.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            });
            adapter.setEmptyView(emptyView);
        }
        adapter.isUseEmpty(true);
    }


    @OnClick({R.id.tv_short_video_cancel, R.id.iv_short_video_record_clear})
    public void onClcik(View view) {
        // Both ids are wired by the generated binder. Cancel closes the screen; the clear icon
        // wipes this customer's cached history, and refreshHistoryTags then hides the now empty
        // panel.
        switch (view.getId()) {
            case R.id.tv_short_video_cancel:
                finish();
                break;
            case R.id.iv_short_video_record_clear:
                LocalCacheManager.getInstance().clearSearchHistory(SessionManager.getCustomerId(), 4);
                refreshHistoryTags();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getShortVideoData(ShortVideoEvent event) {
        if (event != null) {
            // Only source type 2 events with openPlay false are handled, so the open request
            // posted on item click is ignored here.
            if (event.getSourceType() == 2 && !event.isOpenPlay()) {
                // When the event's page equals the presenter's page minus one, the list is taken
                // as in step and only scrolls. For example, with the presenter at page 3, an event
                // at page 2 only scrolls, while an event at page 4 replaces the data and sets the
                // presenter to page 4.
                if (event.getPage() != ((ShortVideoPresenter) getTypedPresenter()).getPage() - 1) {
                    adapter.setNewData(event.getVideoList());
                    ((ShortVideoPresenter) getTypedPresenter()).setPage(event.getPage());
                    updateLoadMoreState(false, adapter, totalPages, ((ShortVideoPresenter) getTypedPresenter()).getPageSize());
                }
                // Runs in every handled case, whether or not the data was replaced.
                rcvShortVideoList.scrollToPosition(event.getPosition());
            }
        }
    }


    /**
     * Inflates the end footer once, but replaces its click listener on every call. It attaches the
     * footer only if the adapter has none, otherwise re-shows it after the search paths hid it,
     * then ends load-more with its view gone.
     */
    private View showFooterView() {
        if (footerView == null) {
            footerView = LayoutInflater.from(context).inflate(R.layout.layout_foot_newhome, null);
        }
        TextView tvFoot = (TextView) footerView.findViewById(R.id.tv_foot);
        tvFoot.setText("到底了，去首页逛逛吧~");
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts a BooleanFlag on the bus before taking the same CLEAR_TOP route home as
                // the empty view.
                EventBus.getDefault().post(new BooleanFlag());
                Intent intent = new Intent(ShortVideoSearchListActivity.this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        if (adapter.getFooterLayoutCount() == 0) {
            adapter.addFooterView(footerView, 0);
        } else {
            footerView.setVisibility(View.VISIBLE);
        }
        adapter.loadMoreEnd(true);
        return footerView;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from delivering to this finished activity; unbind then nulls
        // the bound views through the generated binder.
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }
}
