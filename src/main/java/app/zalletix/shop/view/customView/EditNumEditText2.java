/*
 * Quantity stepper with minus and plus buttons around a text field, without limits. Each click,
 * throttled to the first per second and delivered on the main thread, parses the field, steps num
 * by one and passes it to the listener. The view never writes the stepped value back, so the
 * listener decides whether it is shown. setText and the style setters let the owner reflect the
 * accepted value and which buttons look enabled.
 */
package app.zalletix.shop.view.customView;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import app.zalletix.shop.R;

import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.common.number.IntParser;
import com.sylarix.androidframe.common.text.StringUtil;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class EditNumEditText2 extends FrameLayout {
    private ImageButton increaseBtn;
    private ImageButton reduceBtn;
    private EditText editText;
    /**
     * Holds the value last parsed or proposed, even when the listener does not show it.
     */
    private int num=0;
    private int extraCount = 0;
    private int tempCount = 0;
    private OnEditNum2ChangeListener listener;
    private Context context;

    public EditNumEditText2(@NonNull android.content.Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public EditNumEditText2(@NonNull android.content.Context context, @Nullable android.util.AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public void initView(){
        LayoutInflater.from(context).inflate(R.layout.layout_edit_num_edittext,this);
        this.increaseBtn = (ImageButton) findViewById(R.id.jia_num_btn);
        this.reduceBtn = (ImageButton) findViewById(R.id.jian_num_btn);
        this.editText = (EditText) findViewById(R.id.edit_num_et);

        // observeOn runs the handler on the Android main thread, where Android requires view
        // access to happen.
        RxView.clicks(increaseBtn).throttleFirst(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                String s = editText.getText().toString().trim();
                String mCount = StringUtil.isEmpty(s) ? "0" : s;
                num = IntParser.parse(mCount);
                num++;
                if(listener != null){
                    listener.onNumIncreased(editText,num);
                }
            }
        });

        RxView.clicks(reduceBtn).throttleFirst(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                String s = editText.getText().toString().trim();
                String mCount = StringUtil.isEmpty(s) ? "0" : s;
                num = IntParser.parse(mCount);
                // There is no lower bound, so a field showing 0 or blank reports -1, and the field
                // keeps its old text until the listener sets it.
                num--;
                if(listener != null){
                    listener.onNumReduced(editText,num);
                }
            }
        });

    }


    /**
     * Only swaps the background image; clicks still fire, so the listener has to ignore steps it
     * does not allow.
     */
    public void setReduceBtnEnableStyle(boolean enable){
        reduceBtn.setBackgroundResource(enable ? R.drawable.ic_jian_true : R.drawable.ic_jian_false);
    }

    public void setIncreaseBtnEnableStyle(boolean enable){
        increaseBtn.setBackgroundResource(enable ? R.drawable.ic_jia_true : R.drawable.ic_jia_false);
    }


    public void setOnEditNumChangeListener(OnEditNum2ChangeListener listener){
        this.listener = listener;
    }

    public void setText(String text){
        // An empty text is ignored, leaving both the field and num unchanged.
        if(!StringUtil.isEmpty(text)){
            editText.setText(text);
            this.num = IntParser.parse(text);
        }
    }

    public EditText getEditNumEt(){
        return this.editText;
    }


    public static interface OnEditNum2ChangeListener{
        void onNumReduced(EditText editText,int num);
        void onNumIncreased(EditText editText,int num);
    }



}
