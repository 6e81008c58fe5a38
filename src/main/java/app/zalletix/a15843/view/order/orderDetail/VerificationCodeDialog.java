/*
 * A centered dialog that shows a verification code as text, as a QR code, as a Code 128 barcode
 * and with summary tips. `showVerificationCode` fills it from values the caller already has.
 * `loadVerificationCode` fetches the values by order id and fills the same views. Only the
 * one-argument constructor sets `context` and calls `initView`. The other two constructors leave
 * the view fields null, so both fill methods need the one-argument construction.
 */
package app.zalletix.a15843.view.order.orderDetail;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.api.EasySupportApi;

import com.blankj.utilcode.util.SizeUtils;
import com.sylarix.androidframe.Component.qrcode.QrImageCreator;
import com.sylarix.androidframe.common.display.DimensionUtil;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

public class VerificationCodeDialog extends Dialog {

    private View contentView;
    private Context context;

    private TextView codeText;
    private ImageView barCodeImage;
    private ImageView qrCodeImage;
    private TextView tipsText;

    public VerificationCodeDialog(Context context) {
        // The themed constructor has to run first as `this(...)`, so `context` is assigned
        // afterward and before `initView`, which reads it.
        this(context, android.R.style.Theme_Dialog);
        this.context = context;
        initView();
    }

    public VerificationCodeDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected VerificationCodeDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    private void initView() {
        // The transparent window background lets the inflated layout's own shape show at the
        // edges.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_verification_code, null);
        setContentView(contentView);
        getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // The width leaves a 70 dp margin in total. For example, a 1080 px screen at 3x density
        // gives 1080 - 210 = 870 px.
        layoutParams.width = DimensionUtil.getScreenWidth(context) - DimensionUtil.dp2px(context, 70);
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(layoutParams);
        // Touches outside the dialog do not close it; the close icon wired below calls `dismiss`.
        setCanceledOnTouchOutside(false);


        codeText = (TextView) contentView.findViewById(R.id.code_tv);
        barCodeImage = (ImageView) contentView.findViewById(R.id.bar_code_iv);
        qrCodeImage = (ImageView) contentView.findViewById(R.id.qr_code_iv);
        tipsText = (TextView) contentView.findViewById(R.id.tips_tv);

        findViewById(R.id.close_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


    public void showVerificationCode(String code, String qrCodeUrl,String barCodeUrl,String summary) {
        codeText.setText("核销码：" + code);
        if (StringUtil.isEmpty(summary)) {
            tipsText.setText("");
        } else {
            tipsText.setText(summary);
        }
        QrImageCreator qrCreator = new QrImageCreator();
        // Both images are drawn locally from `code` at 120 dp square. With an empty code neither
        // image is redrawn, yet the dialog is still shown.
        int width = SizeUtils.dp2px(120f);
        qrCreator.setQrSize(width, width);
        if (!StringUtil.isEmpty(code)) {
            qrCreator.showQrCodeWithMargin(code, qrCodeImage);
        }
        if (!StringUtil.isEmpty(code)) {
            qrCreator.showCode128(code, barCodeImage);
        }
        show();
    }


    public void loadVerificationCode(String orderId) {
        // Results come back through the `NetworkRequest` callbacks. `onResult` handles error
        // responses, and `onSuccess` fills and shows the dialog.
        EasySupportApi.getInstance().getScanPurchaseCodeByOrderId(orderId, new NetworkRequest(context) {
            @Override
            public void onFinish(int stateCode) {

            }

            @Override
            public void onResult(ApiResponse response) {
                super.onResult(response);
                // Any error response is reported with the already-verified toast and closes the
                // dialog if it is on screen.
                if (response.isError()){
                    ToastUtils.showToast(VerificationCodeDialog.this.context,"订单已核销");
                    if (isShowing()){
                        dismiss();
                    }
                }
            }

            @Override
            public void onSuccess(ApiResponse response) throws Exception {
                // The fields are read by key and the views are filled exactly as in
                // `showVerificationCode`. The dialog appears only when the response is a success.
                if (response.isSuccess()) {
                    String code = response.getResultString("scanPurchaseCode");
                    String qrCodeUrl = response.getResultString("scanPurchaseQrCodeUrl");
                    String barCodeUrl = response.getResultString("scanPurchaseBarCodeUrl");
                    String summary = response.getResultString("scanPurchaseSummary");
                    codeText.setText("核销码：" + code);
                    if (StringUtil.isEmpty(summary)) {
                        tipsText.setText("");
                    } else {
                        tipsText.setText(summary);
                    }
                    QrImageCreator qrCreator = new QrImageCreator();
                    int width = SizeUtils.dp2px(120f);
                    qrCreator.setQrSize(width, width);
                    if (!StringUtil.isEmpty(code)) {
                        qrCreator.showQrCodeWithMargin(code, qrCodeImage);
                    }
                    if (!StringUtil.isEmpty(code)) {
                        qrCreator.showCode128(code, barCodeImage);
                    }

                    show();
                }

            }
        });
    }

}
