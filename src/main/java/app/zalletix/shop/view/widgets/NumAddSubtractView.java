/*
 * A quantity stepper: a number box between a minus and a plus view. Clicks change the number by
 * one, never below zero and never above max when max is nonzero. Every text change, typed or
 * caused by a click or setNum, passes through one TextWatcher that either caps the value at max or
 * schedules the listener callback. Callbacks are debounced: each edit cancels the pending message
 * and posts a new one 600 ms later, so only the last edit in a burst is reported. release() stops
 * further callbacks.
 */
package app.zalletix.shop.view.widgets;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.shop.R;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.common.handler.CallbackHandler;
import com.sylarix.androidframe.common.number.IntParser;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.toast.ToastUtils;

public class NumAddSubtractView extends LinearLayout {

    //region 成员变量
    private Context context;
    /**
     * 延迟回调数量变化
     */
    private CallbackHandler delayHandler = new CallbackHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Text changes after release() still post messages, so this flag is what keeps them
            // from reaching the listener.
            if (released){
                return false;
            }
            if (null != numEt && null != numChangeListener) {
                String text = numEt.getText().toString().trim();
                int num = 0;
                if (!StringUtil.isEmpty(text)) {
                    num = IntParser.parseInt(text);
                }
                numChangeListener.onNumChanged(num);
            }
            return false;
        }
    });
    /**
     * Without a listener no message is posted at all, and setting one later reports nothing until
     * the next edit.
     */
    private NumChangeListener numChangeListener;
    /**
     * 数量输入框
     */
    @Bind(R.id.num_et)
    EditText numEt;
    /**
     * 加号
     */
    @Bind(R.id.add_tv)
    TextView addTv;
    /**
     * 减号
     */
    @Bind(R.id.subtract_tv)
    TextView subtractTv;
    /**
     * 最大数量
     */
    private int max;
    //endregion

    //region 构造器
    public NumAddSubtractView(Context context) {
        this(context, null);
    }

    public NumAddSubtractView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumAddSubtractView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }
    //endregion

    private void initView() {
        // The layout must be inflated into this view before ButterKnife.bind, since binding looks
        // the child views up by id.
        inflate(context, R.layout.view_num_add_subtract, this);
        ButterKnife.bind(this);
        numEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String text = editable.toString().trim();
                int num = 0;
                if (!StringUtil.isEmpty(text)) {
                    num = IntParser.parseInt(text);
                    // A max of 0 means no cap. With max 10 and typed 15, the text is reset to
                    // "10", which fires this watcher again with 10; that second pass schedules the
                    // callback, so the listener sees 10, not 15.
                    if (0 != max && num > max) {
                        numEt.setText("" + max);
                        // Moves the cursor to the end of the replaced text so further typing
                        // appends.
                        numEt.setSelection(("" + max).length());
                        ToastUtils.show(context, "数量最大" + max);
                    } else {
                        if (null != numChangeListener) {
                            delayHandler.removeMessages(0);
                            delayHandler.sendEmptyMessageDelayed(0, 600);
                        }
                    }
                } else {
                    // Clearing the box still notifies; the callback then reports 0.
                    if (null != numChangeListener) {
                        delayHandler.removeMessages(0);
                        delayHandler.sendEmptyMessageDelayed(0, 600);
                    }
                }

            }
        });
    }

    private boolean released = false;
    /**
     * Call when the view is discarded, so a pending callback does not reach a listener that is
     * gone.
     */
    public void release() {
        released = true;
        delayHandler.removeMessages(0);
    }

    /**
     * 设置数量最大值
     *
     * @param max 数量最大值
     */
    public void setMax(int max) {
        // Takes effect on the next edit or click; a value already in the box above the new max is
        // left as it is until then.
        this.max = max;
    }

    /**
     * 设置数量改变监听器
     *
     * @param numChangeListener 数量改变监听器
     */
    public void setNumChangeListener(NumChangeListener numChangeListener) {
        this.numChangeListener = numChangeListener;
    }

    /**
     * 设置数量
     *
     * @param num 数量
     */
    public void setNum(int num) {
        // Goes through setText, so the watcher caps the value at max and the listener is notified
        // after the delay like any typed edit.
        numEt.setText("" + num);
        numEt.setSelection(("" + num).length());
    }

    /**
     * 获取数量
     *
     * @return 数量
     */
    public int getNum() {
        // Reads the box at once, unlike the delayed listener callback; empty text gives 0.
        String text = numEt.getText().toString().trim();
        int num = 0;
        if (!StringUtil.isEmpty(text)) {
            num = IntParser.parseInt(text);
        }
        return num;
    }

    @OnClick({R.id.add_tv, R.id.subtract_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_tv:
            case R.id.subtract_tv:
                String integerText = numEt.getText().toString().trim();
                int integer = 0;
                if (!StringUtil.isEmpty(integerText)) {
                    integer = IntParser.parseInt(integerText);
                }
                // Minus stops at 0, so 3 becomes 2 and 0 stays 0; plus stops at max unless max is
                // 0, so with max 5 a box showing 5 stays 5. Each change is written through
                // setText, which triggers the watcher and the delayed callback.
                if (view.getId() == R.id.subtract_tv) {
                    if (integer > 0) {
                        integerText = (--integer) + "";
                        numEt.setText(integerText);
                        numEt.setSelection(integerText.length());
                    }
                } else {
                    if (0 == max || integer < max) {
                        integerText = (++integer) + "";
                        numEt.setText(integerText);
                        numEt.setSelection(integerText.length());
                    }
                }
                break;

        }
    }

    /**
     * 数量改变监听器
     */
    public interface NumChangeListener {
        /**
         * 数量改变
         *
         * @param num 数量
         */
        void onNumChanged(int num);
    }
}
