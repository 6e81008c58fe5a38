/*
 * Extends LitePal's application class to hold app-wide settings: a replaceable layout for the
 * no-network screen, a footer background color saved to preferences, and setup of the Logger
 * library. initLogger must run before setLogMethodCount, because the latter works on the Settings
 * object that initLogger stores.
 */
package com.sylarix.module.base;

import com.orhanobut.logger.LogLevel;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.Settings;
import com.sylarix.module.R;
import com.sylarix.module.api.LogUtil;
import com.sylarix.androidframe.utils.prefs.PrefsUtil;

import org.litepal.LitePalApplication;

public class BaseApplication extends LitePalApplication {

    public static final String FOOTER_BG_COLOR = "FOOTER_BG_COLOR";
    private Settings loggerSettings;
    private static final String EXTRA_ENABLE_PGY = "EXTRA_ENABLE_PGY";
    private int noNetLayoutRes = R.layout.layout_no_net_connection;

    public int getNoNetLayoutRes() {
        return noNetLayoutRes;
    }

    public void setNoNetLayoutRes(int noNetLayoutRes) {
        this.noNetLayoutRes = noNetLayoutRes;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }


    public void saveFooterBgColor(int resId) {
        // Stores the resolved color value, not the resource id, so readers of FOOTER_BG_COLOR get
        // a ready color int.
        PrefsUtil.putInt(this, FOOTER_BG_COLOR, getResources().getColor(resId));
    }




    public void initLogger(String logTag, boolean showLog) {
        // When showLog is false, LogLevel.NONE turns Logger output off; thread info is hidden in
        // both cases.
        LogLevel logLevel = showLog ? LogLevel.FULL : LogLevel.NONE;

        loggerSettings = Logger.init(logTag);
        loggerSettings.logLevel(logLevel).hideThreadInfo();

    }

    public void setLogMethodCount(int logMethodCount) {
        if (loggerSettings != null) {
            loggerSettings.methodCount(logMethodCount);
        } else {
            LogUtil.error("logSettings is empty, cause of without initLogger");
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

}
