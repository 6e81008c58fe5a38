/*
 * Settings screen that shows the image cache size, the app version and an optional merchant
 * support phone, and turns row taps into navigation, dialogs, an update check or a phone call.
 * initData sets up the toolbar, creates the AppUpdatePresenter, starts CacheSizeTask, decides
 * whether the phone row is shown and registers with EventBus, which onDestroy undoes.
 * CacheSizeTask stores the formatted total in cacheSizeText, and the clear-cache task later uses
 * it as the right-hand side of its progress label. The update presenter reports back through
 * onUpdateInfo or onCheckFinished. All taps pass through onViewClicked, which switches on the view
 * id.
 */
package app.zalletix.a15843.view.settings;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.base.BaseActivity;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.a15843.model.event.ExitEvent;
import app.zalletix.a15843.presenter.AppUpdatePresenter;
import app.zalletix.a15843.presenter.H5.H5Launcher;
import app.zalletix.shop.utils.AppCache;
import app.zalletix.view.UpdateDialog;
import app.zalletix.a15843.view.message.SystemMsgActivity;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.Component.download.UpdataInfoModel;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.permission.base.PermissionRequester;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingActivity extends BaseActivity implements AppUpdatePresenter.UpdateCallback {
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.rl_opinion)
    TextView mRlOpinion;
    @Bind(R.id.my_setting_account_security)
    TextView mMySettingAccountSecurity;
    @Bind(R.id.cache_size)
    TextView mCacheSize;
    @Bind(R.id.my_setting_clear_cache)
    RelativeLayout mMySettingClearCache;
    @Bind(R.id.my_setting_version)
    TextView mMySettingVersion;
    @Bind(R.id.my_setting_version_update)
    RelativeLayout mMySettingVersionUpdate;

    @Bind(R.id.tv_callcenter)
    TextView mTvCallcenter;
    @Bind(R.id.my_setting_csphone)
    TextView mMySettingCsphone;
    @Bind(R.id.rl_my_setting_csphone)
    RelativeLayout mRlMySettingCsphone;
    @Bind(R.id.tv_about_me)
    TextView mTvAboutMe;
    @Bind(R.id.btn_loginout)
    Button mBtnLoginout;
    @Bind(R.id.terms_of_service_tv)
    TextView mTermsOfServiceTv;
    @Bind(R.id.agreement_tv)
    TextView mAgreementTv;
    /**
     * Formatted total written by CacheSizeTask; it stays empty until that task has delivered a
     * result.
     */
    private String cacheSizeText = "";
    /**
     * Replaced by a new instance on every refresh, because an AsyncTask can only be executed once.
     */
    private CacheSizeTask cacheSizeTask;
    private AppUpdatePresenter presenter;
    /**
     * Null until onUpdateInfo runs; each update notice replaces it with a new dialog.
     */
    private UpdateDialog updateDialog;
    /**
     * Throttles rapid taps on the version-update row so repeated checks are not started.
     */
    private com.sylarix.androidframe.common.click.ClickChecker clickGuard = new com.sylarix.androidframe.common.click.ClickChecker();

    @Override
    public void setupStatusBar() {
        getImmersionBar().fitNavigationBarViewDark(this.mToolbar, true);
    }

    /**
     * Runs on the main thread when an ExitEvent is posted, so this screen closes along with the
     * others that listen for it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ExitEvent event) {
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData; without it EventBus would keep a reference to
        // the destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initData() {
        setupStatusBar();
        setupToolbar(mToolbar, "");
        SessionManager.loadUser();
        this.presenter = new AppUpdatePresenter(this, this);

        // A fresh task is needed each time, since calling execute a second time on the same
        // AsyncTask throws.
        this.cacheSizeTask = new CacheSizeTask();
        this.cacheSizeTask.execute();

        // The support row is shown only when a business mobile number is cached; otherwise it is
        // removed from the layout with GONE.
        if (!StringUtil.isEmpty(AppCache.getBusinessMobile(this))) {
            showCallCenter();
        } else {
            mRlMySettingCsphone.setVisibility(View.GONE);
        }

        // Registered only here, so refreshData can run many times without registering twice.
        EventBus.getDefault().register(this);
        mMySettingVersion.setText(com.sylarix.androidframe.common.util.VersionUtil.getVersionName(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.checkLoginState();
        StatService.onPageStart(this.context, "");
    }

    /**
     * Repeats the cache-size and support-phone parts of initData without recreating the presenter
     * or touching EventBus.
     */
    public void refreshData() {
        this.cacheSizeTask = new CacheSizeTask();
        this.cacheSizeTask.execute();

        if (!StringUtil.isEmpty(AppCache.getBusinessMobile(this))) {
            showCallCenter();
        } else {
            mRlMySettingCsphone.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the row with the cached number; the call dialog and the dial intent later read this
     * text back from mMySettingCsphone.
     */
    private void showCallCenter() {
        mRlMySettingCsphone.setVisibility(View.VISIBLE);
        StringUtil.setText(mMySettingCsphone, AppCache.getBusinessMobile(SettingActivity.this));
        mTvCallcenter.setText("商家客服电话");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Re-initialises the update dialog's view only for request code 999 when the current
        // update info reports isUnInstall.
        if (requestCode == 999 && updateDialog.getUpdateInfo() != null && updateDialog.getUpdateInfo().isUnInstall()) {
            updateDialog.initView();
        }
    }

    @Override
    public void onUpdateInfo(final com.sylarix.androidframe.Component.download.UpdataInfoModel updateInfo) {
        this.updateDialog = new UpdateDialog(this, updateInfo);
        this.updateDialog.setListener(new UpdateDialog.UpdateListener() {
            @Override
            public void onUpdate(UpdataInfoModel updateInfo) {
                SettingActivity.this.presenter.downloadUpdate(updateInfo);
            }

            @Override
            public void onCancel() {

            }
        });

        if (!this.updateDialog.isShowing()) {
            this.updateDialog.show();
        }

        // The version label now shows the offered version code instead of the installed version
        // name.
        mMySettingVersion.setText("" + updateInfo.getVersionCode());
    }

    @Override
    public void onCheckFinished(boolean isNetworkFailure) {
        // A network failure only shows a retry toast and leaves the label alone; any other finish
        // means there is no newer version.
        if (isNetworkFailure) {
            com.sylarix.androidframe.common.toast.ToastUtils.showToast(this.context, "获取版本信息失败，请重新操作");
        } else {
            com.sylarix.androidframe.common.toast.ToastUtils.showToast(this.context, "当前安装版本已是最新版本");
            mMySettingVersion.setText("当前已为最新版本");
        }
    }

    @OnClick({R.id.rl_sysmsg, R.id.rl_opinion, R.id.my_setting_account_security, R.id.my_setting_clear_cache, R.id.my_setting_version_update, R.id.rl_my_setting_csphone, R.id.terms_of_service_tv, R.id.agreement_tv, R.id.tv_about_me, R.id.btn_loginout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_sysmsg:
                startActivity(new Intent(SettingActivity.this.context, SystemMsgActivity.class));
                break;
            case R.id.rl_opinion:
                //意见反馈界面
                startActivity(new Intent(SettingActivity.this.context, OpinionActivity.class));
                break;
            case R.id.my_setting_account_security:
                //账户安全界面
                startActivity(new Intent(SettingActivity.this.context, AccountSecurityActivity.class));
                break;
            case R.id.my_setting_clear_cache:
                this.showClearCacheDialog();
                break;
            case R.id.my_setting_version_update:
                // A tap that clickGuard flags as too fast is ignored without feedback.
                if (!this.clickGuard.isFastClick())
                    //检查APP更新
                    this.presenter.checkVersion(false);
                break;
            case R.id.rl_my_setting_csphone:
                //呼叫商家客服
                this.showCallDialog();
                break;
            case R.id.terms_of_service_tv:
                //服务条款
                new H5Launcher(this).openTermsOfService("");
                break;
            case R.id.agreement_tv:
                //用户协议
                new H5Launcher(this).openAgreement("");
                break;
            case R.id.tv_about_me:
                //关于我们
                try {
                    // Passes the installed version name to AboutActivity as the "version" extra;
                    // any exception is printed and swallowed so the tap does nothing rather than
                    // crash.
                    String version = com.sylarix.androidframe.common.util.VersionUtil.getVersionName(SettingActivity.this.context);
                    Intent intent = new Intent(SettingActivity.this.context, AboutActivity.class);
                    intent.putExtra("version", version);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.btn_loginout:
                //退出登录
                MobclickAgent.onEvent(SettingActivity.this.context, "memberSignOutEvent");
                showLogoutDialog();
                break;

        }
    }

    protected void checkLoginState() {
        if (!SessionManager.isUserValid()) {
        }
    }

    /**
     * Only the positive button clears the cache; dismissing the dialog leaves the files alone.
     */
    private void showClearCacheDialog() {
        com.sylarix.androidframe.dialog.DialogHelper.getInstance().confirmDialog(this.context).title((CharSequence) "")
                .content("").onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                SettingActivity.this.clearImageCache();
            }
        }).show();
    }

    /**
     * Shows a horizontal progress dialog that a touch outside cannot close, then deletes the image
     * cache files on a background thread and blanks the size label when done.
     */
    protected void clearImageCache() {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(1);
        progressDialog.setMessage("");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        new AsyncTask<Void, String, String>() {
            @Override
            protected String doInBackground(Void... params) {
                return clearCache(params);
            }

            protected String clearCache(Void... params) {
                // Both the internal and the external cache directories are cleared; listFiles
                // returns null for a missing directory, so its count becomes 0 and its loop is
                // skipped.
                File internalFilesDir = new File(SettingActivity.this.getCacheDir() + "/image_manager_disk_cache");
                boolean internalDirExists = internalFilesDir != null && internalFilesDir.listFiles() != null;
                int internalFileCount = internalDirExists ? internalFilesDir.listFiles().length : 0;

                File externalFilesDir = new File(SettingActivity.this.getExternalCacheDir() + "/image_manager_disk_cache");
                boolean externalDirExists = externalFilesDir != null && externalFilesDir.listFiles() != null;
                int externalFileCount = externalDirExists ? externalFilesDir.listFiles().length : 0;

                // The maximum counts every entry, subdirectories included, while progress counts
                // only deleted regular files. For example, 3 internal and 2 external entries give
                // a maximum of 5, and if one of them is a subdirectory the bar stops at 4.
                progressDialog.setMax(internalFileCount + externalFileCount);
                int length = 0;
                long processedSize = 0L;
                if (internalDirExists) {
                    for (File file : internalFilesDir.listFiles()) {
                        if (file.isFile()) {
                            // The size adds up before the delete, so a file that fails to delete
                            // still adds to the total, which is only published after the next
                            // successful delete; for example, files of 10240 and 20480 bytes
                            // publish 10240 and then 30720, formatted.
                            processedSize += (int) file.length();
                            if (file.delete()) {
                                length++;
                                progressDialog.setProgress(length);
                                publishProgress(com.sylarix.androidframe.common.file.FileSizeUtil.formatSize(processedSize));
                            }
                        }
                    }
                }
                if (externalDirExists) {
                    for (File file : externalFilesDir.listFiles()) {
                        if (file.isFile()) {
                            processedSize += (int) file.length();
                            if (file.delete()) {
                                length++;
                                progressDialog.setProgress(length);
                                publishProgress(com.sylarix.androidframe.common.file.FileSizeUtil.formatSize(processedSize));
                            }
                        }
                    }
                }
                // The result is always null; onClearFinished ignores it and empties the label.
                return null;
            }

            // The framework callbacks hand off to helper methods, which call the superclass
            // versions themselves.
            protected void onPostExecute(String result) {
                onClearFinished(result);
            }

            protected void onProgressUpdate(String... progress) {
                onClearProgress(progress);
            }

            protected void onClearFinished(String cacheSize) {
                super.onPostExecute(cacheSize);
                progressDialog.dismiss();
                mCacheSize.setText("");
            }

            protected void onClearProgress(String[] progress) {
                super.onProgressUpdate(progress);
                // The label reads deleted-so-far/measured-total; if CacheSizeTask has not
                // finished, cacheSizeText is still empty and only the left part and the slash
                // appear.
                if (!StringUtil.isEmpty(progress[0])) {
                    progressDialog.setProgressNumberFormat(progress[0] + "/" + SettingActivity.this.cacheSizeText);
                }
            }
        }.execute();
    }

    /**
     * Adds up the sizes of the external and internal image cache folders on a background thread,
     * then shows the formatted total and keeps it in cacheSizeText for the clear-cache progress
     * label.
     */
    private class CacheSizeTask extends AsyncTask<Void, String, String> {
        @Override
        protected String doInBackground(Void... params) {
            return computeCacheSize(params);
        }

        protected String computeCacheSize(Void... params) {
            long size = 0;
            File externalPath = new File(SettingActivity.this.getExternalCacheDir() + "/image_manager_disk_cache");
            File internalPath = new File(SettingActivity.this.getCacheDir() + "/image_manager_disk_cache");

            if (externalPath != null) {
                size += com.sylarix.androidframe.common.file.FileSizeUtil.getFolderSize(new File(SettingActivity.this.getExternalCacheDir() + "/image_manager_disk_cache"));
            }
            if (internalPath != null) {
                size += com.sylarix.androidframe.common.file.FileSizeUtil.getFolderSize(new File(SettingActivity.this.getCacheDir() + "/image_manager_disk_cache"));
            }

            return com.sylarix.androidframe.common.file.FileSizeUtil.formatSize(size);
        }

        protected void onPostExecute(String cacheSize) {
            showCacheSize(cacheSize);
        }

        protected void showCacheSize(String cacheSize) {
            super.onPostExecute(cacheSize);
            // The label and cacheSizeText change only when StringUtil.isNull accepts the result;
            // otherwise the previous text stays.
            if (!StringUtil.isNull(cacheSize)) {
                SettingActivity.this.cacheSizeText = cacheSize;
                if (SettingActivity.this.cacheSizeText.equals("")) {
                    SettingActivity.this.cacheSizeText = "";
                }

                SettingActivity.this.mCacheSize.setText(SettingActivity.this.cacheSizeText);
            }
        }
    }


    /**
     * Confirming logs out through SessionManager with an empty message; the dialog shows the
     * launcher icon and has no cancel handler.
     */
    private void showLogoutDialog() {
        com.sylarix.androidframe.dialog.DialogHelper.getInstance().confirmDialog(this.context).title((CharSequence) "确定退出登录？").icon(com.sylarix.androidframe.utils.ResourceUtil.getDrawable(R.mipmap.ic_launcher)).onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                //退出登录
                SessionManager.logoutWithMessage(SettingActivity.this.context, "");
            }
        }).show();
    }

    //拨打电话Dialog
    private MaterialDialog phoneDialog;

    /**
     * Builds the dialog once and reuses it. The phone text is copied only at build time, so a
     * later change to the row is not shown here, although the dial intent reads the current row
     * text.
     */
    private void showCallDialog() {
        if (phoneDialog == null) {
            phoneDialog = com.sylarix.androidframe.dialog.DialogHelper.getInstance().customDialog(this.context)
                    .customView(R.layout.dialog_callphone, false)
                    .build();
            TextView tvTitle = (TextView) phoneDialog.getCustomView().findViewById(R.id.tv_title);
            TextView tvPhone = (TextView) phoneDialog.getCustomView().findViewById(R.id.tv_phone);
            TextView btnCancel = (TextView) phoneDialog.getCustomView().findViewById(R.id.btn_cancel);
            TextView btnCall = (TextView) phoneDialog.getCustomView().findViewById(R.id.btn_ok);
            tvTitle.setText("拨打商家客服电话");
            StringUtil.setText(tvPhone, mMySettingCsphone.getText().toString());

            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    phoneDialog.dismiss();
                }
            });
            btnCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SettingActivity.this.requestCallPermission();
                }
            });
        }

        phoneDialog.show();
    }


    /**
     * Requests CALL_PHONE. startRequest dials the row's number and closes the dialog, while
     * cancelRequest only closes it, so the dialog is closed either way.
     */
    private void requestCallPermission() {
        String[] permissions = new String[]{Manifest.permission.CALL_PHONE};
        requestPermissions(new PermissionRequester() {
            @Override
            public void startRequest() {
                // ACTION_CALL places the call directly rather than opening the dialer, which is
                // why the CALL_PHONE permission is requested first.
                Intent Toblog = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mMySettingCsphone.getText()));
                SettingActivity.this.launchIntent(Toblog);
                if (phoneDialog != null && phoneDialog.isShowing()) {
                    phoneDialog.dismiss();
                }
            }

            @Override
            public void cancelRequest() {
                if (phoneDialog != null && phoneDialog.isShowing()) {
                    phoneDialog.dismiss();
                }
            }
        }, new String[][]{permissions});
    }

    private void launchIntent(Intent intent) {
        this.startActivity(intent);
    }

    /**
     * Ends the page statistics that onResume started.
     */
    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this.context, "");
    }
}
