/*
 * Shows a new dialog on each call with a given service code, drawn as a QR code and a Code 128
 * barcode, plus an info line and an optional hint. The dialog is sized to the screen width minus
 * 72dp. Window brightness is raised while it is shown and restored when it is dismissed. The
 * singleton keeps only the saved brightness between calls.
 */
package app.zalletix.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.shop.R;

import com.sylarix.androidframe.Component.qrcode.QrImageCreator;
import com.sylarix.androidframe.common.display.DimensionUtil;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.util.BrightnessUtil;

public class ServiceCodeDialog {

    private static volatile ServiceCodeDialog instance = null;
    /**
     * Brightness read when a dialog is shown; the dismiss listener writes it back.
     */
    private int  savedValue = 0;//保存原來屏幕亮度

    private ServiceCodeDialog() {
    }

    /**
     * The second null check inside the lock stops two racing threads from each creating an
     * instance.
     */
    public static ServiceCodeDialog getInstance() {
        if (instance == null) {
            synchronized (ServiceCodeDialog.class) {
                if (instance == null) {
                    instance = new ServiceCodeDialog();
                }
            }
        }
        return instance;
    }

    public void show(final Activity activity, String exchangeCode, String title_tv,String info_tv, String qrCode, int type) {
        // A fresh dialog per call, so nothing from an earlier call is reused except savedValue.
        final AlertDialog dialog = new AlertDialog.Builder(activity).create();  //创建AlertDialog对象
        // A just-created dialog is never showing, so this really checks that the activity exists
        // and is not finishing before showing and raising brightness to 200.
        if(!dialog.isShowing()&&activity!=null&&!activity.isFinishing()){
            dialog.show();
            savedValue = BrightnessUtil.getCurrentBrightness(activity);
            // 设置高亮显示
            BrightnessUtil.setWindowBrightness(activity, 200);

        }

        dialog.getWindow().setContentView(R.layout.dialog_my_service_code);

        dialog.getWindow().setBackgroundDrawableResource(R.drawable.integral_exchange_dialog_bg);


        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();

        // With a screen 1080px wide at density 3, 72dp is 216px, so the dialog is 864px wide.
        params.width = DimensionUtil.getScreenWidth(activity) - DimensionUtil.dpToPx(activity, 72.0F);

        dialog.getWindow().setAttributes(params);

        TextView hint = (TextView) dialog.getWindow().findViewById(R.id.dialog_code_hint);
        ImageView codeImage = (ImageView) dialog.getWindow().findViewById(R.id.iv_dialog_code_image);
        ImageView codeImage2 = (ImageView) dialog.getWindow().findViewById(R.id.iv_dialog_code2_image);

        // Type 1 shows the hint text; any other type hides the hint and empties it.
        hint.setVisibility(type==1?View.VISIBLE:View.GONE);
        hint.setText(type==1?"出示一张二维码可消费多张":"");

        // An empty code hides both images; otherwise both are drawn from the same code at 130dp.
        if (StringUtil.isEmpty(qrCode)) {
            codeImage.setVisibility(View.GONE);
            codeImage2.setVisibility(View.GONE);
        } else {
            codeImage.setVisibility(View.VISIBLE);
            codeImage2.setVisibility(View.VISIBLE);
            QrImageCreator qrImageCreator = new QrImageCreator();
            qrImageCreator.setQrSize(com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(130.0F), com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(130.0F));
            qrImageCreator.showQrCodeWithMargin(qrCode, codeImage);
            qrImageCreator.showCode128(qrCode, codeImage2);
        }

        TextView exchangeCodeTv = ((TextView) dialog.getWindow().findViewById(R.id.tv_dialog_exchange_code));
        // The text under the images shows the same code that was drawn.
        exchangeCodeTv.setText(qrCode);

        TextView tv_menu = ((TextView) dialog.getWindow().findViewById(R.id.tv_dialog_tag));
        tv_menu.setText(info_tv);
        ((ImageView) dialog.getWindow().findViewById(R.id.iv_dialog_close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Restores the level saved when this dialog was shown, on whichever dismissal path ran.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                BrightnessUtil.setWindowBrightness(activity, savedValue);
            }
        });
    }
}
