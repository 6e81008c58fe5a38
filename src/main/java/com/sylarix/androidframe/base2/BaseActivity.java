/*
 * A shared base activity for the app's screens. onCreate sets the window's title feature,
 * orientation and soft input mode, then inflates the layout from getLayoutId and calls the
 * initViews and initWidgets hooks. Lazily created helpers hold the state that onDestroy frees: a
 * permission manager that receives forwarded activity results, a dialog helper behind showLoading
 * and hideLoading, an immersion delegate, and one broadcast receiver. LoadingCallback calls set a
 * load-ended flag, and onResume checks that flag. updateLoadMoreState maps totals, page sizes and
 * page indexes onto a BaseQuickAdapter's load-more end or complete state.
 */
package com.sylarix.androidframe.base2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.androidframe.R;
import com.sylarix.androidframe.mvp.ui.UiView;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.dialog.helper.DialogHelper;
import com.sylarix.androidframe.dialog.helper.DialogHelperImpl;
import com.sylarix.androidframe.immersion.ImmersionDelegate;
import com.sylarix.androidframe.immersion.base.ImmersionOwner;
import com.sylarix.androidframe.permission2.PermissionManager;
import com.sylarix.androidframe.permission.base.PermissionRequester;
import com.sylarix.androidframe.refresh.LoadingCallback;

import java.util.ArrayList;

/**
 * 基类activity
 */
public abstract class BaseActivity extends RxAppCompatActivity implements UiView, ImmersionOwner, LoadingCallback {

    /**
     * 上下文
     */
    protected Context  context;
    /**
     * 屏幕方向改变前的保存状态
     */
    protected Bundle   savedState;
    /**
     * 权限辅助
     */
    protected PermissionManager permissionHelper;
    /**
     * 状态栏
     */
    private   ImmersionDelegate immersionDelegate       = null;
    /**
     * Whether the last load finished.
     */
    private   boolean           loadEnded               = false;
    /**
     * 对话框辅助
     */
    private   DialogHelper      dialogHelper;
    /**
     * 广播接收
     */
    private   BroadcastReceiver receiver;
    /**
     * 广播注册
     */
    private   BroadcastReceiver extraReceiver;
    /**
     * 广播filter
     */
    private   IntentFilter      intentFilter;

