/*
 * A delete-confirmation dialog with a tip text and cancel and OK buttons; callers attach their own
 * click listeners through the setters.
 */
package app.zalletix.shop.view.customView;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import app.zalletix.shop.R;

import com.sylarix.module.dialog.BaseDialog;

public class DeleteTipDialog extends BaseDialog {
    private Button okButton;
    private Button cancelButton;
    private TextView tipText;
    private View view;


    public DeleteTipDialog(Activity context) {
        // Uses 570 as the default window width.
        this(context,570 );
    }

    /**
     * Sets the window height to width*322/570 to keep a fixed aspect ratio; 570 gives 322, and 285
     * gives 161 after integer division. The buttons must be looked up before the setters are
     * called, and getWindow() is read after setContentView.
     */
    public DeleteTipDialog(Activity context,int width) {
        super(context);
        setCancelable(true);
        view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_delete_tip, null);
        setContentView(view);
        tipText = (TextView) view.findViewById(R.id.tv_delete_tip);
        //获取取消和确定按钮
        cancelButton = (Button) view.findViewById(R.id.btn_delete_cancle);
        okButton = (Button) view.findViewById(R.id.btn_delete_ok);
        //获取对话框的布局参数
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = width;
        params.height = width*322/570;
        getWindow().setAttributes(params);
    }

    /**
     * Left empty; button clicks go only to the listeners passed to setCancelListener and
     * setOkListener.
     */
    @Override
    public void onClick(View v) {
    }

    public View getView() {
        return view;
    }

    public Button getCancelButton() {
        return cancelButton;
    }
    public Button getOkButton() {
        return okButton;
    }
    public TextView getTipText() {
        return tipText;
    }
    /**
     * set the cancel button OnClickListener
     *
     * @param listener
     */
    public void setCancelListener(
            android.view.View.OnClickListener listener) {
        cancelButton.setOnClickListener(listener);
    }
    /**
     * set the ok button OnClickListener
     *
     * @param listener
     */
    public void setOkListener(android.view.View.OnClickListener listener) {
        okButton.setOnClickListener(listener);
    }

}
