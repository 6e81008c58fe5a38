/*
 * Shows live shows in a pull-to-refresh list with automatic load-more, driven by
 * LiveChannelPresenter through the LiveChannelView callbacks. initActivity registers for EventBus,
 * binds the views, styles the toolbar and sets up the list; the auto refresh at the end starts the
 * first load. The presenter answers with showChannels or onLoadError. On a refresh, showChannels
 * marks section starts in the list, rebuilds a header holding an optional banner and up to three
 * rolling notices, and replaces the data; on load-more it appends. A LiveFinishedEvent reloads
 * from scratch, and onDestroy unbinds the views and unregisters from EventBus.
 */
package app.zalletix.shop.view.liveShow;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.base.BaseActivity2;
import app.zalletix.a15843.model.javabean.customizedView.CustomModularBean;
import app.zalletix.shop.model.javabean.liveShow.LiveBean;
import app.zalletix.shop.model.javabean.liveShow.LiveChannelResponse;
import app.zalletix.a15843.presenter.modular.ModularViewFactory;
import app.zalletix.a15843.view.customizedView.RollingCarouselView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.mvp.view.Presenter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 新的直播频道列表页
 */
@Deprecated
public class NewLiveShowChannelListViewActivity extends BaseActivity2 implements LiveChannelContract.LiveChannelView {
    private LiveShowAdapter adapter;
    /**
     * One header container is kept for the whole activity; its children are rebuilt on each
     * refresh and it is removed and re-added on the adapter.
     */
    private LinearLayout headerView;
    /**
     * Inflated on first use only and reused every time the list turns out empty.
     */
    private View emptyView;
    @Bind(R.id.rcv_more_subbranch)
    RecyclerView rcvLive;
    @Bind(R.id.srl_more_subbranch)
    SmartRefreshLayout srlLive;
    @Bind(R.id.ll_more_subbranch)
    LinearLayout llMoreSubbranch;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.toolbar_title_icon)
    ImageView toolbarTitleIcon;

    @NonNull
    @Override
    public Presenter createPresenter() {
        // The refresh, load-more and event handlers cast getTypedPresenter() to
        // LiveChannelPresenter, so this must keep returning that type.
        return buildPresenter();
    }

    @Override
    protected void initActivity() {
        // Registration here is paired with the unregister in onDestroy; without it onEvent is
        // never called.
        EventBus.getDefault().register(this);
        // Views must be bound before setupToolbar and the two methods after it, since all of them
        // touch bound fields.
        ButterKnife.bind(this);
        setupToolbar();
        configureToolbar();
        setupLiveList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_more_subbranch;
    }

    public void setupToolbar() {
        getImmersionBar().fitNavigationBarViewDark(toolbar, true);
    }

    @NonNull
    public LiveChannelPresenter buildPresenter() {
        return new LiveChannelPresenter(this);
    }

    private void configureToolbar() {
        llMoreSubbranch.setBackgroundResource(R.drawable.img_beijing);
        toolbarTitle.setText("直播");
        toolbarTitleIcon.setVisibility(View.VISIBLE);
        toolbarTitleIcon.setImageResource(R.drawable.ic_live_channel_title);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void setupLiveList() {
        headerView = new LinearLayout(this);
        // The AbsListView params are wrapped into RecyclerView params so the header spans the full
        // width and wraps its content height.
        headerView.setLayoutParams(new RecyclerView.LayoutParams
                (new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT)));
        headerView.setOrientation(LinearLayout.VERTICAL);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rcvLive.setLayoutManager(layoutManager);
        adapter = new LiveShowAdapter(this);
        rcvLive.setAdapter(adapter);
        srlLive.setEnableHeaderTranslationContent(false);
        srlLive.setEnableAutoLoadmore(true);
        // Lets the header stay visible alongside the empty view when there are no live shows.
        adapter.setHeaderAndEmpty(true);
        srlLive.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                LiveChannelPresenter presenter = (LiveChannelPresenter) getTypedPresenter();
                // true reloads from the first page; the load-more listener below passes false to
                // append the next page.
                presenter.loadChannels(true);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                LiveChannelPresenter presenter = (LiveChannelPresenter) getTypedPresenter();
                presenter.loadChannels(false);
            }
        });
        // Triggers the refresh listener above, which performs the first load.
        srlLive.autoRefresh();
    }

    @Override
    public void showChannels(boolean isRefresh, LiveChannelResponse response) {
        // The refresh indicator is stopped on both the refresh and the load-more path.
        srlLive.finishRefresh();
        List<LiveBean> liveBeans = response.getLiveList();
        if (isRefresh) {
            markItemTypes(liveBeans);
            // The old header is removed first so it is not attached twice, and it is added back
            // only if the banner or notices produced a child view.
            if (adapter.getHeaderLayoutCount() > 0)
                adapter.removeHeaderView(headerView);
            addHeaderViews(response.getBannerList(), response.getLiveAdvanceNoticeList());
            if (headerView.getChildCount() > 0)
                adapter.addHeaderView(headerView);
            adapter.setNewData(liveBeans);
        } else {
            adapter.addData(liveBeans);
        }
        updateLoadMoreState(isRefresh, adapter, response.getTotal(), 20);
        // The empty view is shown only when the adapter holds no data at all after this response,
        // not whenever a single page comes back empty.
        if (CollectionUtils.isEmpty(adapter.getData()))
            showNoLiveView();
    }

    private void showNoLiveView() {
        adapter.isUseEmpty(true);
        if (emptyView == null) {
            emptyView = getLayoutInflater().inflate(R.layout.empty_view_custom_default, null);
        }
        ((ImageView) emptyView.findViewById(R.id.empty_view_iv)).setImageResource(R.drawable.empty_image_live_show);
        ((TextView) emptyView.findViewById(R.id.empty_view_tv)).setText("暂时没有直播");
        adapter.setEmptyView(emptyView);
    }

    /**
     * 标记item type 显示头和尾
     * @param liveBeans 首次加载taggingList**/
    private void markItemTypes(List<LiveBean> liveBeans) {
        // Sets a head on the first type 1 item and on the first type 2 item, and a foot on the
        // item just before the first type 2 item; other types are skipped. For types [1, 1, 2, 2],
        // index 0 and index 2 get heads and index 1 gets the foot.
        boolean markHead1 = true;
        boolean markHead2 = true;
        int foot2 = -1;
        for (LiveBean bean : liveBeans) {
            switch (bean.getLiveType()) {
                case 1:
                    if (markHead1) {
                        bean.setShowHead(markHead1);
                        markHead1 = false;
                    }
                    break;
                case 2:
                    if (markHead2) {
                        // indexOf returns the position of the first matching element; when the
                        // first type 2 item sits at index 0, this gives -1 and no foot is set.
                        foot2 = liveBeans.indexOf(bean) - 1;
                        bean.setShowHead(markHead2);
                        markHead2 = false;
                    }
                    break;
            }
        }
        if (foot2 != -1)
            liveBeans.get(foot2).setShowFoot(true);
    }

    /**
     * 添加头部View
     * @param carousel 首页自定义装修Modular数据
     * @param noticeList 未开播直播列表**/
    private void addHeaderViews(String carousel, List<LiveBean> noticeList) {
        // Clears the views from the previous refresh before building new ones.
        headerView.removeAllViews();
        View modularView = null;
        if (!StringUtil.isEmpty(carousel)) {
            CustomModularBean modularBean = new CustomModularBean();
            // The banner string becomes the data list of a CustomModularBean, and
            // ModularViewFactory builds the view from it; a null result is skipped below.
            modularBean.setModularStyle(1);
            modularBean.setModularHeight("60");
            modularBean.setModularDataList(carousel);
            modularView = ModularViewFactory.createModularView(this, modularBean);
        }
        if (modularView != null) {
            headerView.addView(modularView);
        }
        // The rolling notice block appears only when the response has at least one notice.
        if (noticeList != null && noticeList.size() > 0) {
            View noticeView = getLayoutInflater().inflate(R.layout.item_live_notice_frame, null);
            RollingCarouselView rvLive = (RollingCarouselView) noticeView.findViewById(R.id.live_rv);
            rvLive.setViews(buildNoticeViews(noticeList));
            rvLive.setOnItemClickListener(new RollingCarouselView.ItemClickListener() {
                @Override
                public void onItemClick(int position, View v) {
                    // The tapped position is ignored; every notice opens
                    // NewLiveShowTrailerActivity.
                    startActivityAndFinish(new Intent(context, NewLiveShowTrailerActivity.class), false);
                }
            });
            headerView.addView(noticeView);
        }
    }

    private List<View> buildNoticeViews(List<LiveBean> liveBeans) {
        List<View> noticeViews = new ArrayList<>();
        int oSize = liveBeans.size();
        // At most three notice views are built: five notices give three views, and two notices
        // stop the loop at i = 2.
        for (int i=0; i<3; i++) {
            if (i+1 > oSize)
                break;
            RelativeLayout containter = (RelativeLayout) LayoutInflater.from(NewLiveShowChannelListViewActivity.this).
                    inflate(R.layout.item_live_notece, null);
            ImageView ivAnchorLoge = (ImageView) containter.findViewById(R.id.live_notice_anchor_logo);
            TextView tvTitle = (TextView) containter.findViewById(R.id.live_notice_title);
            TextView tvNick = (TextView) containter.findViewById(R.id.live_notice_anchor_nick);
            TextView tvStartTime = (TextView) containter.findViewById(R.id.live_notice_start_time);
            // Start times are parsed with seconds and shown without the year or seconds; one that
            // fails to parse leaves the time text unset, but the item is still added.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat displayFormat = new SimpleDateFormat("MM-dd HH:mm");
            try {
                StringUtil.setText(tvStartTime, displayFormat.format(format.parse(liveBeans.get(i).getStartTime())));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            ImageLoader.getInstance().loadCircle(liveBeans.get(i).getAnchorLogoUrl(), ivAnchorLoge);
            StringUtil.setText(tvTitle, liveBeans.get(i).getLiveTitle());
            StringUtil.setText(tvNick, liveBeans.get(i).getAnchorNick());
            noticeViews.add(containter);
        }
        return noticeViews;
    }

    @Override
    public void onLoadError() {
        // Stops the refresh indicator and marks load-more as failed so the list can offer a retry.
        srlLive.finishRefresh();
        adapter.loadMoreFail();
    }

    /**
     * Runs on the main thread, so the list can be reloaded from the first page directly when a
     * live show finishes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LiveFinishedEvent event) {
        ((LiveChannelPresenter) getTypedPresenter()).loadChannels(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields after the base teardown and stops event delivery to this
        // activity.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }
}
