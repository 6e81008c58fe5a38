/*
 * Wraps a BaseDialog with a message line and cancel and confirm buttons, rather than subclassing
 * it. setActivity inflates the layout, caches the three text views and sizes the window. Every
 * other method works on those fields, so after the no-argument constructor, setActivity must run
 * before any setter, show or dismiss. Calling setActivity again builds a new dialog and replaces
 * the references, leaving the earlier dialog untouched.
 */
package app.zalletix.shop.view.customView;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import app.zalletix.shop.R;

import com.sylarix.androidframe.common.display.DimensionUtil;
import com.sylarix.module.dialog.BaseDialog;

/**
 * Message dialog with cancel / confirm buttons (mostly "call this number?"). It can be built
 * without a host and attached later through setActivity, which inflates the dialog.
 */
public class ConfirmDialog {
    private BaseDialog dialog;

    private TextView messageView;
    private TextView confirmView;
    private TextView cancelView;

    public ConfirmDialog() {
    }

    public ConfirmDialog(Activity activity) {
        setActivity(activity);
    }

    /**
     * Builds the dialog on the activity's window: 255dp wide, wrapping its content.
     */
    public void setActivity(Activity activity) {
        dialog = new BaseDialog(activity);
        // Lets the back key cancel the dialog.
        dialog.setCancelable(true);
        View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_confirm, null);
        dialog.setContentView(contentView);
        // The message goes into the view with id dialog_confirm_title; no separate title view is
        // kept.
        messageView = (TextView) contentView.findViewById(R.id.dialog_confirm_title);
        cancelView = (TextView) contentView.findViewById(R.id.dialog_confirm_cancel_tv);
        confirmView = (TextView) contentView.findViewById(R.id.dialog_confirm_tv);

        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = DimensionUtil.dpToPx(activity, 255.0F);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(params);
    }

    public void setMessage(CharSequence message) {
        messageView.setText(message);
    }

    public void setConfirmText(CharSequence text) {
        confirmView.setText(text);
    }

    public void setConfirmTextColor(int color) {
        confirmView.setTextColor(color);
    }

    /**
     * Exposes the confirm button for changes beyond the text and colour setters.
     */
    public TextView getConfirmView() {
        return confirmView;
    }

    public void setCancelClickListener(View.OnClickListener listener) {
        cancelView.setOnClickListener(listener);
    }

    public void setConfirmClickListener(View.OnClickListener listener) {
        confirmView.setOnClickListener(listener);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
