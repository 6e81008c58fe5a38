/*
 * Checks with a server whether a newer app build exists and, if so, downloads and installs it.
 * checkVersion passes its NetworkRequest to DeviceModel.postDeviceInfo, so the version check goes
 * out with the device-info post. The parsed result reaches the UpdateCallback through onUpdateInfo
 * or onCheckFinished. downloadUpdate takes such an UpdataInfoModel, downloads the package on a
 * worker thread behind a blocking progress dialog, then installs it. Both flows share the activity
 * and callback given to the constructor.
 */
package app.zalletix.a15843.presenter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;

import app.zalletix.a15843.model.account.DeviceModel;

import com.blankj.utilcode.util.AppUtils;
import com.sylarix.androidframe.Component.download.ApkDownloader;
import com.sylarix.androidframe.Component.download.UpdataInfoModel;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.utils.json.JsonParser;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.LogUtil;
import com.sylarix.module.api.NetworkRequest;

import java.io.File;

public class AppUpdatePresenter {

    private Activity activity;

    private UpdateCallback callback;

    public AppUpdatePresenter(Activity context, UpdateCallback callback) {
        this.activity = context;
        this.callback = callback;
    }

    /**
     * @param hideLoading 是否隐藏加载
     */
    public void checkVersion(boolean hideLoading) {
        // Captured once so both the success and finish handlers log the elapsed request time in
        // milliseconds.
        final long startTime = System.currentTimeMillis();
        NetworkRequest request = new NetworkRequest(activity) {
            @Override
            public void onSuccess(ApiResponse response) throws Exception {
                LogUtil.debug("getVersionInfo:" + (System.currentTimeMillis() - startTime));
                UpdataInfoModel model = JsonParser.getInstance().fromJson(response.getResult(), UpdataInfoModel.class);
                if (callback != null) {
                    // A null parse result and a cleared update flag are both treated as no update
                    // and reported as onCheckFinished(false).
                    if (model != null && model.getUpdateFlag()) {
                        callback.onUpdateInfo(model);
                    } else {
                        callback.onCheckFinished(false);
                    }

                }
            }

            @Override
            public void onFinish(int requestedCode) {
                LogUtil.debug("getVersionInfo:" + (System.currentTimeMillis() - startTime));
                if (callback != null) {
                    // Called with true whatever onSuccess reported.
                    callback.onCheckFinished(true);
                }
            }
        };
        // With false the request keeps its default loading display.
        if (hideLoading) {
            request.setShowLoading(false);
        }
        new DeviceModel().postDeviceInfo(activity, request);
    }

    public void downloadUpdate(final UpdataInfoModel updataInfo) {
        if (updataInfo != null) {
            // Not cancelable, so the user cannot close it during the download; the same dialog is
            // handed to the downloader.
            final ProgressDialog progressDialog = new ProgressDialog(activity);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setMessage("正在下载更新");
            progressDialog.setCancelable(false);
            progressDialog.show();
            // Download and install run off the UI thread; the fixed 3000 ms sleep delays
            // installation after the download returns.
            new Thread() {
                @Override
                public void run() {
                    try {
                        File file = ApkDownloader.downloadApk(updataInfo.getUpdateUrl(), progressDialog);
                        sleep(3000);
                        installApk(file);

                        progressDialog.dismiss();

                    } catch (Exception e) {
                        e.printStackTrace();
                        progressDialog.dismiss();
                        // The toast is posted to the UI thread because this catch runs on the
                        // worker thread.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.show(activity.getApplicationContext(), "下载新版本失败");
                            }
                        });

                        // A failed forced update fires no callback; otherwise
                        // onCheckFinished(false) is called from the worker thread.
                        if (!updataInfo.isForceUpdate()) {
                            if (callback != null) {
                                callback.onCheckFinished(false);
                            }
                        }
                    }
                }
            }.start();
        }
    }

    private void openNewApp(UpdataInfoModel updataInfo) {
        // getLaunchIntentForPackage returns null when that package has no launchable activity.
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(updataInfo.getNewPackageName());
        activity.startActivity(intent);
    }

    private void installApk(File file) {
        // 安装apk
        AppUtils.installApp(file);
    }

    public interface UpdateCallback {

        void onUpdateInfo(UpdataInfoModel updataInfo);

        void onCheckFinished(boolean isLastVersion);
    }

}
