/*
 * Adds constructors and isTooFast, another name for ClickGuard.isFastClick, with the same
 * recording side effect.
 */
package com.sylarix.androidframe.common.click;

/**
 * 防止快速重复点击，判断交给 ClickGuard
 */
public class ClickDebouncer extends ClickGuard {

    public ClickDebouncer() {
        super();
    }

    public ClickDebouncer(long interval) {
        super(interval);
    }

    public boolean isTooFast() {
        return isFastClick();
    }
}
