/*
 * Footer view for a SmartRefresh layout that shows the library's BallPulseView centred inside
 * itself. Construction adds the ball view, sets a minimum height and reads colours and spinner
 * style from XML attributes. The layout then drives it through the RefreshFooter callbacks, where
 * onStartAnimator and onFinish start and stop the animation and setPrimaryColors recolours it; the
 * remaining callbacks are empty. getSpinnerStyle reports the style read from XML or later set
 * through setSpinnerStyle.
 */
package com.sylarix.androidframe.refresh;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.AttrRes;
import android.support.v4.graphics.ColorUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.sylarix.androidframe.R;

/**
 * 球脉冲尾部
 */
@SuppressWarnings("unused")
public class BallPulseFooter extends ViewGroup implements RefreshFooter {

    private com.scwang.smartrefresh.layout.internal.BallPulseView ballView;

    private SpinnerStyle spinnerStyle = SpinnerStyle.Translate;//平移(默认)

    public BallPulseFooter(@NonNull Context context) {
        super(context);
        initView(context, null, 0);
    }

    public BallPulseFooter(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    public BallPulseFooter(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        ballView = new com.scwang.smartrefresh.layout.internal.BallPulseView(context);
        addView(ballView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // DensityUtil turns 60dp into pixels for the current screen density.
        setMinimumHeight(com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(60));
        //noinspection all
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BallPulseFooter);
        int primaryColor = ta.getColor(R.styleable.BallPulseFooter_srlPrimaryColor, 0);
        int accentColor = ta.getColor(R.styleable.BallPulseFooter_srlAccentColor, 0);
        // A colour of 0 counts as unset and keeps the ball view's own colour, so a fully
        // transparent colour cannot be chosen through XML.
        if (primaryColor != 0) {
            ballView.setNormalColor(primaryColor);
        }
        if (accentColor != 0) {
            ballView.setAnimatingColor(accentColor);
        }
        // The attribute is an index into SpinnerStyle.values() and defaults to the ordinal of
        // Translate; a value outside that range throws ArrayIndexOutOfBoundsException.
        spinnerStyle = SpinnerStyle.values()[ta.getInt(R.styleable.BallPulseFooter_srlClassicsSpinnerStyle, spinnerStyle.ordinal())];
        // The TypedArray must not be read after recycle, so this comes after the last attribute
        // read.
        ta.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // The ball is measured AT_MOST the available size; resolveSize then keeps the ball's size
        // unless the spec is EXACTLY, in which case the footer takes the parent's size and
        // onLayout centres the ball in it.
        ballView.measure(MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.AT_MOST));
        setMeasuredDimension(resolveSize(ballView.getMeasuredWidth(), widthMeasureSpec),
                resolveSize(ballView.getMeasuredHeight(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        int ballWidth = ballView.getMeasuredWidth();
        int ballHeight = ballView.getMeasuredHeight();
        // Centres with integer halves: in a 1080x180 footer a 200x60 ball gets left 540-100=440
        // and top 90-30=60.
        int left = width / 2 - ballWidth / 2;
        int top = height / 2 - ballHeight / 2;
        ballView.layout(left, top, left + ballWidth, top + ballHeight);
    }

    // <editor-fold desc="com.scwang.smartrefresh.layout.api.RefreshFooter">
    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onHorizontalDrag(float percent, int offset, int height) {
    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {
        ballView.startAnim();
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        ballView.stopAnim();
        return 0;
    }

    @Override
    public void onPullingUp(float percent, int offset, int height, int maxDragHeight) {
    }

    @Override
    public void onPullReleasing(float percent, int offset, int height, int maxDragHeight) {
    }

    @Override
    public void setPrimaryColors(int... colors) {
        // With two or more colours, colors[0] is the animating colour and colors[1] the normal
        // one; with one, the normal colour is colors[0] with a fixed overlay composited on top;
        // with none, nothing changes.
        if (colors.length > 1) {
            ballView.setNormalColor(colors[1]);
            ballView.setAnimatingColor(colors[0]);
        } else if (colors.length > 0) {
            ballView.setNormalColor(ColorUtils.compositeColors(0x99FFFFFF, colors[0]));
            ballView.setAnimatingColor(colors[0]);
        }
    }
    // </editor-fold>

    @Override
    @NonNull
    public View getView() {
        return this;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return spinnerStyle;
    }

    /**
     * 设置样式
     */
    public BallPulseFooter setSpinnerStyle(SpinnerStyle mSpinnerStyle) {
        // Returns this so calls can be chained.
        this.spinnerStyle = mSpinnerStyle;
        return this;
    }

}
