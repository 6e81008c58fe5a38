/*
 * Plays short videos one per page in a vertical pager, and loads more pages, goods, share info and
 * likes through ShortVideoPresenter. The starting list, page and position come from the sticky
 * ShortVideoEvent that the list screen posts. When goods for a position arrive, showGoodsList
 * requests share info, attaches the first goods item and starts playback on that page. The page
 * listener stops the page being left and, on reaching a page, loads its goods, plus more videos at
 * the bottom. Back or the toolbar posts the list, the page minus one and the position back to the
 * list screen.
 */
package app.zalletix.a15843.view.shortvideo;

import android.support.annotation.NonNull;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.model.event.ShortVideoEvent;
import app.zalletix.shop.model.javabean.shortvideo.ShortVideoBean;
import app.zalletix.shop.model.javabean.shortvideo.ShortVideoGoodBean;
import app.zalletix.shop.model.javabean.shortvideo.ShortVideoGoodsListBean;
import app.zalletix.shop.model.javabean.shortvideo.ShortVideoListBean;
import app.zalletix.shop.model.javabean.shortvideo.ShortVideoShareBean;
import app.zalletix.a15843.view.video.VideoLayout;
import app.zalletix.a15843.base.BaseActivity2;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.number.IntParser;
import com.sylarix.androidframe.mvp.view.Presenter;
import com.sylarix.androidframe.common.text.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShortVideoPlayActivity extends BaseActivity2 implements ShortVideoContract.ShortVideoView {
    @Bind(R.id.rcv_short_video)
    RecyclerView rcvShortVideo;
    @Bind(R.id.srl_short_video)
    SmartRefreshLayout srlShortVideo;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.rl_short_video)
    RelativeLayout rlShortVideo;
    private ShortVideoAdapter2 adapter;
    private ShortVideoLayoutManager layoutManager;
    /**
     * The VideoLayout most recently started by playVideoAt; pause, resume and destroy act only on
     * this one.
     */
    private VideoLayout currentVideoLayout;
    private ShortVideoGoodsView currentGoodsView;
    /**
     * Position last played, posted back on leaving so the list screen can scroll to it.
     */
    private int currentIndex;
    /**
     * Reusable buffer for the list posted back, refilled from the adapter's data each time the
     * screen is left.
     */
    private List<ShortVideoBean> videoList=new ArrayList<>();
    /**
     * Passed to every loadVideoList call; only an event with listType 2 changes it from its
     * initial value.
     */
    private String lastVideoId = "";
    private ImageView likeImage;//当前点赞图片
    private TextView likeNumView;//当前点赞文案
    private ShortVideoShareDialog shareDialog;//分享弹窗
    /**
     * Holds at most one pending goods fade-in, because scheduleGoodsFadeIn cancels the previous
     * timer first.
     */
    private Timer goodsTimer;
    private boolean firstLoad = true;
    private int listType=0;
    /**
     * Stores the page from the incoming event, which also becomes the presenter page.
     */
    private int videoPosition;
    private boolean paused;//activity是否暂停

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
        this.getToolbarHelper().fitNavigationBarViewDark(toolbar, false);
    }

    @Override
    protected void initActivity() {
        setupImmersionBar();
        configureToolbar();
        // setupVideoList ends by registering on EventBus, which is when the sticky start event
        // arrives.
        setupVideoList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared here so a delayed playVideoAt that runs after resuming does not pause the new
        // video.
        paused = false;
        if (currentVideoLayout != null) {
            currentVideoLayout.onPlayerIdle();
        }
    }

    private void configureToolbar() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The buffer is refilled from the adapter so the posted list holds every page
                // loaded here.
                videoList.clear();
                videoList.addAll(adapter.getData());
                // The list screen compares this page minus one with its own page minus one to
                // decide whether to replace its data. fromList false keeps this activity's own
                // sticky subscriber, which also receives plain posts, from treating the event as a
                // start.
                EventBus.getDefault().post(new ShortVideoEvent().setPage(((ShortVideoPresenter) getTypedPresenter()).getPage() - 1).setPosition(currentIndex).
                        setVideoList(videoList).setListType(listType).setFromList(false));
                finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_short_video_play;
    }

    private void setupVideoList() {
        srlShortVideo.setEnableHeaderTranslationContent(false);
        srlShortVideo.setEnableAutoLoadmore(true);
        layoutManager = new ShortVideoLayoutManager(this, OrientationHelper.VERTICAL, false);
        rcvShortVideo.setLayoutManager(layoutManager);
        adapter = new ShortVideoAdapter2();
        rcvShortVideo.setAdapter(adapter);
        // Paging is driven by the page listener's reachBottom callback instead of the adapter's
        // load-more.
        adapter.setEnableLoadMore(false);
        // Pull-down reloads the first page with the same lastVideoId used for paging.
        srlShortVideo.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                ((ShortVideoPresenter) getTypedPresenter()).loadVideoList(true,lastVideoId);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ShortVideoBean videoListBean = ShortVideoPlayActivity.this.adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.iv_item_short_video_share: // 分享
                        // The dialog shows only after showShareInfo has given it a video; until
                        // then a share tap does nothing.
                        if (shareDialog != null && shareDialog.getShortVideo() != null) {
                            shareDialog.show();
                        }
                        break;
                    case R.id.iv_item_short_video_like:// 点赞
                        // Remembers the tapped icon so showMessage can update it. An isLike of 1
                        // sends "0" and anything else sends "1", which toggles the like.
                        likeImage = (ImageView) view;
                        ((ShortVideoPresenter) getTypedPresenter()).likeVideo(videoListBean.getShortVideoId(), IntParser.toInt(videoListBean.getIsLike()) == 1 ? "0" : "1", position);
                        break;
                }
            }
        });
        layoutManager.setPageListener(new ShortVideoCallback() {
            @Override
            public void onDismiss() {
            }

            @Override
            public void onSelected(boolean isBottom, int index) {
                // Stops the video in attached child 0 when isBottom and in child 1 otherwise; if
                // no child is attached there, nothing stops.
                int target = isBottom ? 0 : 1;
                View view = rcvShortVideo.getChildAt(target);
                if (view != null) {
                    VideoLayout videoLayout = (VideoLayout) view.findViewById(R.id.vl_item_short_video);
                    videoLayout.stop();
                }
            }

            @Override
            public void onStateChanged(int state, boolean isBottom, boolean reachBottom) {
                // The isDestroyed check stops presenter calls from a scroll callback that arrives
                // after the activity is gone.
                if (reachBottom && !isDestroyed()) {
                    List<ShortVideoBean> data = adapter.getData();
                    // state is used as the adapter index. Example: state 3 loads goods for the
                    // fourth video, while empty data sends an empty id.
                    String videoId = CollectionUtils.isEmpty(data) ? "" : data.get(state).getShortVideoId();
                    ((ShortVideoPresenter) getTypedPresenter()).loadGoods(videoId, state);
                    // More videos are requested only at the bottom page, and always as a non-first
                    // page with the current lastVideoId.
                    if (isBottom) {
                        ((ShortVideoPresenter) getTypedPresenter()).loadVideoList(false,lastVideoId);

                    }
                }
            }
        });
        // Registering only after the adapter and layout manager exist matters: EventBus delivers a
        // pending sticky event during register, and the subscriber uses both.
        EventBus.getDefault().register(this);
    }


    @Override
    public void showVideoList(boolean isFirst,ShortVideoListBean listBean) {
        srlShortVideo.finishRefresh();
        // A first page replaces the data and loads goods for position 0, and showGoodsList then
        // starts playback there; later pages only append.
        if (isFirst) {
            adapter.setNewData(listBean.getShortVideoList());
            String videoId = CollectionUtils.isEmpty(listBean.getShortVideoList()) ? "" : listBean.getShortVideoList().get(0).getShortVideoId();
            ((ShortVideoPresenter) getTypedPresenter()).loadGoods(videoId, 0);

        } else {
            adapter.addData(listBean.getShortVideoList());
        }
        // Load-more state is recomputed from the response total and the presenter's page size.
        updateLoadMoreState(isFirst, adapter, IntParser.toInt(listBean.getTotal()), ((ShortVideoPresenter) getTypedPresenter()).getPageSize());
    }

    @Override
    public void onLoadComplete() {
    }

    @Override
    public void showGoodsList(ShortVideoGoodsListBean data, int position) {
        // Keeps only the first goods item, or null when the list is empty, and position must be a
        // valid adapter index.
        ShortVideoGoodBean goodBean = CollectionUtils.isEmpty(data.getItemList()) ? null : data.getItemList().get(0);
        ShortVideoBean video = adapter.getData().get(position);
        ((ShortVideoPresenter) getTypedPresenter()).shareVideo(video.getShortVideoId(), video);
        video.setShortVideoGoodBean(goodBean);
        // Refreshes all rows so the goods view rebinds, then starts playback for the same
        // position.
        adapter.notifyDataSetChanged();
        playVideoAt(position);
    }

    @Override
    public void showMessage(String likeNum, String isLike, int position) {
        ShortVideoBean videoListBean = adapter.getData().get(position);
        // The bean is updated so a later toggle sends the opposite value. The icon is the last one
        // tapped, and the count view is the one recorded by playVideoAt; an empty count shows as
        // "0".
        videoListBean.setIsLike(isLike);
        videoListBean.setLikeNum(likeNum);

        if (likeImage != null) {
            likeImage.setImageResource(IntParser.toInt(isLike) == 1 ? R.drawable.ic_zan01 : R.drawable.ic_zan02);
        }

        if (likeNumView != null) {
            StringUtil.setText(likeNumView, StringUtil.isEmpty(likeNum) ? "0" : likeNum);
        }
    }

    @Override
    public void showShareInfo(ShortVideoShareBean shareBean, ShortVideoBean video) {
        // One dialog is created and reused; each call attaches the share data to the video and
        // points the dialog at it.
        if (shareDialog == null) {
            shareDialog = new ShortVideoShareDialog(this);
        }
        video.setShortVideoShareBean(shareBean);
        shareDialog.setShortVideo(video);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getShortVideoData(ShortVideoEvent shortVideoEvent){
         // The adapter check guards against delivery before setupVideoList has created the
         // adapter.
         if (shortVideoEvent!=null&&adapter!=null) {
        // Only list types 0 and 2 coming from a list start this screen; a return event with
        // fromList false is ignored.
        if (shortVideoEvent.isFromList()&&(shortVideoEvent.getListType()==0||shortVideoEvent.getListType()==2)) {
            videoPosition=shortVideoEvent.getPage();
            adapter.setNewData(shortVideoEvent.getVideoList());
            ((ShortVideoPresenter) getTypedPresenter()).setPage(videoPosition);
            listType=shortVideoEvent.getListType();
            // Position 0 needs no scroll because the pager starts at the top.
            if (shortVideoEvent.getPosition() > 0) {
                scrollToPosition(shortVideoEvent.getPosition());
            }
            if(shortVideoEvent.getListType()==2){
                lastVideoId=shortVideoEvent.getLastVideoId();
            }
            // Removing the sticky event stops it being delivered again to a later registration.
            EventBus.getDefault().removeStickyEvent(shortVideoEvent);
            // Reads the id at the event's position, so the handed-over list must contain that
            // index.
            String shortVideoId = adapter.getData().get(shortVideoEvent.getPosition()).getShortVideoId();
            ((ShortVideoPresenter) getTypedPresenter()).loadGoods(shortVideoId, shortVideoEvent.getPosition());
        }
        }
    }

    public void scrollToPosition(int position) {
        // Positions at or before the first visible item, and beyond the last, jump with
        // scrollToPosition. A visible position scrolls by its child's top instead. Example: first
        // 3, last 4 and position 4 give child index 1, scrolled up by its top offset.
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();
        if (position <= first) {
            rcvShortVideo.scrollToPosition(position);
        } else if (position <= last) {
            int top = rcvShortVideo.getChildAt(position - first).getTop();
            rcvShortVideo.scrollBy(0, top);
        } else {
            rcvShortVideo.scrollToPosition(position);
        }
    }


    private void playVideoAt(final int position) {
        // Runs after 100 ms so the lookup sees the rows laid out after the data change.
        rcvShortVideo.postDelayed(new Runnable() {
            @Override
            public void run() {
                View view = rcvShortVideo.getChildAt(0);
                if (view != null) {
                    VideoLayout videoLayout = (VideoLayout) view.findViewById(R.id.vl_item_short_video);
                    ShortVideoGoodsView goodsView = (ShortVideoGoodsView) view.findViewById(R.id.view_goods_short_video);
                    TextView likeNumText = (TextView) view.findViewById(R.id.tv_item_short_video_like_num);
                    // If child 0 is already the playing video, the target is child 1 instead,
                    // keeping child 0's views if no child 1 exists.
                    if (currentVideoLayout == videoLayout) {
                        view = rcvShortVideo.getChildAt(1);
                        if (view != null) {
                            videoLayout = (VideoLayout) view.findViewById(R.id.vl_item_short_video);
                            goodsView = (ShortVideoGoodsView) view.findViewById(R.id.view_goods_short_video);
                            likeNumText = (TextView) view.findViewById(R.id.tv_item_short_video_like_num);
                        }
                    }
                    currentVideoLayout = videoLayout;
                    currentGoodsView = goodsView;
                    likeNumView = likeNumText;
                    currentVideoLayout.play();
                    // The video starts and is then paused when the activity is paused, so the new
                    // page is selected but silent until onResume.
                    if (paused) {
                        currentVideoLayout.pauseVideo();
                    }
                    if (currentGoodsView != null) {
                        scheduleGoodsFadeIn();
                    }
                    // The position is recorded whichever child was chosen, and is later posted
                    // back as currentIndex.
                    layoutManager.setCurrentPosition(position);
                    currentIndex = position;
                }
            }
        }, 100);
    }

    /**
     * Ten seconds after a page starts, its goods view fades in and its end timer is set.
     * Cancelling the earlier timer means only the latest page's fade runs. The task switches to
     * the UI thread because Timer runs its task on its own thread.
     */
    private void scheduleGoodsFadeIn() {
        if (goodsTimer != null) {
            goodsTimer.cancel();
            goodsTimer = null;
        }
        goodsTimer = new Timer();
        goodsTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        currentGoodsView.fadeIn();
                        currentGoodsView.setEndTimer(true);
                        goodsTimer.cancel();
                        goodsTimer = null;
                    }
                });
            }
        }, 10 * 1000);
    }

    @Override
    public void onBackPressed() {
        // Same hand-back as the toolbar's navigation click, so both ways of leaving give the list
        // screen the same data.
        videoList.clear();
        videoList.addAll(adapter.getData());
        EventBus.getDefault().post(new ShortVideoEvent().setPage(((ShortVideoPresenter) getTypedPresenter()).getPage() - 1).setPosition(currentIndex).
                setVideoList(videoList).setListType(listType).setFromList(false));
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Set so that a playVideoAt posted before the pause pauses its video as soon as it starts.
        paused = true;
        if (currentVideoLayout != null) {
            currentVideoLayout.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (currentVideoLayout != null) {
            // Stops only the video started last; other rows are not touched here.
            currentVideoLayout.onStop();
        }
        ButterKnife.unbind(this);
        // Unregistering pairs with the register call at the end of setupVideoList.
        EventBus.getDefault().unregister(this);
    }
}
