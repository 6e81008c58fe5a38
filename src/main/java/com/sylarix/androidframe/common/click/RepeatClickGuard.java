/*
 * isRepeatClick and isBusy both call isFastClick, so each call also records the time of a click it
 * lets through.
 */
package com.sylarix.androidframe.common.click;

/**
 * 防止快速重复点击，判断交给 ClickGuard
 */
public class RepeatClickGuard extends ClickGuard {

    public RepeatClickGuard() {
        super();
    }

    public RepeatClickGuard(long interval) {
        super(interval);
    }

    public boolean isRepeatClick() {
        return isFastClick();
    }

    public boolean isBusy() {
        return isFastClick();
    }
}
