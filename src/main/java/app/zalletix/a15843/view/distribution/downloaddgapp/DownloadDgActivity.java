/*
 * Shows a screen that invites the user to download a companion app, and runs that download.
 * initView reads the floating_layer_type extra, wires the back button and asks the presenter for
 * the download info; the presenter answers with showInfo or showError. showInfo fills the title,
 * tip and app details from the bean and arms the download button, whose click goes through
 * startDownload to either a mobile-data confirmation or downloadApk. downloadApk runs on a
 * one-thread executor behind a blocking progress dialog and hands the file to the installer, while
 * the volatile downloading flag stops a second click from starting another download.
 */
package app.zalletix.a15843.view.distribution.downloaddgapp;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.base.BaseActivity2;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.shop.view.customView.ResizableImageView;

import butterknife.Bind;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.AppUtils;
import com.sylarix.androidframe.Component.download.ApkDownloader;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.Component.imageLoader.gilde.RoundedCornersTransformation;
import com.sylarix.androidframe.common.image.ImageUrl;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.androidframe.dialog.DialogHelper;
import com.sylarix.androidframe.mvp.view.Presenter;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Description:下载导购APP
 */
public class DownloadDgActivity extends BaseActivity2<DownloadDgContract.DownloadDgView, DownloadDgPresenter>
        implements DownloadDgContract.DownloadDgView {
    public static final  String EMPTY_TEXT        = "";
    private static final String EMPTY_TIP         = "";
    private static final int    CORNER_RADIUS     = 10;
    private static final int    REQUEST_INSTALL   = 2000;
    @LayoutRes
    private static final int LAYOUT_ID = R.layout.activity_download_dg_app;
    @Bind(R.id.toolbar)                      Toolbar     mToolbar;
    @Bind(R.id.toolbar_title)                TextView    mTvPageTitle;
    @Bind(R.id.download_dg_bg_iv)            ResizableImageView mIvBg;
    @Bind(R.id.download_dg_title_tv)         TextView    mTvDownTitle;
    @Bind(R.id.download_dg_app_icon_iv)      ImageView   mIvAppLogo;
    @Bind(R.id.download_dg_app_name_tv)      TextView    mTvAppName;
    @Bind(R.id.download_dg_download_tv)      TextView    mTbDownload;
    @Bind(R.id.download_dg_floating_layer_tip_tv) TextView mTvFloatingLayerTip;
    /**
     * Selects the tip text in buildFloatingTip; it is 0 when the intent lacks the extra.
     */
    private int                      floatingLayerType;
    /**
     * Volatile because the click handler reads it on the UI thread while the download worker
     * clears it.
     */
    private volatile boolean         downloading;
    /**
     * Created lazily on the first download and shut down in onDestroy; it has one worker thread
     * and a queue that holds one task.
     */
    private          ExecutorService downloadExecutor;

    @NonNull
    public DownloadDgPresenter createPresenter() {
        return new DownloadDgPresenter(this);
    }

    @Override
    protected void initView() {
        setupImmersionBar();
        // readIntent must run before loadData, because showInfo builds the tip from
        // floatingLayerType when the data arrives.
        readIntent();
        initNavigation();
        loadData();
    }

    @Override
    public void setupImmersionBar() {
        getImmersionBar().fitNavigationBarViewDark(mToolbar, true);
    }

    private void readIntent() {
        floatingLayerType = getIntent().getIntExtra("floating_layer_type", 0);
    }

    private void initNavigation() {
        setNavigationListener();
    }

    @Override
    protected int getLayoutId() {
        return LAYOUT_ID;
    }

    /**
     * 设置返回键监听器
     */
    private void setNavigationListener() {
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishCurrent();
            }
        });
    }

    /**
     * 加载数据
     */
    private void loadData() {
        getPresenter().fetchDownloadInfo();
    }

    @Override
    public void showInfo(final DownloadDgBean bean) {
        // A null bean, such as one parsed from a null result, leaves the screen unchanged.
        if (bean != null) {
            mTvPageTitle.setText(bean.getTitle());
            showFloatingTip(bean);
            bindDownloadInfo(bean);
        }
    }

    private void bindDownloadInfo(final DownloadDgBean bean) {
        // The background is requested at the full screen width and height.
        String backgroundUrl = ImageUrl.sizedImageUrl(context, bean.getBackgroundPicUrl(),
                ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight(), true);
        ImageLoader.getInstance().loadImage(backgroundUrl, mIvBg);
        // Only type "1" shows the title, logo and app name; any other type, null included, hides
        // all three views.
        if ("1".equals(bean.getType())) {
            mTvDownTitle.setText(bean.getTitle());
            String appLogoUrl = ImageUrl.thumbnailUrl(context, bean.getAppLogo(), SizeUtils.dp2px(48f));
            ImageLoader.getInstance().loadBorderRoundedImage(appLogoUrl, CORNER_RADIUS, R.mipmap.ic_launcher,
                    RoundedCornersTransformation.CornerType.ALL, mIvAppLogo);
            mTvAppName.setText(bean.getAppName());
        } else {
            mTvDownTitle.setVisibility(View.GONE);
            mIvAppLogo.setVisibility(View.GONE);
            mTvAppName.setVisibility(View.GONE);
        }
        // parseColor throws IllegalArgumentException for a color string it does not recognise, and
        // the cast below requires the button's background to be a GradientDrawable.
        mTbDownload.setTextColor(Color.parseColor(bean.getButtonTextColor()));
        GradientDrawable background = (GradientDrawable) mTbDownload.getBackground();
        background.setColor(Color.parseColor(bean.getButtonBackgroundColor()));
        mTbDownload.setBackground(background);
        mTbDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or empty URL only shows a toast; otherwise a click while downloading is
                // true only shows a toast and starts nothing.
                if (TextUtils.isEmpty(bean.getDownloadUrl())) {
                    showToast("未获取到下载地址~");
                } else if (!downloading) {
                    startDownload(bean.getDownloadUrl());
                } else {
                    showToast(EMPTY_TEXT);
                }
            }
        });
    }

    private void showFloatingTip(DownloadDgBean bean) {
        String tip = buildFloatingTip(bean);
        // TextUtils.isEmpty treats both null and "" as empty, so the tip view is hidden whenever
        // the built text is either.
        if (!TextUtils.isEmpty(tip)) {
            mTvFloatingLayerTip.setVisibility(View.VISIBLE);
            mTvFloatingLayerTip.setText(tip);
        } else {
            mTvFloatingLayerTip.setVisibility(View.GONE);
        }
    }

    private String buildFloatingTip(DownloadDgBean bean) {
        String tip;
        // Example: type 2 with app name X gives 请下载XAPP查看佣金明细！, and a null app name is formatted
        // as the text "null".
        switch (floatingLayerType) {
            case 0:// 0:没得到具体提示
                tip = EMPTY_TEXT;
                break;
            case 1:
                tip = String.format(EMPTY_TIP, bean.getAppName());
                break;
            case 2:// 2:提示下载%sAPP查看佣金明细！（这个%代表不同的APP名称，取值为接口数据）
                tip = String.format("请下载%sAPP查看佣金明细！", bean.getAppName());
                break;
            case 3:// 3:提示下载%sAPP查看销售明细！（这个%代表不同的APP名称，取值为接口数据）
                tip = String.format("请下载%sAPP查看销售明细！", bean.getAppName());
                break;
            default: tip = EMPTY_TEXT;
        }
        return tip;
    }

    @Override
    public void showError(String message) {
        showToast(message);
    }

    protected void startDownload(@NonNull final String url) {
        // An installed app is opened instead of downloaded; on mobile data the user confirms
        // first; otherwise the download starts at once.
        if (isAppInstalled()) {
            openInstalledApp();
        } else if (NetworkUtils.isMobileData()) {
            confirmMobileDataDownload(url);
        } else {
            downloadApk(url);
        }
    }

    private void confirmMobileDataDownload(final String url) {
        // The negative callback does nothing, so cancelling leaves downloading false and the
        // button can be used again.
        DialogHelper.getInstance().createBuilder(this).content(R.string.download_tip_by_mobile_data).onPositive(new MaterialDialog
                .SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {
                downloadApk(url);
            }
        }).onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {

            }
        }).show();
    }

    // 未检测是否已安装，始终返回 false
    private boolean isAppInstalled() {
        return false;
    }

    private void openInstalledApp() {
        AppUtils.launchApp(getAppPackage());
    }

    private String getAppPackage() {
        String businessId = SessionManager.getBusinessId();
        // Example: business id "12" yields the package app.daogoua12, a null id yields
        // app.daogouanull, and id "0" yields EMPTY_TEXT.
        return "0".equals(businessId) ? EMPTY_TEXT : "app.daogoua" + businessId;
    }

    private void downloadApk(@NonNull final String url) {
        // Set synchronously on the UI thread so a later click sees it; the executor queues only
        // one waiting task and rejects more with RejectedExecutionException.
        downloading = true;
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage("");
        progressDialog.setCanceledOnTouchOutside(false);
        // The user cannot dismiss the dialog, so it stays until the worker dismisses it on success
        // or failure.
        progressDialog.setCancelable(false);
        progressDialog.show();
        if (downloadExecutor == null) {
            downloadExecutor = new ThreadPoolExecutor(1, 1, 0L,
                    TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(1));
        }
        downloadExecutor.execute(new Runnable() {

            @Override
            public void run() {
                try {
                    // Blocks this worker thread and is given the progress dialog; after it
                    // returns, the worker waits three seconds before passing the file to
                    // installApk.
                    File apk = ApkDownloader.downloadApk(url, progressDialog);
                    TimeUnit.SECONDS.sleep(3);
                    installApk(apk);
                    downloading = false;
                    progressDialog.dismiss();
                } catch (Exception e) {
                    progressDialog.dismiss();
                    downloading = false;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showToast(getApplicationContext(), "");
                        }
                    });
                    e.printStackTrace();
                }
            }
        });
    }

    private void installApk(File apk) {
        AppUtils.installApp(apk);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // shutdown lets a running download finish but accepts no new tasks; a null executor means
        // no download was ever started.
        if (downloadExecutor != null) {
            downloadExecutor.shutdown();
        }
        super.onDestroy();
    }

    @NonNull
    @Override
    public DownloadDgPresenter providePresenter() {
        // Builds a new presenter on each call, bound to this activity.
        return createPresenter();
    }
}
