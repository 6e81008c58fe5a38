/*
 * Shows an app-update prompt whose layout, texts and buttons depend on the flags of the given
 * update model: a normal or forced update, or an uninstall case that points the user to a
 * separately packaged new app. The constructor stores the activity and model before calling
 * initView, which reads them to choose which button row is visible and how it looks. Clicks come
 * back through onClick, which either reports to the registered UpdateListener, starts a
 * storage-permission request that leads to onUpdate, or opens the new app and settings before
 * ending the process.
 */
package app.zalletix.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.util.BorderStyler;

import com.sylarix.androidframe.Component.download.UpdataInfoModel;
import com.sylarix.androidframe.common.display.DimensionUtil;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.permission2.PermissionManager;
import com.sylarix.androidframe.permission.base.PermissionRequester;
import com.sylarix.module.dialog.BaseDialog;

public class UpdateDialog extends BaseDialog {

    /**
     * Read by initView, onClick and startDownload; set only in the constructor.
     */
    private UpdataInfoModel updateInfo;
    private UpdateListener listener;
    /**
     * Kept for the permission builder in startDownload, which takes an Activity rather than a
     * plain Context.
     */
    private Activity activity;
    private static final String PACKAGE_SCHEME = "package";

    public UpdateListener getListener() {
        return listener;
    }

    public void setListener(UpdateListener listener) {
        this.listener = listener;
    }


    public UpdateDialog(Activity activity, UpdataInfoModel updateInfo) {
        super(activity, R.layout.dialog_version_update, R.style.dialog_common);

        this.activity = activity;
        this.updateInfo = updateInfo;

        // With both set to false, back presses and outside taps do nothing, so only the buttons
        // below can close the dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        // Runs after the fields are assigned, because initView reads updateInfo straight away.
        initView();
    }

    public UpdataInfoModel getUpdateInfo() {
        return this.updateInfo;
    }

    @Override
    public void initView() {
        super.initView();

        ImageView versionUpdateCloseIv = (ImageView) findViewById(R.id.dialog_version_update_close_iv);

        // Hiding the close icon in forced or uninstall mode leaves no way out but the action
        // buttons. INVISIBLE keeps its space, so the header layout does not shift.
        if (updateInfo.isForceUpdate() || updateInfo.isUnInstall()) {
            versionUpdateCloseIv.setVisibility(View.INVISIBLE);
        } else {
            versionUpdateCloseIv.setVisibility(View.VISIBLE);
            versionUpdateCloseIv.setOnClickListener(this);
        }

        TextView versionUpdateVersionTv = (TextView) findViewById(R.id.dialog_version_update_version_tv);
        // Concatenation makes the value a String, so setText never treats a numeric code as a
        // string resource id.
        versionUpdateVersionTv.setText("" + updateInfo.getVersionCode());

        TextView versionUpdateContentTv = (TextView) findViewById(R.id.dialog_version_update_content_tv);
        StringUtil.setText(versionUpdateContentTv, updateInfo.getDescription());

        LinearLayout versionUpdateLl = (LinearLayout) findViewById(R.id.dialog_version_update_ll);
        LinearLayout dialogVersionUninstallLl = (LinearLayout) findViewById(R.id.dialog_version_uninstall_ll);

        // Exactly one of the two button rows is shown: the update row, or the uninstall row when
        // the model asks for it.
        if (!updateInfo.isUnInstall()) {
            versionUpdateLl.setVisibility(View.VISIBLE);
            dialogVersionUninstallLl.setVisibility(View.GONE);

            Button dialogVersionUpdateCancelBtn = (Button) findViewById(R.id.dialog_version_update_cancel_btn);
            dialogVersionUpdateCancelBtn.setOnClickListener(this);
            // The same 20dp corner radius is used on every button so paired buttons match.
            BorderStyler.getInstance().applyPrimaryBorderFilledCorner(dialogVersionUpdateCancelBtn, 20);
            // In forced mode the cancel button is relabelled; onClick then exits the app on it
            // instead of calling onCancel.
            if (updateInfo.isForceUpdate()) {
                dialogVersionUpdateCancelBtn.setText("退出");
            }

            Button dialogVersionUpdateUpdateBtn = (Button) findViewById(R.id.dialog_version_update_btn);
            dialogVersionUpdateUpdateBtn.setOnClickListener(this);
            BorderStyler.getInstance().applyPrimaryBorderCorner(dialogVersionUpdateUpdateBtn, 20);
        } else {
            versionUpdateLl.setVisibility(View.GONE);
            dialogVersionUninstallLl.setVisibility(View.VISIBLE);

            Button dialogVersionUnintallCancelBtn = (Button) findViewById(R.id.dialog_version_unintall_cancel_btn);
            dialogVersionUnintallCancelBtn.setOnClickListener(this);
            BorderStyler.getInstance().applyPrimaryBorderFilledCorner(dialogVersionUnintallCancelBtn, 20);

            // 如果已安装升级版，则隐藏取消按钮并显示已安装提示
            boolean anotherAppInstalled = isPackageInstalled(context, updateInfo.getNewPackageName());
            if (anotherAppInstalled) {
                dialogVersionUnintallCancelBtn.setVisibility(View.GONE);
                versionUpdateContentTv.setText("您已安装升级版示例商城");

                View contentView = findViewById(R.id.dialog_version_update_content_sv);
                ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
                // Lets the scroll area shrink to the short message instead of keeping the height
                // given in the layout.
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

                RelativeLayout.LayoutParams closeRelativeLayout = (RelativeLayout.LayoutParams) versionUpdateCloseIv.getLayoutParams();
                // Moves the (already invisible) close icon down 42dp, converted to pixels for the
                // current screen density.
                closeRelativeLayout.topMargin = DimensionUtil.dpToPx(context, 42.0F);
            } else {
                dialogVersionUnintallCancelBtn.setVisibility(View.VISIBLE);
            }

            Button dialogVersionUpdateUninstallBtn = (Button) findViewById(R.id.dialog_version_update_uninstall_btn);
            dialogVersionUpdateUninstallBtn.setOnClickListener(this);
            BorderStyler.getInstance().applyPrimaryBorderCorner(dialogVersionUpdateUninstallBtn, 20);
            // 如果安装升级版
            if (isPackageInstalled(context, updateInfo.getNewPackageName())) {
                dialogVersionUpdateUninstallBtn.setText("卸载并前往新应用");
                findViewById(R.id.dialog_version_update_rl).setBackgroundResource(R.drawable.bg_update_popup_uninstall);

                TextView dialogVersionUpdateTitleTv = (TextView) findViewById(R.id.dialog_version_update_title_tv);
                // INVISIBLE rather than GONE, so the title still takes up room and its 30dp top
                // margin set below still applies.
                dialogVersionUpdateTitleTv.setVisibility(View.INVISIBLE);
                versionUpdateVersionTv.setVisibility(View.INVISIBLE);

                versionUpdateContentTv.setTextSize(15);
                versionUpdateContentTv.setGravity(Gravity.CENTER_HORIZONTAL);

                RelativeLayout.LayoutParams titleRelativeLayoutParams = (RelativeLayout.LayoutParams) dialogVersionUpdateTitleTv.getLayoutParams();
                titleRelativeLayoutParams.topMargin = DimensionUtil.dpToPx(context, 30.0F);
            } else {
                findViewById(R.id.dialog_version_update_rl).setBackgroundResource(R.drawable.bg_update_popup);
                dialogVersionUpdateUninstallBtn.setText("立即下载");
            }
        }
    }

