/*
 * Shows a video tab and an image tab for media handed over in a sticky VideoPlayEvent, and moves
 * one shared player view between a portrait pager and a full-screen landscape layout. Registering
 * in initialize delivers the event, whose values fill the fields before setupContent builds the
 * pager, the tab listener and the player callbacks. Orientation changes move the player view to
 * the matching container, and fullScreen records which one holds it, so pause, stop and volume
 * keys reach that owner. On leaving, postVideoState detaches the view and posts an ImagePageEvent
 * with the tab, player, path, title and image position.
 */
package app.zalletix.a15843.view.video;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.zalletix.shop.R;
import app.zalletix.a15843.base.BaseActivity;
import app.zalletix.a15843.model.event.ImagePageEvent;
import app.zalletix.a15843.model.event.VideoPlayEvent;

import butterknife.Bind;
import butterknife.OnClick;

import com.pili.pldroid.player.PlayerState;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.sylarix.androidframe.common.javabean.BaseModel;
import com.sylarix.androidframe.common.display.DimensionUtil;
import com.sylarix.androidframe.base2.BaseFragment;
import com.sylarix.androidframe.utils.log.DebugConfig;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoImageActivity extends BaseActivity {

    @Bind(R.id.vi_tab_layout)
    TabLayout mViTabLayout;
    @Bind(R.id.vi_view_pager)
    ViewPager mViViewPager;
    @Bind(R.id.vi_back_iv)
    ImageView mViBackIv;
    @Bind(R.id.portrait_layout)
    RelativeLayout mPortraitLayout;
    @Bind(R.id.video_max_layout)
    VideoMaxLayout mVideoMaxLayout;
    @Bind(R.id.landscape_layout)
    FrameLayout mLandscapeLayout;

    private ViImageFragment imageFragment;
    private ViVideoFragment videoFragment;
    private ArrayList<BaseFragment> fragments = new ArrayList<>();
    private MediaPagerAdapter pagerAdapter;

    /**
     * True while the landscape full-screen layout owns the player view; it is forced false when
     * the event carries no view.
     */
    private boolean fullScreen = false;
    private ArrayList<BaseModel> imageList;
    private int imagePosition;
    private String videoPath;
    private String videoTitle;
    private PLVideoTextureView videoView;
    /**
     * 0 is the video tab and 1 the image tab, matching the order in which setupContent adds the
     * fragments.
     */
    private int currentTab = 0;
    /**
     * Zero in either dimension means the size is unknown, which skips both the transition
     * animation and the full-screen fit.
     */
    private int videoWidth;
    private int videoHeight;

    /**
     * Sticky, so an event posted before this activity registers is still delivered when register
     * runs; it is removed once handled so a later registration does not receive it again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(VideoPlayEvent event) {
        currentTab = event.getCurrentTab();
        videoView = event.getVideoView();
        fullScreen = event.isFullScreen();
        imageList = event.getImageList();
        imagePosition = event.getImagePosition();
        videoPath = event.getVideoPath();
        videoTitle = event.getVideoTitle();
        videoWidth = event.getVideoWidth();
        videoHeight = event.getVideoHeight();
        // Without a player view the full-screen layout has nothing to show, so the screen falls
        // back to portrait.
        if (videoView == null) {
            DebugConfig.log("event mCurVideoView == null ");
            fullScreen = false;
        }

        setupContent();
        EventBus.getDefault().removeStickyEvent(event);
    }


    /**
     * The player view is first removed from whichever layout holds it, chosen by fullScreen, so it
     * leaves this screen with no parent before it is handed out in the event.
     */
    private void postVideoState() {
        if (fullScreen)
            mVideoMaxLayout.clearViews();
        else
            videoFragment.removeVideoViews();
        ImagePageEvent imagePageEvent = new ImagePageEvent(currentTab);
        imagePageEvent.setVideoView(videoView);
        imagePageEvent.setVideoPath(videoPath);
        imagePageEvent.setVideoTitle(videoTitle);
        imagePageEvent.setPosition(imageFragment.getCurrentPosition());
        EventBus.getDefault().post(imagePageEvent);
    }

    @Override
    public void loadData() {
        getImmersionBar().init();
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_video_image;
    }

    @Override
    protected void initialize() {
        loadData();
        // Registering delivers any pending sticky VideoPlayEvent at once, so onEvent and
        // setupContent can run from inside this call.
        EventBus.getDefault().register(this);
    }

    private void setupContent() {

        mPortraitLayout.setVisibility(fullScreen ? View.GONE : View.VISIBLE);
        mLandscapeLayout.setVisibility(!fullScreen ? View.GONE : View.VISIBLE);
        // The video fragment goes first and the images second, so pager positions 0 and 1 line up
        // with currentTab.
        videoFragment = ViVideoFragment.newInstance();
        imageFragment = ViImageFragment.newInstance(imageList, imagePosition);
        fragments.add(videoFragment);
        fragments.add(imageFragment);
        pagerAdapter = new MediaPagerAdapter(getSupportFragmentManager(), fragments);
        mViViewPager.setAdapter(pagerAdapter);
        mViTabLayout.setupWithViewPager(mViViewPager);
        mViTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                currentTab = tab.getPosition();
                // Switching to the image tab pauses playback; returning to the video tab starts
                // play when the player is idle and otherwise calls onPlayerIdle.
                if (currentTab == 1) {
                    videoFragment.onPlayerPause();
                } else if (videoView != null) {
                    Log.e("mState()", "" + String.valueOf(videoView.getPlayerState()));
                    if (videoView.getPlayerState() == PlayerState.IDLE) {
                        videoFragment.mVideoLayout.play();
                    } else {
                        videoFragment.onPlayerIdle();
                    }

                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        videoFragment.setTextureView(videoView);
        videoFragment.setVideoUrl(videoPath);
        videoFragment.setVideoTitle(videoTitle);
        if (videoWidth != 0 && videoHeight != 0) {
            videoFragment.setTransitionAnimation(videoWidth, videoHeight);
        }
        // When the fragment binds a player, that view replaces the stored one, so later
        // orientation switches move the view the fragment actually uses.
        videoFragment.setPlayerController(new PlayerBindListener() {
            @Override
            public void onPlayerBound(PLVideoTextureView textureView, MediaController controller) {
                videoView = textureView;
                setScreenOrientation(!fullScreen);
            }

        });

        // A player that arrives paused is started again, so playback carries on here.
        if (videoView != null && videoView.getPlayerState() == PlayerState.PAUSED) {
            videoView.start();
        }

        // In full screen only landscape is requested and the following configuration change moves
        // the view; otherwise the pager is moved only for the image tab, since it opens on
        // position 0.
        if (fullScreen)
            setScreenOrientation(true);
        else if (currentTab == 1) {
            mViViewPager.setCurrentItem(currentTab);
        }


    }

    private void setScreenOrientation(boolean isLandscape) {

        if (isLandscape) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

    }

    @OnClick(R.id.vi_back_iv)
    public void onViewClicked() {
        finishWithState();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause goes to whichever layout currently owns the player.
        if (fullScreen) {
            mVideoMaxLayout.onPause();
        } else {
            videoFragment.onPlayerPause();
        }
    }


    @Override
    public void onDestroy() {
        // The player is stopped before super.onDestroy runs, and EventBus is unregistered last.
        if (fullScreen)
            mVideoMaxLayout.onStop();
        else {
            videoFragment.onPlayerStop();
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    @Override
    public void onBackPressed() {

        // In full screen, back only requests portrait; the configuration change that follows
        // restores the portrait layout, and a second press then finishes.
        if (fullScreen)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        else
            finishWithState();
    }


    @Override
    public void finishWithState() {
        //前面参数确定视频状态
        postVideoState();
        // postVideoState uses videoFragment and imageFragment, so it runs before the activity
        // finishes.
        super.finishWithState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Portrait moves the player into the fragment; any other orientation moves it to the
        // full-screen layout.
        if (newConfig.orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            switchToPortrait();
        } else {
            switchToLandscape();
        }
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Volume keys pause playback in portrait or go to the full-screen layout; returning
            // the result of super keeps the system's volume handling.
            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                if (!fullScreen) {
                    videoFragment.pausePlayback();
                } else {
                    mVideoMaxLayout.onVolumeKey();
                }
                break;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void switchToPortrait() {
        // With no player view nothing is moved and fullScreen keeps its value.
        if (videoView == null) return;
        fullScreen = false;

        // The full-screen layout is cleared before the fragment takes the view back.
        mVideoMaxLayout.clearViews();
        mLandscapeLayout.setVisibility(View.GONE);
        mPortraitLayout.setVisibility(View.VISIBLE);

        videoFragment.attachVideoView(videoView);
    }

    private void switchToLandscape() {
        if (videoView == null) return;
        fullScreen = true;

        // The fragment's video views are removed first, so the video view has no parent when the
        // full-screen layout takes it.
        videoFragment.removeVideoViews();
        mLandscapeLayout.setVisibility(View.VISIBLE);
        mPortraitLayout.setVisibility(View.GONE);

        mVideoMaxLayout.bindVideo(videoView, videoPath, videoTitle);

        // Only a known video size can be fitted; otherwise the group keeps its layout size.
        if (videoWidth != 0 && videoHeight != 0) {
            fitVideoToScreen(videoWidth, videoHeight);
        }

    }

    /**
     * Scales the full-screen group to fill the screen at the video's aspect ratio, centred.
     * Cross-multiplying avoids division: on a 1920x1080 screen, a 2000x800 video gives 1,536,000 <
     * 2,160,000, so the width is 1920 and the height 1920*800/2000 = 768; a 640x480 video takes
     * the other branch, with height 1080 and width 1080*640/480 = 1440.
     */
    private void fitVideoToScreen(int videoWidth, int videoHeight) {
        int screenWidth = DimensionUtil.getScreenWidth(this);
        int screenHeight = DimensionUtil.getScreenHeight(this);
        FrameLayout.LayoutParams params;

        FrameLayout videoLayout = (FrameLayout) mVideoMaxLayout
                .findViewById(R.id.full_screen_group);
        params = (FrameLayout.LayoutParams) videoLayout.getLayoutParams();

        int requestWidth;
        int requestHeight;
        if (screenWidth * videoHeight < screenHeight * videoWidth) {
            //以视频的宽为准
            requestWidth = screenWidth;
            params.width = requestWidth;

            if (videoWidth != 0) {
                // Integer division truncates, so the result can be up to one pixel short.
                requestHeight = requestWidth * videoHeight / videoWidth;
                params.height = requestHeight;
            }

        } else {
            //以视频的高为准
            requestHeight = screenHeight;
            params.height = requestHeight;

            if (videoHeight != 0) {
                requestWidth = requestHeight * videoWidth / videoHeight;
                params.width = requestWidth;
            }
        }

        // Centring places the spare space evenly on both sides of the video.
        params.gravity = Gravity.CENTER;
        videoLayout.setLayoutParams(params);

    }


}
