/*
 * Hosts a PLVideoTextureView created elsewhere in a full-screen frame with its own controls.
 * bindVideo moves the view into the container, attaches the MediaController, cover image and
 * spinner, and installs the info, completion and error listeners. updateViewState switches the
 * overlays between four states: preparing, playing, stopped and error. Playback ending leads to
 * the stopped state, and an IO error leads to the error state. Tapping the cover play button or
 * the error text calls retryPlayback, which stops the video and reloads it from the stored URL.
 * Most methods use videoView without a null check, so bindVideo has to run before them.
 */
package app.zalletix.a15843.view.video;

import android.app.Activity;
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
import android.widget.ProgressBar;
import android.widget.TextView;

import app.zalletix.shop.R;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.pili.pldroid.player.PLOnBufferingUpdateListener;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnVideoSizeChangedListener;
import com.pili.pldroid.player.PlayerState;
import com.pili.pldroid.player.widget.PLVideoTextureView;

/**
 * 显示视频-全屏
 */

public class VideoMaxLayout extends FrameLayout implements VideoControl {

    //界面显示状态
    private static final int STATE_PREPARING = 0;
    private static final int STATE_PLAYING = 1;
    private static final int STATE_STOPPED = 3;
    private static final int STATE_ERROR = 4;

    private Context context;
    private LayoutInflater inflater;
    private View rootView;

    private FrameLayout fullScreenContainer;

    private ProgressBar loadingView;
    private TextView errorText;
    private ImageButton backButton;
    private ImageView coverImage;

    private MediaController mediaController;
    private ImageButton fullScreenButton;
    private ImageButton coverPlayButton;

    private PLVideoTextureView videoView;

