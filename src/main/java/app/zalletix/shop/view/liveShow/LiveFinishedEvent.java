package app.zalletix.shop.view.liveShow;

/**
 * Posted on the default EventBus when a live show the user is watching has ended, so the channel
 * list reloads the shows' states.
 */
public class LiveFinishedEvent {
}
