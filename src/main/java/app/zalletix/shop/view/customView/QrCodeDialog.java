/*
 * Full-screen dialog that shows a QR code image loaded from a URL. The constructor sizes the
 * window to the display and lets a touch outside cancel it. initView registers this dialog as
 * click listener for the image and the guide area, and onClick dismisses for either. loadQrCode
 * returns the dialog so it can be chained before show.
 */
package app.zalletix.shop.view.customView;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import app.zalletix.shop.R;

import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.customView.ScaleImageView;
import com.sylarix.module.dialog.BaseDialog;

/**
 * 二维码弹窗
 */
public class QrCodeDialog extends BaseDialog {

    public QrCodeDialog(Activity mActivity) {
        super(mActivity, R.layout.dialog_reimbursed, R.style.Dialog_reim);
        DisplayMetrics dm = mActivity.getResources().getDisplayMetrics();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Width and height are the display's pixel size, so the window covers the whole screen.
        params.width = dm.widthPixels;
        params.height = dm.heightPixels;
        getWindow().setAttributes(params);
        getWindow().setGravity(Gravity.CENTER_VERTICAL);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void initView() {
        super.initView();

        findViewById(R.id.tv_qrcode_iv).setOnClickListener(this);
        findViewById(R.id.dialog_shopguide_rl).setOnClickListener(this);
    }

    public QrCodeDialog loadQrCode(String url) {
        // Shows a placeholder drawable until the image loads; the view must be a ScaleImageView or
        // the cast throws.
        ImageLoader.getInstance().loadWithPlaceholder(url, R.drawable.list_loading_goods2,
                ((ScaleImageView) findViewById(R.id.tv_qrcode_iv)));
        return this;
    }

    @Override
    public void show() {
        super.show();
        // The base class's onShown runs right after every show.
        super.onShown();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_qrcode_iv:
                dismiss();
                break;
            case R.id.dialog_shopguide_rl:
                dismiss();
                break;

            default:
                break;
        }
    }
}
