/*
 * Reports a repeated submission by returning ClickGuard's fast-click result, built either with
 * ClickGuard's no-argument setup or with a given interval.
 */
package com.sylarix.androidframe.common.guard;

import com.sylarix.androidframe.common.click.ClickGuard;

/**
 * 防止快速重复点击，判断交给 ClickGuard
 */
public class RepeatSubmitGuard extends ClickGuard {

    public RepeatSubmitGuard() {
        super();
    }

    public RepeatSubmitGuard(long interval) {
        super(interval);
    }

    public boolean isRepeatSubmit() {
        return isFastClick();
    }
}
