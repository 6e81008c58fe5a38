/*
 * A confirm-or-keep dialog with a title and two buttons. Callers set the texts and attach click
 * listeners through the setters.
 */
package app.zalletix.shop.view.customView;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import app.zalletix.shop.R;

import com.sylarix.androidframe.common.display.DimensionUtil;
import com.sylarix.module.dialog.BaseDialog;

public class ModifyConfirmDialog extends BaseDialog{
    private Button confirmButton;
    private Button keepButton;
    private TextView titleText;
    private View view;


    public ModifyConfirmDialog(Activity context) {
        super(context);
        setCancelable(true);
        view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_modify_confirm, null);
        setContentView(view);
        titleText = (TextView) view.findViewById(R.id.titleTv);
        //获取确定按钮
        confirmButton = (Button) view.findViewById(R.id.confirmBtn);
        keepButton = (Button) view.findViewById(R.id.keepBtn);
        //获取对话框的布局参数
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = DimensionUtil.dpToPx(context,255);
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(p);
    }

    public View getView() {
        return view;
    }

    /**
     * Has to be called after the constructor, which is where the title view is looked up.
     */
    public void setTitleText(String titleText){
        this.titleText.setText(titleText);
    }

    public void setConfirmText(String confirmText){
        this.confirmButton.setText(confirmText);
    }
    public void setKeepText(String keepText){
        this.keepButton.setText(keepText);
    }
    /**
     * set the confirm button OnClickListener
     *
     * @param listener
     */
    public void setConfirmListener(
            android.view.View.OnClickListener listener) {
        confirmButton.setOnClickListener(listener);
    }
    /**
     * set the keep button OnClickListener
     *
     * @param listener
     */
    public void setKeepListener(android.view.View.OnClickListener listener) {
        keepButton.setOnClickListener(listener);
    }

    /**
     * Left empty; the buttons report only to the listeners passed to setConfirmListener and
     * setKeepListener.
     */
    @Override
    public void onClick(View v) {

    }
}
