/*
 * Wraps a PLVideoTextureView in a player layout with a cover image, a loading indicator, a media
 * controller, a prompt shown when playback is not allowed on the current network, and an error
 * line. Callers set options with the chained setters, then call setupPlayer(), which reads those
 * options and wires every listener. After that, play() or startVideo() begins playback. The
 * videoView field is state shared by every method, and attachVideoView() can swap it for an
 * external view, after which all later calls act on that view. Short-video mode changes the layout
 * and turns controller taps into a play/pause and progress toggle instead of double-tap detection.
 */
package app.zalletix.a15843.view.video;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.shop.utils.AppUtil;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.FileUtils;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnVideoSizeChangedListener;
import com.pili.pldroid.player.PlayerState;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.handler.UiHandler;
import com.sylarix.androidframe.common.display.DimensionUtil;
import com.sylarix.androidframe.common.file.FileParams;
import com.sylarix.androidframe.common.file.FileUtil;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.utils.log.DebugConfig;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The VideoControl callbacks map onto the methods here: onPause pauses, onPlayerIdle resumes, and
 * onStop stops. onPrepared, onPlayerReset and showEmptyState do nothing.
 */
public class VideoLayout extends FrameLayout implements VideoControl {

    private Context context;
    private LayoutInflater inflater;
    private View rootView;
    private FrameLayout textureGroup;
    private PLVideoTextureView videoView;
    private ImageView coverImage;
    private ProgressBar loadingView;
    private MediaController mediaController;
    private LinearLayout timeLayout;
    private SeekBar bottomSeekBar;
    private ImageButton voiceButton;
    private ImageButton fullScreenButton;
    private RelativeLayout notWifiLayout;
    private LinearLayout continueLayout;
    private TextView errorText;

    /**
     * Read only when the full-screen button is clicked, so it may be set before or after
     * setupPlayer().
     */
    private PlayerBindListener fullScreenListener;
    /**
     * Receives the current speedAdjusting value each time a short-video tap toggles it, and again
     * when the delayed hide clears it.
     */
    private FullscreenListener controllerStateListener;

    private View.OnClickListener coverStopClickListener;
    private PLOnCompletionListener completionListener;

    private ImageButton coverStopButton;
    /**
     * True while the thin bottom seek bar is faded out and the time layout is faded in, in
     * short-video mode. It is cleared by the task scheduled in scheduleHide().
     */
    private boolean speedAdjusting;
    private boolean shortVideo;
    /**
     * Both are non-null only while a delayed hide is pending, because the task clears them once it
     * has run. The seek listener checks this to decide whether to reschedule.
     */
    private Timer hideTimer;
    private TimerTask hideTask;
    /**
     * Time in milliseconds of the last counted tap in normal mode, used to detect a second tap
     * within 500 ms. Zero means no tap is pending.
     */
    private long lastTapTime;
    private DismissCallback doubleTapListener;
    private ReadyCallback coverClickListener;

    private String videoPath;
    private String coverUrl;
    /**
     * When set before setupPlayer(), it replaces the inflated texture view inside textureGroup.
     */
    private PLVideoTextureView externalVideoView;
    private boolean stopButtonVisible = false;
    private boolean fixedSize = false;
    private int videoWidth;
    private int videoHeight;
    private boolean looping = false;

    /**
     * Lets the Timer thread in scheduleHide() post its view changes back to the UI thread. Android
     * views may only be touched on that thread.
     */
    private UiHandler uiHandler = new UiHandler();

