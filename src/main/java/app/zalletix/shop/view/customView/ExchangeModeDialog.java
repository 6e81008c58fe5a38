/*
 * A bottom-anchored dialog, as wide as the display, that offers two exchange modes. It reports the
 * chosen mode to OnModeSelectListener as 0 for express delivery or 1 for picking up at the shop.
 */
package app.zalletix.shop.view.customView;

import android.app.Activity;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.zalletix.shop.R;

import com.sylarix.module.dialog.BaseDialog;

public class ExchangeModeDialog extends BaseDialog {

    private OnModeSelectListener listener;

    public ExchangeModeDialog(Activity context) {
        super(context, R.layout.dialog_integral_exchange_mode, R.style.dialog_bottom);
        Window dialogWindow = getWindow();
        // Pins the window to the bottom and sets its width to the display width; the height is
        // left as the window already had it.
        dialogWindow.setGravity(Gravity.BOTTOM);
        Display d = dialogWindow.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = d.getWidth();
        dialogWindow.setAttributes(p);
        // Stores the activity in the inherited activity field before initView runs.
        activity = context;
        initView();
    }

    @Override
    public void initView() {
       findViewById(R.id.ll_CloseExchangeModelDialog).setOnClickListener(this);
        findViewById(R.id.ll_ExpressDelivery).setOnClickListener(this);
        findViewById(R.id.ll_ToShop).setOnClickListener(this);

    }

    /**
     * Choosing a mode only notifies the listener and leaves the dialog open; only the close row
     * dismisses it. With no listener set, a mode tap does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_CloseExchangeModelDialog:dismiss();break;
            case R.id.ll_ExpressDelivery:
            if (listener != null) {
                listener.onModeSelected(0);
            }break;
            case R.id.ll_ToShop:
                if (listener != null) {
                    listener.onModeSelected(1);
                }break;
        }
    }

    public void setModeSelectListener(OnModeSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Receives 0 for express delivery and 1 for picking up at the shop.
     */
    public interface OnModeSelectListener {
        void onModeSelected(int mode);
    }

}
