/*
 * Shows, in landscape full screen, a video view that was already playing on another screen. A
 * sticky VideoPlayEvent2 brings the PLVideoTextureView, its URLs and the video size. onEvent
 * stores them, asks for landscape, sizes the container to the video's aspect ratio and removes the
 * sticky event. Playback in VideoMaxLayout starts from onConfigurationChanged once the orientation
 * flips, or at once if the screen is already landscape. On leaving, the view is taken out of the
 * layout and posted back in a VideoPlayerEvent so another subscriber can reattach it.
 */
package app.zalletix.a15843.view.video;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import app.zalletix.shop.R;
import app.zalletix.a15843.base.BaseActivity;
import app.zalletix.a15843.model.event.VideoPlayEvent2;
import app.zalletix.a15843.model.event.VideoPlayerEvent;

import butterknife.Bind;

import com.blankj.utilcode.util.ScreenUtils;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.sylarix.androidframe.utils.log.DebugConfig;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 最大化显示视频
 */

public class VideoMaxActivity extends BaseActivity {

    @Bind(R.id.video_max_layout)
    VideoMaxLayout mVideoMaxLayout;
    @Bind(R.id.landscape_layout)
    FrameLayout mLandscapeLayout;
    /**
     * This is the frame that sizeVideoContainer resizes and centres.
     */
    @Bind(R.id.full_screen_group)
    FrameLayout mFlVideoContainer;

    //播放的视频信息
    private PLVideoTextureView videoView;
    /**
     * These copy the last VideoPlayEvent2. The URLs go to VideoMaxLayout.bindVideo, and the width
     * and height are used only by sizeVideoContainer.
     */
    private String videoUrl;
    private String coverUrl;
    private int videoWidth;
    private int videoHeight;

    /**
     * Because the event is sticky, it still arrives if it was posted before this activity
     * registered. Removing it at the end stops it reaching any later registration.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(VideoPlayEvent2 event) {
        videoView = event.getVideoView();
        videoUrl = event.getVideoUrl();
        coverUrl = event.getCoverUrl();
        videoWidth = event.getVideoWidth();
        videoHeight = event.getVideoHeight();

        // A null view is only logged. Sizing still runs, and playVideoInLayout skips the bind and
        // start.
        if(videoView == null){
            DebugConfig.log("event mCurVideoView == null ");
        }

        setupLandscapeLayout();

        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * The view must be detached first because an Android view can have only one parent. Whoever
     * receives VideoPlayerEvent can then add it to its own layout.
     */
    private void postVideoRemoved() {
        mVideoMaxLayout.clearViews();
        VideoPlayerEvent playerEvent = new VideoPlayerEvent(videoView);
        EventBus.getDefault().post(playerEvent);
    }

    @Override
    public void loadData() {
        getImmersionBar().init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_max;
    }

    @Override
    protected void onInitView() {
        loadData();

        // Registering hands over any pending sticky VideoPlayEvent2 at once, so onEvent may run
        // inside this call. The bound views must therefore already exist.
        EventBus.getDefault().register(this);
    }

    private void setupLandscapeLayout() {
        mLandscapeLayout.setVisibility(View.VISIBLE);
        // Requesting landscape can trigger onConfigurationChanged, which binds and starts
        // playback; when the screen is already landscape no change fires, so it is started here.
        boolean alreadyLandscape = getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE;
        setLandscape(true);

        sizeVideoContainer(videoWidth, videoHeight);

        if (alreadyLandscape) {
            playVideoInLayout();
        }
    }

    private void sizeVideoContainer(int videoWidth, int videoHeight) {
        int screenWidth = ScreenUtils.getScreenWidth();
        int screenHeight = ScreenUtils.getScreenHeight();

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mFlVideoContainer.getLayoutParams();

        // The cross-multiplication compares aspect ratios without division. For a 1920x1080 screen
        // and a 1280x360 video, 691200 < 1382400, so the width is 1920 and the height is
        // 1920*360/1280 = 540. For a 640x480 video, 921600 < 691200 is false, so the height is
        // 1080 and the width is 1080*640/480 = 1440.
        if (screenWidth * videoHeight < screenHeight * videoWidth) {
            // video wider than the screen -- width rules
            layoutParams.width = screenWidth;
            // The zero check avoids dividing by zero. If both sizes are 0, the else branch runs
            // and only the height is set, so the width keeps its layout value.
            if (videoWidth != 0) {
                layoutParams.height = screenWidth * videoHeight / videoWidth;
            }
        } else {
            // otherwise -- height rules
            layoutParams.height = screenHeight;
            if (videoHeight != 0) {
                layoutParams.width = screenHeight * videoWidth / videoHeight;
            }
        }

        layoutParams.gravity = Gravity.CENTER;
        mFlVideoContainer.setLayoutParams(layoutParams);
    }

    /**
     * Passing true only requests landscape and leaves playback to onConfigurationChanged. Passing
     * false plays at once.
     */
    private void setLandscape(boolean isLandscape) {
        if (isLandscape) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            playVideoInLayout();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mVideoMaxLayout.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed(){
        // Back presses take the same exit path, so the video view is always handed back.
        exitActivity();
    }

    @Override
    public void exitActivity(){
        // This runs before super.exitActivity so the view is detached and posted while the
        // activity is still open.
        postVideoRemoved();

        super.exitActivity();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Binding and starting happen on every configuration change. bindVideo empties the
        // container first, so repeated calls do not stack the view.
        playVideoInLayout();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                mVideoMaxLayout.onVolumeKey();
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                mVideoMaxLayout.onVolumeKey();
                break;
            default:
                break;
        }
        // Volume keys only hide the controller here. Passing the event to super keeps the normal
        // volume change.
        return super.onKeyDown(keyCode, event);
    }

    //视频播放
    private void playVideoInLayout() {
        // startPlayback runs after bindVideo, which already starts a player that arrived PAUSED.
        if (videoView != null) {
            mVideoMaxLayout.bindVideo(videoView, videoUrl, coverUrl);
            mVideoMaxLayout.startPlayback();
        }
    }
}
