/*
 * Shows one offline activity the user has joined, identified by the id passed in the
 * ACTIVITY_DETAIL_ID extra. initActivity binds the views and styles the toolbar, then loadDetail
 * requests a location fix and hands the id plus the coordinates App currently holds to the
 * presenter. The presenter answers through showActivityDetail, which stores the bean and fills in
 * the status mark, QR and Code 128 images, ticket code, fee, time, tappable phone number and
 * address. Tapping the address opens a map for the stored bean, and the save button captures the
 * ticket area as a JPEG in the album directory.
 */
package app.zalletix.a15843.view.offlineActivities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.base.BaseActivity2;
import app.zalletix.a15843.core.App;
import app.zalletix.shop.model.javabean.found.SubbranchInfoBean;
import app.zalletix.a15843.model.javabean.offlineActivities.OffLineActivityBean;
import welrevio.amapcenter.location.LocationCallback;
import app.zalletix.a15843.sdk.location.LocationHelper;
import app.zalletix.a15843.util.BorderStyler;
import app.zalletix.shop.view.found.SubbranchMapActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.sylarix.androidframe.Component.qrcode.QrImageCreator;
import com.sylarix.androidframe.common.display.DimensionUtil;
import com.sylarix.androidframe.common.file.FileParams;
import com.sylarix.androidframe.common.file.FileUtil;
import com.sylarix.androidframe.common.image.BitmapUtil;
import com.sylarix.androidframe.common.text.SpannableUtil;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.mvp.view.Presenter;
import welrevio.amapcenter.AmapLocation;

/**
 * 我的活动详情
 */
public class MyOfflineActivityDetailActivity extends BaseActivity2 implements OffLineActivityDetailContract.OffLineActivityDetailView {

    /**
     * Intent extra key for the activity id. It is read both when loading the detail and when
     * naming the saved image.
     */
    public static final String ACTIVITY_DETAIL_ID = "ACTIVITY_DETAIL_ID";
    @Bind(R.id.activity_title_tv)
    TextView activityTitleTv;
    @Bind(R.id.status_mark_iv)
    ImageView statusMarkIv;

    @Bind(R.id.activity_qrbar_iv)
    ImageView qrBarIv;
    @Bind(R.id.activity_code_iv)
    ImageView codeIv;

    @Bind(R.id.activity_code_tv)
    TextView codeTv;
    @Bind(R.id.activity_payment_tv)
    TextView paymentTv;
    @Bind(R.id.activity_time_tv)
    TextView timeTv;
    @Bind(R.id.activity_location_tv)
    TextView locationTv;
    @Bind(R.id.activity_phone_tv)
    TextView phoneTv;
    @Bind(R.id.activity_save_tv)
    TextView saveTv;

    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Set only by showActivityDetail with a non-null bean, so it stays null until the presenter
     * delivers data; onClick checks this before opening the map.
     */
    private OffLineActivityBean activityBean;

    @NonNull
    @Override
    public Presenter providePresenter() {
        // Delegates to createPresenter, whose OffLineActivityDetailPresenter type is what
        // loadDetail casts getTypedPresenter() back to.
        return createPresenter();
    }


    @Override
    protected void initActivity() {
        // Views must be bound before loadDetail, because the presenter's answer is written
        // straight into the bound fields.
        bindViews();
        loadDetail();
    }

