// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), not the library: written from this app's callers.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.util.DensityUtil;

/** A round progress spinner floating over the content, optionally above a wave in the first colour. */
public class MaterialHeader extends FrameLayout implements RefreshHeader {

    private final ProgressBar progressBar;
    private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path wavePath = new Path();
    private boolean showBezierWave = false;
    private int waveOffset;

    public MaterialHeader(Context context) {
        this(context, null);
    }

    public MaterialHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        progressBar = new ProgressBar(context);
        int size = DensityUtil.dp2px(36);
        LayoutParams lp = new LayoutParams(size, size, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        lp.bottomMargin = DensityUtil.dp2px(16);
        addView(progressBar, lp);
    }

    /**
     * Only the first colour is used, and it tints both the spinner and the wave; the library's
     * MaterialHeader cycles its spinner through all the colours it is given.
     */
    public MaterialHeader setColorSchemeColors(int... colors) {
        if (colors.length > 0) {
            progressBar.setIndeterminateTintList(ColorStateList.valueOf(colors[0]));
            wavePaint.setColor(colors[0]);
        }
        return this;
    }

    public MaterialHeader setShowBezierWave(boolean show) {
        showBezierWave = show;
        invalidate();
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showBezierWave && waveOffset > 0) {
            int width = getWidth();
            wavePath.reset();
            wavePath.lineTo(width, 0);
            wavePath.quadTo(width / 2f, Math.min(waveOffset * 1.6f, getHeight()), 0, 0);
            canvas.drawPath(wavePath, wavePaint);
        }
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.FixedFront;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        // Here the primary colours also tint the spinner, while the library's version only sets
        // the wave colour from the first one.
        setColorSchemeColors(colors);
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int extendHeight) {
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
    }

    @Override
    public void onPullingDown(float percent, int offset, int headerHeight, int extendHeight) {
        waveOffset = offset;
        progressBar.setAlpha(Math.min(1f, percent));
        invalidate();
    }

    @Override
    public void onReleasing(float percent, int offset, int headerHeight, int extendHeight) {
        waveOffset = offset;
        invalidate();
    }

    @Override
    public void onStartAnimator(RefreshLayout layout, int height, int extendHeight) {
        progressBar.setAlpha(1f);
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        if (newState == RefreshState.None) {
            waveOffset = 0;
            invalidate();
        }
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        return 0;
    }
}
