/*
 * Full-screen page that shows a payment QR code and raises window brightness while it is open. The
 * code comes from the url extra, loaded as an image, or from the code extra, drawn locally. Later
 * EventBus events replace either source and redraw it, and a CloseEvent finishes the page.
 * Brightness and the EventBus subscription are set in loadQrCode and undone in onDestroy.
 */
package app.zalletix.a15843.view.pay.scanPay;

import android.view.WindowManager;
import android.widget.ImageView;

import app.zalletix.shop.R;
import app.zalletix.a15843.base.BaseActivity;
import app.zalletix.shop.model.javabean.customer.CustomerCodeBean;
import app.zalletix.a15843.model.javabean.pay.ScanPayCodeBean;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.Component.qrcode.QrImageCreator;
import com.sylarix.androidframe.common.text.TextUtil;
import com.sylarix.androidframe.common.util.BrightnessUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QrCodeActivity extends BaseActivity {

    @Bind(R.id.iv_qr_code)
    ImageView qrCodeIv;


    /**
     * Only one is displayed: qrUrl wins whenever it is non-empty, otherwise paymentCode is drawn.
     */
    private String qrUrl, paymentCode;
    /**
     * Brightness read before the change, written back in onDestroy.
     */
    private int originalBrightness;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qr_code;
    }

    @Override
    protected void initData() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        loadQrCode();
    }


    public void loadQrCode() {
        // Registration sits here rather than in a lifecycle method, so this must run once per
        // instance; EventBus rejects registering the same subscriber twice.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);

        originalBrightness = BrightnessUtil.getCurrentBrightness(this);
        BrightnessUtil.setWindowBrightness(this, 200);

        qrUrl = getIntent().getStringExtra("url");
        // The code extra is read only when the url extra is null or empty.
        if (TextUtil.isEmpty(qrUrl)) {
            paymentCode = getIntent().getStringExtra("code");
        }

        showQrCode();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ScanPayCodeBean event) {
        qrUrl = event.getQrCodeUrl();
        paymentCode = event.getPaymentCode();
        showQrCode();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CustomerCodeBean event) {
        // Only paymentCode changes; if qrUrl is still non-empty from an earlier source, showQrCode
        // keeps loading that url and this code is not drawn.
        paymentCode = event.getCustomerCode();
        showQrCode();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CloseEvent closeEvent) {
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        BrightnessUtil.setWindowBrightness(this, originalBrightness);
    }

    private void showQrCode() {
        if (TextUtil.isNotEmpty(qrUrl)) {
            ImageLoader.getInstance().loadImage(qrUrl, qrCodeIv);
        } else {
            QrImageCreator creator = new QrImageCreator();
            // dp2px converts 266dp to pixels for the current screen density, giving a square
            // image.
            creator.setQrSize(SizeUtils.dp2px(266), SizeUtils.dp2px(266));
            creator.showQrCodeWithMargin(paymentCode, qrCodeIv);
        }

    }

    @OnClick(R.id.relativeLayout1)
    public void back() {
        finishCurrent();
    }


}
