/*
 * Keeps process-wide state in one Application object, reached through the static instance and
 * appContext, which are set at the start of onCreate. onCreate then loads a device id that stays
 * the same across starts, turns logging on according to AppConfig, reads the session settings and
 * starts push with a click handler. The location, city and distance fields are plain public values
 * that other code writes and reads. The live player helper and the IntentGuider are each built on
 * first request and then shared.
 */
package app.zalletix.a15843.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import app.zalletix.a15843.sdk.push.PushClickHandler;
import app.zalletix.a15843.util.ItemDetailRouter;
import app.zalletix.shop.AppConfig;
import app.zalletix.shop.view.liveShow.LiveShowPlayerHelper;

import com.sylarix.androidframe.Component.guide.IntentGuider;
import com.sylarix.androidframe.base.BaseApplication;

import java.util.UUID;

import welrevio.umengcenter.push.PushManager;

/**
 * 应用入口：保存设备号、定位信息和登录状态，初始化会话与推送。
 */
public class App extends BaseApplication {
    private static final String TAG = "App";
    private static final String PREFS_NAME = "app";
    private static final String KEY_DEVICE_ID = "deviceId";

    /**
     * Assigned in onCreate; it is null before that, so code that runs earlier gets null from
     * getInstance.
     */
    public static App instance;
    public static Context appContext;

    /** 设备唯一标识，随请求发送 */
    public String deviceId = "";
    /** 用户当前位置 */
    public double customerLng;
    public double customerLat;
    public String customerCity = "";
    public String cityPhoneCode = "";
    public String appVersion = "";
    /** 首页门店距离 */
    public String homeDistance = "";

    /** MainActivity is running */
    private boolean loggedIn = false;
    /** false once the app went to the background (e.g. to a pay app), true again after the return is handled */
    private boolean firstRun = true;
    private LiveShowPlayerHelper liveShowHelper;
    /** 外部链接 / 推送打开的页面：启动顺序与返回处理 */
    private IntentGuider componentManager;

    public static App getInstance() {
        return instance;
    }

    public static Context getContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before SessionManager.init, which reads manifest meta-data through AppMetaData and
        // therefore through App.getInstance().
        instance = this;
        appContext = getApplicationContext();
        deviceId = loadDeviceId();
        initLogger(TAG, AppConfig.LOG_ENABLED);
        SessionManager.init(this);

        // 友盟推送，点击通知由 PushClickHandler 处理
        PushManager.getInstance().init(this);
        PushManager.getInstance().registerVendorPush(this);
        PushManager.getInstance().register(new PushClickHandler(this), true);
    }

    /**
     * ANDROID_ID when the system has one, else a random id; kept in the preferences so it stays the
     * same across starts.
     */
    private String loadDeviceId() {
        SharedPreferences prefs = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_DEVICE_ID, "");
        // Empty covers both a first start and a stored empty string, so a new id is made in either
        // case.
        if (TextUtils.isEmpty(id)) {
            id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
            if (TextUtils.isEmpty(id)) {
                // A random UUID has 36 characters; dropping its four dashes leaves 32 hex digits.
                id = UUID.randomUUID().toString().replace("-", "");
            }
            // apply writes in the background; the id is returned from memory at once either way.
            prefs.edit().putString(KEY_DEVICE_ID, id).apply();
        }
        return id;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    public boolean isFirstRun() {
        return firstRun;
    }

    public void setFirstRun(boolean firstRun) {
        this.firstRun = firstRun;
    }

    /** 直播播放器（悬浮窗与直播间共用一个） */
    public LiveShowPlayerHelper getLiveShowHelper() {
        if (liveShowHelper == null) {
            liveShowHelper = new LiveShowPlayerHelper();
        }
        return liveShowHelper;
    }

    /** 直播与回放共用的播放器 */
    public LiveShowPlayerHelper getLivePlayerManager() {
        // Returns the same object as getLiveShowHelper, so both names share one player.
        return getLiveShowHelper();
    }

    public IntentGuider getComponentManager() {
        if (componentManager == null) {
            componentManager = new IntentGuider(new ItemDetailRouter());
        }
        return componentManager;
    }
}
