/*
 * Sets up and drives the push SDK from one lazily created instance. init reads the app key, secret
 * and channel from manifest meta-data, starts the SDK and gets the PushAgent. isReady guards the
 * agent calls that follow, so enabling, registering, handler setup, alias removal and disabling do
 * nothing until init has succeeded. register installs a CustomMessageHandler built with the
 * listener given earlier, along with the click handler. Vendor channels are registered on their
 * own from meta-data, and cancelNotifications resets the handler count and clears the badge.
 */
package welrevio.umengcenter.push;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.utils.log.DebugConfig;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengCallback;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.MessageSharedPrefs;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.mezu.MeizuRegister;
import org.android.agoo.oppo.OppoRegister;
import org.android.agoo.vivo.VivoRegister;
import org.android.agoo.xiaomi.MiPushRegistar;

import welrevio.umengcenter.badge.BadgeManager;

/**
 * 推送管理器
 *
 */
public class PushManager {
    private Application application;

    /**
     * Must be set before register, because the handler captures it when it is built; a later
     * setMessageListener does not reach a handler that already exists.
     */
    private PushMessageListener messageListener;

    private PushAgent pushAgent;

    private CustomMessageHandler messageHandler;

    private String channelId;

    private String channel;

    /**
     * Becomes true only after init runs to its end without an exception.
     */
    private boolean initialized = false;

    /**
     * Passed to UMConfigure.setLogEnabled, so SDK logging stays off.
     */
    private static final boolean debugEnabled = false;
    private static final String TAG = "友盟推送";

    /**
     * Holder idiom: the JVM creates INSTANCE when getInstance first touches this class, which
     * makes creation lazy and thread-safe.
     */
    static class InstanceHolder {
        private static PushManager INSTANCE = new PushManager();
    }

    private PushManager() {

    }

    public static PushManager getInstance() {
        return InstanceHolder.INSTANCE;
    }


    public void init(Application application) {
        this.application = application;
        //获取渠道标识
        try {
            // Only NameNotFoundException is caught below, and it leaves initialized false; other
            // exceptions reach the caller.
            ApplicationInfo appInfo = application.getPackageManager().getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
            channel = appInfo.metaData.getString("UMENG_CHANNEL");
            channelId = AnalyticsConfig.getChannel(application);

            UMConfigure.setLogEnabled(debugEnabled);

            String appKey = appInfo.metaData.getString("UMENG_APPKEY");
            String messageSecret = appInfo.metaData.getString("UMENG_MESSAGE_SECRET");
            UMConfigure.init(application, appKey, channel, UMConfigure.DEVICE_TYPE_PHONE, messageSecret);

            pushAgent = PushAgent.getInstance(application);

            // Set last, so any failure above leaves isReady false.
            initialized = true;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            DebugConfig.log(TAG, " init: e = " + e.toString());
        }
    }

    public void setMessageListener(PushMessageListener messageListener) {
        this.messageListener = messageListener;
    }

    public boolean isReady() {
        return initialized && pushAgent != null;
    }

    public void enableWithAlias(String alias, String aliasType) {
        if (isReady()) {
            // Calls onAppStart, then enable; on success the enabled state is saved to the SDK's
            // preferences, and a failure is ignored.
            pushAgent.onAppStart();
            pushAgent.enable(new IUmengCallback() {
                @Override
                public void onSuccess() {
                    MessageSharedPrefs.getInstance(application).setIsEnabled(true);
                }

                @Override
                public void onFailure(String s, String s1) {

                }
            });
            // An empty alias skips alias registration but push is still enabled.
            if (!StringUtil.isEmpty(alias)) {
                addAlias(alias, aliasType);
            }
        }
    }

