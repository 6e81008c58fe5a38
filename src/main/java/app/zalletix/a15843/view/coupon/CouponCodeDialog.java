/*
 * Shows a dialog with a coupon's number as a QR code and a Code 128 barcode. The constructor
 * inflates the layout once and keeps it in contentView. showQrCode fills the title, number and
 * hint from that layout, shows the dialog, draws both images through loadCodeImages and wires the
 * close icon to dismiss. loadCodeImages also asks the server for image URLs for the same code.
 */
package app.zalletix.a15843.view.coupon;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.a15843.api.EasySupportApi;

import com.blankj.utilcode.util.SizeUtils;
import com.sylarix.androidframe.Component.qrcode.QrImageCreator;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.module.api.ApiResponse;
import com.sylarix.module.api.NetworkRequest;
import com.sylarix.module.dialog.BaseDialog;

import org.json.JSONException;

public class CouponCodeDialog extends BaseDialog {

  private View contentView;

  public CouponCodeDialog(Activity context) {
    super(context);
    setCancelable(true);
    // Inflated with no parent because the dialog itself becomes the container through
    // setContentView.
    contentView = LayoutInflater.from(getContext())
        .inflate(R.layout.dialog_voucher_code, null);
    setContentView(contentView);
  }

  public View getContentView() {
    return contentView;
  }

  /***
   * 按券类型设置标题并显示券号二维码
   * @param couponCode
   */
  public void showQrCode(int couponType, String couponCode) {
    final ImageView ivCodeImage = (ImageView) contentView.findViewById(R.id.iv_dialog_code_image);
    final ImageView ivCode2Image = (ImageView) contentView.findViewById(R.id.iv_dialog_code2_image);
    TextView tvDialogCodeTitle = (TextView) contentView.findViewById(R.id.dialog_code_title_tv);
    // Picks the title from the coupon type: 3, 5, 1 and 4 each get their own title, and any other
    // value, such as 2, falls through to the plain QR code title.
    switch (couponType) {
      case 3:
        tvDialogCodeTitle.setText("优惠券二维码");
        break;
      case 5:
        tvDialogCodeTitle.setText("增值券二维码");
        break;
      case 1:
        tvDialogCodeTitle.setText("代金券二维码");
        break;
      case 4:
        tvDialogCodeTitle.setText("礼品券二维码");
        break;
      default:
        tvDialogCodeTitle.setText("二维码");
        break;

    }
    TextView exchangeCode = (TextView) contentView.findViewById(R.id.tv_dialog_exchange_code);
    // setPadding takes pixels, so this is a 20 px top gap, not dp.
    exchangeCode.setPadding(0, 20, 0, 0);
    exchangeCode.setText("券号：" + couponCode);
    TextView tvDialogTag = (TextView) contentView.findViewById(R.id.tv_dialog_tag);
    tvDialogTag.setText("线下消费时，请向门店出示该二维码");
    // The dialog is shown before the images are drawn into its views.
    show();
    loadCodeImages(couponCode, ivCodeImage, ivCode2Image);
    ImageView ivClose = (ImageView) contentView.findViewById(R.id.iv_dialog_close);
    ivClose.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dismiss();
      }
    });
  }

  /**
   * Left empty; closing is handled by the listener that showQrCode sets on iv_dialog_close.
   */
  @Override
  public void onClick(View v) {

  }

  private void loadCodeImages(String couponQrCode, final ImageView ivCode, ImageView ivCode2) {
    QrImageCreator imageCreator = new QrImageCreator();
    // Both sides are 150 converted by SizeUtils.dp2px, so the QR image is square.
    imageCreator.setQrSize(SizeUtils.dp2px(150.0F), SizeUtils.dp2px(150.0F));
    //字符串二维码
    if (!StringUtil.isEmpty(couponQrCode)) {
      imageCreator.showQrCodeWithMargin(couponQrCode, ivCode);
    }
    //条形码
    if (!StringUtil.isEmpty(couponQrCode)) {
      imageCreator.showCode128(couponQrCode, ivCode2);
    }
    //网络地址二维码
    EasySupportApi.getInstance().getQrCodeUrl(couponQrCode, new NetworkRequest(context) {

      @Override
      public void onSuccess(ApiResponse result) {
        try {
          String qrCodeUrl = result.getResultString("qrCodeUrl");
          String barCodeUrl = result.getResultString("barCodeUrl");
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }

      @Override
      public void onFinish(int statusCode) {
      }
    });
  }
}
