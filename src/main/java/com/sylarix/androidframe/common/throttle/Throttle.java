/*
 * Click guard built on ClickGuard; isThrottled just reports isFastClick, and the optional interval
 * goes to ClickGuard's constructor.
 */
package com.sylarix.androidframe.common.throttle;

import com.sylarix.androidframe.common.click.ClickGuard;

/**
 * 防止快速重复点击，判断交给 ClickGuard
 */
public class Throttle extends ClickGuard {

    public Throttle() {
        super();
    }

    public Throttle(long interval) {
        super(interval);
    }

    public boolean isThrottled() {
        return isFastClick();
    }
}
