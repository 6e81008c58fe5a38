/*
 * Checks the pay-fail screen in its two modes by building it from the intent that
 * IntentNavigator.openPayFail produces. Type 0 shows the recharge failure, and its back button
 * finishes the screen. Type 1, given order, money and payment values, shows the amount and sends
 * the customer on to the return application with the money id.
 */
package app.zalletix.a15843.view.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.zalletix.a15843.util.IntentNavigator;
import app.zalletix.shop.R;
import app.zalletix.shop.support.ShopServerRule;
import app.zalletix.shop.view.order.refundAction.apply.RefundOrderApplyNewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The pay-fail screen as IntentNavigator.openPayFail starts it: type 0 after a failed third-party recharge, type 1
 * when the pay result query says a paid order was cancelled (both only after third-party payment, which the stand-in
 * never completes, so the screen is started with its caller's extras).
 */
@RunWith(RobolectricTestRunner.class)
public class PayFailActivityTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Starts the navigator from a throwaway plain Activity, captures the intent it builds, and
     * opens the screen from that intent, so the extras arrive exactly as the navigator set them;
     * idling afterwards clears the click debounce.
     */
    private PayFailActivity open(int type, String orderId, String moneyId, String payment) {
        IntentNavigator.openPayFail(Robolectric.buildActivity(Activity.class).setup().get(), type, orderId, moneyId, payment);
        Intent intent = shadowOf(app).getNextStartedActivity();
        PayFailActivity screen = Robolectric.buildActivity(PayFailActivity.class, intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife's click debounce
        return screen;
    }

    @Test
    public void failedRechargeShowsTheFailureAndGoesBack() {
        // A recharge failure carries no order, money or payment values.
        PayFailActivity screen = open(0, null, null, null);
        assertEquals("支付失败", ((TextView) screen.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.recharge_fail_ll).getVisibility());
        screen.findViewById(R.id.back_btn).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void cancelledPaidOrderAsksForTheRefundAccount() {
        shop.logInAsAlice();
        PayFailActivity screen = open(1, "5001", "7001", "12.50");
        // The payment string is shown with a ¥ sign, so "12.50" reads "¥12.50" in the reminder.
        assertTrue(((TextView) screen.findViewById(R.id.remind_tv)).getText().toString().contains("¥12.50"));
        screen.findViewById(R.id.goto_refund_btn).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(RefundOrderApplyNewActivity.class.getName(), next.getComponent().getClassName());
        // Default 0 makes a missing apply-type extra fail the check; the money id must be
        // forwarded unchanged.
        assertEquals(4, next.getIntExtra("REFUND_APPLY_TYPE", 0));
        assertEquals("7001", next.getStringExtra("money_id"));
    }
}
