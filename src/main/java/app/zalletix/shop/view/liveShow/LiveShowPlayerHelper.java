package app.zalletix.shop.view.liveShow;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.core.App;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.shop.model.javabean.liveShow.LiveBean;
import app.zalletix.shop.model.javabean.liveShow.LiveEventBean;
import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.a15843.util.EventPoster;

import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.dalrovex.pldroidplayer.PLMediaPlayerService;
import com.dalrovex.pldroidplayer.PlayerController;
import com.sylarix.androidframe.common.display.DimensionUtil;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.customView.dialog.CommonDialog;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.LogUtil;
import com.sylarix.module.api.NetworkRequest;
import com.sylarix.rongcloud.LiveRoomManager;
import com.sylarix.rongcloud.c.ExtendedMessageItem;
import com.sylarix.rongcloud.message.CustomizeLiveMsg;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Keeps one floating live-player window, the bound player service, a screen on/off receiver and a
 * heartbeat thread in step with each other. It is registered on the default EventBus from
 * construction, so it receives chat events for as long as it exists.
 */
public class LiveShowPlayerHelper {
    /**
     * Request code passed to startActivityForResult when sending the user to the
     * overlay-permission settings screen.
     */
    public static final int REQUEST_OVERLAY_PERMISSION = 1001;
    private Activity activity;
    private LiveShowWindow liveWindow;
    private PlayerController player;

    private boolean serviceBound;
    private ServiceReadyListener readyListener;

    private BroadcastReceiver screenReceiver;
    private KickOutDialog kickOutDialog;
    private Handler handler;
    private String roomId;
    private RongIMClient.OnReceiveMessageListener messageListener;

    /**
     * Registering here means every instance receives LiveEventBean and ExtendedMessageItem events.
     */
    public LiveShowPlayerHelper() {
        EventBus.getDefault().register(this);
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setPlayerListener(ServiceReadyListener readyListener) {
        this.readyListener = readyListener;
    }

    public void setMessageListener(RongIMClient.OnReceiveMessageListener listener) {
        this.messageListener = listener;
    }

    /**
     * Turns a local action into a chat message from the current nickname. Event types 0 to 3 map
     * to message types 7, 6, 8 and 8. Any other event type still sends a message, with no type or
     * content set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendMsgEvent(LiveEventBean eventBean) {
        CustomizeLiveMsg customizeLiveMsg = new CustomizeLiveMsg();
        String nickName = LiveRoomManager.getInstance().getUserName();
        switch (eventBean.getEventType()) {
            case 0:
                customizeLiveMsg.setMessageType(7);
                customizeLiveMsg.setContent(nickName + " 添加商品至购物车");
                break;
            case 1:
                customizeLiveMsg.setMessageType(6);
                customizeLiveMsg.setContent(nickName + " 购买了商品");
                break;
            case 2:
                customizeLiveMsg.setMessageType(8);
                customizeLiveMsg.setContent(nickName + " 分享了直播");
                break;
            case 3:
                customizeLiveMsg.setMessageType(8);
                customizeLiveMsg.setContent(nickName + " 正在分享直播");
                break;
        }
        LiveRoomManager.getInstance().sendLiveMessage(customizeLiveMsg);
    }

    /**
     * Only CustomizeLiveMsg messages with a non-empty target id are handled, and only when the
     * target matches roomId. A null roomId therefore drops every message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ExtendedMessageItem extendedMessageItem) {

        Message message = extendedMessageItem.getMessage();

        if (message == null || !(message.getContent() instanceof CustomizeLiveMsg) || StringUtil.isEmpty(message.getTargetId())) {
            return;
        }

        if (message.getTargetId().equals(roomId)) {
            final CustomizeLiveMsg liveMsg = (CustomizeLiveMsg) message.getContent();

            switch (liveMsg.getMessageType()) {
                // Only the user whose id equals the banned id is affected. If the floating window
                // is up, playback and the window are torn down and the room is left. Otherwise a
                // dialog is shown on the current activity.
                case 9:

                    String bannedId = liveMsg.getBannedId();
                    String userId = String.valueOf(SessionManager.getCustomerId());
                    if (bannedId.equals(userId)) {
                        if (isWindowShowing()) {
                            releasePlayer();
                            liveWindow.dismiss();
                            LiveRoomManager.getInstance().leaveChatRoom();
                            ToastUtils.show(App.getInstance(), "您已被移出群");
                            // Leaves the switch early so the dialog below is not also shown.
                            break;
                        }
                        kickOutDialog = new KickOutDialog(activity);
                        kickOutDialog.show();
                    }
                    break;
                // Expands the floating window back to the full-screen screen it was launched from.
                case 11:
                    if (isWindowShowing()) {
                        showFullScreen(liveWindow.getLaunchIntent());
                    }
                    break;
            }

            // The forwarded listener sees every message for this room, including the ones handled
            // above.
            if (messageListener != null) {
                messageListener.onReceived(extendedMessageItem.getMessage(), extendedMessageItem.getPosition());
            }
        }
    }


    /**
     * Does nothing unless the service is bound, so a second call is harmless. Clearing
     * heartBeatRunning ends the heartbeat loop within its one-second sleep. The thread reference
     * is dropped 100 ms later, so startPlayback creates a new thread instead of restarting a
     * finished one, which Thread.start would reject.
     */
    public void stop(Context context) {
        if (serviceBound) {
            player.destroy();
            context.unbindService(serviceConnection);
            serviceBound = false;
            heartBeatRunning = false;
            unbindControls();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    heartBeatThread = null;
                }
            }, 100);
            LogUtil.debug("heartBeatIntervals", "onServiceDisconnected");

