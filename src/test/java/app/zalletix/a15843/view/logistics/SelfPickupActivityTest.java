/*
 * Follows the cart's pick-up store choice there and back. It adds an item to the cart, opens the
 * cart for business 1 and store 1 and switches delivery to pick-up. It then taps the address line,
 * follows the started intent to the store list, picks the second store and waits for the cart's
 * label to name it. The cart stays alive throughout, and the test passes nothing back to it
 * itself.
 */
package app.zalletix.a15843.view.logistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import app.zalletix.a15843.view.order.OrderShop;
import app.zalletix.shop.R;
import app.zalletix.shop.support.ShopServerRule;
import app.zalletix.view.shopcart.ShopCartActivity;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The cart's pick-up store choice: the cart's delivery header opens it, the store picked comes back to the cart. */
@RunWith(RobolectricTestRunner.class)
public class SelfPickupActivityTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    private static TextView text(android.view.View root, int id) {
        return (TextView) root.findViewById(id);
    }

    @Test
    public void pickingAnotherStoreMakesItTheCartsPickUpStore() {
        shop.logInAsAlice();
        // Item 101 with SKU 1011 gives the cart a line, so it has a delivery choice to show.
        OrderShop.call(shop, "EasySupport.SubmitAddShoppingCart", "ItemId", "101", "SkuId", "1011", "ItemCount", "1");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ShopCartActivity.class).putExtra("businessId", "1").putExtra("storeId", "1");
        ShopCartActivity cart = Robolectric.buildActivity(ShopCartActivity.class, open).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // the cart list's delayed first refresh
        // the delivery view takes a tap only once the cart's load has finished: tap pick-up until it is taken
        ShopServerRule.settle(() -> {
            // The delivery list may be missing or not yet bound on early polls, hence the null
            // checks.
            RecyclerView types = (RecyclerView) cart.findViewById(R.id.delivery_type_rv);
            if (types != null && types.findViewHolderForAdapterPosition(1) != null) {
                // Position 1 is taken as the pick-up type; the click repeats on each poll until
                // the cart accepts it.
                types.findViewHolderForAdapterPosition(1).itemView.performClick();
            }
            // The label shows a pick-up prefix followed by the chosen store's name.
            return text(cart.getWindow().getDecorView(), R.id.delivery_address_tv).getText().toString()
                    .equals("自提门店：Corner Market Central");
        });
        // Tapping the address line of a pick-up cart opens the store list.
        text(cart.getWindow().getDecorView(), R.id.delivery_address_tv).performClick();
        Intent[] next = new Intent[1];
        ShopServerRule.await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        // The cart hands its own store id to the pick-up screen.
        assertEquals("1", next[0].getStringExtra("storeId"));

        SelfPickupActivity screen = Robolectric.buildActivity(SelfPickupActivity.class, next[0]).setup().visible().get();
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.recycle_view);
        // the chosen store on top, then the other pick-up stores (the chosen one is not listed twice)
        ShopServerRule.await(() -> list.getAdapter().getItemCount() == 2);
        // Lays out the list so both rows exist as children.
        OrderShop.layout(list);
        assertEquals("Corner Market Central", text(list.getChildAt(0), R.id.tv_shop_name).getText().toString());
        assertEquals("Corner Market Lakeside", text(list.getChildAt(1), R.id.tv_shop_name).getText().toString());
        // Picking the second store finishes the pick-up screen at once.
        list.getChildAt(1).findViewById(R.id.layout_main).performClick();
        assertTrue(screen.isFinishing());
        // Settles until the cart's label names the store just picked.
        ShopServerRule.settle(() -> text(cart.getWindow().getDecorView(), R.id.delivery_address_tv).getText().toString()
                .equals("自提门店：Corner Market Lakeside"));
    }
}
