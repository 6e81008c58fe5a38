/*
 * Opens the member's service order list and switches to the to-pay tab. It checks that the action
 * button on the tab's single row starts the service payment screen for order 9101. The tab's
 * fragment is found by its ARGUMENT_DATA_TYPE argument of 1, the same number as the selected tab's
 * index.
 */
package app.zalletix.a15843.view.storeService.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;

import app.zalletix.a15843.view.order.OrderShop;
import app.zalletix.shop.R;
import app.zalletix.shop.support.ShopServerRule;
import app.zalletix.shop.view.pay.servicePay.ServicePayActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The member's store service orders (IntentNavigator.openServiceOrderList). */
@RunWith(RobolectricTestRunner.class)
public class ServiceOrderListActivityTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    @Test
    public void toPayTabListsTheUnpaidServiceAndItsPayButtonOpensServicePay() {
        shop.logInAsAlice();
        ServiceOrderListActivity screen = Robolectric.buildActivity(ServiceOrderListActivity.class).setup().visible().get();
        ((TabLayout) screen.findViewById(R.id.tab_layout)).getTabAt(1).select(); // "待付款"
        // Selecting the tab posts the fragment switch on the main looper; idling runs that switch
        // so the fragment exists before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = OrderShop.list(screen, f -> f instanceof ServiceOrderListFragment
                && f.getArguments().getInt("ARGUMENT_DATA_TYPE") == 1);
        // Waiting on the adapter's data size shows the server's list has arrived; the layout call
        // then creates the row views that the click needs.
        ShopServerRule.await(() -> ((OrderItemAdapter) rows.getAdapter()).getData().size() == 1);
        OrderShop.layout(rows);
        rows.getChildAt(0).findViewById(R.id.do_btn).performClick();

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ServicePayActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("9101", next.getStringExtra("OrderId"));
    }
}
