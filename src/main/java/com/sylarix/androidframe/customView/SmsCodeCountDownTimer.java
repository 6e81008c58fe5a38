/*
 * Drives a countdown on a text view. Each tick disables the view, optionally swaps in a countdown
 * background and shows the remaining seconds. The finish restores the original background,
 * re-enables the view and shows the resource text. The background is captured at construction, so
 * the view should be in its idle look then. When set, the listener is called before the view
 * changes at each tick and at finish.
 */
package com.sylarix.androidframe.customView;

import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.sylarix.androidframe.R;

public class SmsCodeCountDownTimer extends CountDownTimer {

  /**
   * 默认倒计时时长 1分钟
   */
  public static final int TOTAL_MILLIS = 60000;

  private TextView textView;

  private int textResId;

  private Drawable originBackground;

  private boolean useBackground = true;

  private int finishTextColor;

  private int tickTextColor;
  private CountDownListener listener;

  /**
   * The colour fields stay 0 here, so this form never recolours the text.
   */
  public SmsCodeCountDownTimer(long millisInFuture, long countDownInterval, TextView textView, int textResId) {
    super(millisInFuture, countDownInterval);
    this.textView = textView;
    this.textResId = textResId;
    originBackground = textView.getBackground();
  }

  public SmsCodeCountDownTimer(TextView textView) {
    super(TOTAL_MILLIS, 1000);
    this.textView = textView;
    this.textResId = R.string.txt_getMsgCode_validate;
    originBackground = textView.getBackground();
  }

  public SmsCodeCountDownTimer(TextView textView, int textResId) {
    super(TOTAL_MILLIS, 1000);
    this.textView = textView;
    this.textResId = textResId;
    originBackground = textView.getBackground();
  }

  /**
   * Only this form sets colours, and a colour of 0 leaves the text colour alone.
   */
  public SmsCodeCountDownTimer(TextView textView, int finishTextColor, int tickTextColor) {
    this(textView);
    this.finishTextColor = finishTextColor;
    this.tickTextColor = tickTextColor;
  }

  @Override
  public void onFinish() {
    if (listener != null) listener.onCountdownFinish();
    // Colours are applied only when non-zero, so an unset (0) colour is skipped.
    if (finishTextColor != 0)
      textView.setTextColor(finishTextColor);
    textView.setText(textResId);
    textView.setEnabled(true);
    textView.setBackgroundDrawable(originBackground);
  }

  @Override
  public void onTick(long millisUntilFinished) {
    if (listener != null) listener.onCountdownTick();
    if (tickTextColor != 0)
      textView.setTextColor(tickTextColor);
    textView.setEnabled(false);
    if (useBackground)
      textView.setBackgroundResource(R.drawable.bg_counttimer);
    // Integer division drops the remainder, so 59,700 ms left shows 59.
    textView.setText((millisUntilFinished / 1000) + "秒后重发");
  }

  /**
   * Pass false before starting to keep the view's own background during ticks.
   */
  public void setUseBackground(boolean useBackground) {
    this.useBackground = useBackground;
  }

  public interface CountDownListener {
    public void onCountdownTick();

    public void onCountdownFinish();
  }

  public void setListener(CountDownListener listener) {
    this.listener = listener;
  }
}
