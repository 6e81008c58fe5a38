/*
 * Shows a scan-purchase payment result as a summary, the redemption code as text, a QR code and a
 * Code 128 barcode. The constructor inflates the layout into itself and binds the child views.
 * setData then fills them from a PaySuccessBean and remembers the order id. The order button opens
 * that order's detail screen.
 */
package app.zalletix.a15843.view.pay.paysuccess;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.model.javabean.pay.PaySuccessBean;
import app.zalletix.a15843.util.IntentNavigator;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.sylarix.androidframe.Component.qrcode.QrImageCreator;
import com.sylarix.androidframe.common.text.StringUtil;

public class PaySuccessScanPurchaseView extends LinearLayout implements PaySuccessView {

    /**
     * Kept so the click handler can start navigation from this view's context.
     */
    private Context context;
    @Bind(R.id.tv_scan_summary)
    TextView scanSummaryTv;
    @Bind(R.id.iv_bar_code)
    ImageView barCodeIv;
    @Bind(R.id.iv_qr_code)
    ImageView qrCodeIv;
    @Bind(R.id.tv_scan_code)
    TextView scanCodeTv;

    /**
     * Starts empty rather than null, so a click before setData passes an empty id.
     */
    private String orderId = "";

    public PaySuccessScanPurchaseView(Context context) {
        this(context, null);
    }

    public PaySuccessScanPurchaseView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PaySuccessScanPurchaseView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
        // The layout must be inflated before binding, because ButterKnife.bind looks the child
        // views up among this view's children.
        inflate(context, R.layout.view_pay_success_scan_purchase, this);
        ButterKnife.bind(this);
    }

    @Override
    public void unbindViews() {
        ButterKnife.unbind(this);
    }

    @Override
    public void setData(PaySuccessBean data) {
        // Expects a non-null bean, since its getters are called directly.
        orderId = data.getOrderId();
        scanSummaryTv.setText(data.getScanPurchaseSummary());
        // The label prefix is added even when the code is empty, so the text view never ends up
        // blank.
        scanCodeTv.setText("核销码："+data.getScanPurchaseCode());
        QrImageCreator creator = new QrImageCreator();
        // Both images share one 145 dp square size.
        creator.setQrSize(SizeUtils.dp2px(145),SizeUtils.dp2px(145));
        // With an empty code, both images keep whatever they showed before, while the texts above
        // are still updated.
        if(!StringUtil.isEmpty(data.getScanPurchaseCode())){
            creator.showQrCode(data.getScanPurchaseCode(),qrCodeIv);
        }
        if(!StringUtil.isEmpty(data.getScanPurchaseCode())){
            creator.showCode128(data.getScanPurchaseCode(),barCodeIv);
        }
    }

    @OnClick(R.id.scan_order_btn)
    public void onViewClicked() {
        // Uses the id from the most recent setData call.
        IntentNavigator.openOrderDetail(context,orderId);
    }
}
