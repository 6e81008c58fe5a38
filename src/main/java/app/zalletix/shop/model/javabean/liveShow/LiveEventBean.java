/*
 * A small event message made of an int type code, meant to be one of the four EVENT_TYPE
 * constants, plus an optional string detail.
 */
package app.zalletix.shop.model.javabean.liveShow;

public class LiveEventBean {
    public static final int EVENT_TYPE_CART = 0;
    public static final int EVENT_TYPE_BUY = 1;
    public static final int EVENT_TYPE_SHARE_SUCCESS = 2;
    public static final int EVENT_TYPE_SHARING = 3;

    /**
     * Defaults to 0, which equals EVENT_TYPE_CART. A bean built with the no-argument constructor
     * therefore reads as a cart event until setEventType is called.
     */
    private int eventType = 0;
    private String eventSub;

    public LiveEventBean(){}
    public LiveEventBean(int eventType, String eventSub){
        this.eventType = eventType;
        this.eventSub = eventSub;
    }

    public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public String getEventSub() {
        return eventSub;
    }

    public void setEventSub(String eventSub) {
        this.eventSub = eventSub;
    }
}
