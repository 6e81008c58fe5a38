/*
 * Opens the group-on offers screen for advertisement type 40 and checks its first tab's list. One
 * test follows starting a group the customer already leads, through the dialog, to the group's
 * detail. The other checks the price format under a German default locale. screen keeps the
 * activity's controller so that close can destroy it after each test.
 */
package app.zalletix.a15843.view.group;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.zalletix.a15843.view.bargain.KeepBargainDialog;
import app.zalletix.shop.R;
import app.zalletix.shop.support.ShopServerRule;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Locale;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GroupOnActivityTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    /**
     * Set by each test; close relies on it being non-null.
     */
    private ActivityController<GroupOnActivity> screen;

    @After
    public void close() { // takes the fragments off the app-wide EventBus
        screen.pause().stop().destroy();
    }

    /** 603 runs; Alice leads its group 6031. A new group goes on to the SKU dialog (blocked). */
    @Test
    public void listsTheRunningOffersAndStartingALedOneOffersItsGroup() {
        shop.logInAsAlice();
        // Kept as a controller and not the activity, so close can run the rest of the lifecycle.
        screen = Robolectric.buildActivity(GroupOnActivity.class, new Intent().putExtra("advertisementType", "40")).setup().visible();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400)); // the auto refresh starts 400 ms after attach
        RecyclerView rv = (RecyclerView) screen.get().findViewById(R.id.recycler_view); // the first tab's
        ShopServerRule.await(() -> rv.getChildCount() > 0);
        // Exactly one offer is running.
        assertEquals(1, ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size());

        // Starting a group on an offer the customer already leads shows a dialog and does not
        // start a new group.
        rv.getChildAt(0).findViewById(R.id.tv_group_on).performClick();
        ShopServerRule.await(() -> ShadowDialog.getLatestDialog() instanceof KeepBargainDialog);
        ArrayList<View> found = new ArrayList<>();
        // Collects every view in the dialog whose text contains the label.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, "查看拼团", View.FIND_VIEWS_WITH_TEXT);
        found.get(found.size() - 1).performClick(); // the button (the content holds the words too)
        // The dialog opens the detail of the group the customer leads.
        assertEquals("6031", shadowOf(screen.get()).getNextStartedActivity().getStringExtra("groupOnItemId"));
    }

    /** On a phone set to German (decimal comma) the row still shows the group price. */
    @Test
    public void groupPriceShowsOnACommaDecimalPhone() {
        Locale locale = Locale.getDefault();
        // The default locale is JVM-wide, so it is put back in finally, whether the test passes or
        // fails.
        Locale.setDefault(Locale.GERMANY);
        try {
            shop.logInAsAlice();
            screen = Robolectric.buildActivity(GroupOnActivity.class, new Intent().putExtra("advertisementType", "40")).setup().visible();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
            RecyclerView rv = (RecyclerView) screen.get().findViewById(R.id.recycler_view);
            ShopServerRule.await(() -> rv.getChildCount() > 0);
            // The price keeps a decimal point, even though German formatting would use a comma.
            assertEquals("¥9.90", ((TextView) rv.getChildAt(0).findViewById(R.id.groupon_price_tv)).getText().toString());
        } finally {
            Locale.setDefault(locale);
        }
    }
}