    /**
     * 加载完成时是否显示结束视图
     */
    private boolean showLoadMoreEnd = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Window setup runs before super.onCreate and before initLayout sets the content view,
        // because a window feature such as no-title must be requested before any content is added.
        requestNoTitleIfNeeded();
        applyScreenOrientation();
        applySoftInputMode();
        super.onCreate(savedInstanceState);
        // With false the launcher check in finishIfLauncher never runs, so no instance is finished
        // here.
        finishIfLauncher(false);
        context = this;
        savedState = savedInstanceState;
        initLayout();
    }

    private void initLayout() {
        int layoutId = getLayoutId();
        // A layout id of zero or below skips setContentView, but initViews and initWidgets still
        // run, so a subclass can build its content another way.
        if (layoutId > 0) {
            setContentView(layoutId);
        }
        initViews();
        initWidgets();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // loadEnded is true only after onLoadEnd and before the next onLoadStart. onLoadReset
        // therefore runs on resume only when the last load finished.
        if (loadEnded) {
            onLoadReset();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The soft keyboard is hidden on every pause, so it does not stay open over the next
        // screen.
        hideSoftInput();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the immersion delegate if one was created.
        destroyImmersionBar();
        // Each release step checks for null and clears its field, so destroy leaves no helper or
        // receiver registered even if none was created.
        releasePermissionHelper();
        unregisterReceivers();
        releaseDialogHelper();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // setIntent makes later getIntent calls return the new intent, and the hook runs only
            // after that. A null intent is ignored entirely.
            this.setIntent(intent);
            context = this;
            onNewIntentReceived();
        }
    }

    protected void onNewIntentReceived() {
    }

    protected void initViews() {
    }

    /**
     * 初始化Toolbar
     *
     * @param toolbar            ToolBar
     * @param title              标题
     * @param isShowTitle        是否显示标题
     * @param isShowHomeAsUpBack 是否显示HomeAsUp
     */
    protected void initToolbar(Toolbar toolbar, String title, boolean isShowTitle, boolean isShowHomeAsUpBack) {
        // A null toolbar leaves the action bar untouched. Otherwise getSupportActionBar returns
        // the toolbar just installed, so it is not null here.
        if (toolbar != null) {
            toolbar.setTitle(title);
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayShowTitleEnabled(isShowTitle);
            getSupportActionBar().setDisplayHomeAsUpEnabled(isShowHomeAsUpBack);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean flag;
        // The home (up) item is handled as a back press and reported as consumed. Any other id
        // returns false without consulting super.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                flag = true;
                break;
            default:
                flag = false;
                break;
        }
        return flag;
    }

    @LayoutRes
    protected abstract int getLayoutId();

    /**
     * 请求权限
     *
     * @param requester   请求器
     * @param permissions 请求权限
     */
    public void requestPermissions(@NonNull PermissionRequester requester,
                                   @NonNull String[]... permissions) {
        // The previous helper is released first, so only the newest helper is held and only it
        // receives forwarded activity results. Each varargs entry is an array of permissions.
        releasePermissionHelper();
        permissionHelper = new PermissionManager.Builder(context).setRequester(requester).build();
        permissionHelper.requestPermissions(permissions);
    }

    public void requestPermissions(@NonNull PermissionRequester requester,
                                   @NonNull ArrayList<String> permissionList) {
        // Same flow as the array overload, but the permissions come as one list passed to
        // requestPermissionList.
        releasePermissionHelper();
        permissionHelper = new PermissionManager.Builder(context).setRequester(requester).build();
        permissionHelper.requestPermissionList(permissionList);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded only while a permission helper is held, so a request made before a
        // released helper gets no result here.
        if (permissionHelper != null) {
            permissionHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void releasePermissionHelper() {
        if (permissionHelper != null) {
            // Calls request on the held helper, then drops it. With no helper this is a no-op, so
            // repeated calls are harmless.
            permissionHelper.request();
            permissionHelper = null;
        }
    }

    /**
     * 横竖屏切换
     */
    protected boolean isLandscape() {
        return false;
    }

    /**
     * 设置屏幕的方向
     */
    private void applyScreenOrientation() {
        // isLandscape returns false by default, so screens are locked to portrait unless a
        // subclass overrides it to return true.
        if (!isLandscape()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /**
     * 获取是否开启标题的无Title全屏
     *
     * @return 是否需要
     */
    protected boolean shouldRequestWindowFeature() {
        return true;
    }

    /**
     * 是否请求去除标题的方法
     */
    private void requestNoTitleIfNeeded() {
        // Defaults to true, so every screen drops the window title unless a subclass opts out.
        if (shouldRequestWindowFeature()) {
            supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        }
    }

    /**
     * 是否需要AdjustPan
     *
     * @return 是否需要
     */
    protected boolean shouldAdjustPan() {
        return false;
    }

    /**
     * 设置输入法状态
     */
    private void applySoftInputMode() {
        // Both modes keep the keyboard hidden when the screen opens. With pan the layout keeps its
        // size and is shifted; otherwise it is resized to make room for the keyboard.
        if (shouldAdjustPan()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN |// 保持原来的布局
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);// 隐藏输入法
        } else {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    /**
     * 隐藏输入法
     */
    protected void hideSoftInput() {
        KeyboardUtils.hideSoftInput(this);
    }

    protected abstract void initWidgets();

    /**
     * 是否启动launcher退出
     *
     * @param launcher launcher
     */
    protected void finishIfLauncher(boolean launcher) {
        Intent intent;
        // Only when true is passed and this activity is not its task's root does it finish, and
        // only for an intent that has the launcher category and the MAIN action. getAction is
        // called without a null check, so the intent is expected to carry an action.
        if (launcher && !isTaskRoot()) {
            intent = getIntent();
            String intentAction = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && intentAction.equals(Intent.ACTION_MAIN)) {
                finish();
            }
        }
    }

    @Override
    public ImmersionDelegate getImmersionBar() {
        // The delegate is created on first use and kept. destroyImmersionBar later destroys it but
        // keeps the reference.
        if (immersionDelegate == null) {
            immersionDelegate = new ImmersionDelegate(this);
        }
        return immersionDelegate;
    }

    @Override
    @Deprecated
    public void ensureImmersionBar() {
        // Kept as an alias that only forces lazy creation of the delegate.
        getImmersionBar();
    }

    @Override
    public void setupImmersionBar() {
    }

    @Override
    public void destroyImmersionBar() {
        if (null != immersionDelegate) {
            immersionDelegate.destroy();
        }
    }

    public boolean isLoadEnded() {
        // Mirrors the flag that onLoadStart clears and onLoadEnd sets.
        return loadEnded;
    }

    @Override
    public void onLoadStart() {
        loadEnded = false;
    }

    @Override
    public void onLoadEnd() {
        loadEnded = true;
    }

    @Override
    public void onLoadReset() {
        //doNothing...
    }

    public DialogHelper getDialogHelper() {
        // Creates a DialogHelperImpl for this activity on first use, unless setDialogHelper
        // already installed one.
        if (dialogHelper == null) {
            dialogHelper = new DialogHelperImpl(this);
        }
        return dialogHelper;
    }

    public void setDialogHelper(DialogHelper dialogHelper) {
        // The installed helper replaces any existing one without releasing it. releaseDialogHelper
        // later releases whichever helper is current.
        this.dialogHelper = dialogHelper;
    }

    @Override
    public void showLoading() {
        // Showing may create the helper, while hideLoading never does, so hiding before any show
        // is a no-op.
        getDialogHelper().show();
    }

    @Override
    public void hideLoading() {
        if (dialogHelper != null && dialogHelper.isShowing()) {
            dialogHelper.dismiss();
        }
    }

    protected void releaseDialogHelper() {
        // The field is cleared after release, so a later showLoading builds a new helper.
        if (dialogHelper != null) {
            dialogHelper.release();
            dialogHelper = null;
        }
    }

    @Override
    public void showToast(String msg) {
        LogUtils.eTag("Request", new Object[]{"error = " + msg});
    }

    @Override
    public void showSnackbar(@NonNull String msg) {
        // Shown as a short toast with this activity as context.
        ToastUtils.showShort(this, msg);
    }

    @Override
    public void showToastRes(@StringRes int msgRes) {
        // The string resource is resolved from this activity's resources before the short toast is
        // shown.
        ToastUtils.showShort(this, getResources().getString(msgRes));
    }

    protected void showLongToast(@NonNull String msg) {
        ToastUtils.showLong(this, msg);
    }

    public void startActivityAndFinish(Intent intent, boolean isFinish) {
        super.startActivity(intent);
        // finish goes through the override below, so the push-right exit animation is requested
        // after the new activity is started.
        if (isFinish) {
            finish();
        }
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
    }

    public void startActivityForResultAndFinish(Intent intent, int requestCode, boolean isFinish) {
        super.startActivityForResult(intent, requestCode);
        if (isFinish) {
            finish();
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
    }

    /**
     * 关闭当前activity
     */
    public void finishCurrent() {
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after every finish, including finishCurrent and both AndFinish helpers, so all
        // closes request the push-right transition.
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    protected void registerBroadcast(IntentFilter filter) {
        // The filter is stored on each call, but initReceiver registers only when no receiver
        // exists, so a second call with a new filter does not re-register.
        this.intentFilter = filter;
        initReceiver();
    }

    private void initReceiver() {
        if (receiver == null) {
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // The receiver forwards every broadcast to the overridable onBroadcastReceived
                    // hook.
                    onBroadcastReceived(context, intent);
                }
            };
            registerReceiver(receiver, intentFilter);
        }
    }

    private void unregisterReceivers() {
        if (receiver != null) {
            // Each receiver is unregistered and cleared, so calling this twice does not unregister
            // anything twice.
            unregisterReceiver(receiver);
            receiver = null;
        }
        if (extraReceiver != null) {
            unregisterReceiver(extraReceiver);
            extraReceiver = null;
        }
    }

    protected void onBroadcastReceived(Context context, Intent intent) {
    }

    /**
     * 设置是否在加载完成时显示结束视图
     */
    protected void setShowLoadMoreEnd(boolean showLoadMoreEnd) {
        // Affects only the refresh branch of updateLoadMoreState, where it is passed to
        // loadMoreEnd.
        this.showLoadMoreEnd = showLoadMoreEnd;
    }

    /**
     * 加载更多的刷新状态
     *
     * @param isRefresh 是否为刷新
     * @param adapter   adapter
     * @param total     总共要显示的数据条数
     * @param pageSize  单次显示条数
     */
    protected void updateLoadMoreState(boolean isRefresh, BaseQuickAdapter adapter, int total, int pageSize) {
        // Passing -1 as pageIndex selects the branch that compares loaded item count against
        // total.
        updateLoadMoreState(isRefresh, adapter, total, pageSize, -1);
    }

    /**
     * 加载更多的刷新状态
     *
     * @param isRefresh 是否为刷新
     * @param adapter   adapter
     * @param total     总共要显示的数据条数
     * @param pageSize  单次显示条数
     * @param pageIndex 加载更多获得数据的pageIndex
     */
    protected void updateLoadMoreState(boolean isRefresh, BaseQuickAdapter adapter, int total, int pageSize, int pageIndex) {
        if (adapter == null) {
            throw new IllegalArgumentException("adapter can no be null");
        }
        // On refresh, total <= pageSize means everything fits on the first page, so load-more ends
        // at once. Otherwise the adapter's load-more state is left untouched.
        if (isRefresh) {
            if (total <= pageSize) {
                adapter.loadMoreEnd(showLoadMoreEnd);
            }
        } else {
            if (pageIndex == -1) {
                // Example: total 30 with 30 items loaded ends load-more, while 20 loaded marks the
                // page complete so more can load.
                if (adapter.getData().size() >= total) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
            } else {
                // pageSize must be nonzero, or the division throws. Example: total 45, pageSize 10
                // gives 4 plus 1 for the remainder, so 5 pages. pageIndex 6 ends load-more, while
                // pageIndex 5 only completes it.
                int maxPageIndex = total / pageSize;
                if (total % pageSize > 0) {
                    maxPageIndex++;
                }
                if (pageIndex > maxPageIndex) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
            }
        }
    }
}
