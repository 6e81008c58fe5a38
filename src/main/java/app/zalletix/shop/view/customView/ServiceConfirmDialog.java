/*
 * Confirm dialog with a title and with confirm and cancel text views. The width is given by the
 * caller or defaults to 255dp. The constructor inflates the layout, finds the views and sizes the
 * window with wrap-content height; callers then fill and wire the views through the getters and
 * the two listener setters. The dialog can be cancelled.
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

public class ServiceConfirmDialog extends BaseDialog {
    private View contentView;

    private TextView titleView;
    private TextView confirmView;
    private TextView cancelView;

    public ServiceConfirmDialog(Activity activity, int width) {
        super(activity);
        setCancelable(true);
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_service_confirm, null);
        setContentView(contentView);
        titleView = (TextView) contentView.findViewById(R.id.dialog_confirm_title);
        // The title starts empty; callers set it through getTitleView.
        titleView.setText("");
        cancelView = (TextView) contentView.findViewById(R.id.dialog_confirm_cancel_tv);
        confirmView = (TextView) contentView.findViewById(R.id.dialog_confirm_tv);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = width;
        // The height follows the content, so the window grows with the title and button texts.
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
    }

    public ServiceConfirmDialog(Activity activity) {
        // 255dp converted to pixels for this display.
        this(activity, DimensionUtil.dpToPx(activity, 255.0F));
    }

    public View getContentView() {
        return contentView;
    }

    public TextView getCancelView() {
        return cancelView;
    }

    public TextView getConfirmView() {
        return confirmView;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public void setCancelClickListener(View.OnClickListener listener) {
        cancelView.setOnClickListener(listener);
    }

    public void setConfirmClickListener(View.OnClickListener listener) {
        confirmView.setOnClickListener(listener);
    }

    /**
     * Does nothing; confirm and cancel react only to listeners given through the setters.
     */
    @Override
    public void onClick(View v) {
    }
}
