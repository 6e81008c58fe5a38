/*
 * Drives a playback control bar for an IMediaController.MediaPlayerControl: play/pause, a 0–1000
 * seek scale, elapsed and total time, a mute toggle and speed-adjust callbacks. Built in code, it
 * inflates the platform media_controller layout into itself and shows it in a PopupWindow over the
 * anchor view. Inflated from XML, it is its own root, binds app resource ids and toggles its own
 * visibility. A Handler runs a once-per-second progress refresh and a delayed fade-out; show()
 * starts both, and hide() or a drag stops the refresh. In popup mode setAnchorView must run before
 * show(), and setMediaPlayer must run before either, since both touch the player.
 */
package app.zalletix.a15843.view.video;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pili.pldroid.player.IMediaController;

import java.util.Locale;

/**
 * 播放控制条，负责进度、音量及各类回调
 */
public class MediaController extends FrameLayout implements IMediaController {

    /**
     * Auto-hide delay in ms used by show(). The field is static and setAnchorView assigns it, so a
     * change there is seen by every instance.
     */
    public static int DEFAULT_TIMEOUT = 2 * 1000;
    private static final String TAG = "PLMediaController";
    /**
     * Ids are looked up by name in the platform "android" package, and getIdentifier returns 0
     * when a name is not found.
     */
    private static final int LAYOUT_ID = Resources.getSystem().getIdentifier("media_controller", "layout", "android");
    private static final int PREV_ID = Resources.getSystem().getIdentifier("prev", "id", "android");
    private static final int FFWD_ID = Resources.getSystem().getIdentifier("ffwd", "id", "android");
    private static final int NEXT_ID = Resources.getSystem().getIdentifier("next", "id", "android");
    private static final int REW_ID = Resources.getSystem().getIdentifier("rew", "id", "android");
    /**
     * These ids are not final: bindViews replaces them with app resources in XML mode, and because
     * they are static the replacement stays for every later instance.
     */
    private static int PAUSE_ID = Resources.getSystem().getIdentifier("pause", "id", "android");
    private static int PROGRESS_ID = Resources.getSystem().getIdentifier("mediacontroller_progress", "id", "android");
    /**
     * This looks up the same name as PROGRESS_ID, so in popup mode both bar fields bind the same
     * view and only XML mode has a separate bottom bar.
     */
    private static int PROGRESS_BOTTOM_ID = Resources.getSystem().getIdentifier("mediacontroller_progress", "id", "android");
    private static int END_TIME_ID = Resources.getSystem().getIdentifier("time", "id", "android");
    private static int CURRENT_TIME_ID = Resources.getSystem().getIdentifier("time_current", "id", "android");
    private static int PAUSE_ICON_ID = Resources.getSystem().getIdentifier("ic_media_pause", "drawable", "android");

