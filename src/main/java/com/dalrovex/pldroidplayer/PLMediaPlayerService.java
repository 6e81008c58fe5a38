/*
 * A bound service that owns one PlayerController, so playback is not tied to a single screen.
 * Clients reach the controller and set the package name through the binder. Setting the package
 * name starts a polling loop on the main looper. Every second the loop asks ActivityManager
 * whether that process is in the foreground, and only when the answer changes does it pass the new
 * state to the controller's visibility listener. onDestroy stops the loop before it destroys the
 * controller.
 */
package com.dalrovex.pldroidplayer;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.util.List;

/**
 * 直播播放服务：持有一个 {@link PlayerController}，界面关闭后（如悬浮窗）继续播放；
 * 设置包名后每秒检查一次应用是否在前台，前后台切换时告诉播放控制的可见性监听者。
 */
public class PLMediaPlayerService extends Service {

    private static final long CHECK_INTERVAL_MILLIS = 1000;

    private final PlayerController player = new PlayerController();
    private final PlayerBinder binder = new PlayerBinder();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String packageName;
    /**
     * Starts as true, so a first poll that finds the app visible reports nothing, and only a move
     * to the background is passed on.
     */
    private boolean foreground = true;

    private final Runnable foregroundCheck = new Runnable() {
        @Override
        public void run() {
            boolean now = isAppInForeground();
            if (now != foreground) {
                foreground = now;
                player.notifyVisibilityChanged(now);
            }
            // The check reposts itself, so the loop runs until removeCallbacks in onDestroy or
            // setPackageName.
            handler.postDelayed(this, CHECK_INTERVAL_MILLIS);
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        // Removing the pending check first keeps it from notifying a controller that has been
        // destroyed.
        handler.removeCallbacks(foregroundCheck);
        player.destroy();
        super.onDestroy();
    }

    private boolean isAppInForeground() {
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // A missing ActivityManager or process list counts as being in the background.
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // Only the process whose name equals packageName decides the result. If no process
            // matches, or packageName is null, the app counts as being in the background.
            if (process.processName.equals(packageName)) {
                return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    public class PlayerBinder extends Binder {

        public PlayerController getPlayer() {
            return player;
        }

        /**
         * Starts the foreground check for this package's process.
         */
        public void setPackageName(String name) {
            packageName = name;
            foreground = true;
            // Removing any pending check before posting keeps repeated calls from running two
            // loops at once.
            handler.removeCallbacks(foregroundCheck);
            handler.postDelayed(foregroundCheck, CHECK_INTERVAL_MILLIS);
        }
    }
}
