/*
 * Opens the bargain screens with Robolectric against the shop server rule, logged in, and polls
 * with ShopServerRule.await until the server's data shows. The tests check four things: a
 * bargain's detail and the friend who cut, the list of my two bargains and the detail a row opens,
 * the product page an offer row opens, and the keep-bargaining dialog for an offer already under
 * way. Screens on the app-wide EventBus are destroyed at the end, so they do not keep receiving
 * events in later tests.
 */
package app.zalletix.a15843.view.bargain;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.zalletix.a15843.view.bargain.product.BarginProDetailActivity;
import app.zalletix.a15843.view.bargain.productlist.MyBargainListActivity;
import app.zalletix.shop.R;
import app.zalletix.shop.support.ShopServerRule;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Bargains: a bargain's detail with the friends who cut, my bargains, and the shop's offers. */
@RunWith(RobolectricTestRunner.class)
public class BargainScreensTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void logIn() {
        shop.logInAsAlice();
    }

    /**
     * Returns null when the view is not in the layout yet, so an await can poll before the screen
     * is built without throwing.
     */
    private static String textOf(Activity screen, int id) {
        View v = screen.findViewById(id);
        return v == null ? null : ((TextView) v).getText().toString();
    }

    @Test
    public void detailShowsTheBargainAndTheFriendsWhoHelped() {
        // The detail screen loads bargain 8011, which is passed under the "bargainDetailId" extra.
        BargainDetailActivity detail = Robolectric.buildActivity(BargainDetailActivity.class,
                new Intent().putExtra("bargainDetailId", "8011")).setup().visible().get();
        // The helper's name is the last part to arrive, so once it shows, the title and amount are
        // in place too.
        ShopServerRule.await(() -> "Bob".equals(textOf(detail, R.id.help_cut_name_tv)));

        assertEquals("Dragon Well green tea", textOf(detail, R.id.bargain_detail_title));
        // The amount cut is formatted with two decimals inside the Chinese text.
        assertEquals("砍掉12.50元", textOf(detail, R.id.help_cut_amount_tv));
    }

    @Test
    public void myBargainsListsThemAndOpensOne() {
        MyBargainListActivity mine = Robolectric.buildActivity(MyBargainListActivity.class).setup().visible().get();
        // The first fragment is the list tab whose RecyclerView is checked below.
        Fragment all = mine.getSupportFragmentManager().getFragments().get(0);
        RecyclerView rv = (RecyclerView) all.getView().findViewById(R.id.my_bargain_list_container_rv);
        // Waits for both bargains to be in the adapter and for at least one row to be laid out,
        // because clicking needs a child view.
        ShopServerRule.await(() -> rv.getAdapter() != null && ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size() == 2
                && rv.getChildCount() > 0);

        rv.getChildAt(0).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(BargainDetailActivity.class.getName(), next.getComponent().getClassName());
        // The first row is bargain 8011, and its id travels under "bargainDetailId".
        assertEquals("8011", next.getStringExtra("bargainDetailId"));
    }

    /** A row of the shop's offers opens the bargain product page (its layout holds the media controller). */
    @Test
    public void anOfferOpensItsBargainProductPage() {
        // The offers screen needs an advertisement type, and here it gets an empty excluded
        // bargain id.
        ActivityController<BusinessBargainListActivity> offers = Robolectric.buildActivity(BusinessBargainListActivity.class,
                new Intent().putExtra("advertisementType", "42").putExtra("excludeBargainId", "")).setup().visible();
        RecyclerView rv = (RecyclerView) offers.get().findViewById(R.id.recycler_view);
        ShopServerRule.await(() -> rv.getChildCount() > 0);
        rv.getChildAt(0).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        // The bargain id travels under the extra key "barginId", spelled as the screen reads it.
        assertEquals("801", next.getStringExtra("barginId"));

        // The intent the row click produced opens the product page, so its extras are tested as
        // sent.
        ActivityController<BarginProDetailActivity> page = Robolectric.buildActivity(BarginProDetailActivity.class, next).setup().visible();
        ShopServerRule.await(() -> "Dragon Well green tea".equals(textOf(page.get(), R.id.tv_bargin_title)));
        page.pause().stop().destroy(); // both take themselves off the app-wide EventBus
        offers.pause().stop().destroy();
    }

    /** Alice's 8011 of 801 is under way. A new bargain goes on to the SKU dialog (blocked). */
    @Test
    public void shopsOffersAreListedAndStartingOneUnderWayOffersIt() {
        // Same offers screen and extras as the previous test, built fresh.
        BusinessBargainListActivity offers = Robolectric.buildActivity(BusinessBargainListActivity.class, new Intent()
                .putExtra("advertisementType", "42").putExtra("excludeBargainId", "")).setup().visible().get();
        RecyclerView rv = (RecyclerView) offers.findViewById(R.id.recycler_view); // the first tab's
        // Waits for both offers in the adapter and a laid-out row before clicking the row's
        // button.
        ShopServerRule.await(() -> ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size() == 2 && rv.getChildCount() > 0);

        rv.getChildAt(0).findViewById(R.id.title_normal_button_tv).performClick();
        // The offer's bargain is already under way, so the keep-bargaining dialog appears instead
        // of a new bargain starting.
        ShopServerRule.await(() -> ShadowDialog.getLatestDialog() instanceof KeepBargainDialog);
        ArrayList<View> found = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, "继续砍价", View.FIND_VIEWS_WITH_TEXT);
        found.get(found.size() - 1).performClick(); // the button (the content holds the words too)
        // The dialog's button opens the under-way bargain 8011's detail.
        assertEquals("8011", shadowOf(app).getNextStartedActivity().getStringExtra("bargainDetailId"));
    }
}
