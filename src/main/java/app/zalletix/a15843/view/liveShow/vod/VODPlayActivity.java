/*
 * Plays back a recorded live show inside a three-page ViewPager and keeps the shared player held
 * by App's live player manager in step with the activity's lifecycle. initActivity reads liveId,
 * builds the pager and the loading overlay, then asks LiveShowPresenter for the video info.
 * showMessage stores the play URL and starts playback, either directly or through onServiceReady,
 * and then requests live details and goods. setLoading switches between full-screen video and a
 * half-height video above the goods list. windowShowing keeps onPause and finish from pausing or
 * stopping the shared player.
 */
package app.zalletix.a15843.view.liveShow.vod;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.zalletix.shop.R;
import app.zalletix.a15843.base.BaseActivity2;
import app.zalletix.a15843.core.App;
import app.zalletix.a15843.model.javabean.GoodsBean;
import app.zalletix.shop.model.javabean.customer.NewCustomerMineInfoBean;
import app.zalletix.shop.model.javabean.liveShow.LiveBean;
import app.zalletix.shop.model.javabean.liveShow.WindowShowingEvent;
import app.zalletix.shop.view.liveShow.LiveDataContract;
import app.zalletix.shop.view.liveShow.LiveShowPlayerHelper;
import app.zalletix.shop.view.liveShow.LiveShowPresenter;
import app.zalletix.a15843.view.liveShow.realtime.LiveShowExplainView;
import app.zalletix.a15843.view.liveShow.realtime.LiveShowGoodsView;
import app.zalletix.a15843.view.liveShow.realtime.LiveShowLoadingView;
import app.zalletix.a15843.view.liveShow.realtime.LiveShowTopPinnedView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ScreenUtils;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.dalrovex.pldroidplayer.PlayerController.PlayerStateListener;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.network.NetworkUtil;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.mvp.view.Presenter;
import com.umeng.socialize.UMShareAPI;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the presenter's view, the player service's ready listener and the player's state
 * listener, so all three kinds of callback land in this one activity.
 */
public class VODPlayActivity extends BaseActivity2 implements LiveDataContract.LiveDetailView, LiveShowPlayerHelper.ServiceReadyListener, PlayerStateListener {
    @Bind(R.id.container)
    RelativeLayout mContainer;
    @Bind(R.id.texture_view)
    PLVideoTextureView mTextureView;
    @Bind(R.id.surface_ll)
    LinearLayout mSurfaceLl;
    @Bind(R.id.loading_container)
    RelativeLayout mLoadingContainer;
    private LiveShowTopPinnedView topPinnedView;
    private LiveBean liveBean;
    private ViewPager viewPager;
    private String liveId;
    //单击时收起商品列表，或切换播放与暂停
    private GestureDetector gestureDetector;
    /**
     * Set by onEvent and never cleared in this class; while it is true, onPause and finish leave
     * the shared player running.
     */
    private boolean windowShowing;
    /**
     * Written by showMessage; startPlayback only starts playing when this is non-empty.
     */
    private String playUrl;
    private VODPlayingView playingView;
    private LiveShowGoodsView goodsView;
    private LiveShowExplainView explainView;
    /**
     * Callback from the last showShareOptions call, kept so onActivityResult can reopen the share
     * window with the same callback.
     */
    private LiveShowPlayerHelper.WindowCallback playCallback;
    private LiveShowLoadingView loadingView;

    @Override
    @NonNull
    public Presenter createPresenter() {
        // Other methods cast getTypedPresenter() to LiveShowPresenter, so the presenter built here
        // must keep that type.
        return createVodPresenter();
    }

    @NonNull
    public LiveShowPresenter createVodPresenter() {
        return new LiveShowPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_show;
    }

    @Override
    public void setupImmersionBar() {
        // playingView exists once setupViews has built the pager adapter; before that, only a
        // transparent status bar is set.
        if (playingView != null) {
            getImmersionBar().fitNavigationBarViewDark(playingView.getHeadView(), false);
        } else {
            getImmersionBar().setStatusBarTransparent();
        }
        getImmersionBar().init();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WindowShowingEvent event) {
        windowShowing = true;
    }

    @Override
    protected void initActivity() {
        // Keeps the screen on for the whole playback session.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Without a liveId nothing can load, so the activity closes at once.
        if (readLiveIdFailed()) {
            finish();
        } else {
            // Releases whatever the shared player was playing before this activity takes it over.
            App.getInstance().getLivePlayerManager().releasePlayer();
            EventBus.getDefault().register(this);
            // The pager must exist before setupImmersionBar, since its adapter constructor creates
            // playingView, whose head view becomes the status bar title bar.
            setupViews();
            setupImmersionBar();
            showLoading("正在进入直播回放...");
            ((LiveShowPresenter) getTypedPresenter()).loadVodInfo(liveId);
        }
    }

    /**
     * Reads the liveId extra into the field. It returns true, after showing a snackbar, when the
     * extra is null or empty.
     */
    private boolean readLiveIdFailed() {
        boolean abort = false;
        liveId = getIntent().getStringExtra("liveId");
        if (StringUtil.isEmpty(liveId)) {
            abort = true;
            showSnackbar("liveId错误");
        }
        return abort;
    }