    private static int PLAY_ICON_ID = Resources.getSystem().getIdentifier("ic_media_play", "drawable", "android");
    private static int VOICE_ID = Resources.getSystem().getIdentifier("voice", "id", "android");
    private static int VOICE_ICON_ID = Resources.getSystem().getIdentifier("ic_vido_voice", "drawable", "android");
    private static int UNVOICE_ICON_ID = Resources.getSystem().getIdentifier("ic_vido_unvoice", "drawable", "android");
    /**
     * Delay in ms before a drag position is sent to the player in instant-seek mode.
     */
    private static final int FADE_DELAY = 200;
    private static final int MSG_FADE_OUT = 1;
    private static final int MSG_PROGRESS = 2;
    private PopupWindow popupWindow;
    private View rootView;
    private IMediaController.MediaPlayerControl mediaPlayer;
    private ImageButton nextButton;
    private ImageButton ffwdButton;
    private ImageButton prevButton;
    private ImageButton playPauseButton;
    private ImageButton rewButton;
    private ImageButton volumeButton;
    private ProgressBar progressBar;
    private ProgressBar bottomProgressBar;
    private TextView endTimeView;
    private TextView currentTimeView;
    private long duration;
    private Context context;
    private boolean showing;
    private boolean seeking;
    /**
     * When true, seeks happen during the drag and the music stream is muted until release; when
     * false, one seek is made on release.
     */
    private boolean instantSeeking = true;
    private boolean showSkipButtons;
    private boolean inflatedFromXml = false;
    private boolean seekBarDisabled = false;
    private int maxVolume;
    private int animationStyle;
    /**
     * Music-stream volume read by initVolume and restored when unmuting.
     */
    private float savedVolume = 0;
    private View anchorView;
    private Runnable seekRunnable;
    private boolean muted = false;//静音
    /**
     * When set, play/pause clicks skip the toggle, hide() does nothing and progress bars bound
     * afterwards are disabled.
     */
    private boolean shortVideo;//短视频不能暂停
    @SuppressLint("HandlerLeak")
    private Handler progressHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch(msg.what) {
                case MSG_FADE_OUT:
                    hide();
                    break;
                case MSG_PROGRESS:
                    // Ticks stop once playback is paused; a later show() restarts them.
                    if (mediaPlayer.isPlaying()) {
                        long progress = updateProgressAndTime(progressBar);
                        updateProgressAndTime(bottomProgressBar);
                        if (!seeking && progress != -1 && showing) {
                            msg = obtainMessage(MSG_PROGRESS);
                            // Reschedules for the next whole second of playback position: at 3400
                            // ms the delay is 1000 - 400 = 600 ms. The chain ends when a drag
                            // starts, the bar is hidden or playback pauses.
                            sendMessageDelayed(msg, 1000 - (progress % 1000));
                            updatePlayPauseIcon();
                        }
                    }
                    break;
            }
        }
    };
    private View.OnClickListener playPauseClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            if (null != speedAdjustListener) {
                speedAdjustListener.onSpeedUp();
            }
            // For short videos a click neither toggles playback nor restarts the hide timer.
            if (!shortVideo) {
                togglePlayPause();
                show(DEFAULT_TIMEOUT);
            }
        }
    };

    private SeekBar.OnSeekBarChangeListener seekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        public void onStartTrackingTouch(SeekBar bar) {
            seeking = true;
            // An hour-long timeout keeps the bar up during the drag, and removing the ticks stops
            // them moving the thumb under the finger; release restores the normal timeout.
            show(3600000);
            progressHandler.removeMessages(MSG_PROGRESS);
            if (null !=seekListener){
                // Listeners get 0 at drag start and 1 at release.
                seekListener.onSeekProgress(0);
            }
            if (instantSeeking) {
                audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
            }
        }

        public void onProgressChanged(SeekBar bar, int progress, boolean fromuser) {
            if (fromuser) {
                // Maps the 0–1000 scale to ms: a duration of 90000 and progress 250 give 22500 ms,
                // shown as 00:22. duration is the last value cached by updateProgressAndTime, so
                // it stays 0 until a tick has run.
                final long newPosition = (duration * progress) / 1000L;
                String time = formatTime(newPosition);
                if (instantSeeking) {
                    // Cancelling the pending seek means a seek only reaches the player once the
                    // thumb rests for FADE_DELAY ms.
                    progressHandler.removeCallbacks(seekRunnable);
                    seekRunnable = new Runnable() {
                        @Override
                        public void run() {
                            mediaPlayer.seekTo(newPosition);
                        }
                    };
                    progressHandler.postDelayed(seekRunnable, FADE_DELAY);
                }
                if (currentTimeView != null) {
                    currentTimeView.setText(time);
                }
            }
        }

        public void onStopTrackingTouch(SeekBar bar) {
            // Without instant seeking this is the only seek, to the final thumb position.
            if (!instantSeeking) {
                mediaPlayer.seekTo((duration * bar.getProgress()) / 1000L);
            }


            if (null !=seekListener){
                seekListener.onSeekProgress(1);
            }
            show(DEFAULT_TIMEOUT);
            // Drops the immediate tick that show() just queued and schedules one a second later,
            // after seeking is cleared, so the first redraw reads the player one second after the
            // seek.
            progressHandler.removeMessages(MSG_PROGRESS);
            // The stream is unmuted whether or not instant seeking muted it.
            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
            seeking = false;
            progressHandler.sendEmptyMessageDelayed(MSG_PROGRESS, 1000);
        }
    };

    private OnClickListener rewClickListener = new OnClickListener() {
        public void onClick(View v) {
            if (null != speedAdjustListener) {
                speedAdjustListener.onSpeedReset();
            }
            // Restarts the hide timer after the speed reset.
            show(DEFAULT_TIMEOUT);
        }
    };

    private OnClickListener ffwdClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            if (null != speedAdjustListener) {
                speedAdjustListener.onSpeedDown();
            }
            show(DEFAULT_TIMEOUT);
        }
    };

    private AudioManager audioManager;
    private OnClickListener volumeClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            toggleMute();
        }
    };

    /**
     * Shows the finished state: a full bar, with the current time set to the last cached duration.
     */
    public void updateProgress() {
        progressBar.setProgress(1000);
        currentTimeView.setText(formatTime(duration));
	}
    public interface OnShownListener
    {
        void onShown();
    }
    public interface OnHiddenListener
    {
        void onHidden();
    }

    private OnShownListener shownListener;
    private OnHiddenListener hiddenListener;
    private OnSpeedAdjustListener speedAdjustListener;
    private OnSeekListener seekListener;

    public interface OnSpeedAdjustListener {
		void onSpeedUp();
        void onSpeedDown();
        void onSpeedReset();
	}

    public interface OnSeekListener {

        void onSeekProgress(int progress);
    }

    public void setOnClickSpeedAdjustListener(OnSpeedAdjustListener speedAdjustListener){
        this.speedAdjustListener = speedAdjustListener;
    }

    public void setmOnSeekBarChangeListener(OnSeekListener listener){
        this.seekListener = listener;
    }

    /**
     * Code-built variants: this(context) creates the popup, and the flags set afterwards override
     * the defaults from initFromContext. setAnchorView must then build the views.
     */
    public MediaController(Context context, boolean useFastForward) {
        this(context);
        showSkipButtons = useFastForward;
    }
    public MediaController(Context context, boolean useFastForward, boolean disableProgressBar) {
        this(context);
        showSkipButtons = useFastForward;
        seekBarDisabled = disableProgressBar;
    }
    public MediaController(Context context) {
        super(context);
        if (!inflatedFromXml && initFromContext(context)) {
            initPopupWindow();
        }
    }
    /**
     * XML variant: the view is its own root, no popup is created, and views are bound in
     * onFinishInflate.
     */
    public MediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        rootView = this;
        inflatedFromXml = true;
        initFromContext(context);
    }
    /**
     * Takes the application context for system services and reads the music stream's maximum
     * volume, which initVolume clamps to. It always returns true.
     */
    private boolean initFromContext(Context context) {
        showSkipButtons = true;
        this.context = context.getApplicationContext();
        audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        return true;
    }

    @Override
    public void onFinishInflate() {
        // Only the XML constructor sets rootView before inflation ends, so binding here happens
        // only in XML mode.
        if (rootView != null) {
            bindViews(rootView);
        }
        super.onFinishInflate();
    }
    private void initPopupWindow() {
        popupWindow = new PopupWindow(context);
        popupWindow.setFocusable(false);
        popupWindow.setBackgroundDrawable(null);
        popupWindow.setOutsideTouchable(true);
        // Default popup animation; setAnimationStyle replaces it for the next show().
        animationStyle = android.R.style.Animation;
    }

    protected View makeControllerView() {
        // Inflating with this as the attached parent returns this controller, now holding the
        // layout's children.
        return ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(LAYOUT_ID, this);
    }

    private void bindViews(View v) {
        // XML mode swaps in app ids before the lookups below, writing the shared static fields.
        if (inflatedFromXml) {
            PAUSE_ID = app.zalletix.shop.R.id.controller_stop_play;
            PROGRESS_ID = app.zalletix.shop.R.id.controller_progress_bar;
            PROGRESS_BOTTOM_ID = app.zalletix.shop.R.id.controller_progress_bar_bottom;
            END_TIME_ID = app.zalletix.shop.R.id.controller_end_time;
            CURRENT_TIME_ID = app.zalletix.shop.R.id.controller_current_time;
            PAUSE_ICON_ID = app.zalletix.shop.R.drawable.ic_vido_controller_stop;
            PLAY_ICON_ID = app.zalletix.shop.R.drawable.ic_vido_play_max;
            VOICE_ID = app.zalletix.shop.R.id.voice_image;
            VOICE_ICON_ID = app.zalletix.shop.R.drawable.ic_vido_voice;
            UNVOICE_ICON_ID = app.zalletix.shop.R.drawable.ic_vido_unvoice;
        }
        prevButton = (ImageButton) v.findViewById(PREV_ID);
        if (prevButton != null) {
            prevButton.setVisibility(View.GONE);
        }
        nextButton = (ImageButton) v.findViewById(NEXT_ID);
        if (nextButton != null) {
            nextButton.setVisibility(View.GONE);
        }
        ffwdButton = (ImageButton) v.findViewById(FFWD_ID);
        if (ffwdButton != null) {
            ffwdButton.setOnClickListener(ffwdClickListener);
            // Skip-button visibility is forced only in popup mode; XML layouts keep their own.
            if (!inflatedFromXml) {
                ffwdButton.setVisibility(showSkipButtons? View.VISIBLE : View.GONE);
            }
        }
        rewButton = (ImageButton) v.findViewById(REW_ID);
        if (rewButton != null) {
            rewButton.setOnClickListener(rewClickListener);
            if (!inflatedFromXml) {
                rewButton.setVisibility(showSkipButtons ? View.VISIBLE : View.GONE);
            }
        }
        playPauseButton = (ImageButton) v.findViewById(PAUSE_ID);
        if (playPauseButton != null) {
            playPauseButton.requestFocus();
            playPauseButton.setOnClickListener(playPauseClickListener);
        }

        progressBar = (ProgressBar) v.findViewById(PROGRESS_ID);
        bottomProgressBar = (ProgressBar) v.findViewById(PROGRESS_BOTTOM_ID);
        setupProgressBar(progressBar);
        setupProgressBar(bottomProgressBar);

        volumeButton = (ImageButton) v.findViewById(VOICE_ID);
        if (volumeButton != null) {
            // Volume state is read from the system each time views are bound.
            initVolume();
            volumeButton.setOnClickListener(volumeClickListener);
        }
        endTimeView = (TextView) v.findViewById(END_TIME_ID);
        currentTimeView = (TextView) v.findViewById(CURRENT_TIME_ID);
    }

    private void setupProgressBar(ProgressBar progressBar){
        if (progressBar != null) {
            // Only a SeekBar gets the drag listener; a plain ProgressBar only displays.
            if (progressBar instanceof SeekBar) {
                SeekBar seeker = (SeekBar) progressBar;
                seeker.setOnSeekBarChangeListener(seekBarChangeListener);
                seeker.setThumbOffset(1);
            }
            // Every bar uses a 0–1000 scale, which the seek and progress math relies on.
            progressBar.setMax(1000);
            // shortVideo is read when views are bound, so setmShortVideo must be called before
            // binding for it to lock the bars.
            progressBar.setEnabled(shortVideo ? false : !seekBarDisabled);
        }
    }

    public void setInstantSeeking(boolean seekWhenDragging) {
        instantSeeking = seekWhenDragging;
    }

    private void disablePauseIfNotPausable() {
        // An IncompatibleClassChangeError from canPause is swallowed and the button keeps its
        // state.
        try {
            if (playPauseButton != null && !mediaPlayer.canPause()) {
                playPauseButton.setEnabled(false);
            }
        } catch (IncompatibleClassChangeError ex) {
        }
    }

    public void setAnimationStyle(int animationStyle) {
        this.animationStyle = animationStyle;
    }

    public void setOnShownListener(OnShownListener l) {
        shownListener = l;
    }
    public void setOnHiddenListener(OnHiddenListener l) {
        hiddenListener = l;
    }

    /**
     * Returns 0 without touching views when no player is set or a drag is active. Otherwise
     * progress is position/duration on the 0–1000 scale: 30000 of 120000 ms gives 250. A duration
     * of 0 or less leaves the progress as it was, and buffer percent 0–100 becomes secondary
     * progress 0–1000.
     */
    private long updateProgressAndTime(ProgressBar progressBar) {
        long position = 0;
        if (mediaPlayer == null || seeking) {
            return position;
        }
        position = mediaPlayer.getCurrentPosition();
        long temp = mediaPlayer.getDuration();
        if (progressBar != null) {
            if (temp > 0) {
                progressBar.setProgress((int) ((1000 * position) / temp));
            }
            progressBar.setSecondaryProgress(mediaPlayer.getBufferPercentage() * 10);
        }
        // The cached duration is what the seek listener scales against.
        duration = temp;
        if (endTimeView != null) {
            endTimeView.setText(formatTime(duration));
        }
        if (currentTimeView != null) {
            currentTimeView.setText(formatTime(position));
        }
        return position;
    }
    /**
     * Whole seconds only: 3725000 ms gives 01:02:05 and 65000 ms gives 01:05. The hours field
     * appears only from 3600 s on.
     */
    private static String formatTime(long timeMs) {
        long totalSeconds = timeMs / 1000;
        int seconds = (int) totalSeconds % 60;
        int minutes = (int) totalSeconds / 60 % 60;
        int hours = (int) totalSeconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds).toString();
        } else {
            return String.format(Locale.US, "%02d:%02d", minutes, seconds).toString();
        }
    }

    /**
     * Any touch restarts the hide timer and is consumed.
     */
    public boolean onTouchEvent(MotionEvent event) {
        show(DEFAULT_TIMEOUT);
        return true;
    }

    /**
     * Trackball events restart the timer but are not consumed, so they still reach other handlers.
     */
    public boolean onTrackballEvent(MotionEvent ev) {
        show(DEFAULT_TIMEOUT);
        return false;
    }

    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        // Only the first ACTION_DOWN with no repeats toggles, so a held key or its release does
        // not toggle again.
        final boolean uniqueDown = event.getRepeatCount() == 0 && event.getAction() == KeyEvent.ACTION_DOWN;
        if (uniqueDown && (keyCode == KeyEvent.KEYCODE_HEADSETHOOK  || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE  || keyCode == KeyEvent.KEYCODE_SPACE)) {
            togglePlayPause();
            show(DEFAULT_TIMEOUT);
            if (playPauseButton != null) {
                playPauseButton.requestFocus();
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                updatePlayPauseIcon();
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU) {
            hide();
            return true;
        } else {
            // Other keys restart the hide timer and then go through normal dispatch.
            show(DEFAULT_TIMEOUT);
        }
        return super.dispatchKeyEvent(event);
    }

    public void updatePlayPauseIcon() {
        if ((rootView == null) || (playPauseButton == null)) {
            return;
        }
        // Requires setMediaPlayer to have run, since the player is used directly.
        if (mediaPlayer.isPlaying()) {
            playPauseButton.setImageResource(0);
        } else {
            playPauseButton.setImageResource(PLAY_ICON_ID);
        }
    }

    public void togglePlayPause() {
        // Requires setMediaPlayer to have run, since the player is used directly.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        } else {
            mediaPlayer.start();
        }
        updatePlayPauseIcon();
    }

    @Override
    public void setAnchorView(View view) {
        anchorView = view;
        // A null anchor sets the shared static timeout to 0, which stops show() from arming
        // auto-hide in every instance.
        if (anchorView == null) {
            DEFAULT_TIMEOUT = 0;
        }
        // In popup mode each call drops earlier children and re-inflates the layout as the
        // full-width popup content; in XML mode the existing root is rebound.
        if (!inflatedFromXml) {
            removeAllViews();
            rootView = makeControllerView();
            popupWindow.setContentView(rootView);
            popupWindow.setWidth(LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(LayoutParams.WRAP_CONTENT);
        }
        bindViews(rootView);
    }

    @Override
    public void setMediaPlayer(IMediaController.MediaPlayerControl player) {
        mediaPlayer = player;
        updatePlayPauseIcon();
    }

    public void show() {
        show(DEFAULT_TIMEOUT);
    }

    public void show(int timeout) {
        // Placement, focus and the shown listener run only when going from hidden to shown; repeat
        // calls only refresh the icon, the tick and the fade timer.
        if (!showing) {
            if (anchorView != null && anchorView.getWindowToken() != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    anchorView.setSystemUiVisibility(View.STATUS_BAR_VISIBLE);
                }
            }
            if (playPauseButton != null) {
                playPauseButton.requestFocus();
            }
            disablePauseIfNotPausable();
            if (inflatedFromXml) {
                setVisibility(View.VISIBLE);
            } else {
                int[] location = new int[2];
                if (anchorView != null) {
                    anchorView.getLocationOnScreen(location);
                    Rect anchorRect = new Rect(location[0], location[1], location[0] + anchorView.getWidth(), location[1] + anchorView.getHeight());
                    popupWindow.setAnimationStyle(animationStyle);
                    // measure(0, 0) passes UNSPECIFIED specs and yields the natural height. The
                    // negative y offset lifts the drop-down by that height, so it covers the
                    // anchor's bottom edge.
                    rootView.measure(0, 0);
                    popupWindow.showAsDropDown(anchorView, 0, -rootView.getMeasuredHeight());
                } else {
                    // With no anchor, location stays {0, 0}, so the popup sits at the bottom of
                    // rootView's window with an x offset of 0.
                    Rect anchorRect = new Rect(location[0], location[1], location[0] + rootView.getWidth(), location[1] + rootView.getHeight());
                    popupWindow.setAnimationStyle(animationStyle);
                    popupWindow.showAtLocation(rootView, Gravity.BOTTOM, anchorRect.left, 0);
                }
            }
            showing = true;
            if (shownListener != null) {
                shownListener.onShown();
            }
        }
        updatePlayPauseIcon();
        // Queues a tick now, and the handler chains the later ones.
        progressHandler.sendEmptyMessage(MSG_PROGRESS);
        // A timeout of 0 arms no fade-out and leaves any fade-out already queued in place.
        if (timeout != 0) {
            progressHandler.removeMessages(MSG_FADE_OUT);
            progressHandler.sendMessageDelayed(progressHandler.obtainMessage(MSG_FADE_OUT), timeout);
        }
    }

    @Override
    public boolean isShowing() {
        return showing;
    }

    @Override
    public void hide() {
        // Short videos keep the bar on screen.
        if (shortVideo){
            return;
        }
        if (showing) {
            if (anchorView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            }
            // An IllegalArgumentException from removing the view is logged, and the state is still
            // set to hidden and the listener called.
            try {
                progressHandler.removeMessages(MSG_PROGRESS);
                if (inflatedFromXml) {
                    setVisibility(View.GONE);
                } else {
                    popupWindow.dismiss();
                }
            } catch (IllegalArgumentException ex) {
                Log.d(TAG, "MediaController already removed");
            }
            showing = false;
            if (hiddenListener != null) {
                hiddenListener.onHidden();
            }
        }
    }
    @Override
    public void setEnabled(boolean enabled) {
        if (playPauseButton != null) {
            playPauseButton.setEnabled(enabled);
        }
        if (ffwdButton != null) {
            ffwdButton.setEnabled(enabled);
        }
        if (rewButton != null) {
            rewButton.setEnabled(enabled);
        }
        if (progressBar != null && !seekBarDisabled) {
            progressBar.setEnabled(enabled);
        }
        disablePauseIfNotPausable();
        super.setEnabled(enabled);
    }

    public void toggleMute(){
        // Applies the opposite of the current flag, then flips it. With savedVolume 7, muting sets
        // the stream to 0 and unmuting sets it back to 7.
        setVolume(!muted);
        updateVolumeIcon(!muted);
        muted = !muted;
    }

    private void updateVolumeIcon(boolean muted){
        if ((rootView == null) || (volumeButton == null)) {
            return;
        }

        if (muted) {
            volumeButton.setImageResource(UNVOICE_ICON_ID);
        }else{
            volumeButton.setImageResource(VOICE_ICON_ID);
        }
    }

    public void setVolume(boolean mute){
        // Muting sets the music stream to 0 with FLAG_PLAY_SOUND; unmuting restores savedVolume
        // with no flags, so initVolume must have read it first.
        if (mute){
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, AudioManager.FLAG_PLAY_SOUND);
        }else{
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int)savedVolume, 0);
        }

    }

    public void initVolume(){
        // Clamps the current stream volume into 0..maxVolume and treats 0 as muted: 7 of 15 gives
        // savedVolume 7, not muted.
        savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        if (savedVolume > maxVolume) {
            savedVolume = maxVolume;
        } else if (savedVolume < 0 || savedVolume == 0) {
            savedVolume = 0;
        }
        muted = savedVolume == 0;
        updateVolumeIcon(muted);
    }
    public void setMuted(boolean mute){
        // Changes only the flag and icon; the stream volume is left as it is.
        muted = mute;
        updateVolumeIcon(muted);
    }

    public boolean isMuted() {
        return muted;
    }

    public void setmShortVideo(boolean shortVideo) {
        this.shortVideo = shortVideo;
    }

    /**
     * Zeroes both bars and shows 00:00; duration and the end-time text are kept.
     */
    public void resetProgress(){
        if (progressBar != null) {
            progressBar.setProgress(0);
        }
        if (bottomProgressBar != null) {
            bottomProgressBar.setProgress(0);
        }
        if (currentTimeView != null) {
            currentTimeView.setText(formatTime(0));
        }

    }

}
