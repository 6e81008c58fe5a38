// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), not the library: written from this app's callers.
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

/**
 * Holds one content view; pulling it down past the header height (or calling autoRefresh()) shows the header and
 * calls the OnRefreshListener until finishRefresh(); pulling up at the end (when load-more is enabled) shows the
 * footer and calls the OnLoadmoreListener until finishLoadmore(). Header and footer are child views that implement
 * RefreshHeader/RefreshFooter, or set in code.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private View mContent;
    private RefreshHeader mHeader;
    private RefreshFooter mFooter;
    private int mSpinner;
    private final int mHeaderHeight = DensityUtil.dp2px(100);
    private final int mFooterHeight = DensityUtil.dp2px(60);
    private final int mTouchSlop;
    private float mDownY;
    private boolean mDragging;
    private ValueAnimator mAnimator;
    private RefreshState mState = RefreshState.None;

    private boolean mEnableRefresh = true;
    private boolean mEnableLoadmore = false;
    private boolean mEnableHeaderTranslationContent = true;
    private boolean mEnableAutoLoadmore = true;
    private boolean mEnableOverScrollBounce = true;

    private OnRefreshListener mRefreshListener;
    private OnLoadmoreListener mLoadmoreListener;

    private final RefreshKernel mKernel = new RefreshKernel() {
        @Override
        public RefreshLayout getRefreshLayout() {
            return SmartRefreshLayout.this;
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        // Unlike the library, this stub reads no XML attributes, so refresh settings written in a
        // layout file have no effect; only calls made in code change them.
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClipToPadding(false);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader && mHeader == null) {
                mHeader = (RefreshHeader) child;
            } else if (child instanceof RefreshFooter && mFooter == null) {
                mFooter = (RefreshFooter) child;
            } else if (mContent == null) {
                mContent = child;
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mHeader == null) {
            // When no header or footer is given, the library builds default ones with their own
            // look; this stub uses a plain ProgressBar for both.
            setRefreshHeader(new DefaultSpinner(getContext()));
        }
        if (mFooter == null) {
            mFooter = new DefaultSpinner(getContext());
            addView(mFooter.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, mFooterHeight));
            mFooter.onInitialized(mKernel, mFooterHeight, mFooterHeight);
        }
    }

    // ---- measuring and layout ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (child == mContent) {
                LayoutParams lp = child.getLayoutParams();
                int childWidthSpec = getChildMeasureSpec(widthMeasureSpec, getPaddingLeft() + getPaddingRight(), lp.width);
                int childHeightSpec = getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom(), lp.height);
                child.measure(childWidthSpec, childHeightSpec);
            } else {
                int h = isHeader(child) ? mHeaderHeight : mFooterHeight;
                child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
            }
        }
        int measuredHeight = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY || mContent == null
                ? height : Math.min(height, mContent.getMeasuredHeight() + getPaddingTop() + getPaddingBottom());
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(measuredHeight, heightMeasureSpec));
    }

    private boolean isHeader(View child) {
        return mHeader != null && mHeader.getView() == child;
    }

    private boolean isFooter(View child) {
        return mFooter != null && mFooter.getView() == child;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (isHeader(child)) {
                int headerTop = mHeader.getSpinnerStyle() == SpinnerStyle.Translate ? top + mSpinner - mHeaderHeight : top;
                child.layout(left, headerTop, left + child.getMeasuredWidth(), headerTop + child.getMeasuredHeight());
                child.setVisibility(mSpinner > 0 ? VISIBLE : INVISIBLE);
            } else if (isFooter(child)) {
                int footerTop = getMeasuredHeight() - getPaddingBottom() + Math.min(mSpinner, 0);
                child.layout(left, footerTop, left + child.getMeasuredWidth(), footerTop + child.getMeasuredHeight());
                child.setVisibility(mSpinner < 0 ? VISIBLE : INVISIBLE);
            } else {
                int offset = mSpinner < 0 || mEnableHeaderTranslationContent ? mSpinner : 0;
                child.layout(left, top + offset, left + child.getMeasuredWidth(), top + offset + child.getMeasuredHeight());
            }
        }
        if (mHeader != null) {
            bringChildToFront(mHeader.getView());
        }
    }

    private void moveSpinner(int spinner) {
        mSpinner = spinner;
        if (spinner > 0 && mHeader != null) {
            // The library calls onReleasing whenever the spinner moves without a finger on it, as
            // in the release and finish animations. Here only the Refreshing state leads to it, so
            // the bounce-back after a short pull and the retraction after finishRefresh() still
            // report onPullingDown.
            if (mState == RefreshState.Refreshing) {
                mHeader.onReleasing(spinner / (float) mHeaderHeight, spinner, mHeaderHeight, mHeaderHeight);
            } else {
                mHeader.onPullingDown(spinner / (float) mHeaderHeight, spinner, mHeaderHeight, mHeaderHeight);
            }
        } else if (spinner < 0 && mFooter != null) {
            // Footers only get onPullingUp here, and onPullReleasing is never called; the library
            // calls it as the footer springs back after release.
            mFooter.onPullingUp(-spinner / (float) mFooterHeight, -spinner, mFooterHeight, mFooterHeight);
        }
        requestLayout();
    }

    private void animateSpinner(int target, final Runnable end) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofInt(mSpinner, target);
        mAnimator.setDuration(250);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveSpinner((int) animation.getAnimatedValue());
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mAnimator = null;
                if (end != null) {
                    end.run();
                }
            }
        });
        mAnimator.start();
    }

    private void setState(RefreshState state) {
        RefreshState old = mState;
        if (old == state) {
            return;
        }
        mState = state;
        if (mHeader != null) {
            mHeader.onStateChanged(this, old, state);
        }
        if (mFooter != null) {
            mFooter.onStateChanged(this, old, state);
        }
    }

    private void startRefreshing() {
        setState(RefreshState.Refreshing);
        if (mHeader != null) {
            mHeader.onStartAnimator(this, mHeaderHeight, mHeaderHeight);
        }
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    private void startLoading() {
        setState(RefreshState.Loading);
        if (mFooter != null) {
            mFooter.onStartAnimator(this, mFooterHeight, mFooterHeight);
        }
        if (mLoadmoreListener != null) {
            mLoadmoreListener.onLoadmore(this);
        }
    }

    // ---- touch ----

    private static boolean canScroll(View view, int direction) {
        if (view == null || view.getVisibility() != VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScroll(group.getChildAt(i), direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || mState != RefreshState.None) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (dy > mTouchSlop && mEnableRefresh && !canScroll(mContent, -1)) {
                    mDragging = true;
                } else if (dy < -mTouchSlop && mEnableLoadmore && !canScroll(mContent, 1)) {
                    mDragging = true;
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mDragging) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                int spinner = (int) ((ev.getY() - mDownY) * 0.5f);
                // The distance is half the finger travel, capped in a straight line at twice the
                // header or footer height. The library damps the drag along a curve and lets it
                // travel further.
                spinner = spinner > 0 ? Math.min(spinner, mHeaderHeight * 2) : Math.max(spinner, -mFooterHeight * 2);
                moveSpinner(mEnableRefresh || spinner < 0 ? (mEnableLoadmore || spinner > 0 ? spinner : 0) : 0);
                setState(mSpinner > 0 ? (mSpinner >= mHeaderHeight ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh)
                        : mSpinner < 0 ? RefreshState.PullToUpLoad : RefreshState.None);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                if (mSpinner >= mHeaderHeight) {
                    animateSpinner(mHeaderHeight, null);
                    startRefreshing();
                } else if (mSpinner <= -mFooterHeight) {
                    animateSpinner(-mFooterHeight, null);
                    startLoading();
                } else {
                    // The library passes through PullDownCanceled when a short pull is let go;
                    // this stub goes straight to None, so headers never see that state.
                    setState(RefreshState.None);
                    animateSpinner(0, null);
                }
                return true;
            default:
                return true;
        }
    }

    // ---- RefreshLayout ----

    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enable) {
        mEnableRefresh = enable;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadmore(boolean enable) {
        mEnableLoadmore = enable;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableHeaderTranslationContent(boolean enable) {
        mEnableHeaderTranslationContent = enable;
        requestLayout();
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableAutoLoadmore(boolean enable) {
        // The flag is stored but never read here; the library starts load-more on its own when the
        // content is scrolled to its end while this is on.
        mEnableAutoLoadmore = enable;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableOverScrollBounce(boolean enable) {
        // The flag is stored but never read here; the library bounces the content past its edges
        // after a fling while this is on.
        mEnableOverScrollBounce = enable;
        return this;
    }

    @Override
    public SmartRefreshLayout setRefreshHeader(RefreshHeader header) {
        if (mHeader != null) {
            removeView(mHeader.getView());
        }
        mHeader = header;
        addView(header.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, mHeaderHeight));
        header.onInitialized(mKernel, mHeaderHeight, mHeaderHeight);
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        mLoadmoreListener = listener;
        mEnableLoadmore = mEnableLoadmore || listener != null;
        return this;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    @Override
    public SmartRefreshLayout finishRefresh(boolean success) {
        if (mState != RefreshState.Refreshing && mSpinner <= 0) {
            return this;
        }
        int delay = mHeader != null ? mHeader.onFinish(this, success) : 0;
        setState(RefreshState.RefreshFinish);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                animateSpinner(0, new Runnable() {
                    @Override
                    public void run() {
                        setState(RefreshState.None);
                    }
                });
            }
        }, Math.max(delay, 0));
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadmore() {
        if (mState != RefreshState.Loading && mSpinner >= 0) {
            return this;
        }
        int delay = mFooter != null ? mFooter.onFinish(this, true) : 0;
        setState(RefreshState.LoadFinish);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                animateSpinner(0, new Runnable() {
                    @Override
                    public void run() {
                        setState(RefreshState.None);
                    }
                });
            }
        }, Math.max(delay, 0));
        return this;
    }

    @Override
    public boolean isRefreshing() {
        return mState == RefreshState.Refreshing;
    }

    @Override
    public boolean isLoading() {
        return mState == RefreshState.Loading;
    }

    /**
     * Shows the header as if pulled and calls the OnRefreshListener. As in the library (1.0.5+), a call made
     * before the layout is attached to a window runs 400 ms after it is attached.
     */
    @Override
    public boolean autoRefresh() {
        if (mState != RefreshState.None || !mEnableRefresh) {
            return false;
        }
        if (!isAttachedToWindow()) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    autoRefresh();
                }
            }, 400);
            return true;
        }
        setState(RefreshState.PullDownToRefresh);
        // Here the OnRefreshListener runs before the header has animated in; the library first
        // animates the header down and starts refreshing when that animation ends.
        startRefreshing();
        animateSpinner(mHeaderHeight, null);
        return true;
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    public RefreshState getState() {
        return mState;
    }

    /** Header and footer used when none is given: a spinning progress bar. */
    private static class DefaultSpinner extends FrameLayout implements RefreshHeader, RefreshFooter {
        private final ProgressBar progressBar;

        DefaultSpinner(Context context) {
            super(context);
            progressBar = new ProgressBar(context);
            int size = DensityUtil.dp2px(30);
            addView(progressBar, new LayoutParams(size, size, android.view.Gravity.CENTER));
        }

        @Override
        public View getView() {
            return this;
        }

        @Override
        public SpinnerStyle getSpinnerStyle() {
            return SpinnerStyle.Translate;
        }

        @Override
        public void setPrimaryColors(int... colors) {
            if (colors.length > 0) {
                setBackgroundColor(colors[0]);
            }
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
        public void onStartAnimator(RefreshLayout layout, int height, int extendHeight) {
        }

        @Override
        public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        }

        @Override
        public int onFinish(RefreshLayout layout, boolean success) {
            return 0;
        }

        @Override
        public void onPullingDown(float percent, int offset, int headerHeight, int extendHeight) {
        }

        @Override
        public void onReleasing(float percent, int offset, int headerHeight, int extendHeight) {
        }

        @Override
        public void onPullingUp(float percent, int offset, int footerHeight, int extendHeight) {
        }

        @Override
        public void onPullReleasing(float percent, int offset, int footerHeight, int extendHeight) {
        }
    }
}
