/*
 * EditText with a clear icon in the right compound drawable slot. init picks the icon, hides it,
 * and registers the view as its own focus listener and text watcher; onFocusChange and
 * onTextChanged then show the icon only while the field has focus and holds text. onTouchEvent
 * treats an ACTION_UP on the icon as a tap that empties the text and then calls OnClearListener.
 */
package com.sylarix.androidframe.customView;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 带清除按钮的输入框：有焦点且有内容时显示右侧的清除图标，点击清空内容
 */
public class ClearEditText extends AppCompatEditText implements View.OnFocusChangeListener, TextWatcher {

  /**
   * 清除图标，取自布局中设置的 drawableRight，未设置时用系统的清除图标
   */
  private Drawable clearDrawable;
  /**
   * Latest focus state, read by onTextChanged so typing in an unfocused field never shows the
   * icon.
   */
  private boolean hasFocus;
  private OnClearListener onClearListener;

  /**
   * 点击清除图标清空文字后回调
   */
  public interface OnClearListener {
    void onClear();
  }

  public ClearEditText(Context context) {
    this(context, null);
  }

  public ClearEditText(Context context, AttributeSet attrs) {
    this(context, attrs, android.R.attr.editTextStyle);
  }

  public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  public void setOnClearListener(OnClearListener onClearListener) {
    this.onClearListener = onClearListener;
  }

  private void init() {
    clearDrawable = getCompoundDrawables()[2];
    if (clearDrawable == null) {
      clearDrawable = ContextCompat.getDrawable(getContext(), android.R.drawable.ic_menu_close_clear_cancel);
    }
    if (clearDrawable != null) {
      // setCompoundDrawables draws with the drawable's own bounds, so they are set once to its
      // intrinsic size.
      clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
    }
    setClearIconVisible(false);
    // View keeps one focus listener, so an outside setOnFocusChangeListener call would replace
    // this one and stop the icon toggling.
    super.setOnFocusChangeListener(this);
    addTextChangedListener(this);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // Checking the current right drawable means taps clear only while the icon is shown.
    if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
      // The touch counts as a click on the icon when it lands between the icon's left edge and the
      // right padding.
      boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight())
          && event.getX() < (getWidth() - getPaddingRight());
      if (touchable) {
        // The empty text reaches onTextChanged, which hides the icon while focus stays.
        setText("");
        if (onClearListener != null) {
          onClearListener.onClear();
        }
      }
    }
    // The event still reaches the superclass, so normal cursor and focus handling run after a
    // clear.
    return super.onTouchEvent(event);
  }

  @Override
  public void onFocusChange(View v, boolean hasFocus) {
    this.hasFocus = hasFocus;
    if (hasFocus) {
      setClearIconVisible(getText() != null && getText().length() > 0);
    } else {
      setClearIconVisible(false);
    }
  }

  protected void setClearIconVisible(boolean visible) {
    Drawable right = visible ? clearDrawable : null;
    Drawable[] drawables = getCompoundDrawables();
    setCompoundDrawables(drawables[0], drawables[1], right, drawables[3]);
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int count, int after) {
    if (hasFocus) {
      setClearIconVisible(s.length() > 0);
    }
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public void afterTextChanged(Editable s) {
  }
}
