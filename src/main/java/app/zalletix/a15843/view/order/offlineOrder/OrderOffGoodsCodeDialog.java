/*
 * A full-screen dialog that shows an offline order's pickup code as text, as a QR code and as a
 * Code 128 barcode, all drawn on the device. showPickupCode is the entry point: it sets window
 * brightness to 200, fills the views and shows the dialog. The dismiss listener set up in
 * initViews then restores the brightness saved beforehand. ButterKnife binds the views in
 * initViews, and unbindViews releases them.
 */
package app.zalletix.a15843.view.order.offlineOrder;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.api.EasySupportApi;
import app.zalletix.a15843.core.SessionManager;
import app.zalletix.shop.model.javabean.order.OrderBean;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.sylarix.androidframe.Component.qrcode.QrImageCreator;
import com.sylarix.androidframe.common.util.BrightnessUtil;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.toast.ToastUtils;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;

//线下订单 - 提货码
public class OrderOffGoodsCodeDialog extends Dialog {
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.bar_code_iv)
    ImageView barCodeIv;
    @Bind(R.id.qr_code_iv)
    ImageView qrCodeIv;
    @Bind(R.id.goods_code_tv)
    TextView goodsCodeTv;
    private Context context;
    /**
     * Window brightness read just before the dialog is shown and restored by the dismiss listener.
     */
    private int savedBrightness;

    /**
     * This constructor is the one that stores context and builds the views, and showPickupCode
     * relies on both.
     */
    public OrderOffGoodsCodeDialog(@NonNull Context context) {
        this(context, R.style.dialog_fullscreen);
        this.context = context;
        initViews();
    }

    public OrderOffGoodsCodeDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected OrderOffGoodsCodeDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    private void initViews() {
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_offline_goods_code, null));
        getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Width is the value from ScreenUtils.getScreenWidth() less SizeUtils.dp2px(32.0F), which leaves a margin around the
        // dialog.
        lp.width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(32.0F);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
        // Tapping outside closes the dialog, which still triggers the dismiss listener and
        // restores brightness.
        setCanceledOnTouchOutside(true);

        // Binding must follow setContentView so that the layout's views exist when the fields are
        // looked up.
        ButterKnife.bind(this);
        titleTv.setText("我的提货码");

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                BrightnessUtil.setWindowBrightness(context, savedBrightness);
            }
        });
    }

    public void unbindViews() {
        ButterKnife.unbind(this);
    }

    /**
     * Does nothing if the dialog is already showing or the order is null, and an empty pickup code
     * only shows a toast. Brightness is saved before it is set to 200 so that dismissal can put it
     * back. The loading drawable fills both images until showCodes replaces them.
     */
    public void showPickupCode(OrderBean orderBean) {
        if (!isShowing() && orderBean != null) {
            if (StringUtil.isEmpty(orderBean.getStorePickedUpCode())) {
                ToastUtils.showToast(context, "提货码为空");
            } else {
                savedBrightness = BrightnessUtil.getCurrentBrightness(context);
                BrightnessUtil.setWindowBrightness(context, 200);

                goodsCodeTv.setText("提货码：" + orderBean.getStorePickedUpCode());
                barCodeIv.setImageResource(R.drawable.list_loading_goods2);
                qrCodeIv.setImageResource(R.drawable.list_loading_goods2);

                showCodes(orderBean.getStorePickedUpCode());

                show();
            }
        }
    }

    /**
     * Both images are drawn from the same pickup code: the QR code is given a margin, and the
     * barcode uses Code 128.
     */
    private void showCodes(String pickupCode) {
        QrImageCreator mQrImageCreator = new QrImageCreator();
        // Both codes are drawn locally at a size of SizeUtils.dp2px(130.0F) on each side.
        mQrImageCreator.setQrSize(SizeUtils.dp2px(130.0F), SizeUtils.dp2px(130.0F));

        if (!StringUtil.isEmpty(pickupCode)) {
            mQrImageCreator.showQrCodeWithMargin(pickupCode, qrCodeIv);
        }
        if (!StringUtil.isEmpty(pickupCode)) {
            mQrImageCreator.showCode128(pickupCode, barCodeIv);
        }

        // The request for code image URLs is made only when the session is valid.
        if (SessionManager.isUserValid()) {
            EasySupportApi.getInstance().getQrCodeUrl(pickupCode, new NetworkRequest(context) {
                @Override
                public void onSuccess(ApiResponse response) throws Exception {
                    response.getResultString("barCodeUrl");
                    response.getResultString("qrCodeUrl");
                }

                @Override
                public void onFinish(int rCode) {

                }
            });
        }
    }

    /**
     * Bound to close_iv; dismissing runs the listener that restores brightness.
     */
    @OnClick(R.id.close_iv)
    public void onViewClicked() {
        dismiss();
    }
}
