/*
 * Plays one stream address on one PLVideoTextureView at a time and reports connecting, prepared,
 * first frame, error and completion to a single PlayerStateListener. Two flags track progress:
 * prepared is set once a path is handed to the view and cleared by stop; ready is set on the first
 * rendered frame and cleared on error, completion, stop or a new address. Views can be swapped
 * through setVideoView, which applies the display mode, buffering indicator and cover to the new
 * view. Notice, tip and cover views are hidden on the first frame, or at once if they are attached
 * after it.
 */
package com.dalrovex.pldroidplayer;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.widget.PLVideoTextureView;

/**
 * 直播播放控制：一个播放地址在一个播放控件上播放，把连接、就绪、出错、结束告诉状态监听者。
 * 由 {@link PLMediaPlayerService} 持有，界面切换时换绑播放控件而不中断播放。
 */
public class PlayerController {

    private PLVideoTextureView videoView;
    private String playUrl;
    private PlayerStateListener playerStateListener;
    private OnVisibilityChangeListener visibilityListener;
    private ProgressBar loadingBar;
    private TextView noticeView;
    private TextView tipView;
    private ImageView coverImage;
    /**
     * The aspect mode used whenever fullScreen is false.
     */
    private int displayMode = PLVideoTextureView.ASPECT_RATIO_PAVED_PARENT;
    private boolean fullScreen;
    private boolean muted;
    /** 已设置播放地址 */
    private boolean prepared;
    /** 已开始出画面 */
    private boolean ready;

    /**
     * Only the rendering-start event is handled. It sets ready, hides the overlay views and ends
     * the listener's loading state.
     */
    private final PLOnInfoListener infoListener = new PLOnInfoListener() {
        @Override
        public void onInfo(int what, int extra) {
            if (what == MEDIA_INFO_VIDEO_RENDERING_START) {
                ready = true;
                hideViews();
                if (playerStateListener != null) {
                    playerStateListener.hideLoading();
                }
            }
        }
    };

    private final PLOnErrorListener errorListener = new PLOnErrorListener() {
        @Override
        public boolean onError(int errorCode) {
            ready = false;
            if (playerStateListener != null) {
                playerStateListener.onPlayerError(errorCode);
            }
            // Returning true tells the player the error is handled; the controller itself does not
            // retry.
            return true;
        }
    };

    private final PLOnCompletionListener completionListener = new PLOnCompletionListener() {
        @Override
        public void onCompletion() {
            ready = false;
            if (playerStateListener != null) {
                playerStateListener.onPlayerCompleted();
            }
        }
    };

    /**
     * 在播放控件上播放地址；地址不变且已在这个控件上播放时只换绑控件
     */
    public void play(PLVideoTextureView view, String url) {
        // A new non-null view with a non-null url first stops the old playback, which also clears
        // playUrl and prepared. The same-address check below then cannot skip the restart. For
        // example, play(v1, u) followed by play(v2, u) stops v1, binds v2 and sets u on v2.
        if (view != null && view != videoView && url != null) {
            // 换控件时先停掉旧控件上的播放
            stop();
        }
        setVideoView(view);
        // If no view is bound or the url is null, nothing starts; a call with a null url can only
        // rebind the view.
        if (videoView == null || url == null) {
            return;
        }
        // If the same address is already set, calling play again does not restart the stream.
        if (url.equals(playUrl) && prepared) {
            return;
        }
        playUrl = url;
        ready = false;
        if (playerStateListener != null) {
            playerStateListener.onPlayerConnecting();
        }
        videoView.setVideoPath(url);
        // prepared is set before start, so the start, pause and stop calls that follow reach this
        // view.
        prepared = true;
        if (playerStateListener != null) {
            playerStateListener.onPlayerPrepared();
        }
        videoView.start();
    }

    public void setVideoView(PLVideoTextureView view) {
        // Binding the same view again does nothing, so its listeners and settings are not applied
        // twice.
        if (view == null || view == videoView) {
            return;
        }
        videoView = view;
        // The three listeners are shared field instances, so events from any bound view reach the
        // same handlers.
        videoView.setOnInfoListener(infoListener);
        videoView.setOnErrorListener(errorListener);
        videoView.setOnCompletionListener(completionListener);
        applyDisplayMode();
        if (loadingBar != null) {
            videoView.setBufferingIndicator(loadingBar);
        }
        if (coverImage != null) {
            videoView.setCoverView(coverImage);
        }
    }

    public void setPlayerStateListener(PlayerStateListener listener) {
        this.playerStateListener = listener;
    }

