/*
 * Runs the app's launch screen. It starts analytics and the chat connection, then asks for
 * location, storage and phone-state permissions; only once they are granted does it record the
 * device location and start WelcomePresenter. The presenter replies through the two callback
 * interfaces, and each reply ends in a presenter navigation call, so the activity itself never
 * names the next screen. The adClicked flag and the countdown timer are shared between the click
 * handlers and the timer ticks, which is how an ad tap or a skip tap stops the countdown from
 * navigating on its own.
 */
package app.zalletix.a15843.view.login;

import android.Manifest;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.core.App;
import app.zalletix.a15843.model.javabean.login.WelcomeAdBean;
import app.zalletix.a15843.presenter.AppUpdatePresenter;
import app.zalletix.a15843.presenter.welcome.WelcomePresenter;
import welrevio.amapcenter.location.LocationCallback;
import app.zalletix.a15843.sdk.location.LocationHelper;
import app.zalletix.a15843.sdk.rongyun.RongManager;
import app.zalletix.shop.utils.AppCache;
import app.zalletix.view.UpdateDialog;

import app.zalletix.a15843.base.BaseActivity;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.Component.download.UpdataInfoModel;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.Component.imageLoader.callback.ImageCallback;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.permission.base.PermissionRequester;

import welrevio.amapcenter.AmapLocation;

/**
 * Splash screen that asks for runtime permissions, starts location, then lets WelcomePresenter
 * choose between an update dialog, an ad with a countdown, or going straight on via
 * navigateOnStart (after an ad or the update dialog, via navigateFromPush).
 */
public class AppIndexingWelcomeActivity extends BaseActivity implements AppUpdatePresenter.UpdateCallback, WelcomePresenter.AdCallback {


    @Bind(R.id.welcome_ad_iv)
    ImageView welcomeAdIv;
    @Bind(R.id.ad_count_down_tv)
    TextView adCountDownTv;

    private UpdataInfoModel updateInfoModel;
    private UpdateDialog updateDialog;
    private WelcomePresenter welcomePresenter;
    private AdCountDownTimer countDownTimer;
    /**
     * Set by an ad tap. Once true, the countdown's tick at one second no longer navigates, leaving
     * navigation to openMainWithAd.
     */
    private boolean adClicked = false;

