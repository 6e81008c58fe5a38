/*
 * Adds only constructors to ClickGuard; the no-argument one uses its default 1000 ms interval.
 */
package com.sylarix.androidframe.common.click;

/**
 * 防止快速重复点击，判断交给 ClickGuard
 */
public class FastClickFilter extends ClickGuard {

    public FastClickFilter() {
        super();
    }

    public FastClickFilter(long interval) {
        super(interval);
    }
}
