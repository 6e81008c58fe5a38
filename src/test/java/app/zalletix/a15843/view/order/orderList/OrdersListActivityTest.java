package app.zalletix.a15843.view.order.orderList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.zalletix.a15843.view.order.OrderShop;
import app.zalletix.a15843.view.order.offlineOrder.OrderOffLineDetailActivity;
import app.zalletix.shop.R;
import app.zalletix.shop.support.ShopServerRule;
import app.zalletix.shop.support.Views;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The member tab's order list: the online tabs load Alice's orders by state. */
@RunWith(RobolectricTestRunner.class)
public class OrdersListActivityTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    @Before
    public void setUp() {
        shop.logInAsAlice();
    }

    /** The list opened on an online tab (its list of the given data type), once its one order with one goods line has loaded. */
    private static RecyclerView onlineTab(int tab, int dataType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrdersListActivity.class);
        intent.putExtra("EXTRA_ORDER_TAB_ID", tab);
        OrdersListActivity screen = Robolectric.buildActivity(OrdersListActivity.class, intent).setup().visible().get();
        RecyclerView list = OrderShop.list(screen, f -> f instanceof OrdersOnlineChildFragment
                && f.getArguments().getInt("dataType") == dataType);
        // one order with one goods line: head, goods and foot rows
        ShopServerRule.await(() -> list.getAdapter().getItemCount() == 3);
        OrderShop.layout(list);
        return list;
    }

    @Test
    public void waitingForPaymentTabListsTheUnpaidOrder() {
        String id = OrderShop.buy(shop);
        RecyclerView list = onlineTab(1, 1);
        assertEquals(3, list.getAdapter().getItemCount());
        TextView title = (TextView) list.getChildAt(1).findViewById(R.id.item_order_goods_description_tv);
        assertEquals(OrderShop.order(shop, id).getItemList()[0].getTitle(), title.getText().toString());
    }

    /** The order rows' footer buttons show only in the rows: a customer without orders sees none. */
    @Test
    public void withoutOrdersNoOrderButtonShows() {
        OrdersListActivity screen = Robolectric.buildActivity(OrdersListActivity.class).setup().visible().get();
        ShopServerRule.awaitAnswered();
        View root = screen.getWindow().getDecorView();
        assertNull(Views.find(root, R.id.item_order_bill_action_btn));
        assertNull(Views.find(root, R.id.order_bill_confirm_receiver_btn));
    }

    @Test
    public void storeTabListsTheInStorePurchaseAndOpensItsDetail() {
        OrdersListActivity screen = Robolectric.buildActivity(OrdersListActivity.class).setup().visible().get();
        screen.findViewById(R.id.right_tab_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = OrderShop.list(screen, f -> f instanceof OrdersOfflineFragment);
        // one purchase of one line: head, goods and foot rows (below the list's notice header)
        ShopServerRule.await(() -> ((OrderOfflineAdapter) rows.getAdapter()).getData().size() == 3);
        OrderShop.layout(rows);
        rows.getChildAt(1).performClick();

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OrderOffLineDetailActivity.class.getName(), next.getComponent().getClassName());
        OrderOffLineDetailActivity detail = Robolectric.buildActivity(OrderOffLineDetailActivity.class, next).setup().visible().get();
        TextView store = (TextView) detail.findViewById(R.id.store_name_tv);
        ShopServerRule.await(() -> "Corner Market Central".equals(store.getText().toString()));
    }

    /** The server refuses the confirmation (the order was received meanwhile): the loading dialog closes. */
    @Test
    public void refusedConfirmReceiptClosesTheLoading() {
        String id = OrderShop.shipped(shop);
        RecyclerView list = onlineTab(3, 5);
        OrderShop.call(shop, "EasySupport.SubmitOrderConfirmReceipt", "OrderId", id);

        Views.find(list, R.id.order_bill_confirm_receiver_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_btn).performClick();
        ShopServerRule.await(() -> "this order has not been dispatched".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Without a connection the list shows the network message instead of waiting on. */
    @Test
    public void unreachableServerShowsTheNetworkMessage() {
        shop.server().stop();
        Robolectric.buildActivity(OrdersListActivity.class).setup().visible();
        ShopServerRule.await(() -> "亲，您的网络不太给力哟，稍后再试吧~".equals(ShadowToast.getTextOfLatestToast()));
    }
}
