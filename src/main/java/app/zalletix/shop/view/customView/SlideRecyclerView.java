/*
 * RecyclerView where a horizontal drag scrolls the touched row's content to reveal its last child
 * as a menu. onInterceptTouchEvent records the down position and picks the touched row and its
 * menu width. It claims the gesture once a move is mostly horizontal and past touch slop.
 * onTouchEvent then scrolls that row, and on release snaps it open or closed with the Scroller,
 * which computeScroll steps each frame. flingView, menuWidth, the start coordinates and the
 * velocity tracker are shared across these callbacks, so they stay consistent only when events
 * arrive in down, move, up order.
 */
package app.zalletix.shop.view.customView;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * 侧滑菜单列表：左滑条目露出其最后一个子 view（如删除按钮），同一时间只有一条展开
 */
public class SlideRecyclerView extends RecyclerView {

    /**
     * Fling speed in pixels per second, matching computeCurrentVelocity(1000). Above it, a release
     * snaps by direction rather than by position.
     */
    private static final int SNAP_VELOCITY = 600;

    private final int touchSlop;
    private final Scroller scroller;
    private VelocityTracker velocityTracker;
    private ViewGroup flingView;
    private int menuWidth;
    private float firstX;
    private float firstY;
    private float lastX;
    private boolean isSliding;
    private final Rect touchFrame = new Rect();

    public SlideRecyclerView(Context context) {
        this(context, null);
    }

    public SlideRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scroller = new Scroller(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        int x = (int) e.getX();
        int y = (int) e.getY();
        obtainVelocity(e);
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a running snap so the new touch starts from the row's current offset.
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                firstX = lastX = x;
                firstY = y;
                ViewGroup touched = findTouchedItem(x, y);
                // A touch on another row closes the open one first.
                if (flingView != null && flingView != touched && flingView.getScrollX() != 0) {
                    flingView.scrollTo(0, 0);
                }
                flingView = touched;
                // Reset on every down so a row cannot slide using the previous row's width. A row
                // needs at least two children to have a menu.
                menuWidth = 0;
                if (flingView != null && flingView.getChildCount() > 1) {
                    menuWidth = flingView.getChildAt(flingView.getChildCount() - 1).getWidth();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                velocityTracker.computeCurrentVelocity(1000);
                float dx = Math.abs(x - firstX);
                float dy = Math.abs(y - firstY);
                // Example: with touch slop 16, a move of dx 30, dy 10 is claimed, while dx 30, dy
                // 40 is left to vertical scrolling.
                if (menuWidth > 0 && dx > touchSlop && dx > dy) {
                    isSliding = true;
                    // Returning true makes the RecyclerView take over the gesture, so the later
                    // events go to onTouchEvent.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                releaseVelocity();
                break;
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (isSliding && flingView != null && menuWidth > 0) {
            float x = e.getX();
            obtainVelocity(e);
            switch (e.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    // A finger moving left lowers x, so lastX minus x is positive and opens the
                    // menu further. For example, lastX 300 and x 280 add 20 to scrollX.
                    int scrollX = flingView.getScrollX() + (int) (lastX - x);
                    // The row moves between closed (0) and fully open (menu width).
                    scrollX = Math.max(0, Math.min(menuWidth, scrollX));
                    flingView.scrollTo(scrollX, 0);
                    lastX = x;
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    velocityTracker.computeCurrentVelocity(1000);
                    float velocityX = velocityTracker.getXVelocity();
                    int current = flingView.getScrollX();
                    int target;
                    // Negative velocity means a leftward fling. For example, -800 px/s opens
                    // fully, 800 closes, and -300 falls through to the half-width rule.
                    if (velocityX < -SNAP_VELOCITY) {
                        target = menuWidth;
                    } else if (velocityX > SNAP_VELOCITY) {
                        target = 0;
                    } else {
                        // With menuWidth 200, a row released at 100 or more opens, and one below
                        // 100 closes.
                        target = current >= menuWidth / 2 ? menuWidth : 0;
                    }
                    // The duration in ms equals the distance, so 150 px of travel animates over
                    // 150 ms. computeScroll then moves the row each frame.
                    scroller.startScroll(current, 0, target - current, 0, Math.abs(target - current));
                    invalidate();
                    // Clearing isSliding returns later gestures to normal list handling until the
                    // next horizontal drag is detected.
                    isSliding = false;
                    releaseVelocity();
                    break;
            }
            return true;
        }
        return super.onTouchEvent(e);
    }

    @Override
    public void computeScroll() {
        // A down event aborts any running scroll before flingView changes, so an animation never
        // carries over to another row.
        if (flingView != null && scroller.computeScrollOffset()) {
            flingView.scrollTo(scroller.getCurrX(), 0);
            invalidate();
        }
    }

    /**
     * 收起已展开的条目
     */
    public void closeMenu() {
        if (flingView != null && flingView.getScrollX() != 0) {
            // Snaps closed at once, without animation.
            flingView.scrollTo(0, 0);
        }
    }

    private ViewGroup findTouchedItem(int x, int y) {
        // Walks the children from last to first, so the topmost drawn child wins where hit
        // rectangles overlap. Children that are not ViewGroups are skipped.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.VISIBLE && child instanceof ViewGroup) {
                child.getHitRect(touchFrame);
                if (touchFrame.contains(x, y)) {
                    return (ViewGroup) child;
                }
            }
        }
        return null;
    }

    private void obtainVelocity(MotionEvent e) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(e);
    }

    private void releaseVelocity() {
        if (velocityTracker != null) {
            // The tracker is recycled after every up or cancel, and obtainVelocity obtains a fresh
            // one on the next event.
            velocityTracker.clear();
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }
}
