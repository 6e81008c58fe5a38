/*
 * Wraps a PLVideoTextureView in a FrameLayout that also holds a cover image, a loading spinner, a
 * MediaController, a mobile-data prompt and an error text, and switches those overlays as playback
 * changes. Callers set options through the chained setters, then call startPlayback, which reads
 * those options, configures the player and wires every listener. After that they call play,
 * startVideo, resumePlayback, pausePlayback or stopPlayback, and the page lifecycle callbacks map
 * onto the last three. The textureView field can be swapped for an external view, after which all
 * calls go to that view. In short-video mode, the speeding flag and the hide timer fields track a
 * thick seek bar that fades back out on its own.
 */
package com.dalrovex.pldroidplayer.shortvideo;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.FileUtils;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnVideoSizeChangedListener;
import com.pili.pldroid.player.PlayerState;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.dalrovex.pldroidplayer.PlayerConfig;
import com.dalrovex.pldroidplayer.R;
import app.zalletix.a15843.view.video.MediaController;
import app.zalletix.shop.utils.AppUtil;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.common.display.DimensionUtil;
import com.sylarix.androidframe.common.file.FileParams;
import com.sylarix.androidframe.common.file.FileUtil;
import com.sylarix.androidframe.common.thread.MainThreadHandler;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.utils.log.DebugConfig;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

/**
 * @desc: 七牛云视频播放功能封装
 */