    public void setVisibilityListener(OnVisibilityChangeListener listener) {
        this.visibilityListener = listener;
    }

    /**
     * Called by the service when the app goes to the background (false) or comes back (true).
     */
    void notifyVisibilityChanged(boolean visible) {
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(visible);
        }
    }

    public void setDisplayMode(int mode) {
        this.displayMode = mode;
        applyDisplayMode();
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
        applyDisplayMode();
    }

    private void applyDisplayMode() {
        if (videoView != null) {
            // Full screen overrides the chosen mode with fit-parent; turning full screen off goes
            // back to displayMode.
            videoView.setDisplayAspectRatio(fullScreen ? PLVideoTextureView.ASPECT_RATIO_FIT_PARENT : displayMode);
        }
    }

    public void setLoadingBar(ProgressBar loadingBar) {
        this.loadingBar = loadingBar;
        if (videoView != null) {
            videoView.setBufferingIndicator(loadingBar);
        }
    }

    /** 提示文字，出画面后隐藏 */
    public void setNoticeView(TextView noticeView) {
        this.noticeView = noticeView;
        // If the first frame has already come, a notice view attached late is hidden at once.
        if (ready) {
            hideViews();
        }
    }

    public void setTipView(TextView tipView) {
        this.tipView = tipView;
        if (ready) {
            hideViews();
        }
    }

    /**
     * 封面图，出画面前显示
     *
     * @param displayMode 封面和画面的显示比例
     * @param px          封面的高度(px)，小于等于0时不改
     * @param isCreate    是否首次进入，首次进入时封面显示到出画面为止；否则已出画面时不再显示
     */
    public void setCoverImage(ImageView imageView, int displayMode, int px, boolean isCreate) {
        this.coverImage = imageView;
        this.displayMode = displayMode;
        // A height of 0 or less, or a view without layout params, leaves the height as it is.
        // imageView is used without a null check, so it must not be null.
        if (px > 0 && imageView.getLayoutParams() != null) {
            imageView.getLayoutParams().height = px;
            imageView.requestLayout();
        }
        // The cover shows on first entry or before the first frame. For example, isCreate false
        // with ready true gives GONE.
        imageView.setVisibility(isCreate || !ready ? View.VISIBLE : View.GONE);
        // The displayMode passed in is applied to the bound view right away.
        applyDisplayMode();
        if (videoView != null) {
            videoView.setCoverView(imageView);
        }
    }

    private void hideViews() {
        if (noticeView != null) {
            noticeView.setVisibility(View.GONE);
        }
        if (tipView != null) {
            tipView.setVisibility(View.GONE);
        }
        if (coverImage != null) {
            coverImage.setVisibility(View.GONE);
        }
    }

    /**
     * Muting is kept as the controller's state; the stand-in player has no volume control.
     */
    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public boolean isMuted() {
        return muted;
    }

    public void start() {
        // start, pause and stop touch the view only after a path has been set, so calling them
        // before play does nothing.
        if (videoView != null && prepared) {
            videoView.start();
        }
    }

    public void resume() {
        start();
    }

    public void pause() {
        if (videoView != null && prepared) {
            videoView.pause();
        }
    }

    public void stop() {
        if (videoView != null && prepared) {
            videoView.stopPlayback();
        }
        // The flags and address are cleared even with no view bound, so the next play sets the
        // path again.
        prepared = false;
        ready = false;
        playUrl = null;
    }

    public boolean isPlaying() {
        // Asks the view itself, not the ready flag, so a paused stream reads as not playing.
        return videoView != null && videoView.isPlaying();
    }

    /** 已开始出画面 */
    public boolean isReady() {
        return ready;
    }

    /** 已设置播放地址 */
    public boolean isPrepared() {
        return prepared;
    }

    /** 停止播放并放开播放控件 */
    public void release() {
        stop();
        // The view reference is dropped only after stop, so stopPlayback still reaches it.
        videoView = null;
    }

    /** 放开播放控件和所有监听者 */
    public void destroy() {
        release();
        playerStateListener = null;
        visibilityListener = null;
        loadingBar = null;
        noticeView = null;
        tipView = null;
        coverImage = null;
    }

    public interface PlayerStateListener {
        /** 开始连接 */
        void onPlayerConnecting();

        /** 已设置播放地址，等待出画面 */
        void onPlayerPrepared();

        /** 出画面，加载结束 */
        void hideLoading();

        void onPlayerError(int errorCode);

        void onPlayerCompleted();
    }

    public interface OnVisibilityChangeListener {
        void onVisibilityChanged(boolean visible);
    }
}
