/*
 * Downloads an app package over the network and hands it to the system installer, asking first
 * when the device is on mobile data. download picks the path, confirmMobileDataDownload may defer
 * to startDownload through a dialog button, and startDownload runs the transfer on a lazily
 * created single-thread executor while a non-cancelable progress dialog stays up. One shared
 * instance holds the executor, so calls from different screens share its one worker and its
 * one-slot queue; shutdown stops that executor.
 */
package app.zalletix.shop.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.support.annotation.NonNull;

import app.zalletix.shop.R;
import app.zalletix.a15843.core.SessionManager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.AppUtils;
import com.sylarix.androidframe.Component.download.ApkDownloader;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.dialog.DialogHelper;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class AppDownloader {
    private static final String TAG = "DownLoadAppUtils";
    private static final int TIMEOUT_MILLIS = 2000;
    private ExecutorService executor;
    private volatile boolean downloading;

    private AppDownloader() {
    }

    public static AppDownloader getInstance() {
        return AppDownloaderHolder.INSTANCE;
    }

    /**
     * Because isInstalled returns false, installApk is not reached here; the branch goes straight
     * to the network check, where mobile data adds a confirmation step and any other connection
     * starts the download at once.
     */
    public void download(Activity activity, @NonNull String downloadUrl) {
        if (isInstalled()) {
            installApk();
        } else {
            if (NetworkUtils.isMobileData()) {
                confirmMobileDataDownload(activity, downloadUrl);
            } else {
                startDownload(activity, downloadUrl);
            }
        }

    }

    // The installed-app check is disabled, so the app is always downloaded.
    private boolean isInstalled() {
        return false;
    }

    private void installApk() {
        AppUtils.launchApp(getAppPackageName());
    }

    /**
     * Builds the package name that launchApp uses: a business id of "0" gives the base name, and
     * any other value is appended to it, so id "12" yields "app.daogoua12".
     */
    private String getAppPackageName() {
        String businessId = SessionManager.getBusinessId();
        String targetPackageName;
        if (!"0".equals(businessId)) {
            targetPackageName = "app.daogoua" + businessId;
        } else {
            targetPackageName = "app.daogou";
        }
        return targetPackageName;
    }

    /**
     * The positive button starts the download; the negative one does nothing, so declining only
     * closes the dialog.
     */
    private void confirmMobileDataDownload(Activity activity, String downloadUrl) {
        DialogHelper.getInstance().createBuilder(activity).content(R.string.download_tip_by_mobile_data).onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                startDownload(activity, downloadUrl);
            }
        }).onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
            }
        }).show();
    }


    /**
     * Runs on the calling thread until execute, so the progress dialog is up before the worker
     * starts, and setCancelable(false) keeps the user from dismissing it while the worker owns it.
     */
    private void startDownload(final Activity activity, @NonNull final String apkUrl) {
        downloading = true;
        final ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage("正在下载APP");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.show();
        // Created on first use and then reused; with one thread and a queue of capacity one, one
        // download can run and one wait, and a third submission makes execute throw
        // RejectedExecutionException on the caller's thread, outside the try below.
        if (executor == null) {
            executor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS,
                    new LinkedBlockingQueue<Runnable>(1));
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The dialog is passed to ApkDownloader along with apkUrl; once the file is
                    // returned the worker waits three seconds before asking the system to install
                    // it.
                    File apkFile = ApkDownloader.downloadApk(apkUrl, progressDialog);
                    TimeUnit.SECONDS.sleep(3);
                    installFile(activity, apkFile);
                    downloading = false;
                    progressDialog.dismiss();
                } catch (Exception e) {
                    progressDialog.dismiss();
                    // The toast needs a Looper, so it is shown on the main thread.
                    downloading = false;
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.show(activity, "下载APP失败");
                        }
                    });
                    e.printStackTrace();
                }
            }
        });
    }


    private void installFile(final Activity activity, File file) {
        AppUtils.installApp(file);
    }

    /**
     * Stops the executor from taking new work; the field keeps the stopped executor.
     */
    protected void shutdown() {
        if (executor != null) {
            executor.shutdown();
        }
    }


    /**
     * Holder idiom: INSTANCE is created when this class is first loaded, which happens on the
     * first getInstance call.
     */
    static class AppDownloaderHolder {
        private static AppDownloader INSTANCE = new AppDownloader();
    }
}
