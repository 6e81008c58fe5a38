/*
 * Base activity that hosts a caller-supplied WebView, configures it, lets the page pick an image
 * through a source dialog, and clears WebView caches on destroy. initWebView must be called first:
 * it stores the url and view, applies settings, installs the chrome client and download listener,
 * and creates the picture taker that initLoading and onActivityResult rely on. When a page
 * requests an image, the chrome client stores the page's callback in one of two fields and shows
 * the dialog. The picture taker's result listener or the dialog's cancel button then passes a Uri
 * or null to whichever callback is stored.
 */
package com.sylarix.androidframe.Component.webview;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.sylarix.androidframe.Component.picture.PictureSourceDialog;
import com.sylarix.androidframe.Component.picture.PictureTaker;
import com.sylarix.androidframe.immersion.ImmersionDelegate;
import com.sylarix.androidframe.immersion.base.ImmersionOwner;
import com.sylarix.module.base.BaseActivity;

import java.io.File;

/**
 *    desc   : webview基类
 */
public abstract class BaseWebActivity extends BaseActivity implements ImmersionOwner {
    /**
     * Created lazily by getImmersionBar; stays null until then, which is why destroyImmersionBar
     * checks it.
     */
    private ImmersionDelegate loadingHelper = null;
    private WebView webView;
    private PictureSourceDialog chooserDialog;
    /**
     * Single-Uri callback from the openFileChooser overloads; the Uri[] field below holds the
     * callback from onShowFileChooser.
     */
    private ValueCallback<Uri> uploadMessage;
    private ValueCallback<Uri[]> uploadMessageAboveL;
    private PictureTaker imageCapture;
    /**
     * Passed to the PictureTaker constructor in initWebView.
     */
    private String url;//url

