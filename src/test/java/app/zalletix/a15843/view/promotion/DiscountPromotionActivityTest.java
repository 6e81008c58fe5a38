/*
 * Tests the promotion product list, opened for a given promotion id with store 1. open builds the
 * screen, lets its delayed first refresh run and keeps the list's adapter, and text reads views in
 * the adapter's header. Promotion 601 is expected to list two products with its tag, level tips
 * and a countdown. Promotions 602 and 999 are expected to leave the list empty with its empty
 * view, and for 999 that view shows the shop's message.
 */
package app.zalletix.a15843.view.promotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import app.zalletix.a15843.view.productDetail.ProDetailActivity;
import app.zalletix.shop.R;
import app.zalletix.shop.support.ShopServerRule;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.time.Duration;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A promotion's product list, opened as IntentNavigator.openDiscountPromotion opens it. */
@RunWith(RobolectricTestRunner.class)
public class DiscountPromotionActivityTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    /**
     * Each test calls open first, which sets this and the adapter.
     */
    private DiscountPromotionActivity activity;
    private BaseQuickAdapter<?, ?> adapter;

    @Before
    public void setUp() {
        shop.logInAsAlice();
    }

    private void open(String promotionId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiscountPromotionActivity.class);
        intent.putExtra("promotionId", promotionId);
        intent.putExtra("storeId", "1");
        activity = Robolectric.buildActivity(DiscountPromotionActivity.class, intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // the refresh layout's delayed auto refresh
        adapter = (BaseQuickAdapter<?, ?>) ((RecyclerView) activity.findViewById(R.id.promotion_discount_rv)).getAdapter();
    }

    private String text(int id) {
        // The promotion's details sit in the adapter's header layout rather than among the
        // activity's own views, so they are found through the header.
        return ((TextView) adapter.getHeaderLayout().findViewById(id)).getText().toString();
    }

    @Test
    public void runningPromotionListsItsProductsWithACountdown() {
        open("601");
        ShopServerRule.await(() -> adapter.getData().size() == 2);

        assertEquals("Tea week", text(R.id.head_promotion_discount_promotion_tag_tv));
        assertEquals("10% off all tea", text(R.id.head_promotion_discount_level_tips_tv));
        // The countdown text changes with time, so the test only checks that it is not empty.
        assertTrue(text(R.id.head_promotion_discount_promotion_status_info_tv).length() > 0);
    }

    @Test
    public void tappingAProductOpensItsDetail() {
        open("601");
        ShopServerRule.await(() -> adapter.getData().size() == 2);
        // Position 1 is the second of the two products, which is expected to be item 202, and the
        // listener is called directly with a null view.
        adapter.getOnItemClickListener().onItemClick(adapter, null, 1);
        // The intent is read right after the click with no wait, so opening the detail is expected
        // to need no server round trip.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();

        assertEquals(ProDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("202", next.getStringExtra("itemId"));
    }

    @Test
    public void endedPromotionListsNothing() {
        open("602");
        // The empty view count becomes 1 once the reply is handled, so it marks the end of the
        // load; checking the empty data before that would pass too early.
        ShopServerRule.await(() -> adapter.getEmptyViewCount() == 1);

        assertEquals(0, adapter.getData().size());
    }

    @Test
    public void unknownPromotionShowsTheShopsMessage() {
        open("999");
        ShopServerRule.await(() -> adapter.getEmptyViewCount() == 1);

        // The empty view's tip shows the message the shop returned for the unknown id.
        assertEquals("no such promotion", ((TextView) adapter.getEmptyView()
                .findViewById(R.id.empty_promotion_discount_no_data_tip_tv)).getText().toString());
    }
}
