/*
 * Advances the pager one page per interval with a self-reposting task on the main-thread handler,
 * and wraps from the last page to the first without animation. The autoScroll flag decides whether
 * the task posts itself again. A touch down cancels the pending step, and touch up or cancel posts
 * it again if auto-scroll is still on. Detaching from the window removes the task and attaching
 * posts it again, and autoIncreaseCount counts each automatic step.
 */
package app.zalletix.a15843.view.customizedView;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 自动轮播的 ViewPager：每隔 interval 毫秒翻到下一页，到最后一页后回到第一页；手指按住时暂停
 */
public class AutoScrollViewPager extends ViewPager {
    public static final long DEFAULT_INTERVAL = 4000L;

    private long interval = DEFAULT_INTERVAL;
    private boolean autoScroll = false;
    /**
     * 自动翻页的次数
     */
    private int autoIncreaseCount = 0;
    /**
     * Bound to the main looper, so each step's setCurrentItem runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            scrollOnce();
            if (autoScroll) {
                // Reposts only while autoScroll is true, so stopAutoScroll also ends a chain whose
                // step is running at that moment.
                handler.postDelayed(this, interval);
            }
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAutoScroll() {
        // Removing first stops repeated starts from running two chains that would page twice per
        // interval.
        handler.removeCallbacks(scrollTask);
        autoScroll = true;
        handler.postDelayed(scrollTask, interval);
    }

    public void stopAutoScroll() {
        autoScroll = false;
        handler.removeCallbacks(scrollTask);
    }

    /**
     * 停止自动翻页并回到第一页
     */
    public void resetScroll() {
        stopAutoScroll();
        autoIncreaseCount = 0;
        if (getAdapter() != null && getAdapter().getCount() > 0) {
            setCurrentItem(0, false);
        }
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setAutoIncreaseCount(int autoIncreaseCount) {
        this.autoIncreaseCount = autoIncreaseCount;
    }

    public int getAutoIncreaseCount() {
        return autoIncreaseCount;
    }

    private void scrollOnce() {
        PagerAdapter adapter = getAdapter();
        // With no adapter or only one page nothing moves and the count stays the same, but the
        // task keeps reposting while autoScroll is on.
        if (adapter == null || adapter.getCount() <= 1) {
            return;
        }
        int next = getCurrentItem() + 1;
        // With 3 pages on page 2, next is 3, which is at least 3, so the pager jumps to page 0
        // without animation.
        if (next >= adapter.getCount()) {
            setCurrentItem(0, false);
        } else {
            setCurrentItem(next, true);
        }
        autoIncreaseCount++;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // Down only cancels the pending step and leaves autoScroll on, so a later up restarts
            // the full interval.
            handler.removeCallbacks(scrollTask);
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && autoScroll) {
            handler.removeCallbacks(scrollTask);
            handler.postDelayed(scrollTask, interval);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // autoScroll is left as it is, so onAttachedToWindow can restart the task after a detach.
        handler.removeCallbacks(scrollTask);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoScroll) {
            handler.removeCallbacks(scrollTask);
            handler.postDelayed(scrollTask, interval);
        }
    }
}
