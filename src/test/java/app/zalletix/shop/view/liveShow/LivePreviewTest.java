/*
 * Robolectric tests for the live shows' preview detail and trailer list, run against the
 * ShopServerRule server. Each test shows an activity and polls with ShopServerRule.await until the
 * views that load asynchronously are ready. It then acts on them and checks either the views or
 * the server itself through remindedOf32. Show 32 is the upcoming show and show 33 the ended one.
 */
package app.zalletix.shop.view.liveShow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.shop.support.ShopServerRule;
import app.zalletix.shop.support.Views;

import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** Coming live shows: the trailer list and a show's preview detail, where the start reminder is turned on. */
@RunWith(RobolectricTestRunner.class)
public class LivePreviewTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void logIn() {
        shop.logInAsAlice();
    }

    /**
     * Reads customer 1001's reminder flag for show 32 straight from the server, bypassing the app:
     * "1" means on, "0" means off.
     */
    private String remindedOf32() {
        return shop.server().dispatch("EasySupport.GetLiveNoticeDetail", Map.of("CustomerId", "1001", "LiveId", "32"))
                .getAsJsonObject("Result").get("isOpenTips").getAsString();
    }

    @Test
    public void previewTurnsTheStartReminderOn() {
        // IntentNavigator's extra for the preview of live show 32 (not started yet)
        Intent intent = new Intent(app, LiveShowPreviewDetailActivity.class).putExtra("liveId", "32");
        LiveShowPreviewDetailActivity activity = Robolectric.buildActivity(LiveShowPreviewDetailActivity.class, intent).setup().visible().get();
        TextView notice = (TextView) activity.findViewById(R.id.tv_live_show_preview_detail_notice);
        // The label's text comes with the show's detail, so the click waits for its first text.
        // The next wait is for the text it switches to once the reminder request is answered.
        ShopServerRule.await(() -> "开播提醒".contentEquals(notice.getText()));
        notice.performClick();
        ShopServerRule.await(() -> "取消提醒".contentEquals(notice.getText()));
        // Confirms that the server stored the reminder, not only that the label changed.
        assertEquals("1", remindedOf32());
    }

    @Test
    public void trailerListTurnsAShowsReminderOn() {
        NewLiveShowTrailerActivity activity = Robolectric.buildActivity(NewLiveShowTrailerActivity.class).setup().visible().get();
        android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) activity.findViewById(R.id.recycler_view);
        // A lambda can only capture effectively final locals, so this one-slot array carries the
        // found bell view out of the poll.
        android.view.View[] bell = new android.view.View[1];
        ShopServerRule.await(() -> {
            // Each poll runs 50 ms of queued main-looper work, then measures and lays the list out
            // at 1080x3000 so that rows get bound. The poll ends once a bell view exists.
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            list.measure(0, 0);
            list.layout(0, 0, 1080, 3000);
            return (bell[0] = Views.find(list, R.id.iv_live_trailer_is_notify)) != null;
        });
        bell[0].performClick();
        // The reminder is answered asynchronously, so the server is polled until show 32's flag
        // reads "1".
        ShopServerRule.await(() -> "1".equals(remindedOf32()));
    }

    @Test
    public void previewOfAnEndedShowSaysItHasEnded() {
        Intent intent = new Intent(app, LiveShowPreviewDetailActivity.class).putExtra("liveId", "33");
        LiveShowPreviewDetailActivity activity = Robolectric.buildActivity(LiveShowPreviewDetailActivity.class, intent).setup().visible().get();
        TextView state = (TextView) activity.findViewById(R.id.tv_live_show_preview_detail_state);
        ShopServerRule.await(() -> state.length() > 0); // shown from the start, its text comes with the show
        ShopServerRule.awaitAnswered();
        assertEquals("直播已结束", state.getText().toString());
        assertEquals(View.VISIBLE, state.getVisibility());
        // An ended show's countdown view is gone while its state label stays visible.
        assertEquals(View.GONE, activity.findViewById(R.id.live_show_detail_time_count_view).getVisibility());
    }

    @Test
    public void aReminderForAShowThatHasStartedEndsTheLoading() {
        NewLiveShowTrailerActivity activity = Robolectric.buildActivity(NewLiveShowTrailerActivity.class).setup().visible().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
        View[] bell = new View[1];
        ShopServerRule.settle(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 1080, 3000);
            return (bell[0] = Views.find(list, R.id.iv_live_trailer_is_notify)) != null;
        });
        // show 32 goes on air while its trailer is listed, so the shop refuses the reminder
        ReflectionHelpers.setField(ReflectionHelpers.callInstanceMethod(shop.server().getState(), "live",
                ReflectionHelpers.ClassParameter.from(long.class, 32L)), "status", 1);
        // The list loaded while show 32 was still upcoming, so its bell is still there to click
        // after the status change.
        bell[0].performClick();
        // the presenter sends the request from an io thread, so an empty queue right after the click proves nothing:
        // wait for the loading to end (only the shop's answer ends it)
        ShopServerRule.await(() -> !activity.getDialogHelper().isShowing());
        ShopServerRule.awaitAnswered();
        assertEquals("0", remindedOf32());
        // Checked again once every answer is in, so a loading dialog reopened by a late reply
        // would fail the test.
        assertFalse(activity.getDialogHelper().isShowing());
    }
}
