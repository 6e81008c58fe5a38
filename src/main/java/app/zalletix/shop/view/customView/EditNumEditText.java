/*
 * Quantity stepper built from a minus button, a text field and a plus button, with optional lower
 * and upper limits. Each button click, throttled to the first per second, reparses the field and
 * tells the listener whether the limit is reached. If it is not, the handler steps num, restyles
 * both buttons, writes the value back and reports it. The limits and num are shared by the
 * handlers, the limit setters and updateButtonStyles.
 */
package app.zalletix.shop.view.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import app.zalletix.shop.R;

import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.common.number.IntParser;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.module.api.LogUtil;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class EditNumEditText  extends LinearLayout {
    private ImageButton increaseBtn;
    private ImageButton reduceBtn;
    private EditText editText;
    /**
     * Last count parsed from the field or set through setText; each click reads the field text
     * again rather than trusting this value.
     */
    private int num=0;
    /**
     * -1 means no upper limit; because the checks also need maxNum > 0, zero or any negative value
     * likewise disables it.
     */
    private int maxNum = -1;
    /**
     * -1 or lower means no lower limit; any value from 0 up is enforced, so 0 stops the count at
     * zero.
     */
    private int minNum = -1;
    private boolean reduceDisabled;
    private boolean increaseDisabled;
    private OnEditNumChangeListener listener;
    private Context context;

    public EditNumEditText(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public EditNumEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public void initView(){
        View customView = LayoutInflater.from(context).inflate(R.layout.layout_edit_num_edittext, this);
        this.increaseBtn = (ImageButton) customView.findViewById(R.id.jia_num_btn);
        this.reduceBtn = (ImageButton) customView.findViewById(R.id.jian_num_btn);
        this.editText = (EditText) customView.findViewById(R.id.edit_num_et);

        RxView.clicks(increaseBtn).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                String s = editText.getText().toString().trim();
                // An empty field counts as 0, so the first tap on a blank field shows 1.
                String mCount = StringUtil.isEmpty(s) ? "0" : s;
                LogUtil.debug("editNum","maxNum:"+maxNum);
                num = IntParser.parse(mCount);
                // With maxNum 5 and the field showing 5, reach is true and nothing changes; with
                // the field showing 4, num becomes 5 and the plus button is drawn disabled.
                boolean reach = maxNum != -1 && (maxNum > 0 && num == maxNum);
                if (listener != null) {
                    listener.onMaxReached(reach);
                }

                if (!reach) {
                    num++;
                    updateButtonStyles();
                    editText.setText("" + num);
                    if(listener != null){
                        listener.onNumIncreased(editText,num);
                    }
                }
            }
        });

        RxView.clicks(reduceBtn).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                String s = editText.getText().toString().trim();
                String mCount = StringUtil.isEmpty(s) ? "0" : s;
                LogUtil.debug("editNum","minNum:"+minNum);
                num = IntParser.parse(mCount);
                boolean reach = minNum > -1 && num == minNum;
                if (listener != null) {
                    listener.onMinReached(reach);
                }
                if(!reach){
                    num--;
                    updateButtonStyles();
                    // Without a minimum, a field at 0 steps to -1 and is clamped back to 0 before
                    // it is shown and reported.
                    if (num < 0) {
                        num = 0;
                    }
                    editText.setText("" + num);
                    if(listener != null){
                        listener.onNumReduced(editText,num);
                    }
                }
            }
        });

    }

    /**
     * Uses the same limit tests as the click handlers, so the button images match what the next
     * tap would do.
     */
    private void updateButtonStyles() {
        setReduceEnableStyle(!(minNum > -1 && num == minNum));
        setIncreaseEnableStyle(!(maxNum != -1 && (maxNum > 0 && num == maxNum)));
    }

    public void setOnEditNumChangeListener(OnEditNumChangeListener listener){
        this.listener = listener;
    }

    /**
     * Does not restyle the buttons; they refresh on the next limit setter call or step.
     */
    public void setText(String text){
        editText.setText(text);
        this.num = IntParser.parse(text);
    }

    public EditText getEditNumEt(){
        return this.editText;
    }

    /**
     * 获取当前允许的最大数量
     */
    public int getMaxNum() {
        return maxNum;
    }

    /**
     * 设置当前允许的最大数量
     */
    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
        // Pulls a count above a positive maximum down to it, so num 8 followed by setMaxNum(5)
        // shows 5; setMinNum never raises num in this way.
        if (maxNum > 0 && num > maxNum) {
            num = maxNum;
            editText.setText(num + "");
        }
        updateButtonStyles();
    }

    /**
     * 获取允许的最小数量
     */
    public int getMinNum() {
        return minNum;
    }

    /**
     * 设置当前允许的最小数量
     */
    public void setMinNum(int minNum) {
        this.minNum = minNum;
        updateButtonStyles();
    }

    /**
     * Changes only the background image and a flag; the button still receives clicks, and the
     * handler's own limit check is what blocks the step.
     */
    public void setReduceEnableStyle(boolean enable){
        reduceDisabled = !enable;
        reduceBtn.setBackgroundResource(enable ? R.drawable.ic_jian_true : R.drawable.ic_jian_false);
    }

    public void setIncreaseEnableStyle(boolean enable){
        increaseDisabled = !enable;
        increaseBtn.setBackgroundResource(enable ? R.drawable.ic_jia_true : R.drawable.ic_jia_false);
    }


    public static interface OnEditNumChangeListener{
        void onMaxReached(boolean reach);
        void onMinReached(boolean reach);
        void onNumReduced(EditText editText,int num);
        void onNumIncreased(EditText editText,int num);
    }


}
