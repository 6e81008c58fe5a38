/*
 * Compares each call with the time of the last click let through. A click within interval ms is
 * fast and is not recorded, so the window always runs from the last allowed click.
 */
package com.sylarix.androidframe.common.click;

/**
 * 防止快速重复点击：距上一次放行的点击不足 interval 毫秒的点击视为快速点击
 */
public class ClickGuard {

    /** 默认间隔 1 秒 */
    public static final long DEFAULT_INTERVAL = 1000L;

    private final long interval;
    /**
     * Starts at 0, so the first click passes unless interval exceeds the current epoch time.
     */
    private long lastClickTime;

    public ClickGuard() {
        this(DEFAULT_INTERVAL);
    }

    public ClickGuard(long interval) {
        this.interval = interval;
    }

    /**
     * 是否快速点击；不是时记下本次点击时间
     */
    public boolean isFastClick() {
        long now = System.currentTimeMillis();
        // With interval 1000 and the last allowed click at 5000, a click at 5600 is fast; one at
        // 6000 passes and becomes the new reference.
        if (now - lastClickTime < interval) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /**
     * The same check, and it also records the click when it passes.
     */
    public boolean isBlocked() {
        return isFastClick();
    }
}