    /**
     * 在子线程中注册别名
     */
    private void addAlias(final String alias, final String aliasType) {
        // Runs on a new thread for each call; only a successful result is logged, and any
        // exception is caught and logged.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    DebugConfig.log(TAG, " alias:" + alias + " -- aliasType:" + aliasType);
                    pushAgent.addAlias(alias, aliasType, new UTrack.ICallBack() {
                        @Override
                        public void onMessage(boolean isSuccess, String message) {
                            if (isSuccess) {
                                DebugConfig.log(TAG, " 注册别名成功! ：" + message);
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    DebugConfig.log(TAG, "注册别名异常 e = " + e.toString());
                }
            }
        }).start();

    }


    public void removeAlias(String alias, String aliasType) {
        if (isReady()) {
            pushAgent.deleteAlias(alias, aliasType, new UTrack.ICallBack() {
                @Override
                public void onMessage(boolean isSuccess, String message) {
                }
            });
        }
    }


    public void disablePush() {
        if (isReady()) {
            pushAgent.disable(new IUmengCallback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onFailure(String s, String s1) {
                }
            });
        }
    }

    /**
     * 初始化
     *
     * @param clickHandler           通知点击处理
     * @param notificationOnForeground 应用程序在前台运行时是否显示通知
     */
    public void register(UmengNotificationClickHandler clickHandler, boolean notificationOnForeground) {
        // Without a successful init nothing is registered and no handlers are installed.
        if (!isReady()) {
            DebugConfig.log(TAG, "未初始化");
            return;
        }

        pushAgent.setNotificaitonOnForeground(notificationOnForeground);
        //注册推送服务，每次调用register方法都会回调该接口
        pushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                DebugConfig.log(TAG, "device token: " + deviceToken);
            }

            @Override
            public void onFailure(String s, String s1) {
                DebugConfig.log(TAG, "s == " + s + " , s1 == " + s1);
            }
        });

        // Each register call builds a new handler and replaces the old one, so the notification
        // count starts again from 0.
        messageHandler = new CustomMessageHandler(application, channel, channelId, messageListener);
        setMessageHandler(messageHandler);

        setClickHandler(clickHandler);
    }

    /**
     * 设置消息处理器
     */
    public void setMessageHandler(UmengMessageHandler handler) {
        if (isReady()) {
            pushAgent.setMessageHandler(handler);
        }
    }

    /**
     * 注册三方推送
     */
    public void registerVendorPush(Application context) {
        // Does not depend on init or isReady; every exception is caught and swallowed, so missing
        // meta-data silently skips vendor registration.
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            String xiaomiId = appInfo.metaData.getString("XIAO_MI_REGISTER_PUSH_APPID");
            String xiaomiKey = appInfo.metaData.getString("XIAO_MI_REGISTER_PUSH_APPKEY");
            String meizuAppId = appInfo.metaData.getString("MEI_ZU_REGISTER_PUSH_APPID");
            String meizuAppKey = appInfo.metaData.getString("MEI_ZU_REGISTER_PUSH_APPKEY");

            //OPPO注册
            String oppoAppKey = appInfo.metaData.getString("OPPO_REGISTER_PUSH_APPKEY");
            String oppoAppSecret = appInfo.metaData.getString("OPPO_REGISTER_PUSH_APPSECRET");
            DebugConfig.log(TAG, "registerVendorPush || xiaomiId = " + xiaomiId
                    + "|| meizuAppId = " + meizuAppId);

            // Called in this order; an exception from one stops the ones after it.
            HuaWeiRegister.register(context);
            MiPushRegistar.register(context, xiaomiId, xiaomiKey);
            MeizuRegister.register(context, meizuAppId, meizuAppKey);
            VivoRegister.register(context);
            OppoRegister.register(context, oppoAppKey, oppoAppSecret);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置通知/消息点击处理器
     */
    public void setClickHandler(UmengNotificationClickHandler clickHandler) {
        if (isReady()) {
            pushAgent.setNotificationClickHandler(clickHandler);
        }
    }


    public void cancelNotifications() {
        // If register never ran there is no handler, so only the badge is cleared.
        if (messageHandler != null) {
            messageHandler.resetCount();
        }
        // A count of 0 with no notification clears the badge.
        BadgeManager.updateBadgeCount(application, null, 0);
    }
}
