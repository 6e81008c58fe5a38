/*
 * Checks the server for a newer app version, then downloads and installs it. checkUpdate returns
 * an Observable, bound through RxLifecycle to the context, that emits the parsed version info or
 * an error. downloadUpdate shows a progress dialog straight away, and on subscription it downloads
 * the APK. The file is accepted only if its package name and signing certificates match the
 * installed app; after a wait, installation starts. A failed download is reported by a toast and,
 * unless the update is forced, by emitting false, while success emits nothing and only completes.
 */
package app.zalletix.a15843.model.update;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.a15843.api.RxLifecycle;
import app.zalletix.a15843.core.SessionManager;

import com.blankj.utilcode.util.AppUtils;
import com.sylarix.androidframe.Component.download.ApkDownloader;
import com.sylarix.androidframe.Component.download.UpdataInfoModel;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.common.util.DeviceUtil;
import com.sylarix.androidframe.mvp.view.ViewCallback;
import com.sylarix.androidframe.utils.json.JsonUtils;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

import rx.Observable;
import rx.Subscriber;

public class UpdateModelImpl implements ViewCallback{
    @Override
    public void onReady() {

    }

    public Observable<UpdataInfoModel> checkUpdate(final Context context, final boolean isSilent) {
        // Device and business ids are read when checkUpdate is called, while the app version is
        // read later, inside call, when the stream is subscribed.
        final String deviceId = DeviceUtil.getDeviceId(context);
        final String businessId = SessionManager.getBusinessId();
        return RxLifecycle.bindLifecycle(context,new Observable.OnSubscribe<UpdataInfoModel>() {
            @Override
            public void call(final Subscriber<? super UpdataInfoModel> subscriber) {
                // The third flag is !isSilent, so a silent check passes false there and a
                // user-triggered one passes true.
                EasySupportApi.getInstance().getCustomerVersionInfo(businessId, deviceId, SessionManager.getVersion(), new NetworkRequest(context,false,!isSilent) {

                    @Override
                    public void onSuccess(ApiResponse response) throws Exception {
                        UpdataInfoModel updataInfoModelList = JsonUtils.getInstance().fromJson(response.getResult(), UpdataInfoModel.class);
                        subscriber.onNext(updataInfoModelList);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFinish(int requestState) {
                    }

                    @Override
                    public void onResult(final ApiResponse response) {
                        super.onResult(response);
                        subscriber.onError(new Throwable(response.getMessage()));
                    }
                });
            }
        });
    }

    public Observable<Boolean> downloadUpdate(final Activity activity, final UpdataInfoModel updateInfo) {
        // The dialog is created and shown when downloadUpdate is called, before any subscription.
        // It is not cancelable, so it stays up until one of the download paths dismisses it.
        final ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage("正在下载更新");
        progressDialog.setCancelable(false);
        progressDialog.show();
        return RxLifecycle.bindLifecycle(activity,new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                try {
                    File file = ApkDownloader.downloadApk(updateInfo.getUpdateUrl(), progressDialog);
                    // A missing file and a signature mismatch both throw into the catch below, and
                    // a mismatching file is deleted first, so installApk is reached only for a
                    // verified APK.
                    if (file == null || !hasSameSignature(activity, file)) {
                        if (file != null) {
                            file.delete();
                        }
                        throw new Exception("apk signature does not match the installed app");
                    }
                    // Waits three seconds on the subscribing thread before handing the file to the
                    // installer.
                    Thread.sleep(3000L);
                    installApk(activity, file);
                    progressDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                    progressDialog.dismiss();
                    // a toast needs a looper, so it is shown on the main thread, at once when already there
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.show(activity.getApplicationContext(), "下载新版本失败");
                        }
                    });
                    // For a forced update no false is emitted, so the subscriber sees only
                    // completion, while an optional update emits false first.
                    if(!updateInfo.isForceUpdate()){
                        subscriber.onNext(false);
                    }
                }
                // Reached after either path, so the stream completes rather than erroring, and on
                // success it completes without any item.
                subscriber.onCompleted();
            }
        });
    }

    private void installApk(Activity activity, File file) {
        AppUtils.installApp(file);
    }

    /**
     * Returns false when the archive can't be read, carries no signatures, or names a package
     * other than the running app's, so only an APK for this same package can pass.
     */
    private boolean hasSameSignature(Activity activity, File file) throws PackageManager.NameNotFoundException {
        PackageManager pm = activity.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !activity.getPackageName().equals(archive.packageName)) {
            return false;
        }
        PackageInfo installed = pm.getPackageInfo(activity.getPackageName(), PackageManager.GET_SIGNATURES);
        if (installed.signatures == null || installed.signatures.length == 0) {
            return false;
        }
        // Signatures are compared as sets, so order and duplicates don't matter; with one
        // certificate on each side, the check passes only if the two are equal.
        return new HashSet<Signature>(Arrays.asList(archive.signatures))
                .equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
    }
}
