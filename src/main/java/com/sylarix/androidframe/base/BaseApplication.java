/*
 * Application base on LitePal that keeps the application as a static context and sets up the
 * blankj utility library when it starts. Toast, crash and logging helpers first check the
 * initialized flag and call initUtils again if it is still false. initLogger sets up the orhanobut
 * Logger, the blankj LogUtils config and DebugConfig.isDebug from one debug flag.
 * saveFooterBgColor stores a resolved color in the "cfg" preferences file.
 */
package com.sylarix.androidframe.base;

import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.CrashUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.orhanobut.logger.LogLevel;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.Settings;

import com.sylarix.androidframe.utils.log.DebugConfig;

import org.litepal.LitePalApplication;

public abstract class BaseApplication extends LitePalApplication {

    private static final String TAG = "U1CityApplication";
    public static final String FOOTER_BG_COLOR_KEY = "FOOTER_BG_COLOR";
    /**
     * Name of the SharedPreferences file used by SPUtils in saveFooterBgColor.
     */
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
        // Set before initUtils, so getAppContext works for code that initUtils runs.
        context = this;
        //初始化工具类
        initUtils(this);

    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    public static Context getAppContext()  {
        if (context == null) {
            // Throws until onCreate has stored the application, for example if it is called from a
            // static initializer that runs before the Application.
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
        Utils.init(app);

    }

    /**
     * @param s
     */
    protected void showToast(String s) {
        //初始化
        if (!initialized) {
            // The initialized flag lets these helpers run before onCreate has set up the
            // utilities, and it is set true inside initUtils itself.
            initUtils(this);
        }
        ToastUtils.showShort(s);
    }

    protected void initCrashHandler() {
        //初始化
        if (!initialized) {
            initUtils(this);
        }
        CrashUtils.init();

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
        // The log switch follows the debug flag while the console stays on. A filter value of 2
        // equals android.util.Log.VERBOSE, so no level is filtered out. Writing to file is off.
        LogUtils.getConfig().setLogSwitch(debug)
                .setConsoleSwitch(true)
                .setGlobalTag(tag)
                .setLogHeadSwitch(true)
                .setLog2FileSwitch(false)
                .setDir("")
                .setFilePrefix(tag)
                .setBorderSwitch(false)
                .setConsoleFilter(2)
                .setFileFilter(2)
                .setStackDeep(1);
    }

    /**
     * 保存底部栏的背景色
     */
    public void saveFooterBgColor(int colorRes) {
        // Stores the resolved color int, not the resource id, so readers of FOOTER_BG_COLOR get a
        // color value ready to use.
        SPUtils.getInstance(CONFIG_NAME).put(FOOTER_BG_COLOR_KEY, getResources().getColor(colorRes));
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

        // Logger prints every level in debug builds and nothing otherwise, and the same flag is
        // then passed on to LogUtils and DebugConfig.
        loggerSettings = Logger.init(tag);
        loggerSettings.logLevel(loggerLevel).hideThreadInfo();

        initLoggerConfig(isDebug, tag);
    }

    // ===================== 是否开启debug模式 ===========================
    protected void setDebugMode(boolean isDebug) {
        DebugConfig.isDebug = isDebug;
    }
}
