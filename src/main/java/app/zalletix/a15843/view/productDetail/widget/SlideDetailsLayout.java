/*
 * Stacks two children of the layout's full size and moves them together by one vertical offset:
 * the first child fills the view when closed and the second when open. Touch handling claims a
 * drag only at the scroll edge of the current child, moves the children with the finger, then
 * animates to a resting state on release. Opening or closing by code sets the status at once and
 * calls the listener when the offset arrives. Scroll changes in the window are passed on as the
 * first child's scroll position.
 */
package app.zalletix.a15843.view.productDetail.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * 上拉查看图文详情：第一个子 View 是商品信息（可滚动），第二个是详情。
 * 商品信息滚到底再上拉超过阈值打开详情，详情在顶部时下拉超过阈值回到商品信息。
 */
public class SlideDetailsLayout extends ViewGroup {

    public enum Status {
        /** 详情展开 */
        OPEN,
        /** 商品信息 */
        CLOSE
    }

    public interface OnSlideDetailsListener {
        void onStatusChanged(Status status);

        /** 商品信息部分的滚动距离（px） */
        void onScroll(int scrollY);
    }

    /**
     * Fraction of the layout height that a release must exceed to switch state; with a 1000px
     * height the drag must pass 200px.
     */
    private static final float DEFAULT_PERCENT = 0.2f;
    private static final long DEFAULT_DURATION = 300L;

    private View frontView;
    private View behindView;
    private Status status = Status.CLOSE;
    private OnSlideDetailsListener listener;

    private final int touchSlop;
    private float downY;
    /**
     * Top of the first child in px: 0 when closed, minus the measured height when open, and in
     * between while dragging or animating.
     */
    private float offset;
    /**
     * Set once a move qualifies in onInterceptTouchEvent and cleared on release or on the next
     * down; while true, onTouchEvent moves the children instead of passing the event on.
     */
    private boolean dragging;

    private final ViewTreeObserver.OnScrollChangedListener scrollChangedListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            if (listener != null && frontView != null) {
                listener.onScroll(frontView.getScrollY());
            }
        }
    };

    public SlideDetailsLayout(Context context) {
        this(context, null);
    }

    public SlideDetailsLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideDetailsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnSlideDetailsListener(OnSlideDetailsListener listener) {
        this.listener = listener;
    }

    public Status getStatus() {
        return status;
    }

    public void smoothOpen(boolean smooth) {
        if (status != Status.OPEN) {
            status = Status.OPEN;
            animateTo(-getMeasuredHeight(), smooth);
        }
    }

    public void smoothClose(boolean smooth) {
        if (status != Status.CLOSE) {
            status = Status.CLOSE;
            animateTo(0, smooth);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children are taken once after inflation; with fewer than two, onInterceptTouchEvent
        // never claims a drag.
        frontView = getChildCount() > 0 ? getChildAt(0) : null;
        behindView = getChildCount() > 1 ? getChildAt(1) : null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(scrollChangedListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollChangedListener);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Each child gets exactly the layout's own size whatever the spec mode, so both pages are
        // as tall as the layout.
        int childWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int childHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidth, childHeight);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = getMeasuredHeight();
        // The second child sits directly below the first; children beyond the second are measured
        // but not placed.
        int top = (int) offset;
        for (int i = 0; i < getChildCount() && i < 2; i++) {
            View child = getChildAt(i);
            child.layout(0, top, child.getMeasuredWidth(), top + height);
            top += height;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (frontView == null || behindView == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // Moves within the touch slop leave the decision open, so taps and small jitters
                // still reach the children.
                if (Math.abs(dy) < touchSlop) {
                    break;
                }
                // Claims an upward drag on the first child once it cannot scroll further down, or
                // a downward drag on the second child once it is back at its top.
                if (status == Status.CLOSE && dy < 0 && !ViewCompat.canScrollVertically(frontView, 1)) {
                    dragging = true;
                } else if (status == Status.OPEN && dy > 0 && !ViewCompat.canScrollVertically(behindView, -1)) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            return super.onTouchEvent(ev);
        }
        int height = getMeasuredHeight();
        float base = status == Status.OPEN ? -height : 0;
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Clamped to the range from -height to 0: closed with height 1000 and dy -250
                // gives offset -250, and overshooting in either direction stops at an end.
                offset = Math.max(-height, Math.min(0, base + dy));
                requestLayout();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                Status old = status;
                // Only the size of the drag matters here: with height 1000, dy -250 passes the
                // 200px threshold and flips CLOSE to OPEN, while dy -150 snaps back to the old
                // state. Either way animateTo ends by calling the listener, even when the status
                // is unchanged.
                if (Math.abs(dy) > height * DEFAULT_PERCENT) {
                    status = old == Status.CLOSE ? Status.OPEN : Status.CLOSE;
                }
                animateTo(status == Status.OPEN ? -height : 0, true);
                break;
            default:
                break;
        }
        return true;
    }

    private void animateTo(final float target, boolean smooth) {
        if (!smooth) {
            offset = target;
            requestLayout();
            notifyStatus();
            return;
        }
        // Starts from the current offset, so a release mid-drag continues from where the finger
        // left the children.
        ValueAnimator animator = ValueAnimator.ofFloat(offset, target);
        animator.setDuration(DEFAULT_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                offset = (Float) animation.getAnimatedValue();
                requestLayout();
                if (offset == target) {
                    notifyStatus();
                }
            }
        });
        animator.start();
    }

    private void notifyStatus() {
        if (listener != null) {
            listener.onStatusChanged(status);
        }
    }
}