    public VideoLayout(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public VideoLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public VideoLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public VideoLayout setFullScreenListener(PlayerBindListener fullScreenListener) {
        this.fullScreenListener = fullScreenListener;
        return this;
    }

    public VideoLayout setControllerStateListener(FullscreenListener controllerStateListener) {
        this.controllerStateListener = controllerStateListener;
        return this;
    }

    /**
     * Applied only inside setupPlayer(), so it must be set before that call to take effect.
     */
    public VideoLayout setCoverStopClickListener(View.OnClickListener coverStopClickListener) {
        this.coverStopClickListener = coverStopClickListener;
        return this;
    }

    /**
     * Installed on the internal view only by setupPlayer(). attachVideoView() installs
     * playbackCompleteListener instead.
     */
    public VideoLayout setCompletionListener(PLOnCompletionListener completionListener) {
        this.completionListener = completionListener;
        return this;
    }

    public VideoLayout setDoubleTapListener(DismissCallback doubleTapListener) {
        this.doubleTapListener = doubleTapListener;
        return this;
    }

    public VideoLayout setCoverClickListener(ReadyCallback coverClickListener) {
        this.coverClickListener = coverClickListener;
        return this;
    }

    /**
     * The size is applied by setupPlayer() only when an external video view is also set.
     */
    public VideoLayout setFixedVideoSize(boolean fixedSize, int videoWidth, int videoHeight) {
        this.fixedSize = fixedSize;
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
        return this;
    }

    /**
     * Read on every play() and startVideo() call, so changing it takes effect on the next start.
     */
    public VideoLayout setVideoPath(String videoPath) {
        this.videoPath = videoPath;
        return this;
    }

    public VideoLayout setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
        return this;
    }

    /**
     * Read by setupPlayer() and stop() to decide whether the cover stop button shows. pauseVideo()
     * shows the button regardless of this flag.
     */
    public VideoLayout setStopButtonVisible(boolean visible) {
        this.stopButtonVisible = visible;
        return this;
    }

    /**
     * Applies only to the inflated view during setupPlayer(). attachVideoView() always turns
     * looping off on the view it attaches.
     */
    public VideoLayout setLooping(boolean looping) {
        this.looping = looping;
        return this;
    }

    public boolean isShortVideo() {
        return shortVideo;
    }

    /**
     * Read by setupPlayer() for the layout and again at tap time by the controller and
     * texture-group handlers.
     */
    public VideoLayout setShortVideo(boolean shortVideo) {
        this.shortVideo = shortVideo;
        return this;
    }

    public VideoLayout setExternalVideoView(PLVideoTextureView externalVideoView) {
        this.externalVideoView = externalVideoView;
        return this;
    }

    /**
     * Reports the state of whichever view videoView currently holds, which is the external view
     * after attachVideoView().
     */
    public PlayerState getPlayerState() {
        return videoView.getPlayerState();
    }

    public ImageView getCoverImage() {
        return coverImage;
    }

    /**
     * Called from every constructor. It inflates the layout into this view and caches the
     * children. The voice and full-screen buttons are looked up inside the media controller rather
     * than the root.
     */
    private void initViews(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        rootView = inflater.inflate(R.layout.video_layout, this);
        textureGroup = (FrameLayout) rootView.findViewById(R.id.video_texture_group);
        videoView = (PLVideoTextureView) textureGroup.findViewById(R.id.video_texture_view);
        coverImage = (ImageView) rootView.findViewById(R.id.cover_image);
        loadingView = (ProgressBar) rootView.findViewById(R.id.loading_view);
        mediaController = (MediaController) rootView.findViewById(R.id.media_controller);
        timeLayout = (LinearLayout) rootView.findViewById(R.id.controller_ll_time);
        bottomSeekBar = (SeekBar) rootView.findViewById(R.id.controller_progress_bar_bottom);
        voiceButton = (ImageButton) mediaController.findViewById(R.id.voice_image);
        fullScreenButton = (ImageButton) mediaController.findViewById(R.id.full_screen_image);
        notWifiLayout = (RelativeLayout) rootView.findViewById(R.id.rlyt_not_wifi);
        continueLayout = (LinearLayout) rootView.findViewById(R.id.llyt_continue);
        errorText = (TextView) rootView.findViewById(R.id.tv_io_error);
        coverStopButton = (ImageButton) rootView.findViewById(R.id.cover_stop_play);
    }

