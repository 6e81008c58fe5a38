/*
 * Scans QR codes with a ZXingView, and the activityTag extra of the starting intent decides what
 * happens to a result. With login_tourist, the code is parsed as an invite or guide code and, once
 * a guide is loaded, the user is sent to registration. With the value activityTag, the code is
 * returned to the caller as the code extra of RESULT_OK; any other tag hands it to ScanPresenter
 * while a loading indicator shows. The camera starts in onStart and stops in onStop, spotting
 * stops in onPause, and resumeScan and the request error callbacks restart spotting after
 * mScanInterval milliseconds.
 */
package app.zalletix.a15843.view.productList;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.base.BaseActivity2;
import app.zalletix.a15843.model.javabean.login.GuideBean;
import app.zalletix.a15843.model.invite.InviteCodeParser;
import app.zalletix.a15843.view.login.GuiderCodeActivity;
import app.zalletix.a15843.view.login.RegisterActivity;

import butterknife.Bind;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.sylarix.androidframe.mvp.view.Presenter;
import com.sylarix.androidframe.permission.PermissionGroups;
import com.sylarix.androidframe.permission.base.PermissionRequester;
import com.sylarix.module.api.ApiResponse;

@SuppressWarnings("ALL")
public class ScanDefaultActivity extends BaseActivity2 implements GoodsCategoryView.ScanView, cn.bingoogolapple.qrcode.core.QRCodeView.Delegate {
    public static final String ACTIVITY_TAG_KEY = "activityTag";
    public static final String LOGIN_TOURIST_TAG = "login_tourist";
    public static final int REQUEST_CODE = 100;
    @Bind(R.id.zxing_view)
    ZXingView mScanView;
    @Bind(R.id.left_btn)
    ImageView mLeftBtn;
    @Bind(R.id.scan_toolbar)
    Toolbar mScanToolbar;
    @Bind(R.id.title_tv)
    TextView mTitleTv;
    @Bind(R.id.activity_scanner_camera_tips_tv)
    TextView codeToastTv;
    @Bind(R.id.tv_go_guider_code)
    TextView mTvGoGuiderCode;
    private static final String TAG = "ScanDefaultActivity";
    /**
     * Delay in milliseconds before spotting starts again, used by every restart of recognition.
     */
    private int mScanInterval = 1500;


    @Override
    @NonNull
    public Presenter createPresenter() {
        return buildPresenter();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Starts the camera again on each return to the foreground, since onStop releases it.
        mScanView.startCamera();
        mScanView.startSpot();
        mScanView.startSpotDelay(mScanInterval);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mScanView.startSpotDelay(mScanInterval);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops recognition while paused and hides any loading indicator left from a presenter
        // call.
        mScanView.stopSpot();
        hideLoading();
    }

    @Override
    protected void onStop() {
        // The camera is released before the superclass stop runs.
        mScanView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mScanView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void setupImmersionBar() {
        getImmersionBar().fitNavigationBarViewDark(mScanToolbar, false);
    }

    private String mActivityTag;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_default;
    }

    @Override
    protected void initActivity() {

        setupImmersionBar();


        Intent i = getIntent();

        if (i != null) {
            mActivityTag = i.getStringExtra(ACTIVITY_TAG_KEY);
        }

        // A missing extra becomes an empty string, because a switch on a null String throws
        // NullPointerException. An empty tag then falls to the default case in both switches.
        if (mActivityTag == null) {
            mActivityTag = "";
        }

        applyActivityTag();

        startScanning();

    }

