// Stand-in for the PLDroidPlayer SDK (com.pili.pldroid.player), not the SDK: plays through
// android.media.MediaPlayer into a TextureView, keeps the SDK's player states and listener calls,
// scales the picture by the display aspect ratio, and shows the cover and buffering views.
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.IMediaController;
import com.pili.pldroid.player.PLOnBufferingUpdateListener;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnVideoSizeChangedListener;
import com.pili.pldroid.player.PlayerState;

public class PLVideoTextureView extends FrameLayout implements IMediaController.MediaPlayerControl, TextureView.SurfaceTextureListener {
    public static final int ASPECT_RATIO_ORIGIN = 0;
    public static final int ASPECT_RATIO_FIT_PARENT = 1;
    public static final int ASPECT_RATIO_PAVED_PARENT = 2;
    public static final int ASPECT_RATIO_16_9 = 3;
    public static final int ASPECT_RATIO_4_3 = 4;

    private static final String TAG = "PLVideoTextureView";
    /** AVOptions log level 5: no log. */
    private static final int LOG_NONE = 5;

    private final TextureView textureView;
    private int logLevel = LOG_NONE;
    private Surface surface;
    private MediaPlayer player;
    private String path;
    private PlayerState state = PlayerState.IDLE;
    private boolean startWanted;
    private boolean looping;
    private int aspectRatio = ASPECT_RATIO_FIT_PARENT;
    private int videoWidth, videoHeight, bufferPercent;
    private View coverView, bufferingView;
    private IMediaController controller;
    private PLOnCompletionListener onCompletion;
    private PLOnErrorListener onError;
    private PLOnInfoListener onInfo;
    private PLOnVideoSizeChangedListener onSizeChanged;
    private PLOnBufferingUpdateListener onBufferingUpdate;

    public PLVideoTextureView(Context context) {
        this(context, null);
    }

    public PLVideoTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(this);
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    /**
     * Takes the player options; set before the video path. MediaPlayer has no buffer or file cache settings, so of
     * these only the log level changes what the view does: player events are logged from that level up.
     */
    public void setAVOptions(AVOptions options) {
        logLevel = options == null ? LOG_NONE : options.getInteger(AVOptions.KEY_LOG_LEVEL, LOG_NONE);
    }

    /** Logs a player event when the AVOptions log level lets this one through (level 0..4 = Log.VERBOSE..ERROR). */
    private void log(int level, String message) {
        if (level >= logLevel && logLevel < LOG_NONE) {
            Log.println(Log.VERBOSE + level, TAG, message);
        }
    }

