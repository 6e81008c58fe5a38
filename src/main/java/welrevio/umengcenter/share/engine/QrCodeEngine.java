/*
 * Shows the content's target URL as a QR code in a centered dialog, with an optional logo and a
 * title taken from the extras. When forceSystem is set and a callback exists, it reports result 4
 * and leaves display to the caller.
 */
package welrevio.umengcenter.share.engine;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.sylarix.androidframe.Component.imageLoader.ImageLoader;
import com.sylarix.androidframe.Component.qrcode.QrImageCreator;
import com.sylarix.androidframe.common.util.CollectionUtils;
import com.sylarix.androidframe.common.text.StringUtil;

import java.util.List;

import welrevio.umengcenter.R;
import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareContent;
import welrevio.umengcenter.share.ShareListener;

/**
 * 分享引擎：生成二维码图片接口<br></br>
 */
public class QrCodeEngine implements ShareEngine {

  /**
   * 分享接口的实现<br></br>
   */
  @Override
  public void share(Context context, ShareContent params, ShareListener callback) {
    if (params != null && callback != null && params.isForceSystem()) {//只回调结果，由调用方展示二维码
      callback.onResult(4, Platform.QRCODE);
    } else {
      // The dialog is shown before setContentView so the QR layout replaces the content the
      // AlertDialog sets up when shown. The views are then found on its window.
      final AlertDialog dialog = new AlertDialog.Builder(context).create();
      dialog.show();
      dialog.setContentView(R.layout.dialog_share_qr);
      WindowManager.LayoutParams dlgWlp = dialog.getWindow().getAttributes();
      // Screen width less 24dp on each side; e.g. a 1080px screen at density 3 gives 1080 - 2*72 =
      // 936px.
      dlgWlp.width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(24f) * 2;
      dlgWlp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
      dialog.getWindow().setAttributes(dlgWlp);
      dialog.getWindow().setGravity(Gravity.CENTER);
      dialog.getWindow().setBackgroundDrawableResource(R.color.transparents);
      dialog.setCanceledOnTouchOutside(true);

      ImageView closeBtn = (ImageView) dialog.getWindow().findViewById(R.id.qr_colse);
      ImageView qrImg = (ImageView) dialog.getWindow().findViewById(R.id.qr_img);
      TextView qrTitle = (TextView) dialog.getWindow().findViewById(R.id.qr_title);
      ImageView logoIv = (ImageView) dialog.getWindow().findViewById(R.id.qr_logo_iv);
      // The logo appears only when isAllowComment is true and getAppKey is non-empty; getAppKey is
      // passed to the image loader as the image source.
      if (params.isAllowComment() && !StringUtil.isEmpty(params.getAppKey())) {
        logoIv.setVisibility(View.VISIBLE);
        ImageLoader.getInstance().loadImage(params.getAppKey(), logoIv);
      } else {
        logoIv.setVisibility(View.GONE);
      }

      // Without a target URL, no QR code is drawn and no result is reported, though the dialog
      // still opens.
      if (!StringUtil.isEmpty(params.getTargetUrl())) {
        QrImageCreator instance = new QrImageCreator();
        instance.showQrCode(params.getTargetUrl(), qrImg);
        if (callback != null) {
          callback.onResult(4, Platform.QRCODE);
        }
      }
      // 取第一个非空的附加值作为标题
      List<Object> extras = params.getExtras();
      // Only ShareImage extras with a non-empty value count; the first one becomes the title.
      if (!CollectionUtils.isEmpty(extras)) {
        for (int i = 0; i < extras.size(); i++) {
          Object extrasItem = extras.get(i);
          if (extrasItem instanceof ShareImage && !StringUtil.isEmpty(((ShareImage) extrasItem).getValue())) {
            qrTitle.setText(((ShareImage) extrasItem).getValue());
            break;
          }
        }
      }
      // Close only dismisses the dialog; touching outside it also cancels it.
      closeBtn.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (dialog.isShowing()) {
            dialog.dismiss();
          }
        }
      });
    }
  }

}