    @Override
    protected void initData() {

        setupToolbar();

        //百度统计
        StatService.start(this.getApplicationContext());

        // Skips the connect call when the chat client already reports a connection. The token
        // comes from the cached login, and null is passed as the callback, so the result is not
        // observed here.
        if (!RongManager.getInstance().isConnected()) {
            RongManager.getInstance().connectWithToken(AppCache.getLoginToken(), null);
        }

        // All four permissions go as a single group. Granting leads to the location request and
        // presenter start, while declining closes the splash.
        String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};
        requestPermissions(new PermissionRequester() {
            @Override
            public void startRequest() {
                startLocationAndLoad();
            }

            @Override
            public void cancelRequest() {
                finish();
            }
        }, new String[][]{permissions});
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start here and page end in onPause bracket the visible time of the splash under the
        // given page name.
        StatService.onPageStart(this, "欢迎页");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "欢迎页");
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks, which would otherwise still call the presenter to
        // navigate after the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void setupToolbar() {
        getImmersionBar().init();
    }

    private void startLocationAndLoad() {
        // Location results are written both to the App singleton for this run and to AppCache for
        // later reads.
        LocationHelper.requestLocation(getApplicationContext(), new LocationCallback() {
            @Override
            public void onLocated(AmapLocation location) {
                //将定位信息存储于单例中
                App.getInstance().customerLat = location.getLatitude();
                App.getInstance().customerLng = location.getLongitude();
                App.getInstance().appVersion = location.getAppVersion();
                // 所属城市区号
                App.getInstance().cityPhoneCode = location.getCityPhoneCode();
                //缓存定位信息
                double customerLng = location.getLongitude();
                AppCache.setLocation(location.getLatitude(), customerLng);
                // 所属城市区号
                AppCache.setLocationCityPhoneCode(location.getCityPhoneCode());
            }
        });

        // The presenter is started right after the location request is issued, not from onLocated,
        // so it can run before coordinates are stored.
        welcomePresenter = new WelcomePresenter(this, this);
        welcomePresenter.setAdCallback(this);
        welcomePresenter.start();
        // 清除连接标志
        clearLaunchFlag();
    }

    private void clearLaunchFlag() {
        // Resets the cached check-net-type flag to false on every launch that gets past the
        // permission step.
        AppCache.setCheckNetType(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 999, the existing update dialog is re-initialised when the saved update
        // info reports isUnInstall.
        if (requestCode == 999) {
            if (updateInfoModel != null && updateInfoModel.isUnInstall()) {
                updateDialog.initView();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @OnClick(R.id.welcome_ad_iv)
    void onAdClick(View view) {
        // Taps on the image do nothing until the presenter has an ad to show.
        if (welcomePresenter.hasAdToShow()) {
            adClicked = true;
            welcomePresenter.openMainWithAd();
        }
    }

    @OnClick(R.id.ad_count_down_tv)
    void onSkipAdClick(View view) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Skipping clears the ad-shown flag before navigating, the same pair of calls used when
        // the ad is missing or fails to load.
        welcomePresenter.setAdShown(false);
        welcomePresenter.navigateFromPush(getIntent());
    }

    @Override
    public void onUpdateInfo(final UpdataInfoModel updateInfo) {
        // An update suppresses the ad. Skip-ad stays set while the dialog is up, and is cleared
        // only when a non-forced update is dismissed.
        welcomePresenter.setSplashShown(true);
        welcomePresenter.setSkipAd(true);
        updateInfoModel = updateInfo;

        updateDialog = new UpdateDialog(AppIndexingWelcomeActivity.this, updateInfo);
        updateDialog.setListener(new UpdateDialog.UpdateListener() {
            @Override
            public void onUpdate(UpdataInfoModel model) {
                welcomePresenter.checkUpdate(updateInfo);
            }

            @Override
            public void onCancel() {
                // 强制更新
                if (!updateInfo.isForceUpdate()) {
                    welcomePresenter.setSkipAd(false);
                    welcomePresenter.navigateFromPush(getIntent());
                }
            }
        });

        if (!updateDialog.isShowing()) {
            updateDialog.show();
        }
    }

    @Override
    public void onCheckFinished(boolean hasUpdate) {
        // With no update to offer, the ad is allowed again and the presenter picks the first
        // screen itself.
        welcomePresenter.setSplashShown(true);
        welcomePresenter.setSkipAd(false);
        welcomePresenter.navigateOnStart();
    }

    @Override
    public void onAdLoaded(final WelcomeAdBean ad) {
        // A null ad, or one without a picture URL, goes straight on as if skipped.
        if(ad == null || StringUtil.isEmpty(ad.getAdvertisementPicUrl())) {
            welcomePresenter.setAdShown(false);
            welcomePresenter.navigateFromPush(getIntent());
            return;
        }

        ImageLoader.getInstance().loadWithCallback(ad.getAdvertisementPicUrl(), welcomeAdIv, new ImageCallback() {
            @Override
            public void onSuccess(ImageView v, String url) {
                welcomeAdIv.setVisibility(View.VISIBLE);
                adCountDownTv.setVisibility(View.VISIBLE);
                // The image and label are shown even when seconds is zero or less, but then no
                // timer runs.
                if(ad.getSeconds() > 0) {
                    // 倒计时是精确到毫秒的
                    countDownTimer = new AdCountDownTimer((ad.getSeconds() + 1) * 1000, 1000);
                    countDownTimer.setCountDownText(adCountDownTv);
                    countDownTimer.setFormat("%ds\n\r跳过");
                    countDownTimer.start();
                }
            }

            @Override
            public void onFailure(ImageView v, String url) {
                // 加载失败直接跳过广告
                welcomePresenter.setAdShown(false);
                welcomePresenter.navigateFromPush(getIntent());
            }
        });
    }

    /**
     * Countdown that writes the remaining whole seconds into the label through a format string,
     * and navigates on its own when one second is left.
     */
    private class AdCountDownTimer extends CountDownTimer {
        private TextView countDownText;
        private String format;

        public TextView getCountDownText() {
            return countDownText;
        }

        public void setCountDownText(TextView countDownText) {
            this.countDownText = countDownText;
        }

        public String getFormat() {
            return format;
        }

        public void setFormat(String format) {
            this.format = format;
        }

        public AdCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 1999 ms shows as 1.
            long showSeconds = millisUntilFinished / 1000;
            if(countDownText != null && format != null && showSeconds >= 0) {
                countDownText.setText(String.format(format, showSeconds));
            }

            // Navigation happens on the tick showing 1 rather than in onFinish, which is left
            // empty. An earlier ad tap sets adClicked and suppresses it.
            if (showSeconds == 1 && !adClicked) {
                welcomePresenter.setAdShown(false);
                welcomePresenter.navigateFromPush(getIntent());
            }
        }

        @Override
        public void onFinish() {
        }
    }

}
