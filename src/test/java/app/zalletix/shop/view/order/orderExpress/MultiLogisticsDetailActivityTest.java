/*
 * Checks the multi-parcel logistics screen in two ways. The first test builds an order of two cart
 * lines through direct shop calls, pays it from the balance and ships it as two parcels. It then
 * finds the order in the online order list, taps the order's action button and opens the screen
 * that was started, expecting one tab per parcel with tracking numbers ending in -1 and -2. The
 * second test starts the screen directly with two parcel ids and expects the visible page to show
 * its empty state. The helper shown collects the number labels of every logistics page that has a
 * view.
 */
package app.zalletix.shop.view.order.orderExpress;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import app.zalletix.a15843.view.order.OrderShop;
import app.zalletix.a15843.view.order.orderList.OrdersListActivity;
import app.zalletix.a15843.view.order.orderList.OrdersOnlineChildFragment;
import app.zalletix.shop.R;
import app.zalletix.shop.support.ShopServerRule;

import java.time.Duration;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An order the shop sent in two parcels: the order list's 查看物流 opens one logistics tab per parcel. */
@RunWith(RobolectricTestRunner.class)
public class MultiLogisticsDetailActivityTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    /**
     * Adds one unit of a SKU to the cart at the shop and returns the new cart-line id from the
     * Result object of the response.
     */
    private String cartLine(String itemId, String skuId) {
        return OrderShop.call(shop, "EasySupport.SubmitAddShoppingCart", "ItemId", itemId, "SkuId", skuId, "ItemCount", "1")
                .getAsJsonObject("Result").get("itemCartId").getAsString();
    }

    @Test
    public void orderInTwoParcelsShowsATabPerParcel() {
        shop.logInAsAlice();
        // SubmitBuyItem takes the cart-line ids joined by a comma inside square brackets, one
        // entry per line of the order.
        String lines = "[" + cartLine("101", "1011") + "," + cartLine("103", "1031") + "]";
        String id = OrderShop.call(shop, "EasySupport.SubmitBuyItem", "JsonItemCartIds", lines)
                .getAsJsonObject("Result").get("orderId").getAsString();
        // Pays the order with pay type 4 and the balance password before the parcels are shipped.
        OrderShop.call(shop, "EasySupport.SubmitUpdatePayOrderByOrderId", "OrderNo", id, "PayType", "4", "AccountBalancePwd", "123456");
        OrderShop.call(shop, "StandIn.ShipParcels", "OrderId", id);

        // Opens the order list on tab 0. The list is then taken from the online child fragment
        // whose dataType argument is 0.
        Intent tab = new Intent(RuntimeEnvironment.getApplication(), OrdersListActivity.class).putExtra("EXTRA_ORDER_TAB_ID", 0);
        OrdersListActivity orders = Robolectric.buildActivity(OrdersListActivity.class, tab).setup().visible().get();
        RecyclerView list = OrderShop.list(orders, f -> f instanceof OrdersOnlineChildFragment && f.getArguments().getInt("dataType") == 0);
        ShopServerRule.await(() -> list.getAdapter().getItemCount() == 4); // head, two goods, foot
        OrderShop.layout(list);
        // Child 3 is the foot row, which holds the action button that opens the logistics screen.
        list.getChildAt(3).findViewById(R.id.item_order_bill_action_btn).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MultiLogisticsDetailActivity.class.getName(), next.getComponent().getClassName());

        // Builds the screen from the very intent the click started, so it gets the extras the
        // order list put there.
        MultiLogisticsDetailActivity screen = Robolectric.buildActivity(MultiLogisticsDetailActivity.class, next).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // the refresh layouts' delayed first load
        TabLayout tabs = (TabLayout) screen.findViewById(R.id.tab_layout);
        assertEquals(2, tabs.getTabCount());
        // At this point only the first page has loaded. Because shown gathers labels from every
        // page with a view, it is enough that the set contains the -1 number.
        ShopServerRule.await(() -> shown(screen).contains("快递单号：EX" + id + "-1"));
        // pages load when first shown
        tabs.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        ShopServerRule.await(() -> shown(screen).contains("快递单号：EX" + id + "-2"));
    }

    @Test
    public void parcelTheShopDoesNotKnowShowsTheEmptyState() {
        shop.logInAsAlice();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MultiLogisticsDetailActivity.class)
                .putExtra("key_order_id", OrderShop.shipped(shop)).putExtra("key_logistic_ids", new String[] {"P1", "P2"});
        MultiLogisticsDetailActivity screen = Robolectric.buildActivity(MultiLogisticsDetailActivity.class, intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The logistics fragment with its user-visible hint set is the page currently on screen.
        Fragment page = screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MultiLogisticsDetailFragment && f.getUserVisibleHint()).findFirst().get();
        ShopServerRule.await(() -> page.getView().findViewById(R.id.empty_ll).getVisibility() == android.view.View.VISIBLE);
        // For parcels the shop does not know, the info block stays hidden while the empty block
        // shows.
        assertEquals(android.view.View.GONE, page.getView().findViewById(R.id.info_ll).getVisibility());
    }

    /**
     * The TreeSet drops duplicate labels, and fragments without a view are skipped, so pages that
     * are not yet loaded add nothing that can be mistaken for a number.
     */
    private static Set<String> shown(MultiLogisticsDetailActivity screen) {
        Set<String> shown = new TreeSet<>();
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof MultiLogisticsDetailFragment && f.getView() != null) {
                shown.add(((TextView) f.getView().findViewById(R.id.logistics_number_tv)).getText().toString());
            }
        }
        return shown;
    }
}