            // The receiver was registered on the application context, so it is unregistered from
            // whatever context is passed here. That only works if both resolve to the same
            // registration.
            if (screenReceiver != null) {
                context.unregisterReceiver(screenReceiver);
                screenReceiver = null;
            }
        }
    }

    /**
     * The play path travels as the intent action. The player becomes usable only after
     * onServiceConnected, so callers should wait for ServiceReadyListener. The handler is created
     * on the calling thread, so call this on the main thread.
     */
    public void startPlayerService(String path, Context context) {
        Intent intent = new Intent(context, PLMediaPlayerService.class);
        intent.setAction(path);
        context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        handler = new Handler();
        registerScreenReceiver();

    }

    /**
     * Registered at most once until stop clears it. The receiver only acts while the floating
     * window is showing.
     */
    private void registerScreenReceiver() {
        if (screenReceiver == null) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Intent.ACTION_SCREEN_ON);
            intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
            screenReceiver = new BroadcastReceiver() {

                @Override
                public void onReceive(Context context, Intent intent) {

                    if (liveWindow != null && liveWindow.isShowing()) {
                        if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                            pausePlayer();
                        } else if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
                            resumePlayer();
                        }
                    }
                }
            };
            App.getInstance().registerReceiver(screenReceiver, intentFilter);
        }
    }

    /**
     * The window is closed and released before the full-screen activity starts. NEW_TASK is
     * required because the start goes through the application context. Sound is restored because
     * the floating mode mutes it.
     */
    public void showFullScreen(Intent intent) {
        LogUtil.debug("fullScreenEvent", "showFullScreen");
        closeWindow();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.getInstance().startActivity(intent);
        setPlayerMuted(false);
    }

    public void closeWindow() {
        if (liveWindow != null) {
            releasePlayer();
            liveWindow.dismiss();
        }
    }

    /**
     * The heartbeat only starts when the player is not yet ready. The thread and its handler are
     * created lazily and reused, and the thread is started only if it is not already alive.
     */
    public void startPlayback(PLVideoTextureView videoView, String playUrl, int heartBeatInterval, String liveId) {//设置视频view，播放url
        this.videoView = videoView;
        if (player != null) {
            player.play(videoView, playUrl);
        }
        heartBeatLiveId = liveId;
        if (!isPlayerReady()) {
            if (heartBeatThread == null || heartBeatThread.getState() == Thread.State.TERMINATED) {
                heartBeatThread = new HeartBeatThread(heartBeatInterval);
            }
            if (heartBeatHandler == null) {
                // This handler belongs to the thread calling startPlayback. Each message it
                // receives sends one heartbeat request for the current customer and liveId.
                heartBeatHandler = new Handler(new Handler.Callback() {
                    @Override
                    public boolean handleMessage(android.os.Message msg) {
                        LogUtil.debug("heartBeatIntervals", "sendHeartBeatMessage");

                        EasySupportApi.getInstance()
                                .sendHeartBeatMessage(String.valueOf(SessionManager.getCustomerId()), heartBeatLiveId, new NetworkRequest(new Activity(), false, false) {
                                    @Override
                                    public void onSuccess(ApiResponse apiResponse) throws Exception {

                                    }

                                    @Override
                                    public void onFinish(int requestCode) {

                                    }
                                });

                        return false;
                    }
                });
            }
            heartBeatRunning = true;
            LogUtil.debug("heartBeatIntervals", "start");
            if (!heartBeatThread.isAlive()) {
                heartBeatThread.start();
            }
        }
    }

    private Handler heartBeatHandler;
    private String heartBeatLiveId;
    private boolean heartBeatRunning = false;
    private HeartBeatThread heartBeatThread;

    /**
     * Without overlay permission on Android M and later, asks the user to grant it and reports
     * false to the callback. Otherwise it reports true, reuses or creates the window, attaches the
     * launch intent and bean, shows the window, mutes playback and finishes the activity.
     */
    public void showWindow(Intent intent, final Activity activity, LiveBean liveBean, WindowCallback windowCallback) {
        LogUtil.debug("fullScreenEvent", "showWindow:" + intent.getExtras());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(activity)) {
            //启动Activity让用户授权
            final CommonDialog dialog = new CommonDialog(activity);
            TextView textView = new TextView(activity);
            textView.setTextSize(15);
            textView.setTextColor(ContextCompat.getColor(activity, R.color.dark_text_color));
            textView.setText("您的手机没有打开悬浮窗权限，是否去开启");
            textView.setGravity(Gravity.CENTER);
            textView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimensionUtil.dp2px(activity, 92)));
            dialog.setContentView(textView);
            dialog.setCancelText("下次再说");
            dialog.setCancelTextColor(ContextCompat.getColor(activity, R.color.light_text_color));
            dialog.setConfirmText("立即前往");
            dialog.setConfirmTextColor(ContextCompat.getColor(activity, R.color.dark_text_color));
            dialog.setCancelListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.setConfirmListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    requestOverlayPermission(activity);
                }
            });
            dialog.show();
            if (windowCallback != null) {
                windowCallback.onWindowResult(false);
            }
        } else {
            if (windowCallback != null) {
                windowCallback.onWindowResult(true);
            }
            if (liveWindow == null) {
                // Built on the application context so the window outlives the finishing activity.
                // The width is taken once, when the window is created.
                liveWindow = new LiveShowWindow(App.getInstance());
                liveWindow.setScreenWidth(DimensionUtil.getScreenWidth(activity));
            } else if (liveWindow.isShowing()) {
                closeWindow();
            }

            liveWindow.setLaunchIntent(intent);
            liveWindow.setLiveBean(liveBean);
            // With a callback, showing is delayed by 1500 ms. Without one, it happens immediately.
            // The steps are the same either way.
            if (windowCallback != null) {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        liveWindow.show();
                        EventPoster.getInstance().postWindowShowing();
                        setPlayerMuted(true);
                        activity.finish();
                    }
                }, 1500);
            } else {
                liveWindow.show();
                EventPoster.getInstance().postWindowShowing();
                setPlayerMuted(true);
                activity.finish();
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void requestOverlayPermission(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
        // The package URI is only attached below API 26. From API 26 on, the generic overlay
        // settings screen is opened.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            intent.setData(Uri.parse("package:" + activity.getApplicationContext().getPackageName()));
        }
        activity.startActivityForResult(intent, REQUEST_OVERLAY_PERMISSION);
    }

    // Ticks once a second and sends a heartbeat every "interval" ticks while running
    private class HeartBeatThread extends Thread {

        private int interval;

        public HeartBeatThread(int interval) {
            this.interval = interval;
        }

        @Override
        public void run() {
            if (interval > 0) {
                LogUtil.debug("heartBeatIntervals", "run");
                int count = 0;
                // heartBeatRunning is read without synchronisation, so stopping may take effect
                // only after a delay.
                while (heartBeatRunning) {
                    LogUtil.debug("heartBeatIntervals", "count:" + count % interval);
                    if (count / interval != 0 && count % interval == 0) {
                        heartBeatHandler.sendEmptyMessage(0);
                    }
                    count++;
                    try {
                        sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName componentName) {

        }

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // Assumes the binder is a PLMediaPlayerService.PlayerBinder. Any other binder would
            // throw a ClassCastException here.
            player = ((PLMediaPlayerService.PlayerBinder) iBinder).getPlayer();
            ((PLMediaPlayerService.PlayerBinder) iBinder).setPackageName(App.getInstance().getPackageName());
            player.setVisibilityListener(new PlayerController.OnVisibilityChangeListener() {
                @Override
                public void onVisibilityChanged(boolean visible) {
                    // The player's own visibility changes only take effect while the floating
                    // window is showing. Window changes are posted to the handler created in
                    // startPlayerService.
                    if (isWindowShowing()) {
                        if (!visible) {
                            player.pause();
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    liveWindow.hideWindow();
                                }
                            });

                        } else {
                            player.resume();
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    liveWindow.showWindow();
                                }
                            });
                        }
                    }
                }
            });

            // Marked bound only after the listener is in place, so ready listeners see a
            // configured player.
            serviceBound = true;
            if (readyListener != null) {
                readyListener.onServiceReady();
            }
        }
    };

    private void setPlayerMuted(boolean muted) {
        if (player != null) {
            player.setMuted(muted);
        }
    }

    public boolean isWindowShowing() {
        return liveWindow != null && liveWindow.isShowing();
    }

    public boolean isServiceBound() {
        return serviceBound;
    }

    //region =========调用播放器方法========
    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setVideoView(PLVideoTextureView view) {
        this.videoView = view;
        if (player != null) {
            player.setVideoView(view);
        }
    }

    public void setPlayerStateListener(PlayerController.PlayerStateListener listener) {
        if (player != null) {
            player.setPlayerStateListener(listener);
        }
    }

    public void setDisplayMode(int mode) {
        if (player != null) {
            player.setDisplayMode(mode);
        }
    }

    public void setLoadingBar(ProgressBar loadingBar) {
        if (player != null) {
            player.setLoadingBar(loadingBar);
        }
    }

    /**
     * The view is made visible even when no player is bound yet.
     */
    public void showNoticeView(TextView tvNotice) {
        tvNotice.setVisibility(View.VISIBLE);
        if (player != null) {
            player.setNoticeView(tvNotice);
        }
    }

    public void showTipView(TextView tvTip) {
        tvTip.setVisibility(View.VISIBLE);
        if (player != null) {
            player.setTipView(tvTip);
        }
    }

    public void setFullScreen(boolean isFullScreen) {
        if (player != null) {
            player.setFullScreen(isFullScreen);
        }
    }

    public void setCoverImage(ImageView imageView, int displayMode, int px, boolean isCreate) {
        if (player != null) {
            player.setCoverImage(imageView, displayMode, px, isCreate);
        }
    }

    public void stopPlayer() {
        if (player != null) {
            player.stop();
        }
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public void resumePlayer() {
        if (player != null) {
            player.resume();
        }
    }

    public void pausePlayer() {
        if (player != null) {
            player.pause();
        }
    }

    public void startPlayer() {
        if (player != null) {
            player.start();
        }
    }

    public boolean isPlayerReady() {
        return player != null && player.isReady();
    }

    public boolean isPlayerPrepared() {
        return player != null && player.isPrepared();
    }

    public void releasePlayer() {
        if (player != null) {
            player.release();
        }
    }

    public void togglePlay() {
        if (isPlaying()) {
            pausePlayer();
        } else {
            startPlayer();
        }
        updateControls();
    }

    /**
     * 0 replay, 1 live. A live stream has no position, so replay controls bound by an earlier
     * screen are dropped.
     */
    public void setPlayType(int playType) {
        this.playType = playType;
        if (playType != 0) {
            unbindControls();
        }
    }

    public int getPlayType() {
        return playType;
    }
    //endregion

    //region =========回放控制：播放按钮、进度条、时间========
    private PLVideoTextureView videoView;
    private int playType;
    private final List<PlayButton> playButtons = new ArrayList<>();
    private SeekBar seekBar;
    private boolean seeking;
    private TextView currentTimeView;
    private TextView totalTimeView;
    private final Handler progressHandler = new Handler();
    private final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            updateControls();
            progressHandler.postDelayed(this, 1000);
        }
    };

    /**
     * The button shows playingRes while playing and pausedRes otherwise; a playingRes of -1 hides
     * the button while playing. With toggleOnClick the button toggles play itself.
     */
    public void bindPlayButton(ImageView button, int playingRes, int pausedRes, boolean toggleOnClick) {
        for (int i = playButtons.size() - 1; i >= 0; i--) {
            if (playButtons.get(i).view == button) {
                playButtons.remove(i);
            }
        }
        playButtons.add(new PlayButton(button, playingRes, pausedRes));
        if (toggleOnClick) {
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    togglePlay();
                }
            });
        }
        startProgressUpdates();
    }

    /**
     * The bar follows the player position (max = duration in ms); dragging it seeks on release.
     */
    public void bindSeekBar(SeekBar bar) {
        this.seekBar = bar;
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser && currentTimeView != null) {
                    currentTimeView.setText(formatTime(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                seeking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                seeking = false;
                if (videoView != null) {
                    videoView.seekTo(seekBar.getProgress());
                }
            }
        });
        startProgressUpdates();
    }

    public void bindCurrentTimeView(TextView view) {
        this.currentTimeView = view;
        startProgressUpdates();
    }

    public void bindTotalTimeView(TextView view) {
        this.totalTimeView = view;
        startProgressUpdates();
    }

    private void startProgressUpdates() {
        progressHandler.removeCallbacks(progressUpdater);
        progressHandler.post(progressUpdater);
    }

    private void unbindControls() {
        progressHandler.removeCallbacks(progressUpdater);
        playButtons.clear();
        seekBar = null;
        currentTimeView = null;
        totalTimeView = null;
    }

    private void updateControls() {
        boolean playing = isPlaying();
        for (PlayButton button : playButtons) {
            if (playing && button.playingRes == -1) {
                button.view.setVisibility(View.GONE);
            } else {
                button.view.setVisibility(View.VISIBLE);
                button.view.setImageResource(playing ? button.playingRes : button.pausedRes);
            }
        }
        if (videoView == null) {
            return;
        }
        long duration = videoView.getDuration();
        long position = videoView.getCurrentPosition();
        if (seekBar != null && !seeking) {
            seekBar.setMax((int) Math.max(duration, 0));
            seekBar.setProgress((int) Math.max(position, 0));
        }
        if (currentTimeView != null && !seeking) {
            currentTimeView.setText(formatTime(position));
        }
        if (totalTimeView != null) {
            totalTimeView.setText(formatTime(duration));
        }
    }

    private static String formatTime(long millis) {
        long seconds = Math.max(millis, 0) / 1000;
        return String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
    }

    private static class PlayButton {
        final ImageView view;
        final int playingRes;
        final int pausedRes;

        PlayButton(ImageView view, int playingRes, int pausedRes) {
            this.view = view;
            this.playingRes = playingRes;
            this.pausedRes = pausedRes;
        }
    }
    //endregion

    public interface WindowCallback {
        void onWindowResult(boolean show);
    }

    public interface ServiceReadyListener {
        void onServiceReady();
    }
}
