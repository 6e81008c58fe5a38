/*
 * Confirmation screen shown after an offline-activity sign-up, identified by a detail id from the
 * intent. initActivity sets the title, wires back navigation and a throttled button to the detail
 * screen, starts a location request and asks OffLineActivityLocationPresenter to load the
 * activity. The loaded activity arrives in showActivity, which draws the ticket code as a QR code
 * and a barcode and shows the start time. Going back posts IntBox(0), so the sign-up form behind
 * this screen finishes too.
 */
package app.zalletix.a15843.view.offlineActivities;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.base.BaseActivity2;
import app.zalletix.a15843.core.App;
import app.zalletix.a15843.model.javabean.offlineActivities.OffLineActivityBean;
import welrevio.amapcenter.location.LocationCallback;
import app.zalletix.a15843.sdk.location.LocationHelper;
import app.zalletix.a15843.util.IntBox;

import butterknife.Bind;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.Component.qrcode.QrImageCreator;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.mvp.view.Presenter;

import java.util.concurrent.TimeUnit;

import welrevio.amapcenter.AmapLocation;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Action1;

public class ActivitySignUpResultActivity extends BaseActivity2 implements OffLineActivityLocationContract.OffLineActivityLocationView {

    /**
     * Key under which ActivitySignUpActivity passes the id, read into activityDetailId in
     * initActivity.
     */
    public static final String EXTRA_ACTIVITY_DETAIL_ID = "ActivityDetailId";

    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.barcode_iv)
    ImageView mBarcodeIv;
    @Bind(R.id.qrcode_iv)
    ImageView mQrcodeIv;
    @Bind(R.id.activity_start_time_tv)
    TextView mActivityStartTimeTv;
    @Bind(R.id.code_tv)
    TextView mCodeTv;
    @Bind(R.id.to_activity_detail_tv)
    TextView mToActivityDetailTv;
    @Bind(R.id.toolbar_title)
    TextView mToolbarTitle;

    private String activityDetailId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign_up_result;
    }

    @NonNull
    @Override
    public Presenter createPresenter() {
        return buildPresenter();
    }

    @Override
    protected void initActivity() {
        setupImmersionBar();
        mToolbarTitle.setText("报名成功");
        // The navigation icon goes through onBackPressed, so it posts the same IntBox event as the
        // back key.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        activityDetailId = getIntent().getStringExtra(EXTRA_ACTIVITY_DETAIL_ID);
        setupDetailButton();
        // The load that follows is sent right after this call, using the coordinates App holds at
        // that moment. A location delivered later by the callback only updates App's fields and
        // does not reload.
        LocationHelper.requestLocation(this, new LocationCallback() {
            @Override
            public void onLocated(AmapLocation amapLocation) {
                App.getInstance().customerLng = amapLocation.getLongitude();
                App.getInstance().customerLat = amapLocation.getLatitude();
            }
        });
        ((OffLineActivityLocationPresenter) getTypedPresenter()).loadNearbyActivity(activityDetailId, App.getInstance().customerLng + "", App.getInstance().customerLat + "");
    }


    @Override
    public void setupImmersionBar() {
        getImmersionBar().fitNavigationBarViewDark(mToolbar, true);
    }

    private void setupDetailButton() {
        // Taps within one second of an accepted tap are dropped, so a double tap opens the detail
        // screen once.
        RxView.clicks(mToActivityDetailTv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        onDetailClick(aVoid);
                    }

                    public void onDetailClick(Void aVoid) {
                        Intent intent = new Intent();
                        // The id goes under the literal key "ACTIVITY_DETAIL_ID", which is not the
                        // value of this screen's EXTRA_ACTIVITY_DETAIL_ID.
                        intent.putExtra("ACTIVITY_DETAIL_ID", activityDetailId);
                        intent.setClass(context, MyOfflineActivityDetailActivity.class);
                        startActivity(intent);
                    }
                });
    }

    @NonNull
    public OffLineActivityLocationPresenter buildPresenter() {
        return new OffLineActivityLocationPresenter(context);
    }

    /**
     * The event is posted after super.onBackPressed. ActivitySignUpActivity.onEvent receives it on
     * the main thread and finishes the form, so going back leaves both screens.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        EventBus.getDefault().post(new IntBox(0));
    }

    /**
     * Receives the loaded activity. Both images are drawn only when the bean's code is non-empty,
     * and both encode that code unchanged.
     */
    @Override
    public void showActivity(OffLineActivityBean bean) {
        QrImageCreator qrImageCreator = new QrImageCreator();
        // Both codes use a 130 by 130 size that SizeUtils.dp2px converts before use.
        qrImageCreator.setQrSize(SizeUtils.dp2px(130), SizeUtils.dp2px(130));
        if (!StringUtil.isEmpty(bean.getCode())) {
            qrImageCreator.showQrCodeWithMargin(bean.getCode(), mQrcodeIv);
        }
        if (!StringUtil.isEmpty(bean.getCode())) {
            qrImageCreator.showCode128(bean.getCode(), mBarcodeIv);
        }

        // The start time is formatted as yyyy-MM-dd HH:mm and placed between two fixed phrases,
        // with only the time colored in main_color.
        String startTime = StringUtil.formatDate(bean.getStartTime(), "yyyy-MM-dd HH:mm");
        mActivityStartTimeTv.setText(new SpanUtils()
                .append("活动将于")
                .append(startTime)
                .setForegroundColor(getResources().getColor(R.color.main_color))
                .append("开始")
                .create());

        // When the code is empty, the label keeps the text it already had.
        if (StringUtil.isNotEmpty(bean.getCode())) {
            mCodeTv.setText("我的入场券：" + bean.getCode());
        }
    }
}
