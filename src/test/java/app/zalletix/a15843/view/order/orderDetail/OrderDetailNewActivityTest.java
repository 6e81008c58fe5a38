/*
 * Checks the order detail screen using orders created on the server as Alice. It covers the order
 * number header, cancelling an unpaid order, opening a refund application for a paid order, and
 * ignoring an order-state broadcast that arrives before any detail has loaded. open waits until
 * the number view shows SO plus the id. tap finds an action by its visible label, clicks it and
 * idles the main looper, so the resulting dialog or intent exists before the test looks. Effects
 * are checked on the server through OrderShop.status, or on the next activity Robolectric
 * recorded.
 */
package app.zalletix.a15843.view.order.orderDetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.zalletix.a15843.view.order.OrderShop;
import app.zalletix.shop.R;
import app.zalletix.shop.support.ShopServerRule;
import app.zalletix.shop.view.order.refundAction.apply.RefundOrderApplyNewActivity;
import app.zalletix.shop.view.customView.CallConfirmDialog;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The order detail screen an order row opens: its module views and its actions. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailNewActivityTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    /**
     * The Robolectric application, used to build intents, read the started activities and send the
     * broadcast.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        shop.logInAsAlice();
    }

    private OrderDetailNewActivity open(String orderId) {
        Intent intent = new Intent(app, OrderDetailNewActivity.class);
        intent.putExtra("order_id", orderId);
        OrderDetailNewActivity screen = Robolectric.buildActivity(OrderDetailNewActivity.class, intent).setup().visible().get();
        TextView num = (TextView) screen.findViewById(R.id.num_tv);
        ShopServerRule.await(() -> num.getText().toString().contains("SO" + orderId));
        return screen;
    }

    private void tap(OrderDetailNewActivity screen, String label) {
        ArrayList<View> found = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void detailShowsTheOrderNumber() {
        String id = OrderShop.buy(shop);
        OrderDetailNewActivity screen = open(id);
        assertEquals("订单编号：SO" + id, ((TextView) screen.findViewById(R.id.num_tv)).getText().toString());
    }

    @Test
    public void cancellingAnUnpaidOrderClosesItOnTheServer() {
        String id = OrderShop.buy(shop);
        OrderDetailNewActivity screen = open(id);
        // Cancelling asks for confirmation first, so only the dialog's confirm view leads to the
        // server change awaited below.
        tap(screen, "取消订单");
        ((CallConfirmDialog) ShadowDialog.getLatestDialog()).getConfirmView().performClick();
        // Polls because the cancel request is asynchronous. Status 2 is the closed state this test
        // expects the server to report.
        ShopServerRule.await(() -> "2".equals(OrderShop.status(shop, id)));
        assertEquals("2", OrderShop.status(shop, id));
    }

    @Test
    public void applyRefundOnAPaidOrderOpensTheRefundApplication() {
        OrderDetailNewActivity screen = open(OrderShop.paid(shop));
        tap(screen, "申请退款");
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(RefundOrderApplyNewActivity.class.getName(), next.getComponent().getClassName());
        // The refund screen must be opened with apply type 1. The default of -1 makes a missing
        // extra fail the check.
        assertEquals(1, next.getIntExtra("REFUND_APPLY_TYPE", -1));
    }

    /** The "order moved to awaiting shipment" notice reaching a screen whose detail hasn't loaded is let pass. */
    @Test
    public void toSendNoticeBeforeTheDetailLoadsIsIgnored() {
        Intent intent = new Intent(app, OrderDetailNewActivity.class);
        // An order id the test never created, so the screen has no order detail to show.
        intent.putExtra("order_id", "999999");
        OrderDetailNewActivity screen = Robolectric.buildActivity(OrderDetailNewActivity.class, intent).setup().visible().get();
        ShopServerRule.awaitAnswered();
        // The broadcast goes to the screen while it holds no loaded order.
        app.sendBroadcast(new Intent("ACTION_CHANGE_ORDER_TO_SEND"));
        shadowOf(Looper.getMainLooper()).idle();
        // Reaching this assertion without an exception, with the screen still not destroyed, is
        // what shows the notice was ignored.
        assertFalse(screen.isDestroyed());
    }
}
