/*
 * Opens the discount package screen with a single extra, either an item id or a package id, and
 * checks how it renders the server's answer. open builds the activity visible, and text reads a
 * TextView by id. awaitPackage treats the total price appearing as the sign that the package has
 * loaded. Item 103 has a package, item 101 has none, and package 999 does not exist, which covers
 * the loaded, empty and error states.
 */
package app.zalletix.a15843.view.discountpackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.zalletix.a15843.util.IntentNavigator;
import app.zalletix.shop.R;
import app.zalletix.shop.support.ShopServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Discount packages, opened from a product's package row (IntentNavigator.openDiscountPackage) or by package id. */
@RunWith(RobolectricTestRunner.class)
public class DiscountPackageActivityTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    /**
     * Set by open; each test opens its own screen after setUp has logged in.
     */
    private DiscountPackageActivity activity;

    @Before
    public void setUp() {
        shop.logInAsAlice();
    }

    /**
     * key is IntentNavigator.ITEM_ID or PACKAGE_ID, which selects how the screen looks the package
     * up.
     */
    private void open(String key, String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiscountPackageActivity.class);
        intent.putExtra(key, id);
        activity = Robolectric.buildActivity(DiscountPackageActivity.class, intent).setup().visible().get();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Both tests on item 103 rely on this wait, since every other view is filled in by the same
     * answer.
     */
    private void awaitPackage() {
        ShopServerRule.await(() -> text(R.id.total_amount_tv).contains("¥89.00"));
    }

    @Test
    public void productsPackageShowsItsItemsAndPrice() {
        open(IntentNavigator.ITEM_ID, "103");
        awaitPackage();

        assertEquals("Fruit and tea set", text(R.id.toolbar_title));
        // The saving shown next to the total of ¥89.00.
        assertEquals("立省：¥11.80", text(R.id.save_amount_tv));
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void buyingThePackageGoesOnToTheOrderPage() {
        open(IntentNavigator.ITEM_ID, "103");
        awaitPackage();
        activity.findViewById(R.id.buy_btn).performClick();
        // A one-slot array, because the lambda cannot assign to a local variable.
        Intent[] next = new Intent[1];
        ShopServerRule.await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);

        // The next screen is an H5 page whose address must carry 501.
        assertTrue(ShopServerRule.h5Page(next[0]).toString().contains("501"));
    }

    @Test
    public void productWithoutPackagesShowsNoData() {
        open(IntentNavigator.ITEM_ID, "101");
        // Requires both the empty view being visible and its placeholder text, so a view that is
        // shown but not yet filled does not pass.
        ShopServerRule.await(() -> activity.findViewById(R.id.discount_package_empty_view).getVisibility() == View.VISIBLE
                && "暂无数据".equals(text(R.id.empty_view_text_tv)));
    }

    @Test
    public void packageThatNoLongerExistsShowsTheShopsMessage() {
        open(IntentNavigator.PACKAGE_ID, "999");
        // A hidden list is the sign that the error answer has arrived.
        ShopServerRule.await(() -> activity.findViewById(R.id.recycler_view).getVisibility() == View.GONE);

        // The message is shown by the screen's first fragment, not by the activity's own views.
        assertTrue(activity.getSupportFragmentManager().getFragments().get(0).getView()
                .findViewById(R.id.empty_view_text_tv) instanceof TextView);
        assertEquals("this package no longer exists", ((TextView) activity.getSupportFragmentManager().getFragments()
                .get(0).getView().findViewById(R.id.empty_view_text_tv)).getText().toString());
    }
}
