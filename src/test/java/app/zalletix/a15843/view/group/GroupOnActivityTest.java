package app.zalletix.a15843.view.group;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.zalletix.shop.view.group.deatil.GroupOnDetailNewActivity;
import app.zalletix.a15843.view.bargain.KeepBargainDialog;
import app.zalletix.shop.R;
import app.zalletix.shop.support.ShopServerRule;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Group-on: the shop's running offers of a type, and starting a group from one. */
@RunWith(RobolectricTestRunner.class)
public class GroupOnActivityTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    private ActivityController<GroupOnActivity> screen;

    /** Opens the offers of a type as IntentNavigator.openGroupOnList does; gives the "today" tab's list. */
    private RecyclerView openTodaysOffers(String type) {
        shop.logInAsAlice();
        screen = Robolectric.buildActivity(GroupOnActivity.class, new Intent().putExtra("advertisementType", type)).setup().visible();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400)); // the auto refresh starts 400 ms after attach
        GroupOnFragment today = (GroupOnFragment) screen.get().getSupportFragmentManager().getFragments().get(0);
        RecyclerView rv = (RecyclerView) today.getView().findViewById(R.id.recycler_view);
        ShopServerRule.await(() -> rv.getChildCount() > 0);
        return rv;
    }

    /** The fragments stay on the app-wide EventBus until destroyed. */
    @After
    public void close() {
        if (screen != null) {
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void listShowsTheRunningOffersOfTheType() {
        RecyclerView rv = openTodaysOffers(GroupOnActivity.GROUP_TYPE_MULTI);
        assertEquals(1, rv.getAdapter().getItemCount()); // 601 runs, 602 starts in 2099, 603 is a newcomer offer
        assertEquals("Keemun black tea", ((TextView) rv.getChildAt(0).findViewById(R.id.title_tv)).getText().toString());
        assertEquals("3人团", ((TextView) rv.getChildAt(0).findViewById(R.id.groupon_peopleNum_tv)).getText().toString());
    }

    /** Starting a group goes on to the SKU dialog, which a hidden literal blocks (NewProdetailSkuDialog.loadSkuRelations). */
    @Test
    public void startingAGroupWhileLeadingOneOffersThatGroup() {
        RecyclerView rv = openTodaysOffers(GroupOnActivity.GROUP_TYPE_NEWCOMER); // Alice leads group 6031 of it
        rv.getChildAt(0).findViewById(R.id.tv_group_on).performClick();
        ShopServerRule.await(() -> ShadowDialog.getLatestDialog() instanceof KeepBargainDialog);

        ArrayList<View> buttons = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(buttons, "查看拼团", View.FIND_VIEWS_WITH_TEXT);
        buttons.get(buttons.size() - 1).performClick(); // the content line also holds the words
        Intent next = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(GroupOnDetailNewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("6031", next.getStringExtra("groupOnItemId"));
    }
}
