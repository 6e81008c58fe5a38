/*
 * A shared base fragment that inflates getLayoutId and lazily calls loadData once per view, when
 * the fragment is visible and needLoad is still true. Visibility comes from the user-visible hint
 * (checked in onActivityCreated and setUserVisibleHint) and from onHiddenChanged, and each change
 * runs onShown or onHidden. onDestroyView resets the lazy state and releases the immersion
 * delegate, the receiver registered on the host activity, and the dialog helper. Activity starts
 * through the fragment request the push-left transition on the host.
 */
package com.sylarix.androidframe.base2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.trello.rxlifecycle.components.support.RxFragment;
import com.sylarix.androidframe.R;
import com.sylarix.androidframe.mvp.ui.UiView;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.dialog.helper.DialogHelper;
import com.sylarix.androidframe.dialog.helper.DialogHelperImpl;
import com.sylarix.androidframe.immersion.ImmersionDelegate;
import com.sylarix.androidframe.immersion.base.ImmersionOwner;
import com.sylarix.androidframe.refresh.LoadingCallback;

/**
 * BaseFragment
 */
public abstract class BaseFragment extends RxFragment implements UiView, ImmersionOwner, LoadingCallback {

    /**
     * 上下文
     */
    protected Context          activity;
    /**
     * 屏幕方向改变前的保存状态
     */
    protected Bundle           savedState;
    /**
     * 是否可见
     */
    protected boolean visible       = false;
    /**
     * True until loadData runs for the current view. resetLazyState sets it back to true, so a
     * recreated view loads again.
     */
    protected boolean needLoad      = true;
    private   boolean showLoadMoreEnd = true;
    /**
     * 布局
     */
    protected View             rootView     = null;
    /**
     * 状态栏
     */
    private   ImmersionDelegate immersionDelegate = null;
    /**
     * 是否显示
     */
    private   boolean           resumed     = false;
    /**
     * 对话框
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resetting here starts each fragment instance with no root view, not visible, and a load
        // pending.
        resetLazyState();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching; container only supplies layout params. The layout id is used
        // as is, with no check for zero.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Covers a fragment that is already visible when its activity is created, since
        // setUserVisibleHint ignores changes before rootView exists.
        if (getUserVisibleHint()) {
            visible = true;
            if (needLoad) {
                lazyLoad();
            }
            onShown();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the immersion delegate.
        destroyImmersionBar();
        // Clearing rootView here lets the next onViewCreated run onViewInflated and initWidgets
        // again for the new view.
        resetLazyState();
        onViewDestroyed();
        unregisterReceivers();
        releaseDialogHelper();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The rootView guard runs initialisation once per view, and the activity and savedState
        // fields are only filled at this point.
        if (rootView == null) {
            rootView = view;
            activity = getActivity();
            savedState = savedInstanceState;
            onViewInflated(rootView);
            initWidgets();
        }
        super.onViewCreated(rootView, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hint changes before the view exists are ignored; onActivityCreated applies the hint
        // later instead.
        if (rootView != null) {
            if (getUserVisibleHint()) {
                visible = true;
                if (needLoad) {
                    lazyLoad();
                }
                onShown();
            } else {
                visible = false;
                onHidden();
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding and showing via a transaction updates visibility and fires the hooks, but does
        // not call lazyLoad.
        if (hidden) {
            visible = false;
            onHidden();
        } else {
            visible = true;
            onShown();
        }
    }

    /**
     * 初始化view
     *
     * @param mRootView 根布局
     */
    protected void onViewInflated(View mRootView) {
    }

    /**
     * onDestroyView
     */
    protected void onViewDestroyed() {
    }

    protected void onShown() {
        // Each time the fragment becomes visible, the immersion setup hook runs again.
        setupImmersionBar();
    }

    protected void onHidden() {
        // Hiding dismisses any loading dialog, matching showLoading, which shows only while
        // visible.
        hideLoading();
    }

    protected void lazyLoad() {
        loadDataIfNeeded();
    }

    private void loadDataIfNeeded() {
        // needLoad is cleared only after loadData returns, so if loadData throws the load stays
        // pending.
        if (visible && needLoad) {
            loadData();
            needLoad = false;
        }
    }

    protected void resetLazyState() {
        needLoad = true;
        visible = false;
        rootView = null;
    }

    @LayoutRes
    protected abstract int getLayoutId();

    protected abstract void initWidgets();

    protected abstract void loadData();

    @Override
    public ImmersionDelegate getImmersionBar() {
        if (immersionDelegate == null) {
            // The delegate is bound to both the host activity and this fragment.
            immersionDelegate = new ImmersionDelegate(getActivity(), this);
        }
        return immersionDelegate;
    }