public class ShortVideoView extends FrameLayout implements PageLifecycle {
    /**
     * The current player view. It starts as the inflated one, and attachTextureView replaces it,
     * so every playback method works on whichever view was attached last.
     */
    private PLVideoTextureView textureView;
    private FrameLayout textureGroup;
    private ImageView coverImage;
    private ProgressBar loadingView;
    private MediaController mediaController;
    private Context context;
    private LinearLayout timeLayout;
    private SeekBar bottomSeekBar;
    private ImageButton voiceButton;
    private ImageButton fullScreenButton;
    private FullScreenClickListener fullScreenListener;
    private SpeedChangeListener speedListener;
    /**
     * Read only in startPlayback. When it is non-null, the inflated views in the group are removed
     * and this view is attached in their place.
     */
    private PLVideoTextureView externalTextureView;
    /**
     * Short-video mode hides the voice and full screen buttons and keeps the controller visible.
     * It also turns controller taps into speed toggles instead of double-tap detection.
     */
    private boolean shortVideo;
    /**
     * True while the thick bar (timeLayout) is faded in and the bottom bar is faded out. It is
     * cleared by startPlayback and by the posted hide task.
     */
    private boolean speeding;
    private String coverUrl;
    private String videoPath;
    private View.OnClickListener stopClickListener;
    private ImageButton stopPlayButton;
    private CoverClickListener coverClickListener;
    private PLOnCompletionListener completionListener;
    private boolean showStopButton = false;
    /**
     * Used only together with an external texture view, where startPlayback passes videoWidth and
     * videoHeight to setVideoSize.
     */
    private boolean fixedSize = false;
    private int videoWidth;
    private int videoHeight;
    private RelativeLayout notWifiLayout;
    private LinearLayout continueLayout;
    private TextView errorText;
    /**
     * The current auto-hide schedule. The posted runnable compares hideTimerTask by identity, so
     * replacing or nulling these fields makes an older task do nothing.
     */
    private Timer hideTimer;
    private TimerTask hideTimerTask;
    /**
     * Time in milliseconds of the last controller tap outside short-video mode, used for the 500
     * ms double-tap window. It is set to 0 after a double tap, so a third quick tap starts a new
     * pair.
     */
    private long lastClickTime;
    private DoubleTapListener doubleTapListener;
    private boolean keepControllerShown = false;
    private View rootView;
    private LayoutInflater inflater;
    /**
     * Moves the Timer thread's hide work onto the UI thread.
     */
    private MainThreadHandler mainThreadHandler = new MainThreadHandler();
    /**
     * Shared by the inflated and the attached player views. Most codes are only logged. The first
     * rendered frame hides the cover, the stop button, the spinner and any error text.
     */
    private PLOnInfoListener infoListener = new PLOnInfoListener() {
        @Override
        public void onInfo(int what, int extra) {
            switch (what) {
                case PLOnInfoListener.MEDIA_INFO_BUFFERING_START:
                    DebugConfig.log("what = 开始缓冲");
                    break;
                case PLOnInfoListener.MEDIA_INFO_BUFFERING_END:
                    DebugConfig.log("what = 停止缓冲");
                    break;
                case 200:
                    DebugConfig.log("what = 连接成功");
                    // Clears an error message left by an earlier network failure once this code
                    // arrives.
                    errorText.setVisibility(GONE);
                    break;
                case PLOnInfoListener.MEDIA_INFO_VIDEO_RENDERING_START:
                    DebugConfig.log("what = 第一帧视频已成功渲染");
                    coverImage.setVisibility(GONE);
                    stopPlayButton.setVisibility(GONE);
                    loadingView.setVisibility(GONE);
                    errorText.setVisibility(GONE);
                    break;
                case PLOnInfoListener.MEDIA_INFO_LOOP_DONE:
                    DebugConfig.log("what = loop 中的一次播放完成");
                    break;
                case 802:
                    DebugConfig.log("what = 硬解失败，自动切换软解");
                    break;
                case 1:
                    DebugConfig.log("what = 未知消息");
                    break;
                case 565:
                    DebugConfig.log("what = 上一次 seekTo 操作尚未完成");
                    break;
                case 340:
                    DebugConfig.log("what = 读取到 metadata 信息");
                    break;
                case 1345:
                    DebugConfig.log("what = 离线缓存的部分播放完成");
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Installed only on views passed to attachTextureView. On completion it hands the player to
     * resumePlayback, which repeats the network and permission checks before calling start.
     */
    private PLOnCompletionListener playbackEndListener = new PLOnCompletionListener() {
        @Override
        public void onCompletion() {
            DebugConfig.log("播放结束，继续播放");
            resumePlayback();
        }
    };

    /**
     * Returns false only for code -3, which shows the network tip but keeps the cover hidden.
     * Every other code returns true, and the failure cases among them show the cover and a toast.
     */
    private PLOnErrorListener errorListener = new PLOnErrorListener() {
        @Override
        public boolean onError(int errorCode) {
            switch (errorCode) {
                case -3:
                    DebugConfig.log("errorCode = 网络异常");
                    errorText.setVisibility(VISIBLE);
                    errorText.setText(R.string.net_inavailable_tip);
                    return false;
                case -1:
                    DebugConfig.log("errorCode = 未知错误");
                    coverImage.setVisibility(VISIBLE);
                    // The cover is made non-clickable so coverClickListener cannot fire over a
                    // player that failed.
                    coverImage.setClickable(false);
                    ToastUtils.show(context, "播放视频失败，请尝试重新进入页面");
                    break;
                case PLOnErrorListener.ERROR_CODE_OPEN_FAILED:
                    DebugConfig.log("errorCode = 播放器打开失败");
                    break;
                case -2003:
                    coverImage.setVisibility(VISIBLE);
                    coverImage.setClickable(false);
                    ToastUtils.show(context, "播放视频失败，请尝试重新进入页面");
                    break;
                case -4410:
                    DebugConfig.log("errorCode = AudioTrack 初始化失败");
                    coverImage.setVisibility(VISIBLE);
                    coverImage.setClickable(false);
                    ToastUtils.show(context, "初始化失败，无法播放视频");
                    break;
                case -2008:
                    DebugConfig.log("errorCode = 播放器已被销毁");
                    coverImage.setVisibility(VISIBLE);
                    coverImage.setClickable(false);
                    ToastUtils.show(context, "播放视频失败，请尝试重新进入页面");
                    break;
                case -9527:
                    DebugConfig.log("errorCode = 需要升级");
                    coverImage.setVisibility(VISIBLE);
                    coverImage.setClickable(false);
                    ToastUtils.show(context, "需要升级，无法播放视频");
                    break;
                default:
                    break;
            }
            return true;
        }
    };

    /**
     * Fits the texture inside its parent while keeping the video aspect ratio, centred. Example:
     * parent 1080x1920 and video 1920x1080 give 1080*1080 < 1920*1920, so width becomes 1080 and
     * height becomes 1080*1080/1920 = 607.
     */
    private PLOnVideoSizeChangedListener videoSizeListener = new PLOnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(int width, int height) {
            FrameLayout parent = (FrameLayout) textureView.getParent();
            int pWidth = parent.getWidth();
            int pHeight = parent.getHeight();
            FrameLayout.LayoutParams layoutParams = (LayoutParams) textureView.getLayoutParams();
            // Cross multiplication compares the two aspect ratios without float division. The
            // derived side is then truncated by integer division.
            if (pWidth * height < pHeight * width) {
                layoutParams.width = pWidth;
                layoutParams.height = pWidth * height / width;
            } else {
                layoutParams.height = pHeight;
                layoutParams.width = pHeight * width / height;
            }
            layoutParams.gravity = Gravity.CENTER;
            textureView.setLayoutParams(layoutParams);
        }
    };

    /**
     * Every constructor runs initView, so the child view fields are set before any setter or
     * playback call.
     */
    public ShortVideoView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public ShortVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ShortVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * The setters only store values and return this for chaining. startPlayback reads most of
     * them, so they must be set before it runs; videoPath is read later, in play and startVideo.
     */
    public ShortVideoView setFullScreenListener(FullScreenClickListener fullScreenListener) {
        this.fullScreenListener = fullScreenListener;
        return this;
    }

    public ShortVideoView setSpeedListener(SpeedChangeListener speedListener) {
        this.speedListener = speedListener;
        return this;
    }

    public ShortVideoView setStopClickListener(OnClickListener stopClickListener) {
        this.stopClickListener = stopClickListener;
        return this;
    }

    public ShortVideoView setCompletionListener(PLOnCompletionListener completionListener) {
        this.completionListener = completionListener;
        return this;
    }

    public ShortVideoView setDoubleTapListener(DoubleTapListener doubleTapListener) {
        this.doubleTapListener = doubleTapListener;
        return this;
    }

    public ShortVideoView setCoverClickListener(CoverClickListener coverClickListener) {
        this.coverClickListener = coverClickListener;
        return this;
    }

    /**
     * Takes effect only if an external texture view is also set when startPlayback runs.
     */
    public ShortVideoView setFixedVideoSize(boolean fixedSize, int videoWidth, int videoHeight) {
        this.fixedSize = fixedSize;
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
        return this;
    }

    public ShortVideoView setVideoPath(String videoPath) {
        this.videoPath = videoPath;
        return this;
    }

    public ShortVideoView setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
        return this;
    }

    public ShortVideoView setShowStopButton(boolean showStopButton) {
        this.showStopButton = showStopButton;
        return this;
    }

    public ShortVideoView setKeepControllerShown(boolean keepControllerShown){
        this.keepControllerShown = keepControllerShown;
        return this;
    }

    public boolean isShortVideo() {
        return shortVideo;
    }

    public ShortVideoView setShortVideo(boolean shortVideo) {
        this.shortVideo = shortVideo;
        return this;
    }

    /**
     * Only stored here. The swap happens in startPlayback through removeTextureViews and
     * attachTextureView.
     */
    public ShortVideoView setTextureView(PLVideoTextureView textureView) {
        this.externalTextureView = textureView;
        return this;
    }

    /**
     * Delegates to the current textureView, which may be the attached external view.
     */
    public PlayerState getPlayerState() {
        return textureView.getPlayerState();
    }

    public ImageView getCoverImage() {
        return coverImage;
    }

    /**
     * Inflates video_layout with this view as root and caches its children. The voice and full
     * screen buttons are looked up inside the controller, not the root.
     */
    private void initView(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        rootView = inflater.inflate(R.layout.video_layout, this);
        textureGroup = (FrameLayout) rootView.findViewById(R.id.video_texture_group);
        textureView = (PLVideoTextureView) textureGroup.findViewById(R.id.video_texture_view);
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
        stopPlayButton = (ImageButton) rootView.findViewById(R.id.cover_stop_play);
    }

    /**
     * 初始化播放器
     */
    public void startPlayback() {
        // Resets the speed flag so a repeated setup starts from the bottom-bar state.
        speeding = false;

        ImageLoader.getInstance().loadWithPlaceholder(coverUrl, R.drawable.list_loading_goods2, coverImage);
        stopPlayButton.setVisibility(showStopButton ? VISIBLE : GONE);

        PlayerConfig.Options option = new PlayerConfig.Options();

        FileParams cacheConfig = new FileParams();
        cacheConfig.setType(FileParams.TYPE_PICTURE);
        // 建立视频缓存文件夹
        String videoCachePath = FileUtil.getDirectory(context, cacheConfig).getAbsoluteFile() + File.separator + "video";

        FileUtils.createOrExistsDir(videoCachePath);
        option.setMaxCacheSize(-1).setLogLevel(5).setCacheDir(videoCachePath);
        // Everything from here up to the swap below configures the inflated view. If an external
        // view is attached later, it does not receive these options, the cover or the buffering
        // indicator.
        PlayerConfig.apply(textureView, option);

        textureView.setCoverView(coverImage);
        textureView.setBufferingIndicator(loadingView);
        textureView.setMediaController(mediaController);
        // The same display mode is applied again in attachTextureView, so both texture views
        // behave alike.
        setPlayDisplayMode(PLVideoTextureView.ASPECT_RATIO_PAVED_PARENT);
        textureView.setLooping(false);

        mediaController.setmShortVideo(shortVideo);
        // The thick time bar starts hidden in short-video mode and shown otherwise. The bottom bar
        // always starts fully opaque.
        timeLayout.setAlpha(shortVideo ? 0f : 1f);
        bottomSeekBar.setAlpha(1f);

        voiceButton.setVisibility(shortVideo ? GONE : VISIBLE);
        fullScreenButton.setVisibility(shortVideo ? GONE : VISIBLE);

        textureView.setOnInfoListener(infoListener);
        textureView.setOnErrorListener(errorListener);

        fullScreenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fullScreenListener != null)
                    fullScreenListener.onFullScreenClick(textureView, mediaController);
            }
        });

        // Tap handler for the prompt shown by play or resumePlayback when isVideoPlayAllowed
        // fails.
        continueLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starting here skips the isVideoPlayAllowed check in play. The confirmation is saved
                // afterwards so later plays pass that check.
                startVideo();
                //若是流量播放，则提示
                if (NetworkUtils.isMobileData()) {
                    // The toast appears only on mobile data, but the permission is saved whichever
                    // network is in use.
                    ToastUtils.show(context, "当前为4G流量播放");
                }
                //保存是否弹出提示
                AppUtil.allowMobileDataPlay();
            }
        });

        coverImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (coverClickListener != null) {
                    coverClickListener.onCoverClick();
                }
            }
        });

        // removeTextureViews also drops the inflated view from the group. The controller is hidden
        // in both branches and shown again only for short video.
        if (externalTextureView != null) {
            removeTextureViews();
            attachTextureView(externalTextureView);
            mediaController.setVisibility(GONE);
            // Sizes the whole group from the fixed video size and the screen, not from the view's
            // own parent.
            if (fixedSize)
                setVideoSize(videoWidth, videoHeight);
        } else {
            mediaController.setVisibility(GONE);
        }

        if (shortVideo) {
            mediaController.setVisibility(VISIBLE);
        }

        // Refreshing lastClickTime when the controller appears during playback means a tap within
        // 500 ms after that counts as a double tap.
        mediaController.setOnShownListener(new MediaController.OnShownListener() {
            @Override
            public void onShown() {
                if (getPlayerState() == PlayerState.PLAYING) {
                    lastClickTime = System.currentTimeMillis();
                }
            }
        });

        // In short-video mode, a tap while speeding, or while paused, toggles play and pause. A
        // tap while playing and not speeding swaps the bars and sets speeding. Any tap that leaves
        // speeding set restarts the 3 s hide, and the listener always gets the current flag.
        mediaController.setOnClickSpeedAdjustListener(new MediaController.OnSpeedAdjustListener() {
            @Override
            public void onSpeedUp() {
                if (shortVideo) {
                    if (speeding) {
                        mediaController.togglePlayPause();
                        mediaController.show(MediaController.DEFAULT_TIMEOUT);
                    } else {
                        if (!textureView.isPlaying()) {
                            mediaController.togglePlayPause();
                            mediaController.show(MediaController.DEFAULT_TIMEOUT);
                        } else {
                            setBottomSeekBarAnim(false);
                            setThickSeekBarAnim(true);
                            speeding = true;
                        }
                    }
                    if (speeding) {
                        scheduleAutoHide();
                    }
                    if (speedListener != null)
                        speedListener.onSpeedChanged(speeding);
                } else {
                    // 500ms 内的第二次点击视为双击
                    if (System.currentTimeMillis() - lastClickTime < 500) {
                        if (doubleTapListener != null) {
                            doubleTapListener.onDoubleTap();
                            lastClickTime = 0;
                        }
                    } else {
                        lastClickTime = System.currentTimeMillis();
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

        // Progress reported with byUser 0 cancels the pending hide but keeps both fields. Any
        // other value reschedules, but only if a schedule already exists, so seeking alone never
        // starts the hide.
        mediaController.setmOnSeekBarChangeListener(new MediaController.OnSeekListener() {
            @Override
            public void onSeekProgress(int byUser) {
                if (byUser == 0) {
                    if (hideTimer != null) {
                        hideTimer.cancel();
                    }
                } else {
                    if (hideTimer == null || hideTimerTask == null) {
                        return;
                    }
                    scheduleAutoHide();
                }
            }
        });

        // From here on textureView may already be the external view, so this listener and the ones
        // below go to whichever view is current.
        textureView.setOnVideoSizeChangedListener(videoSizeListener);

        if (stopClickListener != null)
            stopPlayButton.setOnClickListener(stopClickListener);

        // An attached external view keeps playbackEndListener instead of the caller's listener.
        if (completionListener != null && externalTextureView == null)
            textureView.setOnCompletionListener(completionListener);

        // A tap on the video area shows the controller in normal mode only; short mode keeps it
        // shown.
        textureGroup.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!shortVideo)
                    mediaController.show();
            }
        });
    }

    //自动隐藏调速seekbar
    private void scheduleAutoHide() {
        // Each call cancels the previous Timer before making a new one, so only the latest
        // schedule fires its hide.
        if (hideTimer != null) {
            hideTimer.cancel();
        }
        // The task captures its own Timer, so it cancels that Timer even after hideTimer points to
        // a newer one.
        final Timer timer = new Timer();
        hideTimer = timer;
        hideTimerTask = new TimerTask() {
            @Override
            public void run() {
                // The task runs on the Timer thread, so view and alpha changes are posted to the
                // main thread. The fields are cleared in the posted runnable, only if this task
                // is still the current one.
                final TimerTask task = this;
                timer.cancel();
                mainThreadHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (hideTimerTask != task) {
                            return;
                        }
                        hideTimer = null;
                        hideTimerTask = null;
                        speeding = false;
                        setBottomSeekBarAnim(true);
                        setThickSeekBarAnim(false);
                        if (speedListener != null)
                            speedListener.onSpeedChanged(speeding);
                    }
                });
            }
        };
        // The bars swap back 3000 ms after the latest schedule.
        hideTimer.schedule(hideTimerTask, 3000);
    }

    private void setThickSeekBarAnim(final boolean show) {
        // Fades the thick time bar in or out over 300 ms; the view stays in the layout.
        timeLayout.animate().alpha(show ? 1f : 0f).setDuration(300);
    }

    private void setBottomSeekBarAnim(final boolean show) {
        // Fades the bottom progress bar in or out over 300 ms.
        bottomSeekBar.animate().alpha(show ? 1f : 0f).setDuration(300);
    }

    /**
     * Uses the same fit as videoSizeListener, but against the screen size and applied to the whole
     * group. Example: screen 1080x2340 and video 720x1280 give 1080*1280 < 2340*720, so width
     * becomes 1080 and height becomes 1080*1280/720 = 1920.
     */
    public void setVideoSize(int videoWidth, int videoHeight) {
        int screenWidth = DimensionUtil.getScreenWidth(context);
        int screenHeight = DimensionUtil.getScreenHeight(context);
        FrameLayout.LayoutParams layoutParams = (LayoutParams) textureGroup.getLayoutParams();
        if (screenWidth * videoHeight < screenHeight * videoWidth) {
            layoutParams.width = screenWidth;
            layoutParams.height = screenWidth * videoHeight / videoWidth;
        } else {
            layoutParams.height = screenHeight;
            layoutParams.width = screenHeight * videoWidth / videoHeight;
        }
        layoutParams.gravity = Gravity.CENTER;
        textureGroup.setLayoutParams(layoutParams);
    }

    /**
     * 停止播放动作内容
     */
    public void stopPlayback() {
        // Clears any rotation and mirroring before stopping, then puts the cover back and restores
        // the optional stop button.
        if (textureView != null) {
            resetTextureTransform();
            textureView.stopPlayback();
            loadingView.setVisibility(GONE);
            coverImage.setVisibility(VISIBLE);
            stopPlayButton.setVisibility(showStopButton ? VISIBLE : GONE);
            notWifiLayout.setVisibility(GONE);
        }
    }

    private void resetTextureTransform() {
        if (textureView != null) {
            textureView.setRotation(0f);
            textureView.setMirror(false);
        }
    }

    /**
     * A null or empty path does nothing. Without a network it only shows the tip; otherwise
     * playback starts only if it is allowed, and if not the mobile-data prompt is shown.
     */
    public void play() {
        if (videoPath != null && !"".equals(videoPath)) {
            //判断是否有网络，若没有则告知用户
            if (!NetworkUtils.isConnected()) {
                errorText.setVisibility(VISIBLE);
                errorText.setText(R.string.net_inavailable_tip);
            } else {
                if (AppUtil.isVideoPlayAllowed()) {
                    startVideo();
                    loadingView.setVisibility(VISIBLE);
                } else {
                    notWifiLayout.setVisibility(VISIBLE);
                    notWifiLayout.setClickable(true);
                    errorText.setVisibility(GONE);
                }
            }
        }
    }

    /**
     * Skips the network and permission checks. It sets the path on every call, so each call
     * reopens the video from the current videoPath.
     */
    public void startVideo() {
        if (textureView != null) {
            textureView.setVideoPath(videoPath);
            textureView.start();
            coverImage.setVisibility(GONE);
            notWifiLayout.setVisibility(GONE);
            errorText.setVisibility(GONE);
            stopPlayButton.setVisibility(GONE);
        }
    }

    /**
     * 恢复播放动作内容
     */
    public void resumePlayback() {
        // Runs the same network and permission checks as play, but restarts the existing player
        // without setting the path again.
        if (textureView != null) {
            //判断是否有网络，若没有则告知用户
            if (!NetworkUtils.isConnected()) {
                errorText.setVisibility(VISIBLE);
                errorText.setText(R.string.net_inavailable_tip);
            } else {
                if (AppUtil.isVideoPlayAllowed()) {
                    // Pausing before start lets the controller be shown on a paused player. The
                    // non-short video path shows it without auto hide, the short video path uses show.
                    textureView.pause();
                    if (!shortVideo) {
                        mediaController.show(0);
                    } else {
                        mediaController.show();
                    }
                    textureView.start();
                    stopPlayButton.setVisibility(GONE);
                } else {
                    notWifiLayout.setVisibility(VISIBLE);
                    notWifiLayout.setClickable(true);
                    errorText.setVisibility(GONE);
                }
            }
        }
    }

    /**
     * 暂停播放
     */
    public void pausePlayback() {
        // Shows the stop button whatever showStopButton is, so a paused player always offers it.
        if (textureView != null) {
            textureView.pause();
            loadingView.setVisibility(GONE);
            stopPlayButton.setVisibility(VISIBLE);
            notWifiLayout.setVisibility(GONE);
        }
    }

    private void setPlayDisplayMode(int mode) {
        if (textureView != null) {
            textureView.setDisplayAspectRatio(mode);
        }
    }

    /**
     * Page shown, hidden and idle events need no work here; only active, inactive and destroyed
     * change playback.
     */
    @Override
    public void onPageShown() {

    }

    @Override
    public void onPageHidden() {

    }

    @Override
    public void onPageIdle() {

    }

    @Override
    public void onPageInactive() {
        // Leaving the page pauses rather than stops, so the player keeps its position for
        // onPageActive.
        pausePlayback();
    }

    @Override
    public void onPageActive() {
        // Coming back resumes through the same checks as play, so a lost network shows the tip
        // instead of starting.
        resumePlayback();
    }

    @Override
    public void onPageDestroyed() {
        // stopPlayback leaves the cover shown, so the view reads as stopped if the page is seen
        // again.
        stopPlayback();
        // The fields are only nulled, not cancelled, so a scheduled hide task can still fire; its
        // posted update then finds it is no longer the current task and does nothing.
        if (hideTimer != null) {
            hideTimer = null;
        }
        if (hideTimerTask != null) {
            hideTimerTask = null;
        }
    }

    /**
     * Makes the given view the current player: it is added to the group filling it, linked to the
     * controller, and given the shared listeners. If that player is idle or destroyed,
     * stopPlayback shows the cover again; otherwise the cover stays hidden over a running player.
     */
    public void attachTextureView(PLVideoTextureView textureView) {
        loadingView.setVisibility(GONE);
        coverImage.setVisibility(GONE);
        stopPlayButton.setVisibility(GONE);
        this.textureView = textureView;
        setPlayDisplayMode(PLVideoTextureView.ASPECT_RATIO_PAVED_PARENT);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        textureGroup.addView(this.textureView, layoutParams);
        this.textureView.setMediaController(mediaController);
        mediaController.setAnchorView(this.textureView);
        this.textureView.setLooping(false);

        this.textureView.setOnInfoListener(infoListener);
        this.textureView.setOnCompletionListener(playbackEndListener);
        this.textureView.setOnErrorListener(errorListener);
        this.textureView.setOnVideoSizeChangedListener(videoSizeListener);
        if (getPlayerState() == PlayerState.IDLE || getPlayerState() == PlayerState.DESTROYED)
            stopPlayback();
    }

    public PLVideoTextureView getPLVideoTextureView() {
        return textureView;
    }

    public FrameLayout getVideoTextureGroup() {
        return textureGroup;
    }

    /**
     * Removes every child of the group, but textureView still refers to the removed view until
     * attachTextureView sets a new one.
     */
    public void removeTextureViews() {
        textureGroup.removeAllViews();
    }

    /**
     * Hides the controller at once, whatever its timeout or the short-video setting.
     */
    public void hideMediaController() {
        mediaController.hide();
    }
}
