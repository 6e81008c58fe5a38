/*
 * Shows a fixed tip dialog from R.layout.dialog_signinpushtip, centered and narrower than the
 * screen, that only its llytSureTip area can close.
 */
package app.zalletix.shop.view.integral;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import app.zalletix.shop.R;

import com.sylarix.androidframe.common.display.DimensionUtil;
import com.sylarix.module.dialog.BaseDialog;

public class SignInPushTipDialog extends BaseDialog {
    private View contentView;

    public SignInPushTipDialog(Activity context) {
        super(context);
        // Back presses cannot close it, so the click on llytSureTip is the way out.
        setCancelable(false);
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_signinpushtip, null);
        setContentView(contentView);
        getWindow().setGravity(Gravity.CENTER);
        getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams pa = getWindow().getAttributes();
        // The width is the screen width less 110 dp. For example, 1080 px minus 330 px at 3x
        // density gives 750 px.
        pa.width = DimensionUtil.getScreenWidth(context) - DimensionUtil.dpToPx(context, 110.0F);
        getWindow().setAttributes(pa);
        contentView.findViewById(R.id.llytSureTip).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llytSureTip:
                dismiss();
                break;
        }
    }
}