    @Override
    public void setupImmersionBar() {
       getImmersionBar().fitNavigationBarViewDark(toolbar, true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_offline_detail;
    }

    @NonNull
    public OffLineActivityDetailPresenter createPresenter() {
        return new OffLineActivityDetailPresenter(this);
    }

    public void bindViews() {
        ButterKnife.bind(this);

        // Gives the save button a white colored border, passing 3dp converted to pixels for the
        // current screen density.
        BorderStyler.getInstance().applyColoredBorder(saveTv, DimensionUtil.dip2px(this, 3.0F), android.R.color.white);

        setupImmersionBar();
        setupToolbarTitle();
    }

    //标题栏返回
    private void setupToolbarTitle() {
        toolbarTitle.setText("我的活动详情");
        // The toolbar's navigation icon behaves like the system back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * 加载详情
     */
    public void loadDetail() {
        // Null if the launching intent omitted the extra; the value is passed on unchanged.
        String detailId = getIntent().getStringExtra(ACTIVITY_DETAIL_ID);
        // The callback stores each fix on the App singleton. The request below reads whatever
        // coordinates App holds when it runs and does not wait for this callback.
        LocationHelper.requestLocation(this, new LocationCallback() {
            @Override
            public void onLocated(AmapLocation amapLocation) {
                App.getInstance().customerLng = amapLocation.getLongitude();
                App.getInstance().customerLat = amapLocation.getLatitude();
            }
        });
        ((OffLineActivityDetailPresenter) getTypedPresenter()).loadActivityDetail(detailId,App.getInstance().customerLng,App.getInstance().customerLat);
    }

    @Override
    public void showActivityDetail(OffLineActivityBean activityBean) {
        // A null bean leaves the screen as laid out and keeps any earlier activityBean.
        if (activityBean != null) {
            this.activityBean = activityBean;
            StringUtil.setText(toolbarTitle, activityBean.getTitle());
            // Cancelled, ended and paused each get their own mark. Any other status hides the mark
            // with INVISIBLE, which keeps its space in the layout.
            if (activityBean.getStatus() == OffLineActivityBean.STATUS_CANCEL) {
                statusMarkIv.setImageResource(R.drawable.ic_offline_activity_cancel_mark);
            } else if (activityBean.getStatus() == OffLineActivityBean.STATUS_END) {
                statusMarkIv.setImageResource(R.drawable.ic_offline_activity_end_mark);
            } else if (activityBean.getStatus() == OffLineActivityBean.STATUS_PAUSE) {
                statusMarkIv.setImageResource(R.drawable.ic_offline_activity_pause_mark);
            } else {
                statusMarkIv.setVisibility(View.INVISIBLE);
            }
            StringUtil.setText(activityTitleTv, activityBean.getTitle());
            StringUtil.setBoldText(activityTitleTv);

            // One creator, sized 124dp square in pixels, draws both the QR code into codeIv and
            // the Code 128 barcode into qrBarIv from the same ticket code. An empty code leaves
            // both images unset.
            QrImageCreator creator = new QrImageCreator();
            creator.setQrSize(SizeUtils.dp2px(124.0F), SizeUtils.dp2px(124.0F));
            if (!StringUtil.isEmpty(activityBean.getCode())) {
                creator.showQrCodeWithMargin(activityBean.getCode(), codeIv);
            }

            if (!StringUtil.isEmpty(activityBean.getCode())) {
                 creator.showCode128(activityBean.getCode(), qrBarIv);
            }

            // The code line is set even when the code is empty, and StringUtil.formatCode decides
            // its display form.
            codeTv.setText("我的入场券：" + StringUtil.formatCode(activityBean.getCode()));
            // A fee above zero is shown with its amount tinted; zero or less hides the line but
            // keeps its space.
            if (activityBean.getPayment() > 0) {
                String tempStr = activityBean.getPaymentText();
                String format = "该活动需到场支付" + tempStr + "入场费呦~";
                // The prefix before the amount is eight characters long, so the color runs from
                // index 8 to 8 plus the amount length. With a three-character amount text it
                // covers indices 8 to 11 and leaves the closing words untinted.
                paymentTv.setText(SpannableUtil.setColor(format, getResources().getColor(R.color.main_color), 8, 8 + tempStr.length()));
            } else {
                paymentTv.setVisibility(View.INVISIBLE);
            }
            StringUtil.setText(timeTv, activityBean.getActivityTime());

            // With a contact name, the line reads telephone followed by the name in full-width
            // parentheses; otherwise it is just the telephone.
            String tempStr;
            if (!StringUtil.isEmpty(activityBean.getContacts())) {
                tempStr = activityBean.getTelephone() + "（" + activityBean.getContacts() + "）";
            } else {
                tempStr = activityBean.getTelephone();
            }
            // Only the telephone part is colored and clickable. For a nine-character number such
            // as 0571-1234 followed by a contact, the span covers indices 0 to 9 and the
            // parenthesised name stays plain.
            int dialEndIndex = activityBean.getTelephone().length();
            SpannableStringBuilder dialSpan = SpannableUtil.setColor(tempStr, "#2072fa", 0, dialEndIndex);
            //处理手机号码，改变字体颜色为蓝色并加下划线，点击拨号
            SpannableUtil.setClickSpan(dialSpan, new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    // Overrides the default link look so the number keeps the same blue as the
                    // color span and gains an underline.
                    ds.setColor(Color.parseColor("#2072fa"));
                    ds.setUnderlineText(true);
                }

                @Override
                public void onClick(View widget) {
                    // Hyphens and surrounding spaces are stripped, so 0571-1234 becomes
                    // tel:05711234. ACTION_DIAL only opens the dialer with the number filled in
                    // and places no call.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + activityBean.getTelephone().replace("-", "").trim()));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }, 0, dialEndIndex);

            phoneTv.setText(dialSpan);
            //加上这句 事件才是生效的
            phoneTv.setMovementMethod(LinkMovementMethod.getInstance());
            StringUtil.setText(locationTv, activityBean.getAddress());
        }
    }

    @OnClick({R.id.activity_location_tv, R.id.activity_save_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_location_tv:
                //点击地址打开地图定位
                if (activityBean == null) {
                    break;
                }
                // Repackages the activity's place as a store record, using the contact name as the
                // store name, and passes it serialized to the map screen under
                // detail_subbranch_info.
                SubbranchInfoBean store = new SubbranchInfoBean();
                store.setAddress(activityBean.getAddress());
                store.setStoreName(activityBean.getContacts());
                store.setLng(activityBean.getLng());
                store.setLat(activityBean.getLat());
                Intent intent = new Intent();
                intent.setClass(this, SubbranchMapActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("detail_subbranch_info", store);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.activity_save_tv:
                // Captures the ticket area at its current laid-out width and height, so whatever
                // it shows at tap time is what gets saved.
                View mShowCodeView = findViewById(R.id.view_to_bitmap_ll);
                Bitmap bitmap = BitmapUtil.captureView(mShowCodeView, mShowCodeView.getWidth(), mShowCodeView.getHeight());
                //图片名称中的活动ID
                String picSuffix = getIntent().getStringExtra(ACTIVITY_DETAIL_ID);
                //图片存到指定目录
                FileParams fileConfig = new FileParams();
                // TYPE_ALBUM selects the album directory through FileUtil. The file is named after
                // the activity id, so saving the same activity again targets the same path.
                fileConfig.setType(FileParams.TYPE_ALBUM);
                String path = FileUtil.getDirectory(context, fileConfig).getAbsolutePath() + "/活动-" + picSuffix + ".jpg";
                // ImageUtils.save reports success as a boolean. Only a successful save is
                // announced to the media scanner, and in both cases the user sees a snackbar.
                if (ImageUtils.save(bitmap, path, Bitmap.CompressFormat.JPEG)) {
                    //发送广播，通知媒体库扫描新图片
                    context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(FileUtils.getFileByPath(path))));
                    showSnackbar("保存图片至相册");
                } else {
                    showSnackbar("保存图片失败");
                }

                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields after the base class has finished its own teardown.
        ButterKnife.unbind(this);
    }
}
