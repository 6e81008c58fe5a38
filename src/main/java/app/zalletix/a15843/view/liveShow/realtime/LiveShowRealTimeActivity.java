/*
 * Plays one live show, chosen by the liveId intent extra, and ties the shared player helper, the
 * chat room and a set of overlay views together. Startup runs as a chain: initActivity asks the
 * presenter for live info, showLiveInfo fills the views and requests customer info once, and
 * showCustomerInfo joins the chat. showMessage stores the stream URL and starts playback either at
 * once or when the player service reports ready. Chat messages from the room listener and from the
 * Rong receive callback both go through handleLiveMessage. The flags isFinished, isExited,
 * isInitialized and isWindowShowing keep finish, exit and first-load work from running twice, and
 * change teardown while the floating window is open.
 */
package app.zalletix.a15843.view.liveShow.realtime;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.zalletix.shop.R;
import app.zalletix.a15843.base.BaseActivity2;
import app.zalletix.a15843.core.App;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.a15843.model.event.LiveTabEvent;
import app.zalletix.a15843.model.javabean.GoodsBean;
import app.zalletix.shop.model.javabean.customer.NewCustomerMineInfoBean;
import app.zalletix.shop.model.javabean.liveShow.LiveBean;
import app.zalletix.shop.model.javabean.liveShow.WindowShowingEvent;
import app.zalletix.a15843.sdk.rongyun.RongManager;
import app.zalletix.shop.utils.AppCache;
import app.zalletix.shop.view.liveShow.LiveDataContract;
import app.zalletix.shop.view.liveShow.LiveFinishedEvent;
import app.zalletix.shop.view.liveShow.LiveShowPlayerHelper;
import app.zalletix.shop.view.liveShow.LiveShowPresenter;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ScreenUtils;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.dalrovex.pldroidplayer.PlayerController.PlayerStateListener;
import com.sylarix.androidframe.common.network.NetworkUtil;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.number.IntParser;
import com.sylarix.androidframe.mvp.view.Presenter;
import com.sylarix.module.api.LogUtil;
import com.sylarix.rongcloud.LiveRoomManager;
import com.sylarix.rongcloud.d.LiveMessageListener;
import com.sylarix.rongcloud.d.StringResultCallback;
import com.sylarix.rongcloud.message.CustomizeLiveMsg;
import com.umeng.socialize.UMShareAPI;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveShowRealTimeActivity extends BaseActivity2 implements LiveDataContract.LiveDetailView, LiveShowPlayerHelper.ServiceReadyListener, PlayerStateListener, RongIMClient.OnReceiveMessageListener {

    private static final String TAG = LiveShowRealTimeActivity.class.getSimpleName();
    private static final float DEFAULT_HEIGHT = 250F;

    @Bind(R.id.texture_view)
    PLVideoTextureView mTextureView;
    @Bind(R.id.surface_ll)
    LinearLayout mSurfaceLl;
    @Bind(R.id.container)
    RelativeLayout mContainer;
    @Bind(R.id.loading_container)
    RelativeLayout mLoadingContainer;

    /**
     * Set by a WindowShowingEvent and never cleared in this class. While it is true, onPause keeps
     * playing and leaveChat stays in the room, only detaching this screen's listener.
     */
    private boolean isWindowShowing;
    private NewCustomerMineInfoBean customerInfo;
    private LiveShowPlayingView playingView;
    private LiveShowLoadingView loadingView;
    private LiveShowExplainView explainView;
    private LiveShowTopPinnedView topPinnedView;
    private LiveShowPlayerHelper.WindowCallback windowCallback;
    /**
     * Player type and stream URL are filled by showMessage and read by startPlayback.
     */
    private int playerType;
    private String playUrl;
    private LiveBean liveBean;
    private String liveId;
    private ViewPager viewPager;
    private LiveShowGoodsView goodsView;
    private LiveShowFinishView finishView;
    /**
     * Makes onLiveFinished run once, and stops showLoading from covering the finish view.
     */
    private boolean isFinished;
    /**
     * Makes leaveChat run once, even though both finish and onDestroy call it.
     */
    private boolean isExited;
    private GestureDetector gestureDetector;
    /**
     * Makes sure only the first showLiveInfo call requests customer info, which in turn leads to
     * joining the chat.
     */
    private boolean isInitialized;

    @NonNull
    @Override
    public Presenter createPresenter() {
        return newLivePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_show;
    }

    @NonNull
    public LiveShowPresenter newLivePresenter() {
        return new LiveShowPresenter(context);
    }

    /**
     * 初始化讲解页、播放页、顶部栏及手势监听
     */
    private void setupViews() {
        // The pager is built in code and added to mContainer before the top bar, so the top bar is
        // drawn above it.
        viewPager = new ViewPager(context);
        viewPager.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        mContainer.addView(viewPager);
        // With three pages and a limit of two, every page stays attached whichever page is
        // current.
        viewPager.setOffscreenPageLimit(2);
        // Constructing the adapter creates playingView and explainView, which setupImmersionBar
        // and the data callbacks use afterwards.
        LivePagerAdapter pagerAdapter = new LivePagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        // Page 1 holds the playing view, so the screen opens there; page 0 is the explain view and
        // page 2 is empty.
        viewPager.setCurrentItem(1);

        topPinnedView = new LiveShowTopPinnedView(this, this);
        mContainer.addView(topPinnedView);
        // A single tap closes the face panel if it is open and, through setLoading(false), returns
        // from the half-height goods layout to full height.
        gestureDetector = new GestureDetector(this,new GestureDetector.SimpleOnGestureListener(){
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (playingView != null && playingView.isFaceShowing()){
                    playingView.setFacePanelVisibility(View.GONE);
                }
                setLoading(false);
                return super.onSingleTapUp(e);
            }
        });
        // Touches on the pager go to the same detector; when it returns true the event is consumed
        // and the pager does not process it.
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector != null && gestureDetector.onTouchEvent(event);
            }
        });
    }

    /**
     * Creates the loading view on first use and swaps it into mLoadingContainer. Once the live has
     * finished it does nothing, so the finish view stays visible.
     */
    private void showLoading(String text) {
        if (!isFinished) {
            if (loadingView == null) {
                loadingView = new LiveShowLoadingView(this);
                mLoadingContainer.removeAllViews();
                mLoadingContainer.addView(loadingView);
            }
            loadingView.show(text);
        }
    }

    private void startPlayback() {
        // Registers this screen on the shared helper for player state and chat messages before any
        // playback starts.
        App.getInstance().getLiveShowHelper().setPlayType(1);
        App.getInstance().getLiveShowHelper().setPlayerStateListener(this);
        App.getInstance().getLiveShowHelper().setMessageListener(this);
        // Nothing starts without a URL; showMessage supplies one, and onServiceReady may also land
        // here.
        if (!StringUtil.isEmpty(playUrl)) {
            mTextureView.setVisibility(View.VISIBLE);
            App.getInstance().getLiveShowHelper().startPlayback(mTextureView, playUrl, playerType, liveId);
        }
    }

    /**
     * Called from showCustomerInfo. With no group id there is no chat. A group id equal to the
     * room already entered reuses that room and only attaches a listener if none is set. Otherwise
     * the user joins directly when Rong is initialized and connected, or connects first.
     */
    private void joinLiveChat() {
        if (!StringUtil.isEmpty(liveBean.getGroupId())) {
            if (liveBean.getGroupId().equals(LiveRoomManager.getInstance().getChatRoomId())) {
                if (LiveRoomManager.getInstance().getLiveMessageListener() == null) {
                    LiveRoomManager.getInstance().setLiveMessageListener(new LiveMessageListener() {
                        @Override
                        public void onMessageReceived(CustomizeLiveMsg customizeChatMessage, boolean isLandScape) {
                            handleLiveMessage(customizeChatMessage, isLandScape);
                        }

                        @Override
                        public void onReset() { }
                    });
                }
            } else {
                if (RongManager.getInstance().isInitialized() && RongManager.getInstance().isConnected()) {
                    joinGroupChat(customerInfo);
                } else {
                    connectRong();
                }
            }
        }

    }

    private void connectRong() {
        // Connects to Rong with the cached token and key. A failed connect
        // is ignored, so the chat is simply not joined.
        RongManager.getInstance().connectWithTokenAndKey(AppCache.getLoginToken(), AppCache.getRcKey(), new StringResultCallback() {
            @Override
            public void onStringResult(String result) {
                joinGroupChat(customerInfo);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) { }

            @Override
            public void onSuccess() { }
        });
    }

    private void joinGroupChat(NewCustomerMineInfoBean customerInfo) {
        // The display name falls back from nickname to customer name to mobile, and then to a
        // fixed placeholder.
        String realName = SessionManager.currentUser.getUserNick();
        if (StringUtil.isEmpty(realName))
            realName = SessionManager.currentUser.getCustomerName();
        if (StringUtil.isEmpty(realName)) realName = SessionManager.currentUser.getMobile();
        if (StringUtil.isEmpty(realName)) realName = "神秘人";

        // matched compares the live's guider with the customer's guider id, or with the session
        // user's when the customer's id is 0. Without customer info, matched stays false and the
        // VIP level stays "0".
        boolean matched = false;
        String vipLevel = "0";
        if(customerInfo != null){
            if (customerInfo.getGuiderId() != 0){
                matched = customerInfo.getGuiderId() == liveBean.getGuiderId();
            }else {
                matched = SessionManager.currentUser != null && SessionManager.currentUser.getGuiderId() == liveBean.getGuiderId();
            }
            // An SVIP customer gets a fixed level string instead of the numeric current VIP level.
            vipLevel = customerInfo.getIsSVIP() ? "88": String.valueOf(customerInfo.getCurrentVIPLevel());
        }

        LiveRoomManager.getInstance().enterChatRoom(this, liveBean.getGroupId(), false);
        // The sender info is set after entering the room, with matched sent as 1 or 0.
        LiveRoomManager.getInstance().setUserInfo(StringUtil.normalize(realName), SessionManager.currentUser.getCustomerLogo(), String.valueOf(SessionManager.getCustomerId()), 0, matched ? 1 : 0, vipLevel);
        LiveRoomManager.getInstance().setLiveMessageListener(new LiveMessageListener() {
            @Override
            public void onMessageReceived(CustomizeLiveMsg customizeChatMessage, boolean isLandScape) {
                handleLiveMessage(customizeChatMessage, isLandScape);
            }

            @Override
            public void onReset() { }
        });
    }

    /**
     * Routes a chat message by type: types 0, 6, 7 and 8 go to the chat list, types 1 and 12 to
     * the notice queue, and types 2 to 4 reload the goods list. Type 11 ends the live and type 13
     * carries the viewer count as its content; any other type is ignored.
     */
    private void handleLiveMessage(CustomizeLiveMsg customizeChatMessage, boolean isLandScape) {
        LogUtil.info(TAG, customizeChatMessage.toString());

        // A message flagged landscape closes the face panel first.
        if (isLandScape) {
            playingView.setFacePanelVisibility(View.GONE);
        }

        switch (customizeChatMessage.getMessageType()) {
            case 0:
            case 6:
            case 7:
            case 8:
                playingView.addChatMessage(customizeChatMessage);
                break;
            case 1:
                playingView.getNoticeView().enqueue(customizeChatMessage);
                break;
            case 2:
            case 3:
            case 4:
                ((LiveShowPresenter) getTypedPresenter()).loadGoods(liveId);
                break;
            case 11: //结束直播
                onLiveFinished();
                break;
            case 12:
                playingView.getNoticeView().enqueue(customizeChatMessage);
                break;
            case 13:
                // The content is parsed as an integer, e.g. "120" sets the count to 120.
                playingView.getTopView().setViewerCount(IntParser.parseInt(customizeChatMessage.getContent()));
                break;

            default:
                // do nothing
                break;

        }
    }

    /**
     * true sizes the view from the screen height: with height 1920, width = 960 and height =
     * 960*9/16 = 540, and the view is laid out 540 wide and 960 tall. false makes it fill its
     * parent. Both cases are centered.
     */
    private void adjustPlayerLayout(boolean isFullScreen) {
        if (mTextureView != null) {
            if (isFullScreen) {
                int width = ScreenUtils.getScreenHeight() / 2;
                int height = width*9/16;
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(height, width);
                params.gravity = Gravity.CENTER;
                mTextureView.setLayoutParams(params);
            } else {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                params.gravity = Gravity.CENTER;
                mTextureView.setLayoutParams(params);
            }
        }
    }

    /**
     * hideLoading runs on every call. The rest runs once: it pauses the shared player, posts
     * LiveFinishedEvent and replaces the loading view with a finish view showing liveBean.
     */
    private void onLiveFinished() {
        hideLoading();
        if (!isFinished) {
            isFinished = true;
            App.getInstance().getLiveShowHelper().pausePlayer();
            EventBus.getDefault().post(new LiveFinishedEvent());
            finishView = new LiveShowFinishView(this, this);
            finishView.setData(liveBean);
            mLoadingContainer.removeAllViews();
            mLoadingContainer.addView(finishView);
        }
    }

    /**
     * While the floating window is open, the room and player keep running and only this screen's
     * listener is removed. Otherwise it leaves the room, stops the helper and calls sendLiveAction
     * for this live. In both cases the helper stops delivering messages here.
     */
    private void leaveChat() {
        if (!isExited) {
            if (isWindowShowing) {
                LiveRoomManager.getInstance().setLiveMessageListener(null);
            } else {
                LiveRoomManager.getInstance().leaveChatRoom();
                App.getInstance().getLiveShowHelper().stop(App.getInstance());
                ((LiveShowPresenter) getTypedPresenter()).sendLiveAction(liveId);
            }
            App.getInstance().getLiveShowHelper().setMessageListener(null);
            isExited = true;
        }
    }

    @Override
    public boolean onReceived(Message message, int i) {
        // Every received message is cast to CustomizeLiveMsg and handled as portrait.
        handleLiveMessage((CustomizeLiveMsg) message.getContent(), false);
        return false;
    }

    @Override
    public void showMessage(String url, String cover, int type) {
        // URL and type are stored first so startPlayback can read them either now or later from
        // onServiceReady, once the player service has started.
        playUrl = url;
        playerType = type;
        if (loadingView != null) {
            loadingView.loadBackground(cover);
        }
        if (App.getInstance().getLiveShowHelper().isServiceBound()) {
            startPlayback();
        } else {
            App.getInstance().getLiveShowHelper().setPlayerListener(this);
            App.getInstance().getLiveShowHelper().startPlayerService("LiveShowManager", App.getInstance());
        }
        ((LiveShowPresenter) getTypedPresenter()).enterLive(liveId);
        ((LiveShowPresenter) getTypedPresenter()).loadGoods(liveId);
    }

    @Override
    protected boolean shouldAdjustPan() {
        return true;
    }

    @Override
    public void setupImmersionBar() {
        // playingView exists after setupViews, so the usual path fits the playing view's top view;
        // otherwise the status bar is only made transparent.
        if (playingView != null) {
            getImmersionBar().fitNavigationBarViewDark(playingView.getTopView(),false);
        } else {
            getImmersionBar().setStatusBarTransparent();
        }
        getImmersionBar().init();
        getImmersionBar().setOnBarListener(new com.gyf.barlibrary.OnKeyboardListener() {
            @Override
            public void onKeyboardChange(boolean isPopup, int keyboardHeight) {
                // When the soft keyboard opens, the face fragment is hidden.
                if (isPopup){
                    if (playingView != null)playingView.hideFaceFragment();
                }
            }
        });
    }

    @Override
    public void onPlayerPrepared() {
    }

    @Override
    public void onPlayerConnecting() {
        showLoading("正在连接直播间...");
    }

    @Override
    public void onPlayerError(int state) {
        // State -3 gets its own loading text and any other error shows the reconnecting text; both
        // then ask the presenter to enter the live again.
        if (state == -3) {
            showLoading("主播暂时离开，马上回来....");
        } else {
            showLoading("重连中....");
        }
        ((LiveShowPresenter) getTypedPresenter()).enterLive(liveId);
    }

    @Override
    public void showToast(String msg) {
    }

    @Override
    public void onPlayerCompleted() {
    }

    @Override
    public void hideLoading() {
        if (loadingView != null) {
            loadingView.hide();
        }
    }

    /**
     * Reached after the service started by showMessage is ready.
     */
    @Override
    public void onServiceReady() {
        startPlayback();
    }

    @Override
    public void showLiveInfo(LiveBean liveBean) {
        // A null bean is ignored. Live status "4" goes straight to the finish view without filling
        // the other views.
        if (liveBean != null) {
            this.liveBean = liveBean;
            viewerNum = liveBean.getNum();
            // The group id reaches the helper before the status check, so a finished live still
            // sets the room id.
            App.getInstance().getLiveShowHelper().setRoomId(liveBean.getGroupId());
            if ("4".equals(liveBean.getLiveStatus())) {
                onLiveFinished();
                return;
            } else {
                if (playingView != null) playingView.setData(liveBean);
                if (explainView != null) explainView.setData(liveBean);
                if (topPinnedView != null) topPinnedView.setData(liveBean);
                if (loadingView != null) {
                    loadingView.loadBackground(liveBean.getLiveCoverOriginalPic());
                }
                if (!isInitialized){
                    isInitialized = true;
                    ((LiveShowPresenter)getTypedPresenter()).loadMineInfo();
                }
            }
        }
    }

    @Override
    public void showCustomerInfo(NewCustomerMineInfoBean customerInfo) {
        // Kept for joinGroupChat, which may run later from connectRong's callback.
        this.customerInfo = customerInfo;
        joinLiveChat();
    }

    private int viewerNum;

    @Override
    public void showGoodsList(List<GoodsBean> list) {
        // The goods view is created once and appended to mSurfaceLl; later lists only replace its
        // goods. The badge shows the item count, or 0 for a null or empty list.
        if (goodsView == null) {
            goodsView = new LiveShowGoodsView(this, this);
            mSurfaceLl.addView(goodsView);
        }
        goodsView.setGoods(liveId, list);
        playingView.setCollectionBadge(CollectionUtils.isEmpty(list)?0:list.size());
    }

    @Override
    public void showGoodsDetail(GoodsBean bean) {
        if (playingView != null){
            playingView.showGoodsFloat(bean);
        }
    }

    @Override
    public void showShareOptions(LiveShowPlayerHelper.WindowCallback presenter) {
        // The callback is kept, then passed with the intent and the current liveBean to the
        // helper's window.
        this.windowCallback = presenter;
        App.getInstance().getLiveShowHelper().showWindow(getIntent(), this, liveBean, presenter);
    }

    @Override
    public void setLoading(boolean isFullScreen) {
        if (goodsView != null) {
            if (isFullScreen) {
                if (goodsView.isShown()) return;
                viewPager.getLayoutParams().height = ScreenUtils.getScreenHeight() / 2;
                viewPager.requestLayout();
                playingView.hideChildrenExcept(R.id.top_view);
            } else {
                if (!goodsView.isShown()) return;
                viewPager.getLayoutParams().height = ScreenUtils.getScreenHeight();
                viewPager.requestLayout();
                playingView.restoreChildren();
            }
            adjustPlayerLayout(isFullScreen);
            goodsView.setShown(isFullScreen);
            App.getInstance().getLiveShowHelper().setFullScreen(isFullScreen);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Before setupViews runs, the detector is null and the default handling applies.
        return gestureDetector != null ? gestureDetector.onTouchEvent(event) : super.onTouchEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open face panel and consumes the key; otherwise the key goes to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && playingView != null && playingView.isFaceShowing()){
            playingView.setFacePanelVisibility(View.GONE);
            return true;
        }else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The player lives in the shared helper, so resume and pause act on it rather than on
        // mTextureView.
        App.getInstance().getLiveShowHelper().resumePlayer();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // While the floating window is showing, playback continues after this screen is paused.
        if (!isWindowShowing) {
            App.getInstance().getLiveShowHelper().pausePlayer();
        }
    }

    @Override
    public void finish() {
        // Leaving the chat here covers both the close button and back; the later call in onDestroy
        // does nothing because isExited is set.
        leaveChat();
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posts that nothing is playing and the tab should refresh, then leaves the chat and
        // releases each view before unregistering and unbinding.
        EventBus.getDefault().post(new LiveTabEvent().setPlaying(false).setRefresh(true));
        leaveChat();
        if (explainView != null) {
            explainView.release();
            explainView = null;
        }
        if (playingView != null) {
            playingView.release();
            playingView = null;
        }
        if (topPinnedView != null){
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
        if (finishView != null) {
            finishView.release();
            finishView = null;
        }
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the share SDK so its share callbacks complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WindowShowingEvent event) {
        // Only sets the flag; onPause and leaveChat read it.
        isWindowShowing = true;
    }

    /**
     * Serves three fixed pages: the explain view, the playing view and an empty view. The
     * constructor creates the two content views if they are missing, so instantiateItem can add
     * them directly.
     */
    private class LivePagerAdapter extends PagerAdapter {

        public LivePagerAdapter() {
            if (playingView == null) {
                playingView = new LiveShowPlayingView(context, LiveShowRealTimeActivity.this);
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
                    // Page 2 gets a new blank view each time it is instantiated.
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

    @Override
    protected void initActivity() {
        // Keeps the screen on while the live is watched.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        App.getInstance().getLiveShowHelper().setActivity(this);
        // A missing liveId finishes the screen before EventBus registration and view setup.
        if (readLiveIdFailed()) {
            finish();
            return;
        }
        // Releases any player left over in the shared helper before this screen sets up its own.
        App.getInstance().getLiveShowHelper().releasePlayer();
        EventBus.getDefault().register(this);
        setupViews();
        // Runs after setupViews so playingView exists for the immersion bar.
        setupImmersionBar();
        showLoading("正在连接直播间...");
        ((LiveShowPresenter) getTypedPresenter()).loadLiveInfo(liveId);
        // Off Wi-Fi, a snackbar warns that mobile data is used.
        if (!NetworkUtil.isWifi(this)){
            showSnackbar("当前为4G流量播放");
        }
    }

    /**
     * Reads liveId from the intent into the field; returns true and shows a snackbar when
     * StringUtil.isEmpty reports it empty.
     */
    private boolean readLiveIdFailed() {
        boolean isAbsent = false;
        liveId = getIntent().getStringExtra("liveId");

        if (StringUtil.isEmpty(liveId)) {
            showSnackbar("liveId错误");
            isAbsent = true;
        }

        return isAbsent;
    }

}