    /**
     * Must run after the setters: coverUrl, stopButtonVisible, looping, shortVideo,
     * externalVideoView, fixedSize, the cover stop listener and the completion listener are all
     * read here. Listeners for full screen, controller state, double tap and cover click are read
     * only when their event fires.
     */
    public void setupPlayer() {
        speedAdjusting = false;
        ImageLoader.getInstance().loadWithPlaceholder(coverUrl, R.drawable.list_loading_goods2, coverImage);
        coverStopButton.setVisibility(stopButtonVisible ? VISIBLE : GONE);

        com.dalrovex.pldroidplayer.PlayerConfig.Options options = new com.dalrovex.pldroidplayer.PlayerConfig.Options();
        FileParams configuration = new FileParams();
        // The video cache goes into a "video" subfolder of that cache directory.
        configuration.setType(FileParams.TYPE_PICTURE);
        String mTempCacheFolder = FileUtil.getDirectory(context, configuration).getAbsoluteFile() + File.separator + "video";
        // The folder is created, or confirmed to exist, before its path is given to the player
        // options as the cache directory.
        FileUtils.createOrExistsDir(mTempCacheFolder);
        options.setMaxCacheSize(-1).setLogLevel(5)
                .setCacheDir(mTempCacheFolder);
        com.dalrovex.pldroidplayer.PlayerConfig.apply(videoView, options);
        videoView.setCoverView(coverImage);
        videoView.setBufferingIndicator(loadingView);
        videoView.setMediaController(mediaController);
        setPlayDisplayMode(2);
        videoView.setLooping(looping);
        mediaController.setmShortVideo(shortVideo);
        // Alpha is used here instead of visibility so that setThickSeekBarAnim() can later fade
        // the time layout in and out in short-video mode.
        timeLayout.setAlpha(shortVideo ? 0.0f : 1.0f);
        bottomSeekBar.setAlpha(1.0f);
        voiceButton.setVisibility(shortVideo ? GONE : VISIBLE);
        fullScreenButton.setVisibility(shortVideo ? GONE : VISIBLE);

        videoView.setOnInfoListener(infoListener);
        videoView.setOnErrorListener(errorListener);

        // Hands over the view held in videoView when clicked, so after attachVideoView() the
        // listener receives the external view.
        fullScreenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fullScreenListener != null) {
                    fullScreenListener.onPlayerBound(videoView, mediaController);
                }
            }
        });

        continueLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Playback starts before allowMobileDataPlay is recorded, and the toast is shown
                // only when NetworkUtils.isMobileData() reports true.
                startVideo();
                if (NetworkUtils.isMobileData()) {
                    ToastUtils.show(context, "当前为4G流量播放");
                }

                AppUtil.allowMobileDataPlay();
            }
        });

        // Clicks stop reaching the cover listener once an error case in errorListener sets the
        // cover to not clickable.
        coverImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (coverClickListener != null) {
                    coverClickListener.onReady();
                }
            }
        });

        // removeVideoViews() removes every child of textureGroup, including the inflated texture
        // view, before the external view is added. The external path also hides the controller.
        if (externalVideoView != null) {
            removeVideoViews();
            attachVideoView(externalVideoView);
            mediaController.setVisibility(GONE);
            if (fixedSize) {
                fitToScreen(videoWidth,videoHeight);
            }
        } else {
            mediaController.setVisibility(GONE);
        }

        // Short-video mode overrides the GONE set in both branches above and keeps the controller
        // visible.
        if (shortVideo) {
            mediaController.setVisibility(VISIBLE);
        }

        // When the controller is shown during playback, the show counts as the first tap. A
        // controller tap within 500 ms afterwards therefore triggers the double-tap listener.
        mediaController.setOnShownListener(new MediaController.OnShownListener() {
            @Override
            public void onShown() {
                if (getPlayerState() == PlayerState.PLAYING) {
                    lastTapTime = System.currentTimeMillis();
                }
            }
        });

        // In short-video mode each call steps a small state machine. If the video is paused, it
        // toggles to play and shows the controller. If it is playing and not adjusting, it swaps
        // the bars, sets speedAdjusting and schedules a hide. If it is already adjusting, it
        // toggles play/pause, shows the controller and schedules the hide again because the flag
        // is still true.
        mediaController.setOnClickSpeedAdjustListener(new MediaController.OnSpeedAdjustListener() {
            @Override
            public void onSpeedUp() {
                if (shortVideo) {
                    if (!speedAdjusting) {
                        if (!videoView.isPlaying()) {
                            mediaController.togglePlayPause();
                            mediaController.show(MediaController.DEFAULT_TIMEOUT);
                        } else {
                            setBottomSeekBarAnim(false);
                            setThickSeekBarAnim(true);
                            speedAdjusting = true;
                        }
                    } else {
                        mediaController.togglePlayPause();
                        mediaController.show(MediaController.DEFAULT_TIMEOUT);
                    }
                    if (speedAdjusting) {
                        scheduleHide();
                    }
                    if (controllerStateListener != null) {
                        controllerStateListener.onFullscreenChanged(speedAdjusting);
                    }
                } else {
                    // a second tap within 500 ms counts as a double tap
                    if (System.currentTimeMillis() - lastTapTime < 500) {
                        if (doubleTapListener != null) {
                            doubleTapListener.onDismiss();
                            lastTapTime = 0;
                        }
                    } else {
                        lastTapTime = System.currentTimeMillis();
                    }
                }

            }

            @Override
            public void onSpeedReset() {

            }

            @Override
            public void onSpeedDown() {

            }
        });


        // Progress 0 cancels the pending hide, but the fields stay set. Any later non-zero
        // progress therefore still passes the null check and schedules a fresh 3-second hide.
        mediaController.setmOnSeekBarChangeListener(new MediaController.OnSeekListener() {
            @Override
            public void onSeekProgress(int progress) {
                if (progress == 0) {
                    if (hideTimer != null) {
                        hideTimer.cancel();
                    }
                } else {
                    if (hideTimer != null && hideTask != null) {
                        scheduleHide();
                    }
                }
            }
        });

        videoView.setOnVideoSizeChangedListener(sizeChangedListener);

        // Installed only if the listener was set before this call. Otherwise the stop button keeps
        // whatever click listener it had.
        if (coverStopClickListener != null) {
            coverStopButton.setOnClickListener(coverStopClickListener);
        }

        if (completionListener != null) {
            videoView.setOnCompletionListener(completionListener);
        }

        // Tapping the video area shows the controller only in normal mode. Short-video taps are
        // handled by the controller's own listener.
        textureGroup.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!shortVideo) {
                    mediaController.show();
                }
            }
        });
    }

    /**
     * Each call creates a new Timer whose task fires after 3000 ms. The task posts the UI reset to
     * the main thread, then cancels its own timer and nulls both fields to mark that no hide is
     * pending.
     */
    private void scheduleHide() {
        hideTimer = new Timer();
        hideTask = new TimerTask() {
            @Override
            public void run() {
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        speedAdjusting = false;
                        setBottomSeekBarAnim(true);
                        setThickSeekBarAnim(false);
                        if (controllerStateListener != null) {
                            controllerStateListener.onFullscreenChanged(speedAdjusting);
                        }
                    }
                });
                if (hideTimer != null) {
                    hideTimer.cancel();
                }
                if (hideTask != null) {
                    hideTask.cancel();
                    hideTimer = null;
                    hideTask = null;
                }
            }
        };
        hideTimer.schedule(hideTask, (long) 3000);
    }

    /**
     * Fades timeLayout, which holds the time display, to fully shown or fully hidden over 300 ms.
     */
    private void setThickSeekBarAnim(boolean visible) {
        timeLayout.animate().alpha(visible ? 1.0f : 0.0f).setDuration(300);
    }

    private void setBottomSeekBarAnim(boolean visible) {
        bottomSeekBar.animate().alpha(visible ? 1.0f : 0.0f).setDuration(300);
    }

    /**
     * Compares aspect ratios by cross-multiplying so no floating point is needed. Example: a
     * 1080×1920 screen and a 1920×1080 video give 1,166,400 < 3,686,400, so the width becomes 1080
     * and the height becomes 1080*1080/1920 = 607 after integer truncation. A zero video dimension
     * leaves that side of textureGroup unchanged.
     */
    public void fitToScreen(int videoWidth, int videoHeight) {
        int screenWidth = DimensionUtil.getScreenWidth(context);
        int screenHeight = DimensionUtil.getScreenHeight(context);
        FrameLayout.LayoutParams layoutParams = (LayoutParams) textureGroup.getLayoutParams();
        if (screenWidth * videoHeight < screenHeight * videoWidth) {
            layoutParams.width = screenWidth;
            if (videoWidth != 0)
                layoutParams.height = screenWidth * videoHeight / videoWidth;
        } else {
            layoutParams.height = screenHeight;
            if (videoHeight != 0)
                layoutParams.width = screenHeight * videoWidth / videoHeight;
        }
        layoutParams.gravity = Gravity.CENTER;
        textureGroup.setLayoutParams(layoutParams);
    }

    /**
     * Rotation and mirroring are reset before playback stops. The view then returns to the cover
     * with the prompt and the loading indicator hidden.
     */
    public void stop() {
        if (videoView != null) {
            resetTransform();
            videoView.stopPlayback();
            loadingView.setVisibility(GONE);
            coverImage.setVisibility(VISIBLE);
            coverStopButton.setVisibility(stopButtonVisible ? VISIBLE : GONE);
            notWifiLayout.setVisibility(GONE);
        }
    }

    private void resetTransform() {
        if (videoView != null) {
            videoView.setRotation(0);
            videoView.setMirror(false);
        }
    }

    /**
     * A null or empty path returns without touching the UI. With no connection, only the error
     * text is shown and nothing starts. If AppUtil.isVideoPlayAllowed() is false, the network
     * prompt appears instead, and its continue button calls startVideo() directly.
     */
    public void play() {
        if (videoPath == null || "".equals(videoPath)) {
            return;
        }

        if (!NetworkUtils.isConnected()) {
            errorText.setVisibility(VISIBLE);
            errorText.setText(R.string.net_inavailable_tip);
        } else {
            boolean isWIFI = AppUtil.isVideoPlayAllowed();
            if (isWIFI) {
                // The loading indicator is shown after playback starts. The first-frame info event
                // (case 3 in infoListener) hides it again.
                startVideo();
                loadingView.setVisibility(VISIBLE);
            } else {
                notWifiLayout.setVisibility(VISIBLE);
                notWifiLayout.setClickable(true);
                errorText.setVisibility(GONE);
            }
        }
    }

    /**
     * Sets the path again on every call, then starts playback. It performs no network check, so
     * callers such as play() and the continue button make that decision first.
     */
    public void startVideo() {
        if (videoView != null) {
            videoView.setVideoPath(this.videoPath);
            videoView.start();
            coverImage.setVisibility(GONE);
            notWifiLayout.setVisibility(GONE);
            errorText.setVisibility(GONE);
            coverStopButton.setVisibility(GONE);
        }
    }

    /**
     * Runs the same network checks as play(), but restarts the current source instead of setting a
     * path. It pauses first, updates the controller (the icon in normal mode, a show in short
     * mode), then starts again.
     */
    public void resumeVideo() {
        if (videoView != null) {
            if (!NetworkUtils.isConnected()) {
                errorText.setVisibility(VISIBLE);
                errorText.setText(R.string.net_inavailable_tip);
            } else {
                boolean isWIFI = AppUtil.isVideoPlayAllowed();
                if (isWIFI) {
                    videoView.pause();
                    if (!shortVideo) {
                        mediaController.updatePlayPauseIcon();
                    } else {
                        mediaController.show();
                    }
                    videoView.start();
                    coverStopButton.setVisibility(GONE);
                } else {
                    notWifiLayout.setVisibility(VISIBLE);
                    notWifiLayout.setClickable(true);
                    errorText.setVisibility(GONE);
                }
            }
        }
    }

    /**
     * Unlike stop(), this leaves the cover image hidden and always shows the cover stop button.
     */
    public void pauseVideo() {
        if (videoView != null) {
            videoView.pause();
            loadingView.setVisibility(GONE);
            coverStopButton.setVisibility(VISIBLE);
            notWifiLayout.setVisibility(GONE);
        }
    }

    private void setPlayDisplayMode(int mode) {
        if (videoView != null)
            videoView.setDisplayAspectRatio(mode);
    }

    @Override
    public void onPrepared() {

    }

    @Override
    public void onPlayerReset() {

    }

    @Override
    public void showEmptyState() {

    }

    /**
     * The VideoControl lifecycle callbacks below delegate to the matching methods above.
     */
    @Override
    public void onPause() {
        pauseVideo();
    }

    @Override
    public void onPlayerIdle() {
        resumeVideo();
    }

    /**
     * After stopping, the hide timer references are dropped, so the seek listener no longer
     * reschedules a hide.
     */
    @Override
    public void onStop() {
        stop();
        if (hideTimer != null) {
            hideTimer = null;
        }
        if (hideTask != null) {
            hideTask = null;
        }
    }

    /**
     * videoView is reassigned before setPlayDisplayMode(), the listener setup and the state check,
     * because each of these acts on that field. The attached view gets playbackCompleteListener
     * rather than completionListener, and looping is forced off. If the player is IDLE or
     * DESTROYED, stop() brings the cover back.
     */
    public void attachVideoView(PLVideoTextureView attachVideoView) {
        loadingView.setVisibility(GONE);
        coverImage.setVisibility(GONE);
        coverStopButton.setVisibility(GONE);
        this.videoView = attachVideoView;
        setPlayDisplayMode(2);
        FrameLayout.LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        textureGroup.addView(this.videoView, layoutParams);
        this.videoView.setMediaController(mediaController);
        this.mediaController.setAnchorView(this.videoView);
        this.videoView.setLooping(false);
        this.videoView.setOnInfoListener(infoListener);
        this.videoView.setOnCompletionListener(playbackCompleteListener);
        this.videoView.setOnErrorListener(errorListener);
        this.videoView.setOnVideoSizeChangedListener(sizeChangedListener);
        if (getPlayerState() == PlayerState.IDLE || getPlayerState() == PlayerState.DESTROYED) {
            stop();
        }
    }

    public PLVideoTextureView getPLVideoTextureView() {
        return videoView;
    }

    public FrameLayout getVideoTextureGroup() {
        return textureGroup;
    }

    /**
     * Removes every child of textureGroup, including whichever view videoView points at.
     */
    public void removeVideoViews() {
        textureGroup.removeAllViews();
    }

    public void hideMediaController() {
        mediaController.hide();
    }

    /**
     * Only two cases change the UI. Case 3 hides the cover, stop button, loading indicator and
     * error text, and case 200 hides the error text. Every other listed code only logs, and
     * unlisted codes are ignored.
     */
    private PLOnInfoListener infoListener = new PLOnInfoListener() {

        @Override
        public void onInfo(int what, int extra) {
            switch (what) {
                case 1:
                    DebugConfig.log("what = 未知消息");
                    break;

                case 3:
                    DebugConfig.log("what = 第一帧视频已成功渲染");
                    coverImage.setVisibility(GONE);
                    coverStopButton.setVisibility(GONE);
                    loadingView.setVisibility(GONE);
                    errorText.setVisibility(GONE);
                    break;

                case 802:
                    DebugConfig.log("what = 硬解失败，自动切换软解");
                    break;

                case 340:
                    DebugConfig.log("what = 读取到 metadata 信息");
                    break;

                case 200:
                    DebugConfig.log("what = 连接成功");
                    errorText.setVisibility(GONE);
                    break;

                case 565:
                    DebugConfig.log("what = 上一次 seekTo 操作尚未完成");
                    break;

                case 701:
                    DebugConfig.log("what = 开始缓冲");
                    break;

                case 702:
                    DebugConfig.log("what = 停止缓冲");
                    break;

                case 1345:
                    DebugConfig.log("what = 离线缓存的部分播放完成");
                    break;

                case 8088:
                    DebugConfig.log("what = loop 中的一次播放完成");
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Installed only by attachVideoView(). On completion it calls resumeVideo(), which repeats the
     * network checks and starts the same source again.
     */
    private PLOnCompletionListener playbackCompleteListener = new PLOnCompletionListener() {
        @Override
        public void onCompletion() {
            DebugConfig.log("播放结束，继续播放");
            resumeVideo();
        }
    };

    /**
     * Case -3 shows the network message and returns false. Every other code, including -2 and
     * codes not listed, reaches the final return true. Cases -4410, -1, -2003, -9527 and -2008
     * show the cover, make it unclickable and display a toast.
     */
    private PLOnErrorListener errorListener = new PLOnErrorListener() {

        @Override
        public boolean onError(int errorCode) {
            switch (errorCode) {
                case -2:
                    DebugConfig.log("errorCode = 播放器打开失败");
                    break;

                case -4410:
                    DebugConfig.log("errorCode = AudioTrack 初始化失败");
                    coverImage.setVisibility(VISIBLE);
                    coverImage.setClickable(false);
                    ToastUtils.show(context, "初始化失败，无法播放视频");
                    break;

                case -1:
                    DebugConfig.log("errorCode = 未知错误");
                    coverImage.setVisibility(VISIBLE);
                    coverImage.setClickable(false);
                    ToastUtils.show(context, "播放视频失败，请尝试重新进入页面");
                    break;

                case -2003:
                    coverImage.setVisibility(VISIBLE);
                    coverImage.setClickable(false);
                    ToastUtils.show(context, "播放视频失败，请尝试重新进入页面");
                    break;

                //点播断网
                case -3:
                    // 返回 false，交由播放器进行错误回调
                    DebugConfig.log("errorCode = 网络异常");
                    errorText.setVisibility(VISIBLE);
                    errorText.setText(R.string.net_inavailable_tip);
                    return false;

                case -9527:
                    DebugConfig.log("errorCode = 需要升级");
                    coverImage.setVisibility(VISIBLE);
                    coverImage.setClickable(false);
                    ToastUtils.show(context, "需要升级，无法播放视频");
                    break;

                case -2008:
                    DebugConfig.log("errorCode = 播放器已被销毁");
                    coverImage.setVisibility(VISIBLE);
                    coverImage.setClickable(false);
                    ToastUtils.show(context, "播放视频失败，请尝试重新进入页面");
                    break;

            }
            return true;
        }
    };

    /**
     * Uses the same cross-multiplied comparison as fitToScreen(), but against the current size of
     * videoView's parent, and it resizes videoView itself. Example: a 1080×1080 parent and a
     * 720×1280 video give 1,382,400, which is not below 777,600, so the height becomes 1080 and
     * the width becomes 1080*720/1280 = 607.
     */
    private PLOnVideoSizeChangedListener sizeChangedListener = new PLOnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(int width, int height) {
            FrameLayout parent = (FrameLayout) videoView.getParent();
            int pw = parent.getWidth();
            int ph = parent.getHeight();
            FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) videoView
                    .getLayoutParams();
            if (pw * height < ph * width) {
                param.width = pw;
                // With a zero width or height reported by the player, the other side keeps its
                // previous value rather than dividing by zero.
                if (width != 0)
                    param.height = pw * height / width;
            } else {
                param.height = ph;
                if (height != 0)
                    param.width = ph * width / height;
            }
            param.gravity = android.view.Gravity.CENTER;
            videoView.setLayoutParams(param);
        }
    };
}