    public VideoMaxLayout(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public VideoMaxLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public VideoMaxLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;

        inflater = LayoutInflater.from(context);
        // Inflating with this view as the root attaches the layout's children directly to this
        // FrameLayout.
        rootView = inflater.inflate(R.layout.video_max_layout, this);

        fullScreenContainer = (FrameLayout) rootView.findViewById(R.id.full_screen_group);
        mediaController = (MediaController) rootView.findViewById(R.id.media_controller);
        // The fullscreen button is looked up inside the controller, so the controller's own layout
        // must contain full_screen_image.
        fullScreenButton = (ImageButton) mediaController.findViewById(R.id.full_screen_image);

        coverImage = (ImageView) rootView.findViewById(R.id.cover_image);
        coverPlayButton = (ImageButton) rootView.findViewById(R.id.cover_stop_play);
        loadingView = (ProgressBar) rootView.findViewById(R.id.loading_view);
        backButton = (ImageButton) rootView.findViewById(R.id.back_image_btn);
        errorText = (TextView) rootView.findViewById(R.id.tv_io_error);

        // The overlays start hidden and stay that way until bindVideo or updateViewState shows
        // them.
        loadingView.setVisibility(GONE);
        coverImage.setVisibility(GONE);
        coverPlayButton.setVisibility(GONE);

        // Both the back button and the fullscreen button leave through the host Activity's
        // onBackPressed. The cast throws ClassCastException if the context is not an Activity.
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ((Activity) VideoMaxLayout.this.context).onBackPressed();
            }
        });

        fullScreenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ((Activity) VideoMaxLayout.this.context).onBackPressed();
            }
        });

        //播放图标
        coverPlayButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                retryPlayback();
            }
        });

        //IO错误
        errorText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                retryPlayback();
            }
        });
    }

    /**
     * Rotation and mirroring are reset before the stream stops. The STOPPED state then shows the
     * cover with its play button.
     */
    private void stopVideo(){
        //停止播放回复原样
        resetVideoDisplay();

        videoView.stopPlayback();

        updateViewState(STATE_STOPPED);
    }

    private void resetVideoDisplay(){
        videoView.setRotation(0);
        videoView.setMirror(false);
    }

    /**
     * This reloads the stored videoUrl. The PREPARING overlay of cover and spinner stays until
     * infoListener reports the first rendered frame.
     */
    private void loadAndPlay(){
        videoView.setVideoPath(videoUrl);
        videoView.start();

        updateViewState(STATE_PREPARING);
    }

    /**
     * This resumes the current source without setting a path and shows the playing layout straight
     * away.
     */
    public void startPlayback(){
        videoView.start();

        updateViewState(STATE_PLAYING);
    }

    /**
     * Unlike the other playback methods, this one returns early when no view is bound. Pausing
     * keeps the playing layout, so no cover or play button appears while paused.
     */
    private void pausePlayback(){
        if (videoView == null) {
            return;
        }
        videoView.pause();

        updateViewState(STATE_PLAYING);
    }

    /**
     * The mode goes straight to setDisplayAspectRatio, so it must be one of PLVideoTextureView's
     * ASPECT_RATIO constants.
     */
    private void setPlayDisplayMode(int mode) {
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

    @Override
    public void onPause() {
        pausePlayback();
    }
    @Override
    public void onPlayerIdle() {

    }

    @Override
    public void onStop() {
        stopVideo();
    }

    /*******************************************************************************************
     * * 以下为播放数据： VideoView | 视频显示回调 | 播放状态改变回调 | 播放报错回调 | 播放缓冲回调
    ********************************************************************************************/
    public void updateViewState(int state){
        // The method is public and takes a raw int. Any value other than the four STATE constants
        // leaves every visibility unchanged.
        switch (state) {
            case STATE_PREPARING:
                coverImage.setVisibility(VISIBLE);
                loadingView.setVisibility(VISIBLE);
                coverPlayButton.setVisibility(GONE);
                errorText.setVisibility(GONE);
                break;
            case STATE_PLAYING:
                coverImage.setVisibility(GONE);
                loadingView.setVisibility(GONE);
                coverPlayButton.setVisibility(GONE);
                errorText.setVisibility(GONE);
                break;
            case STATE_STOPPED:
                loadingView.setVisibility(GONE);
                coverImage.setVisibility(VISIBLE);
                coverPlayButton.setVisibility(VISIBLE);
                errorText.setVisibility(GONE);
                break;
            case STATE_ERROR:
                loadingView.setVisibility(GONE);
                coverImage.setVisibility(VISIBLE);
                coverPlayButton.setVisibility(GONE);
                errorText.setVisibility(VISIBLE);
                break;
        }
    }

    private String videoUrl;
    private String coverUrl;

    /**
     * This must run before startPlayback, stopVideo, loadAndPlay or retryPlayback, since they use
     * videoView without a check. The activity calls it on every configuration change.
     */
    public void bindVideo(PLVideoTextureView videoView, String videoUrl, String coverUrl){
        this.videoView = videoView;

        this.videoUrl = videoUrl;
        this.coverUrl = coverUrl;

        // The placeholder drawable shows until the cover image finishes loading.
        ImageLoader.getInstance().loadWithPlaceholder(this.coverUrl, R.drawable.list_loading_goods2, coverImage);

        //设置视频显示比例
        this.videoView.setDisplayAspectRatio(PLVideoTextureView.ASPECT_RATIO_PAVED_PARENT);

        //添加视图
        fullScreenContainer.removeAllViews();
        // The container was just emptied, so binding the same view again does not add it twice.
        // The view must not still belong to another parent, or addView throws
        // IllegalStateException.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        fullScreenContainer.addView(this.videoView, layoutParams);

        //控制条
        this.videoView.setMediaController(mediaController);
        mediaController.setAnchorView(this.videoView);

        this.videoView.setLooping(false);   //不循环播放
        // The player also receives the cover and the spinner, so their visibility changes both
        // from the player and from updateViewState.
        this.videoView.setCoverView(coverImage);
        this.videoView.setBufferingIndicator(loadingView);

        //播放回调
        this.videoView.setOnInfoListener(infoListener);
        this.videoView.setOnVideoSizeChangedListener(sizeChangedListener);
        this.videoView.setOnBufferingUpdateListener(bufferingListener);
        this.videoView.setOnCompletionListener(completionListener);
        this.videoView.setOnErrorListener(errorListener);

        //暂停状态开始播放
        if (this.videoView.getPlayerState() == PlayerState.PAUSED) {
            // Only a view that arrives PAUSED is resumed here; views in any other state are left
            // to the caller.
            startPlayback();
        }
    }

    private PLOnInfoListener infoListener = new PLOnInfoListener() {

        @Override
        public void onInfo(int what, int extra) {
            switch (what) {
                // Once the first frame is drawn, the PREPARING cover and spinner give way to the
                // playing layout.
                case PLOnInfoListener.MEDIA_INFO_VIDEO_RENDERING_START:
                    updateViewState(STATE_PLAYING);
                    break;
                case PLOnInfoListener.MEDIA_INFO_LOOP_DONE:
                    stopVideo();
                    break;
                default:
                    break;
            }
        }

    };

    //播放流大小改变回调
    private PLOnVideoSizeChangedListener sizeChangedListener = new PLOnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(int width, int height) {

        }
    };

    //播放缓冲回调
    private PLOnBufferingUpdateListener bufferingListener = new PLOnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(int percent) {

        }
    };

    //播放完成回调
    private PLOnCompletionListener completionListener = new PLOnCompletionListener() {
        @Override
        public void onCompletion() {
            // When the stream ends, the view returns to the stopped layout so the cover play
            // button can restart it.
            stopVideo();
        }
    };

    //发生错误回调
    private PLOnErrorListener errorListener = new PLOnErrorListener() {
        @Override
        public boolean onError(int errorCode) {
            // Only ERROR_CODE_IO_ERROR changes the view, showing the tappable error text, and
            // returns false. Every other code returns true and changes nothing on screen.
            boolean isErrorLogged = true;

            switch (errorCode) {
                case PLOnErrorListener.ERROR_CODE_IO_ERROR:
                    updateViewState(STATE_ERROR);
                    isErrorLogged = false;
                    break;
                default:
                    isErrorLogged = true;
                    break;
            }
            return isErrorLogged;
        }
    };

    /**
     * This removes the video view so the caller can attach it to another parent.
     */
    public void clearViews(){
        fullScreenContainer.removeAllViews();
    }

    /**
     * Both volume keys end up here, and all it does is hide the controller.
     */
    public void onVolumeKey(){
        mediaController.hide();
    }

    /**
     * stopVideo runs first, resetting rotation and mirroring and stopping the old stream. Then
     * loadAndPlay reloads videoUrl. The cover play button and the error text both lead here.
     */
    void retryPlayback(){
        stopVideo();
        loadAndPlay();
    }
}
