package app.zalletix.a15843.view.order.orderList;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import app.zalletix.a15843.view.order.OrderShop;
import app.zalletix.shop.R;
import app.zalletix.shop.support.ShopServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The member tab's order list: the online tabs load Alice's orders by state. */
@RunWith(RobolectricTestRunner.class)
public class OrdersListActivityTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    @Before
    public void setUp() {
        shop.logInAsAlice();
    }

    private RecyclerView page(OrdersListActivity screen, int dataType) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof OrdersOnlineChildFragment && f.getArguments().getInt("dataType") == dataType) {
                return (RecyclerView) f.getView().findViewById(R.id.recycler_view);
            }
        }
        throw new AssertionError("no page " + dataType);
    }

    @Test
    public void waitingForPaymentTabListsTheUnpaidOrder() {
        String id = OrderShop.buy(shop);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrdersListActivity.class);
        intent.putExtra("EXTRA_ORDER_TAB_ID", 1);
        OrdersListActivity screen = Robolectric.buildActivity(OrdersListActivity.class, intent).setup().visible().get();

        RecyclerView list = page(screen, 1);
        // one order with one goods line: head, goods and foot rows
        ShopServerRule.await(() -> list.getAdapter().getItemCount() == 3);
        assertEquals(3, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        TextView title = (TextView) list.getChildAt(1).findViewById(R.id.item_order_goods_description_tv);
        assertEquals(OrderShop.order(shop, id).getItemList()[0].getTitle(), title.getText().toString());
    }
}
