/*
 * Posts app-wide notifications onto the default EventBus from one lazily created instance. Cart
 * events are EventParams maps keyed by "eventType", the count update is a StatusCount, and the
 * window and location notices are posted as bare event objects. Subscribers select on the event
 * class and, for EventParams, on the eventType number, so the numbers here must match what the
 * receivers check.
 */
package app.zalletix.a15843.util;

import org.greenrobot.eventbus.EventBus;

import app.zalletix.a15843.model.event.LocationHideEvent;
import app.zalletix.shop.model.javabean.liveShow.WindowShowingEvent;
import app.zalletix.shop.utils.Kv;
import app.zalletix.a15843.view.shopcart.event.EventParams;
import app.zalletix.a15843.view.shopcart.event.StatusCount;

public class EventPoster {
    /**
     * volatile so that the double-checked lock in getInstance publishes a fully constructed object
     * to other threads.
     */
    private static volatile EventPoster instance;

    public static EventPoster getInstance() {
        // The outer check skips locking once the instance exists; the inner check stops two
        // threads that both saw null from constructing twice.
        if (instance == null) {
            synchronized (EventPoster.class) {
                if (instance == null) {
                    instance = new EventPoster();
                }
            }
        }
        return instance;
    }

    private EventPoster() {
    }

    /**
     * 发送 eventType 为 3 的购物车事件
     */
    public void postCartRefresh() {
        EventBus.getDefault().post(new EventParams(Kv.create("eventType", 3)));
    }

    /**
     * 发送 eventType 为 4 的购物车事件
     */
    public void postCartSelectionChanged() {
        EventBus.getDefault().post(new EventParams(Kv.create("eventType", 4)));
    }

    /**
     * 发送 eventType 为 23 的购物车事件
     */
    public void postCartClearSelection() {
        EventBus.getDefault().post(new EventParams(Kv.create("eventType", 23)));
    }

    /**
     * 发送带数量的购物车事件
     */
    public void postShopCartEvent(int count) {
        // The count is stored as given, with no range check here.
        EventBus.getDefault()
                .post(new StatusCount()
                        .setCount(count)
                );
    }

    /**
     * 发送小窗显示的消息
     */
    public void postWindowShowing(){
        WindowShowingEvent windowShowingEvent = new WindowShowingEvent();
        EventBus.getDefault().post(windowShowingEvent);
    }

    /**
     * 发送 LocationHideEvent 消息
     */
    public void postSyncEvent() {
        LocationHideEvent syncEvent = new LocationHideEvent();
        EventBus.getDefault().post(syncEvent);
    }
}