    @Override
    @Deprecated
    public void ensureImmersionBar() {
        getImmersionBar();
    }

    @Override
    public void setupImmersionBar() {
    }

    @Override
    public void destroyImmersionBar() {
        if (null != immersionDelegate) {
            immersionDelegate.destroy();
            // Cleared after destroy, so the next getImmersionBar call creates a new delegate.
            immersionDelegate = null;
        }
    }

    public boolean isLoadEnded() {
        // Reports the resumed flag, which onLoadEnd sets and onLoadStart clears.
        return resumed;
    }

    @Override
    public void onLoadStart() {
        resumed = false;
    }

    @Override
    public void onLoadEnd() {
        resumed = true;
    }

    @Override
    public void onLoadReset() {
        //doNothing...
    }

    public DialogHelper getDialogHelper() {
        if (dialogHelper == null) {
            // Created for the host activity, so getActivity must be non-null on first use.
            dialogHelper = new DialogHelperImpl(getActivity());
        }
        return dialogHelper;
    }

    public void setDialogHelper(DialogHelper dialogHelper) {
        this.dialogHelper = dialogHelper;
    }

    @Override
    public void showLoading() {
        // Requests made while the fragment is not visible are dropped.
        if (visible) {
            getDialogHelper().show();
        }
    }

    @Override
    public void hideLoading() {
        // The null check means hiding never creates a helper.
        if (dialogHelper != null && dialogHelper.isShowing()) {
            getDialogHelper().dismiss();
        }
    }

    protected void releaseDialogHelper() {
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
        // activity is assigned in onViewCreated, so toasts need the view to have been created.
        ToastUtils.showShort(activity, msg);
    }

    @Override
    public void showToastRes(@StringRes int msgRes) {
        ToastUtils.showShort(activity, activity.getResources().getString(msgRes));
    }

    public void startActivityAndFinish(Intent intent, boolean isFinish) {
        super.startActivity(intent);
        if (isFinish) {
            // The finish runs first and the push-left animation is requested after it, so it is
            // the last transition set on the host.
            finishActivity();
        }
        setTransitionAnimation(R.anim.push_left_in, R.anim.push_left_out);
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        setTransitionAnimation(R.anim.push_left_in, R.anim.push_left_out);
    }

    public void startActivityForResultAndFinish(Intent intent, int requestCode, boolean isFinish) {
        super.startActivityForResult(intent, requestCode);
        if (isFinish) {
            finishActivity();
        }
        setTransitionAnimation(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * 关闭当前activity
     */
    public void finishActivity() {
        // A BaseActivity host closes through finishCurrent, whose finish override applies its own
        // push-right animation; other hosts finish directly.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).finishCurrent();
        } else {
            getActivity().finish();
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        setTransitionAnimation(R.anim.push_left_in, R.anim.push_left_out);
    }

    private void setTransitionAnimation(int enterAnim, int exitAnim) {
        // Needs an attached host, since getActivity is dereferenced directly.
        getActivity().overridePendingTransition(enterAnim, exitAnim);
    }

    public void registerBroadcast(IntentFilter filter) {
        // As in the activity, only the first call registers; later filters are stored but not
        // applied.
        this.intentFilter = filter;
        initReceiver();
    }

    private void unregisterReceivers() {
        if (receiver != null) {
            // Receivers were registered on the host activity, so they are unregistered there,
            // during onDestroyView.
            getActivity().unregisterReceiver(receiver);
            receiver = null;
        }
        if (extraReceiver != null) {
            getActivity().unregisterReceiver(extraReceiver);
            extraReceiver = null;
        }
    }

    public void initReceiver() {
        if (receiver == null) {
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    onBroadcastReceived(context, intent);
                }
            };
            // Registration goes through the host activity with the stored filter, so
            // registerBroadcast must supply it before this runs.
            getActivity().registerReceiver(receiver, intentFilter);
        }
    }

    public void onBroadcastReceived(Context context, Intent intent) {
    }

    /**
     * 设置是否在加载完成时显示结束视图
     */
    protected void setShowLoadMoreEnd(boolean showLoadMoreEnd) {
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
        if (isRefresh) {
            // Same rules as the activity version: on refresh, load-more ends when total <=
            // pageSize. Example: total 8, pageSize 10 ends with showLoadMoreEnd.
            if (total <= pageSize) {
                adapter.loadMoreEnd(showLoadMoreEnd);
            }
        } else {
            if (pageIndex == -1) {
                if (adapter.getData().size() >= total) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
            } else {
                // Ceiling division of total by pageSize. Example: total 20, pageSize 10 gives 2
                // pages, so pageIndex 3 ends load-more; pageSize 0 throws.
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
