package com.sylarix.androidframe.base;

import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ah;
import com.blankj.utilcode.util.at;
import com.blankj.utilcode.util.t;
import com.orhanobut.logger.LogLevel;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.Settings;

import com.sylarix.androidframe.utils.log.DebugConfig;

import org.litepal.LitePalApplication;

public abstract class BaseApplication extends LitePalApplication {

    private static final String TAG = "U1CityApplication";
    public static final String FOOTER_BG_COLOR_KEY = "FOOTER_BG_COLOR";
    public static final String CONFIG_NAME = "cfg";
    /**
     * 日志设置
     */
    private Settings loggerSettings;

    /**
     * 是否已经初始化
     */
    boolean initialized = false;
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        //初始化工具类
        initUtils(this);

    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    /**
     * Valid only once onCreate has run; before that it throws.
     */
    public static Context getAppContext()  {
        if (context == null) {
            throw new NullPointerException("u should init first");
        }
        return context;
    }



    /**
     * 初始化
     *
     * @param app
     */
    protected void initUtils(Application app) {
        //已经初始化
        initialized = true;
        //初始化工具类库
        Utils.a(app);

    }

    /**
     * @param s
     */
    protected void showToast(String s) {
        //初始化
        if (!initialized) {
            // Initializes the utilities if onCreate has not done so yet, so this may be called
            // early.
            initUtils(this);
        }
        at.a(s);
    }

    protected void initCrashHandler() {
        //初始化
        if (!initialized) {
            initUtils(this);
        }
        t.a();

    }

    /**
     * 初始化日志配置
     */
    protected void initLoggerConfig(boolean debug, String tag) {
        //初始化
        if (!initialized) {
            initUtils(this);
        }
        //日志配置
        setDebugMode(debug);
        // Runs after setDebugMode, so the debug flag is already set when this setup uses the same
        // value.
        ah.a().a(debug)
                .b(true)
                .a(tag)
                .c(true)
                .d(false)
                .b("")
                .c(tag)
                .e(false)
                .a(2)
                .b(2)
                .c(1);
    }

    /**
     * 保存底部栏的背景色
     */
    public void saveFooterBgColor(int colorRes) {
        // Stores the resolved color value, not the resource id, under FOOTER_BG_COLOR_KEY in the
        // cfg store.
        at.a(CONFIG_NAME).b(FOOTER_BG_COLOR_KEY, getResources().getColor(colorRes));
    }

    /**
     * 初始化 Logger ,设置默认tag 和是否开启日志
     *
     * @param tag
     * @param isDebug
     */
    public void initLogger(String tag, boolean isDebug) {
        LogLevel loggerLevel;
        if (isDebug)
            loggerLevel = LogLevel.FULL;
        else
            loggerLevel = LogLevel.NONE;

        // The tag and level set here are distinct from the configuration initLoggerConfig applies
        // next.
        loggerSettings = Logger.init(tag);
        loggerSettings.logLevel(loggerLevel).hideThreadInfo();

        initLoggerConfig(isDebug, tag);
    }

    // ===================== 是否开启debug模式 ===========================
    protected void setDebugMode(boolean isDebug) {
        // Static and shared across the process; the last call wins.
        DebugConfig.isDebug = isDebug;
    }
}
