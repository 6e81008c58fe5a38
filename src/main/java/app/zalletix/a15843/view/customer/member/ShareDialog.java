/*
 * A bottom sheet with two share entries and a cancel icon. Clicks on either share entry go to the
 * registered OnShareClickListener, and the cancel icon dismisses the dialog.
 */
package app.zalletix.a15843.view.customer.member;

import android.app.Activity;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.zalletix.shop.R;

import com.sylarix.androidframe.common.display.DimensionUtil;
import com.sylarix.module.dialog.BaseDialog;

public class ShareDialog extends BaseDialog {
    private OnShareClickListener listener;

    public ShareDialog(Activity c) {
        // Uses the member share layout on the bottom dialog style, then runs initDialog.
        super(c, R.layout.layout_member_share, R.style.dialog_bottom);
        initDialog();
    }

    @Override
    public void initView() {
        super.initView();
        findViewById(R.id.ll_share_wechat).setOnClickListener(this);
        findViewById(R.id.ll_share_mini).setOnClickListener(this);
        findViewById(R.id.iv_cancel).setOnClickListener(this);

        initWindow();
    }

    /**
     * Pins the window to the bottom at full screen width. With a display height of 1920 px, the
     * height is 480 px plus 20 dp converted to pixels.
     */
    private void initWindow() {
        Window dialogWindow = getWindow();
        WindowManager windowManager = dialogWindow.getWindowManager();
        Display display = windowManager.getDefaultDisplay(); // 获取屏幕宽、高用
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
            lp.width = DimensionUtil.getScreenWidth(activity);
            //dialog的高度，用屏幕高度的1/4再加20dp
            lp.height = display.getHeight() * 1 / 4 + DimensionUtil.dpToPx(activity, 20);
            dialogWindow.setAttributes(lp);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_cancel:
                dismiss();
                break;
            case R.id.ll_share_wechat:
            // Both entries call one listener, which tells them apart by the view's id; without a
            // listener the click is ignored and the dialog stays open.
            case R.id.ll_share_mini:
                if (listener != null) {
                    listener.onShareClick(v);
                }
                break;
            default:
                break;
        }
    }

    public void setOnShareClickListener(OnShareClickListener listener) {
        this.listener = listener;
    }

    public interface OnShareClickListener{
        void onShareClick(View v);
    }
}
