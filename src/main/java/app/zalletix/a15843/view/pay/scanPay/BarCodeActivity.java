/*
 * Shows a payment or customer code on a full-screen, brightened screen, as a barcode plus the code
 * text split into groups of four. initWindow sets fullscreen and runs initBarCode. That method
 * registers for EventBus events, saves and raises the brightness, binds views, reads the intent
 * extras and draws the first code. Later main-thread events replace the code and redraw it. A
 * CloseEvent, or a tap on the root layout, finishes the screen. onDestroy unbinds the views,
 * unregisters from EventBus and restores the saved brightness.
 */
package app.zalletix.a15843.view.pay.scanPay;

import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.util.BrightnessUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述:条形码界面
 */
public class BarCodeActivity extends BaseActivity {

    @Bind(R.id.iv_barcode)
    ImageView barCodeIv;
    @Bind(R.id.tv_code)
    TextView codeTv;
    @Bind(R.id.tv_tips)
    TextView tipsTv;

    private String code;
    /**
     * When non-empty, the barcode image is loaded from this URL instead of being generated
     * locally.
     */
    private String url;
    private int originalBrightness;
    private boolean onceCard;
    private boolean newPosMember;
    private String paymentCodeTips;

    /**
     * The content encoded when the barcode is generated locally. It is unused whenever url is
     * non-empty.
     */
    private String barCodeContent;

    @Override
    protected void initWindow() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        initBarCode();

    }

    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bar_code;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ScanPayCodeBean scanPayCodeBean) {
        this.code = scanPayCodeBean.getPaymentCode();
        this.url = scanPayCodeBean.getBarCodeUrl();
        barCodeContent = scanPayCodeBean.getPaymentCode();
        refreshBarCode();
    }

    /**
     * The URL is cleared, so the barcode image is generated locally from the new code and
     * matches the text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CustomerCodeBean customerCodeBean) {
        this.code = customerCodeBean.getCustomerCode();
        this.url = null;
        barCodeContent = customerCodeBean.getCustomerCode();
        refreshBarCode();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        // Restores the value saved in initBarCode before the brightness was raised.
        BrightnessUtil.setWindowBrightness(this, originalBrightness);
    }

    private void initBarCode() {
        EventBus.getDefault().register(this);
        // Saved before the brightness is raised, so onDestroy can put it back.
        originalBrightness = BrightnessUtil.getCurrentBrightness(this);
        BrightnessUtil.setWindowBrightness(this, 200);
        ButterKnife.bind(this);
        code = getIntent().getStringExtra("code");
        url = getIntent().getStringExtra("url");
        onceCard = getIntent().getBooleanExtra("isOnceCard", false);
        paymentCodeTips = getIntent().getStringExtra("paymentCodeTips");
        newPosMember = getIntent().getBooleanExtra("isNewPosMember", false);
        // When a URL is given, barCodeContent stays unset, because refreshBarCode will load the
        // image from the URL instead.
        if(StringUtil.isEmpty(url)){
            barCodeContent = getIntent().getStringExtra("code");
        }
        refreshBarCode();
        // The tips text changes only for once-cards or new POS members with non-empty tips.
        // Otherwise the layout's default text stays.
        if (onceCard && StringUtil.isNotEmpty(paymentCodeTips)) {
            tipsTv.setText(paymentCodeTips);
        }
        if (newPosMember && StringUtil.isNotEmpty(paymentCodeTips)) {
            tipsTv.setText(paymentCodeTips);
        }
    }

    @OnClick(R.id.rlyt_main)
    public void back() {
        this.finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CloseEvent e) {
        finish();
    }

    private void refreshBarCode() {
        if (StringUtil.isNotEmpty(code)) {
            // Split the displayed code into groups of four characters
            StringBuffer codeStr = new StringBuffer(code);
            // Example: 10 characters gives splitNum 2, so gaps go in at 8 and then at 4, giving
            // "abcd  efgh  ij". 8 characters gives 2, which drops to 1 because the length divides
            // by 4, so the result is "abcd  efgh" with no trailing gap.
            int splitNum = code.length() / 4;
            if (code.length() % 4 == 0) {
                splitNum--;
            }
            // Inserting from the highest position down keeps the lower positions valid, since each
            // insert shifts only the characters after it.
            for (int i = splitNum; i > 0; i--) {
                codeStr.insert(i * 4, "  ");
            }
            codeTv.setText(codeStr.toString());
        }
        // A non-empty URL wins even if a code was set, so the image and the text can come from
        // different sources.
        if (StringUtil.isNotEmpty(url)) {
            ImageLoader.getInstance().loadImage(url, barCodeIv);
        }else {
            final QrImageCreator qrImageCreator = new QrImageCreator();
            // The barcode is drawn twice the set width and half the set height: 525 x 127 dp.
            qrImageCreator.setQrSize(SizeUtils.dp2px(525) / 2, SizeUtils.dp2px(127) * 2);
            qrImageCreator.showCode128(barCodeContent,barCodeIv);
        }
    }

}
