/*
 * Shows a bottom-anchored, full-width dialog with one PickerView and a confirm button. Callers
 * pass a string list through setData, which feeds the picker, and register an OnSelectListener.
 * Pressing confirm closes the dialog and hands the listener the item at the picker's current
 * position in that same list. The title, button and picker are exposed so callers can customise
 * them.
 */
package com.sylarix.androidframe.customView.picker;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sylarix.androidframe.R;
import com.sylarix.androidframe.common.util.CollectionUtils;

import java.util.List;

public class SinglePickerDialog extends Dialog implements View.OnClickListener {

    private TextView titleView; //顶部title

    private Button confirmButton; //确定按钮

    private PickerView pickerView;

    private List<String> items;

    private OnSelectListener listener; //监听回调

    public interface OnSelectListener {

        void onSelect(String value);
    }

    /**
     * The list is always stored, but only a non-empty one reaches the picker, so an empty list
     * leaves the old rows showing while confirm reports nothing.
     */
    public void setData(List<String> items) {

        this.items = items;

        if(!CollectionUtils.isEmpty(items)){

            pickerView.setData(items);
        }
    }

    public SinglePickerDialog(Activity context){
        super(context, R.style.dialog_full_bottom);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_single_picker, null);

        this.titleView = (TextView) view.findViewById(R.id.dialog_single_picker_title_tv);

        this.confirmButton = (Button) view.findViewById(R.id.dialog_single_picker_confirm_btn);

        this.pickerView = (PickerView) view.findViewById(R.id.dialog_single_picker_view);

        confirmButton.setOnClickListener(this);

        setContentView(view);

        Window window = getWindow();

        window.setGravity(Gravity.BOTTOM);
        window.setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
    }

    public TextView getTitleView() {
        return titleView;
    }

    public Button getConfirmButton(){
        return confirmButton;
    }

    public PickerView getPickerView(){
        return pickerView;
    }

    public void setOnSelectListener(OnSelectListener listener){
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {

        if(v.getId() == R.id.dialog_single_picker_confirm_btn){

            dismiss();

            // Runs after dismiss; the picker's current index is looked up in the stored items, so
            // it must stay within that list's size.
            if(listener != null && !CollectionUtils.isEmpty(items)){

                listener.onSelect(items.get(pickerView.getCurrentSelected()));
            }
        }
    }
}
