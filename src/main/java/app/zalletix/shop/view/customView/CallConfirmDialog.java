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
 * Confirm dialog with an optional title, a message and cancel / confirm buttons (calls, cancelling
 * an order or a payment). The title is hidden until a caller shows it through getTitleView.
 */
public class CallConfirmDialog extends BaseDialog {
    private View contentView;

    private TextView titleView;
    private TextView messageView;
    private TextView confirmView;
    private TextView cancelView;

    /**
     * The width is in pixels and the height wraps the content.
     */
    public CallConfirmDialog(Activity activity, int width) {
        super(activity);
        setCancelable(true);
        // Inflated without a parent, so the root size in the layout has no effect. The window
        // attributes below set the size.
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_call_confirm, null);
        setContentView(contentView);
        titleView = (TextView) contentView.findViewById(R.id.call_confirm_title_tv);
        messageView = (TextView) contentView.findViewById(R.id.call_confirm_message_tv);
        cancelView = (TextView) contentView.findViewById(R.id.call_confirm_cancel_tv);
        confirmView = (TextView) contentView.findViewById(R.id.call_confirm_confirm_tv);

        // Set after setContentView; the width is in pixels and the height wraps the content.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = width;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
    }

    /**
     * Uses a default width of 270dp, converted to pixels for this activity.
     */
    public CallConfirmDialog(Activity activity) {
        // At density 2.0 this gives 540 px.
        this(activity, DimensionUtil.dpToPx(activity, 270.0F));
    }

    public View getContentView() {
        return contentView;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getMessageView() {
        return messageView;
    }

    public TextView getCancelView() {
        return cancelView;
    }

    public TextView getConfirmView() {
        return confirmView;
    }

    /**
     * These listeners replace any earlier one and do not dismiss the dialog by themselves.
     */
    public void setCancelClickListener(View.OnClickListener listener) {
        cancelView.setOnClickListener(listener);
    }

    public void setConfirmClickListener(View.OnClickListener listener) {
        confirmView.setOnClickListener(listener);
    }

    /**
     * Clicks that reach this handler do nothing; the buttons act only through the listeners set
     * above.
     */
    @Override
    public void onClick(View v) {
    }
}