    private void setupViews() {
        // The pager is built in code and added to mContainer before topPinnedView, so the pinned
        // view is drawn above it.
        viewPager = new ViewPager(context);
        viewPager.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        mContainer.addView(viewPager);
        // A limit of 2 keeps all three pages alive from the middle page, so the reused playingView
        // and explainView are not torn down while swiping.
        viewPager.setOffscreenPageLimit(2);
        PlayPagerAdapter adapter = new PlayPagerAdapter();
        viewPager.setAdapter(adapter);
        // Starts on page 1, the playing view, with the explain page on its left and an empty page
        // on its right.
        viewPager.setCurrentItem(1);
        topPinnedView = new LiveShowTopPinnedView(this, this);
        mContainer.addView(topPinnedView);
        gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // A tap while the goods list is open only collapses the list; any other tap
                // toggles between play and pause.
                if (goodsView != null && goodsView.isShown()) {
                    setLoading(false);
                    return false;
                } else {
                    App.getInstance().getLivePlayerManager().togglePlay();
                    return super.onSingleTapUp(e);
                }
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                return false;
            }
        });
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Every pager touch goes to the detector. Returning the detector's result lets
                // events it did not handle reach the pager's own swipe handling.
                return gestureDetector != null ? gestureDetector.onTouchEvent(event) : false;
            }
        });
    }

    private void showLoading(String info) {
        // The overlay is created once on first use; removeAllViews leaves the container holding
        // only this overlay.
        if (loadingView == null) {
            loadingView = new LiveShowLoadingView(this);
            mLoadingContainer.removeAllViews();
            mLoadingContainer.addView(loadingView);
        }
        loadingView.show(info);
    }

    private void startPlayback() {
        App.getInstance().getLivePlayerManager().setPlayType(0);
        // Registers this activity for player state callbacks such as onPlayerError and
        // onPlayerConnecting before playback starts.
        App.getInstance().getLivePlayerManager().setPlayerStateListener(this);
        // With an empty URL nothing plays and the texture view is left as it was; the controls are
        // bound to the player only after playback has started.
        if (!StringUtil.isEmpty(playUrl)) {
            mTextureView.setVisibility(View.VISIBLE);
            App.getInstance().getLivePlayerManager().startPlayback(mTextureView, playUrl, 0, liveId);
            playingView.refreshControls();
        }
        // The mobile-data warning appears whenever the device is not on Wi-Fi, even if no URL was
        // played.
        if (!NetworkUtil.isWifi(this)) {
            showSnackbar("当前为4G流量播放");
        }
    }

    /**
     * 调整视频大小
     *
     * @param isLandscape 为 true 时按半屏高度显示，否则铺满
     */
    private void adjustVideoSize(boolean isLandscape) {
        // Does nothing before ButterKnife binding. false makes the video fill its parent again,
        // which happens when the goods list closes.
        if (mTextureView != null) {
            if (isLandscape) {
                // Uses half of the value from ScreenUtils.getScreenHeight() as the height and 9/16 of that as the width;
                // for 1920 that gives 960 high by 540 wide.
                int width = ScreenUtils.getScreenHeight() / 2;
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width * 9 / 16, width);
                lp.gravity = Gravity.CENTER;
                mTextureView.setLayoutParams(lp);
            } else {
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                lp.gravity = Gravity.CENTER;
                mTextureView.setLayoutParams(lp);
            }
        }
    }

    @Override
    public void onServiceReady() {
        // Reached after showMessage has started the player service while it was not yet bound.
        startPlayback();
    }

    @Override
    public void showMessage(String url, String message, int code) {
        // The URL is stored first, because startPlayback may run later from onServiceReady.
        playUrl = url;
        // If the service is already bound, playback starts now. Otherwise this activity registers
        // as the ready listener and starts the service, and onServiceReady calls startPlayback
        // later.
        if (App.getInstance().getLivePlayerManager().isServiceBound()) {
            startPlayback();
        } else {
            App.getInstance().getLivePlayerManager().setPlayerListener((LiveShowPlayerHelper.ServiceReadyListener) this);
            App.getInstance().getLivePlayerManager().startPlayerService("LiveShowManager", App.getInstance());
        }
        ((LiveShowPresenter) getTypedPresenter()).loadLive(liveId, false);
        ((LiveShowPresenter) getTypedPresenter()).loadGoods(liveId);
    }

    @Override
    public void showToast(String message) {
        // Messages sent as toasts appear as text on the loading overlay instead.
        showLoading(message);
    }

    @Override
    public void showLiveInfo(LiveBean live) {
        // A null live is ignored and leaves the cached liveBean unchanged; showShareOptions passes
        // that cached value to the share window.
        if (live != null) {
            liveBean = live;
            if (playingView != null) {
                playingView.setData(live);
            }
            if (explainView != null) {
                explainView.setData(live);
            }
            if (topPinnedView != null) {
                topPinnedView.setData(live);
            }
            if (loadingView != null) {
                loadingView.loadBackground(live.getLiveCoverOriginalPic());
            }
        }
    }

    @Override
    public void showCustomerInfo(NewCustomerMineInfoBean bean) {

    }

    @Override
    public void showGoodsList(List<GoodsBean> beans) {
        // goodsView is created and added to mSurfaceLl only once, then refreshed on later calls.
        if (goodsView == null) {
            goodsView = new LiveShowGoodsView(this, this);
            mSurfaceLl.addView(goodsView);
        }
        goodsView.setGoods(liveId, beans);
        // Relies on playingView, which the pager adapter created in setupViews. A null or empty
        // list gives a count of 0, and a count of 0 hides the badge.
        playingView.setBadgeCount(CollectionUtils.isEmpty(beans) ? 0 : beans.size());
    }

    @Override
    public void showGoodsDetail(GoodsBean goods) {

    }

    @Override
    public void showShareOptions(LiveShowPlayerHelper.WindowCallback callback) {
        // Stored for onActivityResult; VODPlayingView's window button passes null here.
        this.playCallback = callback;
        App.getInstance().getLivePlayerManager().showWindow(getIntent(), this, liveBean, callback);
    }

    @Override
    public void setLoading(boolean isLoading) {
        // Does nothing until showGoodsList has created goodsView. true opens the goods list and
        // false closes it, and each returns early if the list is already in that state, so
        // repeated calls do not stack the layout changes.
        if (goodsView != null) {
            if (isLoading) {
                if (goodsView.isShown()) {
                    return;
                }
                // Gives the pager half the screen height, for example 960 px on a 1920 px screen,
                // leaving the rest for the goods list. Of the playing controls, only top_view
                // keeps its visibility, and all states are saved first.
                viewPager.getLayoutParams().height = ScreenUtils.getScreenHeight() / 2;
                viewPager.requestLayout();
                playingView.hideOtherControls(R.id.top_view);
            } else {
                if (!goodsView.isShown()) {
                    return;
                }
                viewPager.getLayoutParams().height = ScreenUtils.getScreenHeight();
                viewPager.requestLayout();
                // Puts back the control visibility saved by hideOtherControls.
                playingView.restoreControls();
            }
            // The video size, the goods list state and the player's full-screen flag all follow
            // the same isLoading value.
            adjustVideoSize(isLoading);
            goodsView.setShown(isLoading);
            App.getInstance().getLivePlayerManager().setFullScreen(isLoading);
        }
    }

    @Override
    public void onPlayerError(int errorCode) {
        // Player failures appear only as a message on the loading overlay.
        showLoading("播放异常，马上回来...");
    }

    @Override
    public void hideLoading() {
        if (loadingView != null) {
            loadingView.hide();
        }
    }

    @Override
    public void onPlayerPrepared() {

    }

    @Override
    public void onPlayerConnecting() {
        showLoading("正在连接直播间...");
    }

    @Override
    public void onPlayerCompleted() {

    }

    @Override
    public void finish() {
        // While the window is showing, the shared player keeps playing after the activity closes.
        if (!windowShowing) {
            App.getInstance().getLivePlayerManager().stop(App.getInstance());
        }
        super.finish();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Until setupViews creates the detector, touches go to the default handling.
        return gestureDetector != null ? gestureDetector.onTouchEvent(event) : super.onTouchEvent(event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        App.getInstance().getLivePlayerManager().resumePlayer();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!windowShowing) {
            // The pause is skipped while the window is showing, so playback continues there;
            // onResume always resumes.
            App.getInstance().getLivePlayerManager().pausePlayer();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each child view is released and nulled, so callbacks that check for null, such as
        // showLiveInfo and setLoading, skip them afterwards.
        if (playingView != null) {
            playingView.release();
            playingView = null;
        }
        if (explainView != null) {
            explainView.release();
            explainView = null;
        }
        if (topPinnedView != null) {
            topPinnedView.release();
            topPinnedView = null;
        }
        if (goodsView != null) {
            goodsView.release();
            goodsView = null;
        }
        if (loadingView != null) {
            loadingView.unbind();
            loadingView = null;
        }
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the share SDK first; request code 1001 then reopens the share
        // window with the callback saved in playCallback.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001) {
            showShareOptions(playCallback);
        }
    }

    /**
     * Provides three fixed pages: 0 is explainView, 1 is playingView, and any other position gets
     * a new empty View. The two real pages are created once in the constructor, and the same
     * instances are added back each time instantiateItem runs.
     */
    private class PlayPagerAdapter extends PagerAdapter {

        public PlayPagerAdapter() {
            if (playingView == null) {
                playingView = new VODPlayingView(context, VODPlayActivity.this);
            }
            if (explainView == null) {
                explainView = new LiveShowExplainView(context);
            }
        }

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page object is the view itself, so an identity comparison is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view;
            switch (position) {
                case 0:
                    view = explainView;
                    break;
                case 1:
                    view = playingView;
                    break;
                default:
                    view = new View(context);
                    break;
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeViewAt(position);
        }
    }

}
