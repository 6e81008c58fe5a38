/*
 * A composite quantity editor. An inflated layout supplies a text field between plus and minus
 * buttons. Each button click reads the field, checks the limit, steps currentNum by one and writes
 * it back. The click handlers, the setters and updateStyles share currentNum, maxValue and
 * minValue, and updateStyles swaps the button backgrounds to show whether a limit has been hit.
 * The listener hears the limit check before any step and each step after the field is updated.
 */
package com.sylarix.androidframe.customView;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.R;
import com.sylarix.androidframe.common.number.IntParser;
import com.sylarix.androidframe.common.text.StringUtil;
import com.sylarix.androidframe.common.util.SoftInputUtil;
import com.sylarix.module.api.LogUtil;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * 带加减按钮的数量输入框
 */
public class EditNumEditText extends LinearLayout {

  private EditText editText;
  private ImageButton increaseButton;
  private ImageButton reduceButton;
  private Context context;
  /**
   * 当前数量
   */
  private int currentNum = 0;
  /**
   * 最多数量
   * <0表示无穷大
   */
  private int maxValue = -1;
  /**
   * 最少数量
   * <0表示不限制
   */
  private int minValue = -1;
  private OnEditNumChangeListener changeListener;
  private boolean reduceDisabled, increaseDisabled;

  public EditNumEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
    initView();
  }

  public EditNumEditText(Context context) {
    super(context);
    this.context = context;
    initView();
  }

  /**
   * Both constructors call this after storing the context used for inflation, and every other
   * method relies on the three views found here.
   */
  public void initView() {
    LayoutInflater.from(context).inflate(R.layout.layout_edit_num_edittext, this);

    increaseButton = (ImageButton) findViewById(R.id.jia_num_btn);
    reduceButton = (ImageButton) findViewById(R.id.jian_num_btn);
    editText = (EditText) findViewById(R.id.edit_num_et);
    editText.setOnClickListener(new OnClickListener() {

      @Override
      public void onClick(View v) {
        SoftInputUtil.showSoftInput(editText, context);
      }
    });
    // throttleFirst passes only the first click in each one-second window, so rapid taps step the
    // value at most once per second.
    RxView.clicks(increaseButton)
        .throttleFirst(1, TimeUnit.SECONDS)
        .subscribe(new Action1<Void>() {
          @Override
          public void call(Void aVoid) {
            String mNumStr = editText.getText().toString().trim();
            // An empty field counts as 0.
            mNumStr = StringUtil.isEmpty(mNumStr) ? "0" : mNumStr;
            LogUtil.debug("editNum", "maxNum:" + maxValue);
            currentNum = IntParser.parse(mNumStr);
            // Only a positive maxValue equal to the current number stops an increase. For example,
            // max 5 with field "5" stops, while max 0 or -1 never does.
            boolean maxReached = (maxValue != -1 && maxValue > 0 && currentNum == maxValue);
            if (changeListener != null)
              changeListener.onMaxReached(maxReached);
            if (!maxReached) {
              currentNum++;
              updateStyles();
              editText.setText(currentNum + "");
              editText.setSelection((currentNum + "").length());
              if (changeListener != null)
                changeListener.onIncrease(editText, currentNum);
            }
          }
        });
    RxView.clicks(reduceButton)
        .throttleFirst(1, TimeUnit.SECONDS)
        .subscribe(new Action1<Void>() {
          @Override
          public void call(Void aVoid) {
            String mNumStr = editText.getText().toString().trim();
            mNumStr = StringUtil.isEmpty(mNumStr) ? "0" : mNumStr;
           LogUtil.debug("editNum", "minNum:" + minValue);
            currentNum = IntParser.parse(mNumStr);
            // Any minValue of 0 or more is enforced by equality. For example, min 1 with field "1"
            // reports reached and leaves the field unchanged.
            boolean minReached = (minValue > -1 && currentNum == minValue);

            if (changeListener != null)
              changeListener.onMinReached(minReached);
            if (!minReached) {
              currentNum--;
              updateStyles();
              // Without a minimum, reducing from 0 would give -1, so the shown value is held at 0
              // or above.
              if (currentNum < 0) {
                currentNum = 0;
              }
              editText.setText(currentNum + "");
              editText.setSelection((currentNum + "").length());
              if (changeListener != null)
                changeListener.onReduce(editText, currentNum);
            }
          }
        });
  }

  private void updateStyles() {
    boolean minReached = (minValue > -1 && currentNum == minValue);
    setReduceEnableStyle(!minReached);
    boolean maxReached = (maxValue != -1 && maxValue > 0 && currentNum == maxValue);
    setIncreaseEnableStyle(!maxReached);

  }

  public void setOnEditNumChangeListener(OnEditNumChangeListener changeListener) {

    this.changeListener = changeListener;
  }

  /**
   * Parses the text into currentNum and refreshes the button styles. The text must be non-null,
   * since its length places the cursor.
   */
  public void setText(String text) {

    editText.setText(text);
    editText.setSelection(text.length());
    currentNum = IntParser.parse(text);
    updateStyles();
  }

  public EditText getEditNumEt() {
    return editText;
  }

  /**
   * Turns off typing, tapping the field for the keyboard, and both buttons, and shows both buttons
   * in their disabled style.
   */
  public void disableEdit() {
    editText.setOnClickListener(null);
    editText.setInputType(InputType.TYPE_NULL);
    editText.setClickable(false);
    increaseButton.setClickable(false);
    reduceButton.setClickable(false);
    setReduceEnableStyle(false);
    setIncreaseEnableStyle(false);
  }

  public int getMaxNum() {
    return maxValue;
  }

  /**
   * A non-negative max below the current number pulls currentNum and the field down to it; for
   * example, current 8 with max 5 shows 5. A negative max only refreshes the styles.
   */
  public void setMaxNum(int maxValue) {
    this.maxValue = maxValue;
    if (maxValue >= 0 && currentNum > maxValue) {
      currentNum = maxValue;
      editText.setText(currentNum + "");
    }
    updateStyles();
  }

  public int getMinNum() {
    return minValue;
  }

  /**
   * Unlike setMaxNum, the current value is not adjusted to the new minimum; only the button styles
   * refresh.
   */
  public void setMinNum(int minValue) {
    this.minValue = minValue;
    updateStyles();
  }

  /**
   * 减的可用样式
   *
   * @param enable
   */
  public void setReduceEnableStyle(boolean enable) {
    // The drawable swap is visual only and does not change whether the button receives clicks.
    reduceDisabled = !enable;
    reduceButton.setBackgroundResource(enable ? R.drawable.ic_jian_true : R.drawable.ic_jian_false);
  }

  /**
   * 加的可用样式
   *
   * @param enable
   */
  public void setIncreaseEnableStyle(boolean enable) {
    increaseDisabled = !enable;
    increaseButton.setBackgroundResource(enable ? R.drawable.ic_jia_true : R.drawable.ic_jia_false);
  }

  /**
   * onMaxReached or onMinReached fires on every passing click with the limit result, and
   * onIncrease or onReduce follows only when the value actually changed.
   */
  public interface OnEditNumChangeListener {
    /* 增加了*/
    void onIncrease(EditText editText, int num);

    /* 减少了*/
    void onReduce(EditText editText, int num);

    /* 达到最大值*/
    void onMaxReached(boolean reached);

    /* 达到最小值*/
    void onMinReached(boolean reached);
  }
}