    public void setVideoPath(String path) {
        release();
        this.path = path;
        videoWidth = videoHeight = bufferPercent = 0;
        show(coverView, true);
        if (path == null) return;
        final MediaPlayer mp = new MediaPlayer();
        player = mp;
        mp.setLooping(looping);
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer m) {
                state = PlayerState.PREPARED;
                log(2, "prepared: " + PLVideoTextureView.this.path);
                show(bufferingView, false);
                if (startWanted) start();
            }
        });
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer m) {
                state = PlayerState.COMPLETED;
                log(2, "completed");
                if (onCompletion != null) onCompletion.onCompletion();
            }
        });
        mp.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer m, int what, int extra) {
                state = PlayerState.ERROR;
                show(bufferingView, false);
                // MediaPlayer errors map to only two SDK codes: IO_ERROR when extra is
                // MEDIA_ERROR_IO, and OPEN_FAILED for everything else, including errors during
                // playback. The SDK reports many more distinct codes.
                int code = extra == MediaPlayer.MEDIA_ERROR_IO ? PLOnErrorListener.ERROR_CODE_IO_ERROR : PLOnErrorListener.ERROR_CODE_OPEN_FAILED;
                log(4, "error " + what + "/" + extra + " -> " + code);
                if (onError != null) onError.onError(code);
                return true;
            }
        });
        mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer m, int what, int extra) {
                if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) show(coverView, false);
                if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                    state = PlayerState.BUFFERING;
                    log(1, "buffering start");
                    show(bufferingView, true);
                } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                    state = m.isPlaying() ? PlayerState.PLAYING : PlayerState.PAUSED;
                    log(1, "buffering end");
                    show(bufferingView, false);
                }
                // What and extra are MediaPlayer's own codes, passed on as they are. The first
                // three PLOnInfoListener constants share MediaPlayer's values, but
                // MEDIA_INFO_LOOP_DONE never arrives here, because MediaPlayer reports no loops,
                // unlike the SDK.
                if (onInfo != null) onInfo.onInfo(what, extra);
                return true;
            }
        });
        mp.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(MediaPlayer m, int width, int height) {
                videoWidth = width;
                videoHeight = height;
                requestLayout();
                if (onSizeChanged != null) onSizeChanged.onVideoSizeChanged(width, height);
            }
        });
        mp.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer m, int percent) {
                bufferPercent = percent;
                if (onBufferingUpdate != null) onBufferingUpdate.onBufferingUpdate(percent);
            }
        });
        try {
            // MediaPlayer takes files and HTTP or HLS sources but not RTMP streams, which the SDK
            // plays. Here an RTMP path ends in onError rather than playing.
            mp.setDataSource(path);
            if (surface != null) mp.setSurface(surface);
            state = PlayerState.PREPARING;
            show(bufferingView, true);
            mp.prepareAsync();
        } catch (Exception e) {
            state = PlayerState.ERROR;
            log(4, "cannot open " + path + ": " + e);
            if (onError != null) onError.onError(PLOnErrorListener.ERROR_CODE_OPEN_FAILED);
        }
    }

    @Override
    public void start() {
        startWanted = true;
        if (player == null && path != null && state != PlayerState.PREPARING) setVideoPath(path);
        if (player == null || state == PlayerState.PREPARING || state == PlayerState.ERROR) return;
        player.start();
        state = PlayerState.PLAYING;
    }

    @Override
    public void pause() {
        startWanted = false;
        if (player != null && player.isPlaying()) {
            player.pause();
            state = PlayerState.PAUSED;
        }
    }

    public void stopPlayback() {
        startWanted = false;
        release();
        state = PlayerState.IDLE;
    }

    private void release() {
        if (player != null) {
            player.reset();
            player.release();
            player = null;
        }
    }

    public PlayerState getPlayerState() {
        return state;
    }

    @Override
    public boolean isPlaying() {
        return player != null && state == PlayerState.PLAYING && player.isPlaying();
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
        if (player != null) player.setLooping(looping);
    }

    public void setMirror(boolean mirror) {
        textureView.setScaleX(mirror ? -1f : 1f);
    }

    public void setDisplayAspectRatio(int ratio) {
        aspectRatio = ratio;
        requestLayout();
    }

    /** Shown until the first frame is drawn. */
    public void setCoverView(View view) {
        coverView = view;
        show(view, state != PlayerState.PLAYING);
    }

    /** Shown while the player prepares or buffers. */
    public void setBufferingIndicator(View view) {
        bufferingView = view;
        show(view, state == PlayerState.PREPARING || state == PlayerState.BUFFERING);
    }

    public void setMediaController(IMediaController controller) {
        if (this.controller != null) this.controller.hide();
        this.controller = controller;
        if (controller != null) {
            controller.setMediaPlayer(this);
            controller.setAnchorView(this);
            controller.setEnabled(true);
        }
    }

    public void setOnCompletionListener(PLOnCompletionListener l) {
        onCompletion = l;
    }

    public void setOnErrorListener(PLOnErrorListener l) {
        onError = l;
    }

    public void setOnInfoListener(PLOnInfoListener l) {
        onInfo = l;
    }

    public void setOnVideoSizeChangedListener(PLOnVideoSizeChangedListener l) {
        onSizeChanged = l;
    }

    public void setOnBufferingUpdateListener(PLOnBufferingUpdateListener l) {
        onBufferingUpdate = l;
    }

    @Override
    public long getDuration() {
        return player != null && state != PlayerState.PREPARING && state != PlayerState.ERROR ? player.getDuration() : 0;
    }

    @Override
    public long getCurrentPosition() {
        return player != null && state != PlayerState.PREPARING && state != PlayerState.ERROR ? player.getCurrentPosition() : 0;
    }

    @Override
    public void seekTo(long pos) {
        if (player != null && state != PlayerState.PREPARING && state != PlayerState.ERROR) player.seekTo((int) pos);
    }

    @Override
    public int getBufferPercentage() {
        return bufferPercent;
    }

    @Override
    public boolean canPause() {
        return true;
    }

    @Override
    public boolean canSeekBackward() {
        return true;
    }

    @Override
    public boolean canSeekForward() {
        return true;
    }

    private static void show(View v, boolean visible) {
        if (v != null) v.setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (controller != null && ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (controller.isShowing()) controller.hide();
            else controller.show();
            return true;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int w = getMeasuredWidth(), h = getMeasuredHeight();
        if (videoWidth <= 0 || videoHeight <= 0 || w <= 0 || h <= 0) return;
        float ratio = aspectRatio == ASPECT_RATIO_16_9 ? 16f / 9f : aspectRatio == ASPECT_RATIO_4_3 ? 4f / 3f : (float) videoWidth / videoHeight;
        int tw, th;
        if (aspectRatio == ASPECT_RATIO_ORIGIN) {
            tw = Math.min(videoWidth, w);
            th = Math.min(videoHeight, h);
        } else {
            boolean wider = ratio > (float) w / h;
            // FIT shows the whole picture; PAVED fills the view and crops.
            boolean byWidth = aspectRatio == ASPECT_RATIO_PAVED_PARENT ? !wider : wider;
            tw = byWidth ? w : (int) (h * ratio);
            th = byWidth ? (int) (w / ratio) : h;
        }
        textureView.measure(MeasureSpec.makeMeasureSpec(tw, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(th, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (player == null && state == PlayerState.IDLE) state = PlayerState.DESTROYED;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture st, int width, int height) {
        surface = new Surface(st);
        if (player != null) player.setSurface(surface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture st, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture st) {
        if (player != null) player.setSurface(null);
        if (surface != null) surface.release();
        surface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture st) {
    }
}
