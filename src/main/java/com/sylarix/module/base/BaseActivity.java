/*
 * Provides a base activity that wraps every subclass screen in a shared layout holding a content
 * container and a loading overlay. Creation inflates that layout through the AppCompat delegate,
 * routes setContentView and findViewById calls into the content container, then runs initView,
 * initData and network-receiver registration in that order. Shared fields track the loading
 * overlay, whether touches under it are blocked, and the last known connectivity state, which
 * drives the onNetBreak and onNetReconnect hooks. Receivers registered here are unregistered in
 * onDestroy. The class also offers page transitions with slide animations, keyboard hiding on
 * outside taps, a permission-result callback and toast helpers.
 */
package com.sylarix.module.base;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.module.R;
import com.sylarix.module.api.LogUtil;
import com.sylarix.module.common.base.I_Base;
import com.sylarix.androidframe.common.toast.ToastUtils;

import java.lang.ref.WeakReference;

/**
 * Activity基类，所有Activity界面需继承此类。 该类负责界面的初始化、显示进度等操作
 */
public abstract class BaseActivity extends RxAppCompatActivity implements I_Base {
    public static final String TAG = BaseActivity.class.getName();
    /**
     * 内容视图对象
     */
    private LinearLayout contentLayout;
    /**
     * 加载进度对象
     */
    private ProgressBar loadingBar;
    /**
     * 处理延时关闭loading
     */
    private LoadingHandler loadingHandler;
    /**
     * Intent接收对象
     */
    private BroadcastReceiver receiver;
    /**
     * Filter
     */
    private IntentFilter filter = new IntentFilter();
    /**
     * 是否需要在初始化时显示加载状态
     */
    private boolean initDataPending = true;
    /**
     * 是否启动网络监听
     */
    private boolean netMonitorEnabled = true;
    /**
     * 上一次网络广播通知
     */
    private boolean netConnected = true;
    /**
     * 广播
     */
    private BroadcastReceiver netReceiver;
    /**
     * 遮住布局
     */
    private View loadingLayout;
    /**
     * 锁住屏幕
     */
    private boolean touchLocked;
    /**
     * 创建时间点
     */
    private long createTime;

    /**
     * Set during creation and read by initLoading to look up the progress bar, so it must be
     * assigned before initLoading runs.
     */
    Window window;


