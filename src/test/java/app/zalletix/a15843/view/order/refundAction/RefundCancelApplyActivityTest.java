/*
 * Checks the cancel screen for a cash-on-delivery order. setUp buys an order, sends the pay call
 * with PayType 21, asserts that the server now reports the order as cash on delivery, and opens
 * the screen with page type 0 and that order. One test picks a reason and submits, then checks the
 * server's return-goods list for a record with that reason and a zero refund. The other test
 * submits with no reason and checks that neither the success dialog nor a server record appears.
 */
package app.zalletix.a15843.view.order.refundAction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import app.zalletix.a15843.view.order.OrderShop;
import app.zalletix.shop.R;
import app.zalletix.shop.model.javabean.order.OrderBean;
import app.zalletix.shop.support.ShopServerRule;

import com.google.gson.JsonObject;
import com.sylarix.androidframe.customView.picker.SinglePickerDialog;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Cancelling a cash-on-delivery order (the order detail's 取消订单 on a COD order: page type 0). */
@RunWith(RobolectricTestRunner.class)
public class RefundCancelApplyActivityTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    /**
     * Set in setUp and read by the tests. JUnit builds a new test instance for each test, so each
     * test has its own order and screen.
     */
    private String orderId;
    private RefundCancelApplyActivity screen;

    @Before
    public void setUp() {
        shop.logInAsAlice();
        orderId = OrderShop.buy(shop);
        OrderShop.call(shop, "EasySupport.SubmitUpdatePayOrderByOrderId", "OrderNo", orderId, "PayType", "21");
        OrderBean order = OrderShop.order(shop, orderId);
        // Guards the premise: if PayType 21 did not make the order cash on delivery, the tests
        // below would be checking the wrong case.
        assertTrue(order.isCashOnDelivery());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RefundCancelApplyActivity.class);
        intent.putExtra("CANCEL_APPLY_PAGE_TYPE", 0);
        intent.putExtra("model_order", order);
        screen = Robolectric.buildActivity(RefundCancelApplyActivity.class, intent).setup().visible().get();
    }

    private JsonObject refunds() {
        return OrderShop.call(shop, "EasySupport.GetReturnGoodsListByOrderId", "OrderId", orderId).getAsJsonObject("Result");
    }

    @Test
    public void chosenReasonCancelsTheOrderAtTheShop() {
        // The click is repeated on every poll until the picker dialog appears, instead of clicking
        // once and then waiting.
        ShopServerRule.await(() -> {
            screen.findViewById(R.id.refund_cause_ll).performClick();
            return ShadowDialog.getLatestDialog() instanceof SinglePickerDialog;
        });
        ((SinglePickerDialog) ShadowDialog.getLatestDialog()).getConfirmButton().performClick();
        String reason = ((TextView) screen.findViewById(R.id.refund_cause_tv)).getText().toString(); // the picker's choice
        screen.findViewById(R.id.apply_btn).performClick();
        // The success dialog is an AlertDialog, and its appearance marks that the application was
        // submitted.
        ShopServerRule.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.tv_refund_apply_title);
        assertEquals("申请提交成功，商家会尽快为您处理，请耐心等待~", title.getText().toString());
        // The newest refund record must carry the reason captured from the screen before
        // submitting.
        JsonObject refund = refunds().getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals(reason, refund.get("refundReason").getAsString());
        assertEquals("0.00", refund.get("refundMoney").getAsString()); // nothing was paid before delivery
        // Confirming the success dialog must finish the screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_apply_ok).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void noReasonChosenIsRefusedByTheScreen() {
        screen.findViewById(R.id.apply_btn).performClick();
        ShopServerRule.await(() -> true);
        // With no reason chosen, the success dialog must not appear, and the server must hold no
        // return record for the order.
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals(0, refunds().get("total").getAsInt()); // its toast only goes to the log
    }
}
