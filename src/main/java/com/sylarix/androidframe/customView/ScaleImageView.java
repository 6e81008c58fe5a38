/*
 * Sizes an image view from its drawable's aspect ratio using whichever dimension the parent
 * bounds, and tells an optional listener whether a newly set bitmap or drawable is null. onMeasure
 * scales from the width when the width spec is bounded, otherwise from the height, and throws when
 * both are unspecified.
 */
package com.sylarix.androidframe.customView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * 宽或者高度必须确定
 */
public class ScaleImageView extends ImageView {

  /**
   * Rewritten on each measure: true when width drives the size, false when height does.
   */
  private boolean exactSize = false;
  private OnImageChangeListener imageChangeListener;

  public ScaleImageView(Context context) {
    super(context);
    initView();
  }

  public ScaleImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView();
  }

  public ScaleImageView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initView();
  }

  private void initView() {
    this.setScaleType(ScaleType.CENTER_INSIDE);
  }

  @Override
  public void setImageBitmap(Bitmap bm) {
    super.setImageBitmap(bm);
    if (imageChangeListener != null)
      imageChangeListener.onEmptyStateChanged(bm == null);
  }

  @Override
  public void setImageDrawable(Drawable drawable) {
    super.setImageDrawable(drawable);
    if (imageChangeListener != null)
      imageChangeListener.onEmptyStateChanged(drawable == null);
  }

  @Override
  public void setImageResource(int resId) {
    super.setImageResource(resId);
  }

  public OnImageChangeListener getImageChangeListener() {
    return imageChangeListener;
  }

  public void setImageChangeListener(OnImageChangeListener imageChangeListener) {
    this.imageChangeListener = imageChangeListener;
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int specModeWidth = MeasureSpec.getMode(widthMeasureSpec);
    int specModeHeight = MeasureSpec.getMode(heightMeasureSpec);
    int widthSize = MeasureSpec.getSize(widthMeasureSpec);
    int heightSize = MeasureSpec.getSize(heightMeasureSpec);

    // Width wins whenever it is bounded, and height is used only when the width is unspecified.
    if (specModeWidth == MeasureSpec.EXACTLY || specModeWidth == MeasureSpec.AT_MOST) {
      exactSize = true;
    } else if (specModeHeight == MeasureSpec.EXACTLY || specModeHeight == MeasureSpec.AT_MOST) {
      exactSize = false;
    } else {
      throw new IllegalStateException("width or height needs to be set to match_parent or a specific dimension");
    }
    // An empty image, or one with zero intrinsic width, falls back to normal measuring, which also
    // keeps the width divisions below from dividing by zero.
    if (getDrawable() == null || getDrawable().getIntrinsicWidth() == 0) {
      // nothing to measure
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    } else if (exactSize) {
      int width = getDrawable().getIntrinsicWidth();
      int height = getDrawable().getIntrinsicHeight();
      // Height follows the width by the image ratio, then a positive height limit caps it and the
      // width shrinks to match. For example, a 200x100 image in a 400-wide, 150-high spec gives
      // 400x200, which is capped to 300x150. Integer division truncates.
      int finalWidth = widthSize;
      int finalHeight = finalWidth * height / width;

      if (heightSize > 0 && finalHeight > heightSize) {
        finalHeight = heightSize;
        finalWidth = finalHeight * width / height;
      }
      // CENTER_CROP replaces the CENTER_INSIDE set at construction once the measured size matches
      // the image ratio.
      this.setScaleType(ScaleType.CENTER_CROP);
      setMeasuredDimension(finalWidth, finalHeight);
    } else {
      int parentPaddingV = 0;
      if (getParent() != null && getParent().getParent() instanceof RelativeLayout) {
        // Only a RelativeLayout grandparent's vertical padding is subtracted here.
        parentPaddingV += ((RelativeLayout) getParent().getParent()).getPaddingTop();
        parentPaddingV += ((RelativeLayout) getParent().getParent()).getPaddingBottom();
      }
      // The height is reduced by the collected padding, while the width is scaled from the
      // unreduced heightSize. For example, a 100x50 image with heightSize 200 and 20 padding
      // measures 400 wide and 180 high.
      int finalHeight = heightSize - parentPaddingV;
      int finalWidth = getDrawable().getIntrinsicWidth() * heightSize / getDrawable()
          .getIntrinsicHeight();
      setMeasuredDimension(finalWidth, finalHeight);
    }
  }

  /**
   * Receives true when a null bitmap or drawable is set; the overridden setImageResource adds no
   * notification of its own.
   */
  public interface OnImageChangeListener {
    void onEmptyStateChanged(boolean isEmpty);
  }
}
