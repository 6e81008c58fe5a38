/*
 * Pairs a cart status code, fixed at construction, with an item count that is changed through a
 * chaining setter.
 */
package app.zalletix.a15843.view.shopcart.event;

/**
 * 购物车商品件数，状态
 */
public class StatusCount {

    /**
     * Both defaults are zero, matching the zero start values of status and count.
     */
    public static final int defaultValueA = 0;
    public static final int defaultValueB = 0;

    private int status = 0;

    /**
     * 购物车商品数量
     */
    private int count;

    public StatusCount() {

    }

    public StatusCount(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public int getCount() {
        return count;
    }

    public StatusCount setCount(int count) {
        this.count = count;
        return this;
    }
}
