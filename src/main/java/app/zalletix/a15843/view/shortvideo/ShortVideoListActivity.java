/*
 * Shows short videos in a two-column grid with pull-to-refresh and paged loading, and hands the
 * list to ShortVideoPlayActivity when an item is tapped. Refresh and load-more requests go to
 * ShortVideoPresenter, which answers through showVideoList or onLoadComplete. Those callbacks
 * choose between replacing or appending data and between the load-more state, the end footer and
 * the empty view. A tap posts a sticky ShortVideoEvent carrying the loaded list and the presenter
 * page. When the play screen posts a return event, getShortVideoData restores the list, page and
 * scroll position.
 */
package app.zalletix.a15843.view.shortvideo;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.model.event.ShortVideoEvent;
import app.zalletix.shop.model.javabean.shortvideo.ShortVideoBean;
import app.zalletix.shop.model.javabean.shortvideo.ShortVideoGoodsListBean;
import app.zalletix.shop.model.javabean.shortvideo.ShortVideoListBean;
import app.zalletix.shop.model.javabean.shortvideo.ShortVideoShareBean;
import app.zalletix.view.MainActivity;
import app.zalletix.a15843.view.homepage.customadapter.view.GridSpacingItemDecoration;
import app.zalletix.a15843.view.shopcart.event.BooleanFlag;
import app.zalletix.a15843.base.BaseActivity2;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.number.IntParser;
import com.sylarix.androidframe.mvp.view.Presenter;
import com.sylarix.androidframe.customView.ClearEditText;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShortVideoListActivity extends BaseActivity2 implements ShortVideoContract.ShortVideoView {
    @Bind(R.id.title_search_cet)
    ClearEditText titleSearchCet;
    @Bind(R.id.ll_search_replace)
    LinearLayout llSearchReplace;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.rcv_short_video_list)
    RecyclerView rcvShortVideoList;
    @Bind(R.id.srl_short_video_list)
    SmartRefreshLayout srlShortVideoList;

    private ShortVideoAdapter adapter;
    /**
     * Total from the last showVideoList, reused when a list handed back by the play screen needs
     * its load-more state recomputed.
     */
    private int totalCount;
    /**
     * Inflated on the first empty result and kept attached to the adapter afterwards.
     */
    private View emptyView;
    /**
     * Null until showEndFooter first runs, then reused and toggled between visible and gone.
     */
    private View footView;//到底了布局

    @NonNull
    public ShortVideoPresenter buildPresenter() {
        return new ShortVideoPresenter(this);
    }

    @NonNull
    @Override
    public Presenter createPresenter() {
        return this.buildPresenter();
    }

    @Override
    public void setupImmersionBar() {
        this.getToolbarHelper().fitNavigationBarViewDark(toolbar, true);
    }

    @Override
    protected void initActivity() {
        // Registration lasts until onDestroy, so the event the play screen posts on leaving still
        // reaches getShortVideoData.
        EventBus.getDefault().register(this);
        setupImmersionBar();
        configureToolbar();
        setupVideoList();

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
        return R.layout.activity_short_video_list;
    }

    private void setupVideoList() {
        srlShortVideoList.setEnableAutoLoadmore(true);
        srlShortVideoList.setEnableHeaderTranslationContent(false);
        adapter = new ShortVideoAdapter();
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        rcvShortVideoList.setLayoutManager(layoutManager);
        // Span count 2 matches the column count of the GridLayoutManager above.
        rcvShortVideoList.addItemDecoration(new GridSpacingItemDecoration(2, 10, false));
        rcvShortVideoList.setAdapter(adapter);
        srlShortVideoList.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A fresh first page can still have more pages, so the "reached the end" footer
                // from the last full load is hidden until showEndFooter shows it again.
                if (footView != null) {
                    footView.setVisibility(View.GONE);
                }
                ((ShortVideoPresenter) getTypedPresenter()).loadVideoList(true, "");
            }
        });
        // The adapter fires this as rcvShortVideoList scrolls near its end; false asks the
        // presenter for the next page rather than the first.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                ((ShortVideoPresenter) getTypedPresenter()).loadVideoList(false, "");
            }
        }, rcvShortVideoList);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The event carries the adapter's data and the presenter page, so the play screen
                // can start at the tapped position without reloading. listType 0 and fromList true
                // are the values the play screen's sticky subscriber checks for.
                ShortVideoEvent shortVideoEvent = new ShortVideoEvent();
                shortVideoEvent.setVideoList(ShortVideoListActivity.this.adapter.getData());
                shortVideoEvent.setPage(((ShortVideoPresenter) getTypedPresenter()).getPage());
                shortVideoEvent.setPosition(position);
                shortVideoEvent.setListType(0);
                shortVideoEvent.setFromList(true);
                // Posting sticky before startActivity lets the play screen receive the event when
                // it registers, even though it is not subscribed yet.
                EventBus.getDefault().postSticky(shortVideoEvent);
                startActivity(new Intent(context, ShortVideoPlayActivity.class));
            }
        });
        //主动刷新
        srlShortVideoList.autoRefresh();
    }

    @OnClick({R.id.ll_search_replace})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_search_replace://跳转搜索页
                startActivity(new Intent(this, ShortVideoSearchListActivity.class));
                return;
        }
    }

    @Override
    public void showVideoList(boolean isFirstPage, ShortVideoListBean datas) {
        srlShortVideoList.finishRefresh();
        // Kept so getShortVideoData can recompute load-more later without a new response.
        totalCount = IntParser.toInt(datas.getTotal());
        if (isFirstPage) {
            adapter.setNewData(datas.getShortVideoList());
        } else {
            adapter.addData(datas.getShortVideoList());
        }
        // Compares everything loaded so far, not just this page, against the total. Example: with
        // a total of 25, holding 10 or 20 goes to updateLoadMoreState, while holding 25 shows the
        // end footer.
        if (adapter.getData().size() < IntParser.toInt(datas.getTotal())) {
            updateLoadMoreState(isFirstPage, adapter, IntParser.toInt(datas.getTotal()), ((ShortVideoPresenter) getTypedPresenter()).getPageSize());
        } else {
            showEndFooter();
        }
        // An empty result with a total of 0 reaches showEndFooter first, because 0 < 0 is false,
        // and then also gets the empty view.
        if (CollectionUtils.isEmpty(adapter.getData())) {
            showEmptyView();
        }
    }

    @Override
    public void onLoadComplete() {
        srlShortVideoList.finishRefresh();
        showEmptyView();
    }

    /**
     * This screen shows no share, like or goods state, so these three contract callbacks do
     * nothing.
     */
    @Override
    public void showShareInfo(ShortVideoShareBean shareBean, ShortVideoBean video) {

    }

    @Override
    public void showMessage(String likeNum, String isLike, int position) {

    }

    @Override
    public void showGoodsList(ShortVideoGoodsListBean data, int position) {
    }

    private void showEmptyView() {
        // The empty view is inflated and given its click listener only once; later calls just
        // re-enable it with isUseEmpty.
        if (emptyView == null) {
            emptyView = getLayoutInflater().inflate(R.layout.layout_short_video_empty_view, null);
            emptyView.findViewById(R.id.btn_empty_more).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(ShortVideoListActivity.this, MainActivity.class);
                    // FLAG_ACTIVITY_CLEAR_TOP brings an existing MainActivity to the front and
                    // closes the activities above it, including this one.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            });
            adapter.setEmptyView(emptyView);
        }
        adapter.isUseEmpty(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getShortVideoData(ShortVideoEvent shortVideoEvent) {
        if (shortVideoEvent != null) {
            // listType 0 with fromList false selects the play screen's return event; this
            // activity's own outgoing event has fromList true and is ignored.
            if (shortVideoEvent.getListType() == 0 && !shortVideoEvent.isFromList()) {
                // The play screen posts its presenter page minus one. If that equals this
                // presenter's page minus one, the current list is kept. Otherwise the returned
                // list replaces it and the page is set one past the posted value. Example: here
                // page 2 gives 1, the event carries 3, 3 != 1, so the list is replaced and the
                // page becomes 4.
                if (shortVideoEvent.getPage() != ((ShortVideoPresenter) getTypedPresenter()).getPage() - 1) {
                    adapter.setNewData(shortVideoEvent.getVideoList());
                    ((ShortVideoPresenter) getTypedPresenter()).setPage(shortVideoEvent.getPage() + 1);
                    // Passes false with the totalCount stored by the last showVideoList, because
                    // no fresh total comes with this event.
                    updateLoadMoreState(false, adapter, totalCount, ((ShortVideoPresenter) getTypedPresenter()).getPageSize());

                }
                // Scrolls to the video last shown on the play screen, whether or not the list was
                // replaced.
                rcvShortVideoList.scrollToPosition(shortVideoEvent.getPosition());
            }
        }
    }

    /**
     * Reuses one footer view: the first call adds it at index 0, and later calls only make it
     * visible again after onRefresh hid it. loadMoreEnd(true) ends paging and hides the adapter's
     * own end view, so only this footer shows.
     */
    private View showEndFooter() {
        if (footView == null)
            footView = LayoutInflater.from(context).inflate(R.layout.layout_foot_newhome, null);
        TextView tv_foot = (TextView) footView.findViewById(R.id.tv_foot);
        tv_foot.setText("到底了，去首页逛逛吧~");
        footView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Posts a BooleanFlag to its subscribers before returning to MainActivity.
                EventBus.getDefault().post(new BooleanFlag());
                Intent intent = new Intent(ShortVideoListActivity.this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);


            }
        });
        // A footer count of 0 means this footer has not been added yet, so adding it again is
        // avoided.
        if (adapter.getFooterLayoutCount() == 0)
            adapter.addFooterView(footView, 0);
        else
            footView.setVisibility(View.VISIBLE);
        adapter.loadMoreEnd(true);
        return footView;
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops the bus from holding the destroyed activity, and unbind clears the
        // bound view fields.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }
}
