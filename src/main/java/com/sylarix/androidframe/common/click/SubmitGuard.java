/*
 * Adds constructors and isBusy, which returns isFastClick and records any click it lets through.
 */
package com.sylarix.androidframe.common.click;

/**
 * 防止快速重复点击，判断交给 ClickGuard
 */
public class SubmitGuard extends ClickGuard {

    public SubmitGuard() {
        super();
    }

    public SubmitGuard(long interval) {
        super(interval);
    }

    public boolean isBusy() {
        return isFastClick();
    }
}
