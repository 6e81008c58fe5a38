/*
 * Drives a runtime-permission request through AndPermission and handles its outcomes: grant,
 * denial and the rationale step. The host sets the context, a PermissionRequester callback and
 * optional listeners, then calls requestPermissions. Because this object is passed as the
 * library's callback, results arrive in the annotated onGranted and onDenied methods. When a
 * denial is permanent the user can be sent to the app's system settings screen, and the denied
 * permissions kept in the permissions field are requested again once the host forwards that
 * screen's result to onActivityResult. reset clears every reference and restores the field
 * defaults.
 */
package com.sylarix.androidframe.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.sylarix.androidframe.R;
import com.sylarix.androidframe.permission.base.PermissionListener;
import com.sylarix.androidframe.permission.base.PermissionRequester;
import com.sylarix.androidframe.permission.base.ResultCodeListener;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;
import com.yanzhenjie.permission.SettingService;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class PermissionProxy implements PermissionCallback {

    private final static String TAG = "PermissionProxy";
    private final static int REQUEST_CODE = 0x60;    //申请权限码
    private final static int SETTING_REQUEST_CODE = 0xa0;    //应用权限设置

    /**
     * Held weakly so the proxy does not keep an Activity alive; every use re-reads get(), since
     * the referent can be cleared between calls.
     */
    private WeakReference<Context> contextRef;
    private PermissionRequester callback = null;    //回调
    /**
     * After a denial this holds the denied permissions, which onActivityResult requests again; a
     * grant empties it.
     */
    private ArrayList<String> permissions = null;    //权限集合
    private boolean showRationale = false;            //再次询问说明标记
    /**
     * Only consulted when no rationale listener is set; true lets the built-in rationale dialog
     * show.
     */
    private boolean showSettings = true;            //无再次询问监听器时是否弹框提示
    private PermissionListener rationaleListener = null;    //再次询问权限事件监听器
    private ResultCodeListener settingListener = null;    //应用权限设置返回码监听器

    @Override
    public void setContext(Context context) {
        contextRef = new WeakReference<>(context);
    }

    @Override
    public void setCallback(PermissionRequester callback) {
        this.callback = callback;
    }

    @Override
    public void setPermissions(ArrayList<String> permissions) {
        this.permissions = permissions;
    }

    @Override
    public void setShowRationale(boolean showRationale) {
        this.showRationale = showRationale;
    }

    @Override
    public void setShowSettings(boolean showSettings) {
        this.showSettings = showSettings;
    }

    @Override
    public void setRationaleListener(PermissionListener listener) {
        this.rationaleListener = listener;
    }

    @Override
    public void setSettingListener(ResultCodeListener listener) {
        this.settingListener = listener;
    }

    /**
     * Does nothing when no context was set or it has been collected. Otherwise this object is the
     * library callback, so the outcome lands in onGranted or onDenied.
     */
    @Override
    public void requestPermissions(@NonNull final String[]... permissions) {
        // 请求单个或多个权限。
        if (contextRef != null && contextRef.get() != null) {
            AndPermission.with(contextRef.get())
                    .requestCode(REQUEST_CODE)
                    .permission(permissions)
                    .callback(this)
                    .rationale(new RationaleListener() {
                        @Override
                        public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                            // A custom listener takes priority over the built-in dialog; when
                            // neither applies (showSettings is false, or the context is not a live
                            // Activity), the rationale is neither resumed nor cancelled here.
                            if (rationaleListener != null) {
                                rationaleListener.onPermissionsResult(requestCode, rationale);
                            } else if (showSettings && contextRef.get() instanceof Activity
                                    && !((Activity) contextRef.get()).isFinishing()) {
                                showRationaleDialog(rationale);
                            }
                        }
                    }).start();
        }
    }

    @Override
    public void requestAgain(@NonNull ArrayList<String> permissions) {
        if (this.permissions == null) {
            this.permissions = new ArrayList<>();
        }
        this.permissions.clear();
        this.permissions.addAll(permissions);
        requestPermissions(this.permissions.toArray(new String[0]));
    }

    /**
     * Reached through the library for a granted REQUEST_CODE result. callback must already be set,
     * as it is read without a check; emptying the list means a later settings return requests
     * nothing.
     */
    @PermissionYes(REQUEST_CODE)
    public void onGranted(List<String> permissions) {
        callback.startRequest();
        if(this.permissions!=null)
        this.permissions.clear();
    }

    /**
     * Replaces the field with a new list rather than filling the old one, so a list given to
     * setPermissions stays untouched; this new list is what onActivityResult requests again.
     */
    @PermissionNo(REQUEST_CODE)
    public void onDenied(List<String> permissions) {
        this.permissions = new ArrayList<>();
        this.permissions.addAll(permissions);
        // 判断用户是否勾选了禁止后不再询问，并弹出提醒
        if (contextRef != null && contextRef.get() != null
                && AndPermission.hasAlwaysDeniedPermission(contextRef.get(), permissions)) {
            if (settingListener != null) {
                settingListener.onResultCode(SETTING_REQUEST_CODE);
            } else if (contextRef != null && contextRef.get() != null
                    && contextRef.get() instanceof Activity
                    && !((Activity) contextRef.get()).isFinishing()) {
                showSettingDialog(SETTING_REQUEST_CODE);
            }
        } else {
            callback.cancelRequest();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The host Activity must forward its result here, because startActivityForResult delivers
        // it to the Activity, not to this object. If a grant or reset emptied permissions, nothing
        // is requested.
        switch (requestCode) {
            case SETTING_REQUEST_CODE: {
                // 从应用设置返回后，如仍有被拒绝的权限，则重新开始请求
                if (permissions != null && permissions.size() > 0) {
                    requestPermissions(permissions.toArray(new String[0]));
                }
                break;
            }
        }
    }

    @Override
    public void reset() {
        // Values match the field initializers, so a reused proxy starts from the same state as a
        // new one.
        contextRef = null;
        callback = null;
        permissions = null;
        showRationale = false;
        showSettings = true;
        rationaleListener = null;
        settingListener = null;
    }

    /**
     * 再次询问权限的提醒对话框,让用户选择继续申请或取消
     *
     * @param rationale
     */
    private void showRationaleDialog(final Rationale rationale) {
        // cancelable(false) means the dialog closes through its buttons, which either resume or
        // cancel the rationale.
        if (contextRef != null && contextRef.get() != null) {
            new MaterialDialog.Builder(contextRef.get())
                    .theme(Theme.LIGHT)
                    .cancelable(false)
                    .title(R.string.permission_title_permission_rationale)
                    .content(R.string.permission_message_permission_rationale)
                    .positiveText(R.string.permission_resume)
                    .negativeText(R.string.permission_cancel)
                    .positiveColorRes(R.color.u1city_frame_dialog_positive_color)
                    .negativeColorRes(R.color.u1city_frame_dialog_negative_color)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {

                        @Override
                        public void onClick(@NonNull MaterialDialog dialog,
                                      @NonNull DialogAction which) {
                            rationale.resume();
                        }
                    }).onNegative(new MaterialDialog.SingleButtonCallback() {

                @Override
                public void onClick(@NonNull MaterialDialog dialog,
                              @NonNull DialogAction which) {
                    rationale.cancel();
                }
            }).show();
        }
    }

    /**
     * 当用户禁止权限后，提醒对话框,让用户可以自行设置进入应用权限设置界面
     *
     * @param requestCode
     */
    private void showSettingDialog(final int requestCode) {
        if (contextRef != null && contextRef.get() != null) {
            // execute casts the context to Activity, and its only caller checks instanceof first.
            // It opens this package's details screen with the given request code so the return
            // reaches onActivityResult; cancel ends the request through the callback if one is
            // set.
            final SettingService settingExecutor = new SettingService() {
                @Override
                public void execute() {
                    final Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    final Uri uri = Uri.fromParts("package", contextRef.get().getPackageName(), null);
                    intent.setData(uri);
                    ((Activity) contextRef.get()).startActivityForResult(intent, requestCode);
                }

                @Override
                public void cancel() {
                    if (callback != null) {
                        callback.cancelRequest();
                    }
                }
            };

            new MaterialDialog.Builder(contextRef.get()).theme(Theme.LIGHT)
                    .cancelable(false)
                    .title(R.string.permission_title_permission_failed)
                    .content(R.string.permission_message_permission_failed)
                    .positiveText(R.string.permission_setting)
                    .negativeText(R.string.permission_cancel)
                    .positiveColorRes(R.color.u1city_frame_dialog_positive_color)
                    .negativeColorRes(R.color.u1city_frame_dialog_negative_color)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog,
                                      @NonNull DialogAction which) {
                            settingExecutor.execute();
                        }
                    }).onNegative(new MaterialDialog.SingleButtonCallback() {

                @Override
                public void onClick(@NonNull MaterialDialog dialog,
                              @NonNull DialogAction which) {
                    settingExecutor.cancel();
                }
            }).show();
        }
    }

}