    private WebChromeClient chromeClient = new WebChromeClient() {

        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            // One listener serves both buttons: Allow grants and Deny refuses, based on which; the
            // final false asks WebView not to retain the decision.
            DialogInterface.OnClickListener answer = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    callback.invoke(origin, which == DialogInterface.BUTTON_POSITIVE, false);
                }
            };
            // Not cancelable, so the user must press a button and the callback always receives an
            // answer.
            new AlertDialog.Builder(BaseWebActivity.this).setMessage(origin + " 请求获取您的位置")
                    .setPositiveButton("允许", answer).setNegativeButton("拒绝", answer).setCancelable(false).show();
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        @Override
        public boolean onShowFileChooser(WebView view,
                                         ValueCallback<Uri[]> filePath,
                                         WebChromeClient.FileChooserParams fileChooserParams) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                return false;
            }
            String[] acceptTypes = fileChooserParams.getAcceptTypes();
            // 只处理图片选择
            if (acceptTypes != null && acceptTypes.length > 0 && acceptTypes[0].contains("image")) {
                initLoading();
                uploadMessageAboveL = filePath;
            }
            return true;
        }

        // The three openFileChooser overloads all funnel into the two-argument one.
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            openFileChooser(uploadMsg, acceptType);
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            if ("image/*".equals(acceptType)) {
                initLoading();
                uploadMessage = uploadMsg;
            }
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            // The no-argument form assumes an image request.
            openFileChooser(uploadMsg, "image/*");
        }
    };

    @SuppressLint("SetJavaScriptEnabled")
    private void configureWebView(WebView webView) {
        // Without settings the method returns early and applies none of the configuration below.
        if (webView.getSettings() == null) {
            return;
        }
        webView.getSettings().setBuiltInZoomControls(true);//支持缩放
        webView.getSettings().setJavaScriptEnabled(true);//支持js
        webView.getSettings().setDisplayZoomControls(false);//不显示webview缩放按钮
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.getSettings().setLoadsImagesAutomatically(true);
            // This static call enables remote debugging for every WebView in the process, not just
            // this one.
            WebView.setWebContentsDebuggingEnabled(true);
        } else {
            webView.getSettings().setLoadsImagesAutomatically(false);
        }
        webView.getSettings().setDatabaseEnabled(true);//数据库开启
        // App-private "database" directory, used only as the geolocation database path.
        String dbPath = this.getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();//获取数据库目录路径
        webView.getSettings().setGeolocationEnabled(true);//开启地理位置共享
        webView.getSettings().setGeolocationDatabasePath(dbPath);//设置定位的数据库路径
        webView.getSettings().setDomStorageEnabled(true);//开启 DOM storage API功能
        webView.getSettings().setSavePassword(false);//不保存密码
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //5.0以上设置兼容模式加载混合内容
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }

    /**
     * Must run before any chooser request or activity result, since both use imageCapture created
     * here.
     */
    public void initWebView(@NonNull String url, @NonNull WebView webView) {
        this.url = url;
        this.webView = webView;
        configureWebView(webView);
        webView.setDownloadListener(new DownloadHandler());
        webView.setWebChromeClient(chromeClient);//openFileChooser
        // Set after configureWebView, so every page load bypasses the cache.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        imageCapture = new PictureTaker(this, url);
        // Presumably limits captured images to 800 pixels wide before the scaled Uri is produced.
        imageCapture.setMaxWidth(800);
        imageCapture.setResultListener(new PictureTaker.ResultListener() {
            @Override
            public void onResult(Bitmap obj) {
                // Nothing happens unless a page request is pending.
                if (uploadMessage != null || uploadMessageAboveL != null) {
                    // A null bitmap is treated as failure, so each stored callback receives null
                    // instead of a Uri.
                    if (obj != null) {
                        if (uploadMessage != null) {
                            uploadMessage.onReceiveValue(imageCapture.getScaledUri());
                        }
                        if (uploadMessageAboveL != null) {
                            uploadMessageAboveL.onReceiveValue(new Uri[]{imageCapture.getScaledUri()});
                        }
                    } else {
                        if (uploadMessage != null) {
                            uploadMessage.onReceiveValue(null);
                        }
                        if (uploadMessageAboveL != null) {
                            uploadMessageAboveL.onReceiveValue(null);
                        }
                    }
                }
            }
        });
    }

    public void initLoading() {
        // The dialog is built once and reused; it captures imageCapture when created, so
        // initWebView must already have run.
        if (chooserDialog == null) {
            chooserDialog = new PictureSourceDialog(BaseWebActivity.this, imageCapture);
            chooserDialog.setCancelListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancelling answers the pending callbacks with null, which tells the page no
                    // file was chosen.
                    if (uploadMessage != null) {
                        uploadMessage.onReceiveValue(null);
                    }
                    if (uploadMessageAboveL != null) {
                        uploadMessageAboveL.onReceiveValue(null);
                    }
                }
            });
        }
        chooserDialog.show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Hands the result to the picture taker, which eventually fires the result listener set in
        // initWebView.
        imageCapture.onActivityResult(data, requestCode);
        super.onActivityResult(requestCode, resultCode, data);
    }


    private class DownloadHandler implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                    String mimetype, long contentLength) {
            // Downloads are not handled in-app; the URL is opened with ACTION_VIEW, and if no app
            // can handle it the exception is only logged.
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    protected void clearCacheAndDestroyWebView() {
        if (webView != null) {
            // 清除webview缓存并延迟销毁webview
            try {
                // Removes the WebView's database files by name; any exception is logged so cleanup
                // continues.
                deleteDatabase("webview.db");
                deleteDatabase("webviewCache.db");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Also removes the cache directory named "webviewCache" under the app cache dir.
            File file = new File(getCacheDir().getAbsolutePath() + "/webviewCache");
            if (file.exists()) {
                deleteRecursively(file);
            }
            // The view is hidden immediately, but destroy is deferred by the zoom-controls timeout
            // on a Handler bound to the current thread's looper.
            webView.setVisibility(View.GONE);
            final long timeout = ViewConfiguration.getZoomControlsTimeout();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    webView.destroy();
                    // Clearing the field makes any later call skip the cleanup.
                    webView = null;
                }
            }, timeout);
        }
    }

    /**
     * Deletes a file, or empties a directory depth-first and then deletes it; a missing path is
     * only logged.
     */
    public void deleteRecursively(File dir) {
        if (dir.exists()) {
            if (dir.isFile()) {
                dir.delete();
            } else if (dir.isDirectory()) {
                File[] files = dir.listFiles();
                for (int i = 0; i < files.length; i++) {
                    deleteRecursively(files[i]);
                }
            }
            // For plain files this is a second delete of an already removed file, which has no
            // further effect.
            dir.delete();
        } else {
            Log.e(TAG, "delete file no exists " + dir.getAbsolutePath());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after the superclass teardown, then releases the immersion delegate.
        clearCacheAndDestroyWebView();
        destroyImmersionBar();
    }

    @Override
    public ImmersionDelegate getImmersionBar() {
        if (loadingHelper == null)
            loadingHelper = new ImmersionDelegate(this);
        return loadingHelper;
    }

    @Override
    public void ensureImmersionBar() {
        // Only makes sure the delegate exists; it applies no bar settings.
        getImmersionBar();
    }

    @Override
    public void setupImmersionBar() {

    }

    @Override
    public void destroyImmersionBar() {
        if (loadingHelper != null) loadingHelper.destroy();
    }
}
