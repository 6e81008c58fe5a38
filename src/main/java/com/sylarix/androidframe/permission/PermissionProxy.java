package com.sylarix.androidframe.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.ad;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.sylarix.androidframe.R;
import com.sylarix.androidframe.permission.base.PermissionListener;
import com.sylarix.androidframe.permission.base.PermissionRequester;
import com.sylarix.androidframe.permission.base.ResultCodeListener;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.g;
import com.yanzhenjie.permission.h;
import com.yanzhenjie.permission.i;
import com.yanzhenjie.permission.k;
import com.yanzhenjie.permission.o;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class PermissionProxy implements PermissionCallback {

    private final static String TAG = "PermissionProxy";
    private final static int REQUEST_CODE = 0x60;    //申请权限码
    private final static int SETTING_REQUEST_CODE = 0xa0;    //应用权限设置

    private WeakReference<Context> contextRef;
    private PermissionRequester callback = null;    //回调
    private ArrayList<String> permissions = null;    //权限集合
    private boolean showRationale = false;            //再次询问说明标记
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

    @Override
    public void requestPermissions(@ad final String[]... permissions) {
        // 请求单个或多个权限。
        if (contextRef != null && contextRef.get() != null) {
            AndPermission.c(contextRef.get())
                    .a(REQUEST_CODE)
                    .a(permissions)
                    .a(this)
                    .a(new k() {
                        @Override
                        public void a(int requestCode, i rationale) {
                            if (rationaleListener != null) {
                                rationaleListener.onPermissionsResult(requestCode, rationale);
                            } else if (showSettings && contextRef.get() instanceof Activity
                                    && !((Activity) contextRef.get()).isFinishing()) {
                                showRationaleDialog(rationale);
                            }
                        }
                    }).c();
        }
    }

    @Override
    public void requestAgain(@ad ArrayList<String> permissions) {
        if (this.permissions == null) {
            this.permissions = new ArrayList<>();
        }
        this.permissions.clear();
        this.permissions.addAll(permissions);
        requestPermissions(new String[][]{});
    }

    @h(a = REQUEST_CODE)
    public void onGranted(List<String> permissions) {
        callback.startRequest();
        if(this.permissions!=null)
        this.permissions.clear();
    }

    @g(a = REQUEST_CODE)
    public void onDenied(List<String> permissions) {
        this.permissions = new ArrayList<>();
        this.permissions.addAll(permissions);
        // 判断用户是否勾选了禁止后不再询问，并弹出提醒
        if (contextRef != null && contextRef.get() != null
                && AndPermission.b(contextRef.get(), permissions)) {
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
        switch (requestCode) {
            case SETTING_REQUEST_CODE: {
                // 从应用设置返回后，如仍有被拒绝的权限，则重新开始请求
                if (permissions != null && permissions.size() > 0) {
                    requestPermissions(new String[][]{});
                }
                break;
            }
        }
    }

    @Override
    public void reset() {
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
    private void showRationaleDialog(final i rationale) {
        if (contextRef != null && contextRef.get() != null) {
            new MaterialDialog.a_2(contextRef.get())
                    .a(Theme.LIGHT)
                    .e(false)
                    .a(R.string.permission_title_permission_rationale)
                    .j(R.string.permission_message_permission_rationale)
                    .s(R.string.permission_resume)
                    .A(R.string.permission_cancel)
                    .u(R.color.u1city_frame_dialog_positive_color)
                    .y(R.color.u1city_frame_dialog_negative_color)
                    .a(new MaterialDialog.h() {

                        @Override
                        public void a(@ad MaterialDialog dialog,
                                      @ad DialogAction which) {
                            rationale.d();
                        }
                    }).b(new MaterialDialog.h() {

                @Override
                public void a(@ad MaterialDialog dialog,
                              @ad DialogAction which) {
                    rationale.b();
                }
            }).i();
        }
    }

    /**
     * 当用户禁止权限后，提醒对话框,让用户可以自行设置进入应用权限设置界面
     *
     * @param requestCode
     */
    private void showSettingDialog(final int requestCode) {
        if (contextRef != null && contextRef.get() != null) {
            final o settingExecutor = new o() {
                @Override
                public void a() {
                    final Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    final Uri uri = Uri.fromParts("package", contextRef.get().getPackageName(), null);
                    intent.setData(uri);
                    ((Activity) contextRef.get()).startActivityForResult(intent, requestCode);
                }

                @Override
                public void b() {
                    if (callback != null) {
                        callback.cancelRequest();
                    }
                }
            };

            new MaterialDialog.a_2(contextRef.get()).a(Theme.LIGHT)
                    .e(false)
                    .a(R.string.permission_title_permission_failed)
                    .j(R.string.permission_message_permission_failed)
                    .s(R.string.permission_setting)
                    .A(R.string.permission_cancel)
                    .u(R.color.u1city_frame_dialog_positive_color)
                    .y(R.color.u1city_frame_dialog_negative_color)
                    .a(new MaterialDialog.h() {
                        @Override
                        public void a(@ad MaterialDialog dialog,
                                      @ad DialogAction which) {
                            settingExecutor.a();
                        }
                    }).b(new MaterialDialog.h() {

                @Override
                public void a(@ad MaterialDialog dialog,
                              @ad DialogAction which) {
                    settingExecutor.b();
                }
            }).i();
        }
    }

}
