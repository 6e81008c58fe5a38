/*
 * Checks the balance-pay path of the pay screen an unpaid order opens. Setup buys an order and
 * opens the screen with it, then waits until both the pay info and the pay method have loaded. The
 * payWith helper switches to the password field, types the password and taps pay. Each test then
 * checks the server's order status together with the screen's outcome: pay success, a refusal, the
 * server's message, or no reaction when the server cannot be reached.
 */
package app.zalletix.a15843.view.pay.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import app.zalletix.a15843.view.order.OrderShop;
import app.zalletix.a15843.view.pay.paysuccess.PaySucceedActivity;
import app.zalletix.shop.R;
import app.zalletix.shop.support.ShopServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The pay screen an unpaid order opens (IntentNavigator.openPayFromActivity): balance pay with the payment password. */
@RunWith(RobolectricTestRunner.class)
public class PayActivityTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    private final Application app = RuntimeEnvironment.getApplication();
    private String orderId;
    private PayActivity screen;

    @Before
    public void setUp() {
        shop.logInAsAlice();
        orderId = OrderShop.buy(shop);
        Intent intent = new Intent(app, PayActivity.class);
        intent.putExtra("model_order", OrderShop.order(shop, orderId));
        screen = Robolectric.buildActivity(PayActivity.class, intent).setup().visible().get();
        // Both values come from server answers; a pay tap made before both are set takes the
        // do-nothing path that the offline test checks.
        ShopServerRule.await(() -> screen.getWaitPayInfo() != null && screen.getPayMethod() != null);
    }

    private void payWith(String password) {
        // Switching to password entry shows the field that the next line fills in.
        screen.findViewById(R.id.switch_to_pwd_tv).performClick();
        ((EditText) screen.findViewById(R.id.verify_pwd_et)).setText(password);
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife's click debounce
        screen.findViewById(R.id.pay_tv).performClick();
    }

    @Test
    public void balancePayPaysTheOrderAndOpensPaySuccess() {
        payWith("123456");
        // A one-slot array lets the lambda keep the intent it found, since a captured local must
        // be effectively final.
        Intent[] next = new Intent[1];
        ShopServerRule.await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(PaySucceedActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("3", OrderShop.status(shop, orderId)); // paid, waiting for dispatch
    }

    /** With the shop out of reach the screen gets no pay info; a tap on pay then does nothing. */
    @Test
    public void payTapWithoutThePayInfoDoesNothing() {
        // The order was created in setup, so it exists even though the server stops before this
        // second screen loads.
        shop.server().stop();
        Intent intent = new Intent(app, PayActivity.class);
        intent.putExtra("model_order", OrderShop.order(shop, orderId));
        PayActivity offline = Robolectric.buildActivity(PayActivity.class, intent).setup().visible().get();
        // Waits until the failed requests have been answered, so the screen has settled with no
        // pay info before the tap.
        ShopServerRule.awaitAnswered();

        offline.findViewById(R.id.pay_tv).performClick();
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("1", OrderShop.status(shop, orderId));
    }

    @Test
    public void emptyPasswordIsRefusedByTheScreen() {
        payWith("");
        // The empty password is refused on the screen without a request, and the order stays at
        // status "1".
        assertEquals("请输入支付密码", ShadowToast.getTextOfLatestToast());
        assertEquals("1", OrderShop.status(shop, orderId));
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        payWith("654321");
        // Waits for any toast, then requires it to be exactly the server's refusal text.
        ShopServerRule.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("wrong payment password", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("1", OrderShop.status(shop, orderId));
    }
}