    private void applyActivityTag() {
        switch (mActivityTag) {
            case LOGIN_TOURIST_TAG:
                mTitleTv.setVisibility(View.GONE);
                mTvGoGuiderCode.setVisibility(View.VISIBLE);
                codeToastTv.setVisibility(View.GONE);
                break;
            // This case matches when the extra's value equals the key name itself.
            case ACTIVITY_TAG_KEY:
                mTitleTv.setVisibility(View.VISIBLE);
                mTitleTv.setText("");
                codeToastTv.setText("");
                codeToastTv.setVisibility(View.VISIBLE);
                break;
            default:
                mTitleTv.setVisibility(View.GONE);
                codeToastTv.setText("");
                codeToastTv.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void startScanning() {
        // The delegate is set before the camera is started here, so results reach
        // onScanQRCodeSuccess.
        mScanView.setDelegate(this);

        // The camera start is repeated inside startRequest. cancelRequest only shows a snackbar.
        requestPermissions(new PermissionRequester() {
            @Override
            public void startRequest() {
                mScanView.setVisibility(View.VISIBLE);
                mScanView.startCamera();
                mScanView.startSpot();
                mScanView.startSpotDelay(mScanInterval);
            }

            @Override
            public void cancelRequest() {
                showSnackbar("");
            }
        }, PermissionGroups.CAMERA);


    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        if (result != null) {
            switch (mActivityTag) {
                case LOGIN_TOURIST_TAG:
                    queryGuiderCode(result);
                    break;
                case ACTIVITY_TAG_KEY:
                    Intent i = new Intent();
                    i.putExtra("code", result);
                    setResult(Activity.RESULT_OK, i);
                    finishCurrent();
                    break;
                default:
                    // Spotting stops before the presenter call so no second result comes in while
                    // it runs; onRequestError and onRequestFailure restart it.
                    mScanView.stopSpot();
                    showLoading();
                    ((ScanPresenter) getTypedPresenter()).handleScanResult(result);
                    break;
            }
        }

    }

    @Override
    public void onScanQRCodeOpenCameraError() {

    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
    }

    @NonNull
    public ScanPresenter buildPresenter() {

        return new ScanPresenter(context);
    }

    @OnClick({R.id.left_btn, R.id.tv_go_guider_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_btn:
                finishCurrent();
                break;
            case R.id.tv_go_guider_code: {
                // Opens GuiderCodeActivity with REQUEST_CODE as its flag through startActivity,
                // not for a result, and closes the scanner.
                Intent intent = new Intent(context, GuiderCodeActivity.class);
                intent.putExtra("verifyCode", "");
                intent.putExtra("flag", REQUEST_CODE);
                startActivity(intent);
                finishCurrent();
            }
            break;
        }
    }

    private void queryGuiderCode(String guideCode) {
        mScanView.stopSpot();
        resumeScan();//a code that is no invite code only shows a toast; a guide query below stops the scan
        new InviteCodeParser().parse(guideCode, new InviteCodeParser.InviteCallback() {
            @Override
            public void onResult(int type, String inviter) {
                // Type 2 queries the guide by inviter, and type 1 queries it by code. Both first
                // stop the spot that resumeScan scheduled, while any other type lets that
                // scheduled spot run, so scanning goes on.
                if (type == 2) {
                    mScanView.stopSpot();
                    ((ScanPresenter) getTypedPresenter()).queryGuide(inviter, "", "");
                } else if (type == 1) {
                    mScanView.stopSpot();
                    ((ScanPresenter) getTypedPresenter()).queryGuideByCode(inviter);
                }
            }
        });
    }

    @Override
    public void onGuideLoaded(GuideBean code) {
        // A null bean leaves the scanner as it is, with spotting stopped by queryGuiderCode.
        if (code != null) {
            String guideCode = code.getGuiderCode();
            Intent intent = new Intent(context, RegisterActivity.class);
            intent.putExtra("flag", REQUEST_CODE);
            intent.putExtra("guiderId", guideCode);
            // Registration receives the guide code as guiderId, and the scanner finishes.
            startActivityAndFinish(intent, true);
        }

    }


    @Override
    public void resumeScan() {
        // Declared by an implemented interface; queryGuiderCode also calls it directly.
        mScanView.startSpotDelay(mScanInterval);
    }

    @Override
    public void onRequestError(ApiResponse apiResponse, int url) {
        // Both error paths hide the loading indicator shown in onScanQRCodeSuccess and schedule
        // spotting again, so another code can be scanned.
        hideLoading();
        mScanView.startSpotDelay(mScanInterval);

    }

    @Override
    public void onRequestFailure(ApiResponse apiResponse, int url) {
        hideLoading();
        mScanView.startSpotDelay(mScanInterval);
    }
}
