/*
 * Drives the live-show list screen under Robolectric against the shop server rule. Each test logs
 * in, builds the activity, waits until the list's adapter holds rows, then forces a measure and
 * layout so that view holders exist before any row is read. The first test checks the top row's
 * title and that tapping it starts the live-room activity with that show's id. The second checks
 * the row count and the second row's title and label.
 */
package app.zalletix.shop.view.liveShow;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.zalletix.a15843.view.liveShow.realtime.LiveShowRealTimeActivity;
import app.zalletix.shop.R;
import app.zalletix.shop.support.ShopServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The live list: the square's shows from the shop, handing a show on to its live room. */
@RunWith(RobolectricTestRunner.class)
public class LiveShowListTest {
    /**
     * Each test logs in through this rule before the screen is built.
     */
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void squareListsTheShowsAndOpensTheLiveRoom() {
        shop.logInAsAlice();
        LiveShowListActivity activity = Robolectric.buildActivity(LiveShowListActivity.class).setup().visible().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rcv_live_show_list);
        // Waits through the rule until the adapter exists and holds at least two rows, so both
        // shows are loaded before position 0 is read.
        ShopServerRule.settle(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);
        // A RecyclerView makes no child views until it is measured and laid out; the 4000-pixel
        // height leaves room for both rows, so findViewHolderForAdapterPosition does not return
        // null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        assertEquals("Tea tasting evening", ((TextView) first.itemView.findViewById(R.id.tv_live_show_title)).getText().toString());

        first.itemView.performClick();
        // Robolectric records each started activity, and getNextStartedActivity returns the intent
        // the click started.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LiveShowRealTimeActivity.class.getName(), next.getComponent().getClassName());
        // The show id travels as a string extra; 31 is the show on air.
        assertEquals("31", next.getStringExtra("liveId"));
    }

    @Test
    public void squareListsTheLiveAndTheEndedShowsButNoneNotStarted() {
        shop.logInAsAlice();
        LiveShowListActivity activity = Robolectric.buildActivity(LiveShowListActivity.class).setup().visible().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rcv_live_show_list);
        // The wait asks only for a non-empty list, and the exact count is asserted next, so an
        // extra row fails that assertion instead of the wait.
        ShopServerRule.settle(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        assertEquals(2, list.getAdapter().getItemCount()); // 31 on air, 33 ended; 32 has not started
        View replay = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Spring harvest", ((TextView) replay.findViewById(R.id.tv_live_show_title)).getText().toString());
        assertEquals("回放", ((TextView) replay.findViewById(R.id.tv_live_show_label)).getText().toString());
    }
}