    /**
     * Works on API 21 and above only; on older versions the call does nothing. bgColor is a color
     * value, not a resource id, because it goes straight to setStatusBarColor.
     */
    public void setStatusBarStyle(int bgColor, boolean lightMode) {
            // 判断Android版本，然后执行相应的方法
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(bgColor);
                // Reads the current flags so only the light-status-bar bit changes: OR sets it,
                // AND with its complement clears it, and every other system UI flag is kept.
                int systemUiVisibility = window.getDecorView().getSystemUiVisibility();
                if (lightMode) {
                    systemUiVisibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                } else {
                    systemUiVisibility &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }
                window.getDecorView().setSystemUiVisibility(systemUiVisibility);
            }

    }

    /**
     * instantiate the current activity
     *
     * @param savedInstanceState Bundle 中保存了启动当前Activity时需要的参数
     * @param layoutResource     当前Activtity的布局资源ID
     * @param baseLayoutResource 放在内容布局之前的头部布局资源ID，为0时不添加
     */
    @SuppressLint("NewApi")
    protected void initWithLayout(Bundle savedInstanceState, int layoutResource, int baseLayoutResource) {
        // Calls the AppCompat onCreate directly and skips this class's onCreate. A subclass that
        // calls this method instead of super.onCreate therefore gets the base layout set up once,
        // with its own content.
        super.onCreate(savedInstanceState);
        createTime = System.currentTimeMillis();

        // Goes through the delegate because this class's setContentView override inflates into
        // contentLayout, which is still null at this point.
        getDelegate().setContentView(R.layout.base_layout);
        window = getWindow();

        contentLayout = (LinearLayout) window.findViewById(R.id.content);
        loadingLayout = window.findViewById(R.id.loading_layout);
        // With a header id, the header is inflated first and becomes the first child above the
        // content; 0 means content only.
        if (baseLayoutResource != 0) {
            setContentViews(layoutResource, baseLayoutResource);
        } else {
            setContentView(layoutResource);
        }
        // initLoading must follow the lookups above because it reads window and loadingLayout.
        // initialize runs last, so the subclass hooks see a ready content area.
        initLoading();
        initialize();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createTime = System.currentTimeMillis();
        // Same setup as initWithLayout but with no subclass layout. Since initialize runs inside
        // this method, initView executes before any setContentView that a subclass makes after
        // super.onCreate.
        getDelegate().setContentView(R.layout.base_layout);
        window = getWindow();
        contentLayout = (LinearLayout) window.findViewById(R.id.content);
        loadingLayout = window.findViewById(R.id.loading_layout);
        // 初始化遮住布局
        initLoading();
        initialize();
    }

    /**
     * 移除所有content视图
     */
    private void removeContentViews() {
        // 移除全部布局
        contentLayout.removeAllViews();
    }

    /**
     * 寻找绑定的子试图
     *
     * @param id the view's id to be found
     * @return The view if found or null otherwise.
     */
    @Override
    public View findViewById(int id) {
        // Searches only inside contentLayout. Views of the base layout outside it, such as the
        // progress bar, must be found through window.findViewById, as initLoading does.
        return contentLayout.findViewById(id);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Each setContentView variant first clears contentLayout, so a call replaces the previous
        // content instead of stacking on it.
        removeContentViews();
        getLayoutInflater().inflate(layoutResID, contentLayout, true);
    }

    public void setContentViews(int contentLayoutId, int headLayoutId) {
        removeContentViews();
        LayoutInflater li = getLayoutInflater();
        li.inflate(headLayoutId, contentLayout, true);
        li.inflate(contentLayoutId, contentLayout, true);

    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        removeContentViews();
        contentLayout.addView(view, params);
    }

    @Override
    public void setContentView(View view) {
        removeContentViews();
        contentLayout.addView(view);
    }

    /**
     * 是否需要初始化数据. 默认为true
     *
     * @return true if init action is required
     */
    public boolean getInitDataPending() {
        // Read by initData, which sets it to false once it has shown the loading state.
        return initDataPending;
    }

    /**
     * 设置是否需要初始化发起数据获取
     *
     * @param initDataPending true/false
     */
    public void setInitDataPending(boolean initDataPending) {
        // Only takes effect if set before initialize runs, because initData reads it there.
        this.initDataPending = initDataPending;
    }

    /**
     * 是否启动网络监听
     */
    public boolean getNetMonitorEnabled() {
        return netMonitorEnabled;
    }

    /**
     * 设置是否启动网络监听
     */
    public void setNetMonitorEnabled(boolean netMonitorEnabled) {
        // Read only by registerNetReceiver during initialize, so changing it later neither
        // registers nor unregisters the network receiver.
        this.netMonitorEnabled = netMonitorEnabled;
    }

    @Override
    public void setReceiverFilter(IntentFilter filter) {
        // If the custom receiver is already registered, registerCustomReceiver returns without
        // registering again, so the new filter is stored but not applied to that registration.
        this.filter = filter;
        registerCustomReceiver();
    }

    /**
     * Nulls each field after unregistering so that a second call skips it; called from onDestroy.
     */
    private void unregisterReceivers() {
        if (receiver != null) {
            // 注销广播
            unregisterReceiver(receiver);
            receiver = null;
        }
        if (netReceiver != null) {
            unregisterReceiver(netReceiver);
            netReceiver = null;
        }
    }

    public void registerCustomReceiver() {
        // The anonymous receiver forwards every matching broadcast to onCustomReceive, which
        // subclasses override; the default does nothing.
        if (receiver == null) {
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    onCustomReceive(context, intent);
                }
            };
            registerReceiver(receiver, filter);
        }
    }

    public void onCustomReceive(Context context, Intent intent) {

    }


    @Override
    public Resources getResources() {
        // Replaces the configuration of the returned Resources with Configuration defaults on
        // every call, so settings such as font scale are reset before any resource lookup. The
        // display metrics are passed back unchanged.
        Resources resources = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        resources.updateConfiguration(config, resources.getDisplayMetrics());
        return resources;
    }

    /**
     * (跳转画面) Intent启动
     */
    public void startPage(Intent intent, boolean isFinished) {
        // The slide-left transition is applied after startActivity and after the optional finish,
        // so it covers both the incoming page and this one.
        super.startActivity(intent);
        if (isFinished) {
            finish();
        }
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * (跳转画面) Intent启动
     */
    public void startPageForResult(Intent intent, int requestCode, boolean isFinished) {
        super.startActivityForResult(intent, requestCode);
        if (isFinished)
            finish();
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logs the time since creation on the first resume. The reset below makes each later
        // resume log the time since the previous resume.
        LogUtil.debug(TAG, "create view used time:" + (System.currentTimeMillis() - createTime) + "ms");
        createTime = System.currentTimeMillis();
    }

    /**
     * 子类的初始化处理程序放在此方法中
     */
    public void initialize() {
        // Context initialize , from main layout
        initView();
        // first time load page will show loading
        initData();
        // register the network monitor
        registerNetReceiver();
    }

    /**
     * Clears the overlay, the bar and the touch lock together; reached through
     * LoadingHandler.handleMessage.
     */
    private void hideLoading() {
        loadingBar.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        touchLocked = false;
    }

    private void initLoading() {
        // Looked up through the window because the overridden findViewById only searches
        // contentLayout.
        loadingBar = (ProgressBar) window.findViewById(R.id.loadings);
        loadingHandler = new LoadingHandler(this);
        // While touchLocked is true, the overlay consumes every touch, so views beneath it get
        // none; when it is false, touches are left unconsumed.
        loadingLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return touchLocked;
            }
        });
    }

    /**
     * 注册网络广播监听
     */
    private void registerNetReceiver() {
        if (!netMonitorEnabled) {
            return;
        }
        // 注册网络连接状态监听
        if (netReceiver == null) {
            netReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    ConnectivityManager connectivityManager = (ConnectivityManager) context
                            .getSystemService(Context.CONNECTIVITY_SERVICE);
                    if (connectivityManager != null) {
                        // Only Wi-Fi and mobile networks count; a connection of any other type is
                        // treated as no connection.
                        NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                        NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

                        boolean netWorkRecon = (wifiInfo != null && wifiInfo.isConnected())
                                || (mobileInfo != null && mobileInfo.isConnected());
                        // Every disconnected broadcast calls onNetBreak, while onNetReconnect
                        // fires only when netConnected changes from false to true. Since
                        // netConnected starts true, a connected broadcast after registration calls
                        // neither. For example, break, break, connect, connect gives two
                        // onNetBreak calls and one onNetReconnect.
                        if (!netWorkRecon) {
                            netConnected = false;
                            onNetBreak();

                        } else {
                            // 为避免连续收到2次重连广播，判断连接状态
                            if (!netConnected) {
                                netConnected = true;
                                onNetReconnect();
                            }
                        }
                    }
                }
            };
            IntentFilter networkFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            registerReceiver(netReceiver, networkFilter);
        }
    }

    /**
     * 网络连接中断
     */
    public void onNetBreak() {
        LogUtil.info(TAG, "net break up");
    }

    /**
     * 网络重连
     */
    public void onNetReconnect() {
        LogUtil.info(TAG, "net re-connected");
    }

    /**
     * 显示loading状态
     */
    public void showLoading() {
        // Does nothing before initLoading has run. The visibility check makes repeated calls
        // harmless and leaves touchLocked unchanged.
        if (loadingBar != null) {
            if (loadingBar.getVisibility() != View.VISIBLE) {
                loadingBar.setVisibility(View.VISIBLE);
                loadingLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 显示loading状态
     */
    public void showLoadingWithTouchLock(boolean touchLocked) {

        // Requires initLoading to have run, because loadingBar is used directly. touchLocked is
        // only updated when the overlay was hidden, so calling this while it is visible does not
        // change the lock.
        if (loadingBar.getVisibility() != View.VISIBLE) {
            loadingBar.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.VISIBLE);
            this.touchLocked = touchLocked;
        }
    }

    /**
     * 延时隐藏loading层
     */
    public void hideLoadingDelayed() {
        if (loadingBar != null) {
            if (loadingBar.getVisibility() == View.VISIBLE) {
                // Hides the overlay and the bar 1000 ms later through the bar's message queue;
                // unlike hideLoading, it leaves touchLocked as it is.
                loadingBar.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadingLayout.setVisibility(View.GONE);
                        loadingBar.setVisibility(View.GONE);
                    }
                }, 1000);
            }
        }

    }

    /**
     * back to history page , with animation
     */
    public void finishWithAnimation() {
        // finish comes before overridePendingTransition so that the slide-right animation applies
        // to this closing transition; onBackPressed routes here.
        finish();
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);

    }

    /**
     * 关闭loading handler
     */
    static class LoadingHandler extends Handler {

        /**
         * Held weakly so a pending message does not keep a destroyed activity reachable;
         * handleMessage does nothing once the activity is collected.
         */
        private WeakReference<BaseActivity> activityRef;

        public LoadingHandler(BaseActivity act) {
            super();
            activityRef = new WeakReference<>(act);
        }

        @Override
        public void handleMessage(Message msg) {
            BaseActivity activity = activityRef.get();
            if (activity != null) {
                // Any message hides the loading state, whatever its what value.
                activity.hideLoading();
            }
        }

    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        LogUtil.info("initData" + initDataPending);
        // Shows the overlay once and clears the flag, so a later initData call does not show it
        // again unless setInitDataPending(true) is called first.
        if (initDataPending) {
            showLoading();
            initDataPending = false;
        }

    }

    @Override
    public void hideLoadingView() {
        // Hides only the progress bar; loadingLayout stays visible and touchLocked keeps its
        // value.
        if (loadingBar != null) {
            if (loadingBar.getVisibility() == View.VISIBLE) {
                loadingBar.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        finishWithAnimation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases both receivers so that neither stays registered after the activity is
        // destroyed.
        unregisterReceivers();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On ACTION_DOWN, the keyboard is hidden if the focused view is an EditText and the press
        // lands outside it, and then normal dispatch runs.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            // hide the soft keyboard when touching outside the focused edit text
            if (isOutsideEditText(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }

        // Other actions go to the window first and fall back to onTouchEvent when no view consumes
        // them.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);

    }

    /**
     * return true if the given view is an EditText and the given motion event
     * is outside of its bounds
     */
    public boolean isOutsideEditText(View v, MotionEvent ev) {
        if ((v != null) && (v instanceof EditText)) {

            int[] viewPos = new int[]{0, 0};
            v.getLocationInWindow(viewPos);

            int left = viewPos[0];
            int top = viewPos[1];
            // Bounds come from the view's position in the window plus its size. For example, an
            // EditText at (100, 200) sized 300 by 50 spans x 100 to 400 and y 200 to 250, so a
            // touch at (50, 220) is outside and returns true.
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();

            // The comparisons are strict, so a touch exactly on an edge, such as x = 100, counts
            // as outside.
            return !((ev.getX() > left) && (ev.getX() < right) && (ev.getY() > top) && (ev.getY() < bottom));
        }
        return false;
    }


    /**
     * Holds one callback at a time; setting a new one replaces the previous one.
     */
    PermissionCallback permissionCallback;

    public void setPermissionCallback(
            PermissionCallback permissionCallback) {
        this.permissionCallback = permissionCallback;

    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // The callback receives every request code and must filter by requestCode itself; it runs
        // before the superclass handling.
        if (permissionCallback != null) {
            permissionCallback.onPermissionResult(requestCode, permissions,
                    grantResults);
        }
        super.onRequestPermissionsResult(requestCode, permissions,
                grantResults);
    }

    public void showToast(String msg) {
        ToastUtils.show(getApplicationContext(), msg);
    }

    public void showFormattedToast(int resId, String args) {
        // args is passed as the single format argument of the string resource.
        ToastUtils.show(getApplicationContext(), getString(resId, args));
    }

    public void showToastRes(int resId) {
        ToastUtils.show(getApplicationContext(), getString(resId));
    }

    public void showLongToast(String msg) {
        ToastUtils.showLong(getApplicationContext(), msg);
    }

    /**
     * Implemented by callers to receive the permission results that onRequestPermissionsResult
     * forwards.
     */
    public interface PermissionCallback {
        void onPermissionResult(int requestCode, @NonNull String[] permissions,
                                @NonNull int[] grantResults);

    }

}
