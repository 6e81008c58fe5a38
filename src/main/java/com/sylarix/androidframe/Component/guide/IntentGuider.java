/*
 * Decides which activities to start when the app opens, possibly from an outside link. The caller
 * sets the incoming, main and login intents and then calls launch. A GuideHost supplies the check
 * that picks the path, a preparation step, and the mapping from the outside intent to a page.
 * Pages opened this way carry EXTRA_FROM_GUIDE, which checkIntent and handleBackPress read later.
 * launch clears the incoming and login intents but keeps mainIntent, so back handling can still
 * start it.
 */
package com.sylarix.androidframe.Component.guide;

import android.app.Activity;
import android.content.Intent;

/**
 * 外部链接/推送打开页面的引导：启动页结束后按登录状态打开主页(或登录页)，
 * 再把外部链接解析出的页面开在主页之上；被引导打开的页面返回时回到主页
 */
public class IntentGuider {

    /** 标记：页面由引导打开 */
    public static final String EXTRA_FROM_GUIDE = "extra_from_guide";

    private GuideHost host;
    private Intent targetIntent;
    private Intent mainIntent;
    private Intent loginIntent;

    public IntentGuider(GuideHost host) {
        this.host = host;
    }

    /**
     * 外部传入的Intent(启动页收到的)
     */
    public void setTargetIntent(Intent targetIntent) {
        this.targetIntent = targetIntent;
    }

    /**
     * 主页
     */
    public void setMainIntent(Intent mainIntent) {
        this.mainIntent = mainIntent;
    }

    /**
     * 登录页
     */
    public void setLoginIntent(Intent loginIntent) {
        this.loginIntent = loginIntent;
    }

    /**
     * 启动：未登录打开登录页；已登录打开主页，有外部链接时把解析出的页面开在主页之上
     */
    public void launch(Activity activity) {
        // When isFirstLaunch returns false, only the login intent is started (if set), the outside
        // link is dropped, and markGuideShown is not called.
        if (!host.isFirstLaunch()) {
            if (loginIntent != null) {
                activity.startActivity(loginIntent);
            }
            clear();
            return;
        }
        host.markGuideShown();
        Intent realIntent = null;
        if (targetIntent != null && targetIntent.getData() != null) {
            realIntent = host.resolveWelcomeIntent(targetIntent);
        }
        // A resolved intent without a component is treated like no link at all, so only the main
        // page opens.
        if (realIntent != null && realIntent.getComponent() != null) {
            realIntent.putExtra(EXTRA_FROM_GUIDE, true);
            if (mainIntent != null) {
                // startActivities places mainIntent below realIntent in the back stack, so leaving
                // the resolved page returns to the main page.
                activity.startActivities(new Intent[]{mainIntent, realIntent});
            } else {
                activity.startActivity(realIntent);
            }
        } else if (mainIntent != null) {
            activity.startActivity(mainIntent);
        }
        clear();
    }

    /**
     * 页面是否由引导(外部链接)打开
     */
    public boolean checkIntent(Intent intent) {
        return intent != null && intent.getBooleanExtra(EXTRA_FROM_GUIDE, false);
    }

    /**
     * 返回键：由引导打开的页面直接关闭(主页已在其下；主页不在时先打开主页)，返回true
     */
    public boolean handleBackPress(Activity activity, Intent intent) {
        if (!checkIntent(intent)) {
            return false;
        }
        // The main page is started only when the guided page is alone in its task, for example
        // when it was opened without mainIntent below it. This method does not finish the
        // activity; returning true only marks the guided case.
        if (activity.isTaskRoot() && mainIntent != null) {
            activity.startActivity(mainIntent);
        }
        return true;
    }

    private void clear() {
        targetIntent = null;
        loginIntent = null;
    }

    /**
     * 引导的宿主：由应用实现
     */
    public interface GuideHost {

        /**
         * 是否可直接进入(用户已登录)
         */
        boolean isFirstLaunch();

        /**
         * 进入前的准备(如连接IM)
         */
        void markGuideShown();

        /**
         * 把外部传入的Intent解析为要打开的页面
         */
        Intent resolveWelcomeIntent(Intent intentFromOutside);
    }
}