    /** 检查某个应用是否安装
     * @param context 上下文信息
     * @param packageName 应用包名
     * @return true 已安装，false 未安装
     */
    private boolean isPackageInstalled(Context context, String packageName) {
        // Stays null when getPackageInfo throws, which is how a missing package turns into false.
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return packageInfo == null ? false : true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Close icon and cancel button share one path. With no listener set, neither exitApp
            // nor onCancel runs, but the dialog is still dismissed.
            case R.id.dialog_version_update_close_iv:
            case R.id.dialog_version_update_cancel_btn:
                if (listener != null) {
                    if (updateInfo.isForceUpdate()) {
                        com.blankj.utilcode.util.AppUtils.exitApp();
                    } else {
                        listener.onCancel();
                    }
                }

                dismiss();
                break;
            case R.id.dialog_version_update_btn:
                startDownload(true);
                break;
            case R.id.dialog_version_update_uninstall_btn:
                // Checked again at click time, since the new app may have been installed or
                // removed while the dialog was open.
                boolean anotherAppInstalled1 = isPackageInstalled(context, updateInfo.getNewPackageName());
                if (anotherAppInstalled1) {
                    // 如果已安装新版本应用则 前往新应用并打开本应用的设置页以便卸载
                    launchNewApp();
                    // The settings screen is started after the new app, so it opens on top and the
                    // user sees it first. System.exit then ends this process at once.
                    openAppSettings();
                    System.exit(0);
                } else {
                    // 如果未安装新版本应用则 重新下载
                    startDownload(false);
                }

                break;
            case R.id.dialog_version_unintall_cancel_btn:
                // Uninstall-mode cancel ends the process instead of dismissing, since the dialog
                // cannot be cancelled any other way.
                System.exit(0);
                break;

        }
    }

    private void launchNewApp() {
        Intent launchIntentForPackage = context.getPackageManager().getLaunchIntentForPackage(updateInfo.getNewPackageName());
        // NEW_TASK is set because the start goes through the dialog's context, which need not be
        // an Activity.
        launchIntentForPackage.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(launchIntentForPackage);
    }

    private void openAppSettings() {
        Intent mIntent = new Intent();
        mIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Builds a package URI for a package id fixed in code, the form the app-details settings
        // action expects.
        mIntent.setData(Uri.fromParts(PACKAGE_SCHEME, "app.zalletix.a15843", null));
        context.startActivity(mIntent);
    }

    /**
     *
     * @param closeDialog 发起权限请求后是否关闭对话框
     */
    private void startDownload(final boolean closeDialog){
        //判断权限并开启下载
        new PermissionManager.Builder(activity)
                .setRequester(new PermissionRequester() {
                    // Reached through the permission requester; the model is passed to onUpdate
                    // only if a listener is registered, otherwise nothing happens.
                    @Override
                    public void startRequest() {
                        if (listener != null) {
                            listener.onUpdate(updateInfo);
                        }
                    }

                    @Override
                    public void cancelRequest() {
                        // The only feedback on a refused request; the dialog is not reopened.
                        ToastUtils.show(context,"权限请求失败");
                    }
                }).build().requestPermissions(
                new String[][]{{Manifest.permission.WRITE_EXTERNAL_STORAGE}}
        );
        // Dismissal does not wait for the permission result. The update button passes true; the
        // uninstall-mode download passes false, so that non-cancelable dialog stays on screen.
        if(closeDialog){
            dismiss();
        }
    }

    /**
     * Callbacks for the host: onUpdate receives the model once the permission requester starts,
     * and onCancel is called only for a non-forced close or cancel.
     */
    public interface UpdateListener {

        public void onUpdate(UpdataInfoModel model);

        public void onCancel();
    }
}
