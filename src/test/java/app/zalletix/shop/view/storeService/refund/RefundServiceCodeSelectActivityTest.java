/*
 * Tests the screen that chooses which service codes of an order to refund. One test reaches it as
 * a user would. It pays order 9101 through OrderShop.call, opens the service order detail, waits
 * for its lone Refund button and taps it. It then picks the code and goes on, checking the extras
 * passed to ServiceRefundApplyActivity. The other test opens the screen directly for order 9103,
 * whose refund is under way, and checks that nothing starts and the screen stays open. open waits
 * until the list has exactly one row and lays it out so that row's views can be clicked.
 */
package app.zalletix.shop.view.storeService.refund;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.a15843.view.order.OrderShop;
import app.zalletix.a15843.view.storeService.order.ServiceOrderDetailActivity;
import app.zalletix.shop.R;
import app.zalletix.shop.support.ShopServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Choosing the service codes to refund, opened by the service order detail's refund button (extra orderId). */
@RunWith(RobolectricTestRunner.class)
public class RefundServiceCodeSelectActivityTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void logIn() {
        shop.logInAsAlice();
    }

    /** The screen with its caller's intent, once it lists the order's code (its row's icon). */
    private RefundServiceCodeSelectActivity open(Intent intent) {
        RefundServiceCodeSelectActivity screen = Robolectric.buildActivity(RefundServiceCodeSelectActivity.class, intent).setup().visible().get();
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.recyclerView);
        // Both orders used here have a single service code, so exactly one row means the load has
        // finished.
        ShopServerRule.await(() -> list.getAdapter().getItemCount() == 1);
        // OrderShop.layout gives the list a size so its row is bound and findViewById can reach
        // the row's icon.
        OrderShop.layout(list);
        return screen;
    }

    @Test
    public void aChosenCodeGoesOnToTheRefundApplication() {
        // Order 9101 is paid through the server first, using the balance password. After that, its
        // detail offers the Refund button this test needs.
        OrderShop.call(shop, "EasySupport.SubmitNewPayServiceOrderByOrderId", "OrderId", "9101", "PayType", "4",
                "AccountBalancePwd", "123456");
        Intent intent = new Intent(app, ServiceOrderDetailActivity.class).putExtra("ORDER_ID", "9101");
        ServiceOrderDetailActivity detail = Robolectric.buildActivity(ServiceOrderDetailActivity.class, intent).setup().visible().get();
        LinearLayout buttons = (LinearLayout) detail.findViewById(R.id.btn_container_ll);
        // The wait requires exactly one button, labelled Refund, so the tap below hits the refund
        // action and not a button from an earlier state.
        ShopServerRule.await(() -> buttons.getChildCount() == 1 && "Refund".equals(((TextView) buttons.getChildAt(0)).getText().toString()));
        buttons.getChildAt(0).performClick();

        // The Refund tap records an intent for this screen carrying the extra orderId; the screen
        // is built from that intent.
        RefundServiceCodeSelectActivity screen = open(shadowOf(app).getNextStartedActivity());
        // Tapping the row's icon selects its code, and next_btn then passes the selection on.
        screen.findViewById(R.id.iv_item_service_code).performClick();
        screen.findViewById(R.id.next_btn).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ServiceRefundApplyActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("9101", next.getStringExtra("orderId"));
        // jsonServiceCodeId carries the chosen codes as a JSON array string, here the single code
        // of order 9101.
        assertEquals("[\"SV9101\"]", next.getStringExtra("jsonServiceCodeId"));
    }

    /**
     * Order 9103's refund is under way: its code can't be chosen, and nothing goes on (the screen's "请选择要退款的服务码"
     * goes to showToast, which in this framework only logs).
     */
    @Test
    public void aCodeWithARefundUnderWayCannotBeChosen() {
        // Opening the screen directly with orderId 9103 skips the detail screen. The row's code is
        // not selectable because that order's refund is under way.
        RefundServiceCodeSelectActivity screen = open(new Intent(app, RefundServiceCodeSelectActivity.class).putExtra("orderId", "9103"));
        screen.findViewById(R.id.iv_item_service_code).performClick();
        screen.findViewById(R.id.next_btn).performClick();
        assertNull(shadowOf(app).getNextStartedActivity());
        // The screen must neither start the apply screen nor finish when the selection is empty.
        assertFalse(screen.isFinishing());
    }
}
