package app.zalletix.a15843.view.storeService.order;

/**
 * Sticky event that selects a tab of the service order list (0 all, 1 unpaid, 2 usable, 3 done, 4 refund).
 */
public class OrderEvent {
    private int type;

    public int getType() {
        return type;
    }

    /**
     * Returns this so an event can be built and posted in one expression. Values outside 0-4
     * select no listed tab.
     */
    public OrderEvent setType(int type) {
        this.type = type;
        return this;
    }
}
