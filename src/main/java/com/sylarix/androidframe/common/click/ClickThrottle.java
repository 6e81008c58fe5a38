/*
 * Adds constructors and isThrottled, which returns isFastClick and records any click it lets
 * through.
 */
package com.sylarix.androidframe.common.click;

/**
 * 防止快速重复点击，判断交给 ClickGuard
 */
public class ClickThrottle extends ClickGuard {

    public ClickThrottle() {
        super();
    }

    public ClickThrottle(long interval) {
        super(interval);
    }

    public boolean isThrottled() {
        return isFastClick();
    }
}
