/*
 * isLimited returns ClickGuard's check and isAllowed its negation; each call counts as a click and
 * records one that passes.
 */
package com.sylarix.androidframe.common.click;

/**
 * 防止快速重复点击，判断交给 ClickGuard
 */
public class ClickLimiter extends ClickGuard {

    public ClickLimiter() {
        super();
    }

    public ClickLimiter(long interval) {
        super(interval);
    }

    public boolean isLimited() {
        return isFastClick();
    }

    /**
     * 是否放行本次点击
     */
    public boolean isAllowed() {
        return !isFastClick();
    }
}
