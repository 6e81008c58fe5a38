/*
 * Tests paying a booked service order from the balance. setUp logs in and opens the pay screen for
 * order 9101 in pay mode 1, waiting until the screen holds the loaded order info. payWith switches
 * to password entry, types the password, idles the main looper and taps pay. status reads the
 * order's status from the shop, which the tests expect to be 1 before payment and 2 after it.
 */
package app.zalletix.shop.view.pay.servicePay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Paying a booked store service from the balance (the service order list's pay button). */
@RunWith(RobolectricTestRunner.class)
public class ServicePayActivityTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    private final Application app = RuntimeEnvironment.getApplication();
    private ServicePayActivity screen;

    @Before
    public void setUp() {
        shop.logInAsAlice();
        Intent intent = new Intent(app, ServicePayActivity.class);
        // 9101 is the service order that every test pays, and status queries the same id.
        intent.putExtra("OrderId", "9101");
        intent.putExtra("PayMode", "1");
        screen = Robolectric.buildActivity(ServicePayActivity.class, intent).setup().visible().get();
        // Tests begin only once getOrderInfo has returned a non-null value.
        ShopServerRule.await(() -> screen.getOrderInfo() != null);
    }

    private void payWith(String password) {
        // Switches to password entry before typing into verify_pwd_et.
        screen.findViewById(R.id.switch_to_pwd_tv).performClick();
        ((EditText) screen.findViewById(R.id.verify_pwd_et)).setText(password);
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife's click debounce
        screen.findViewById(R.id.pay_tv).performClick();
    }

    private String status() {
        return OrderShop.call(shop, "EasySupport.GetServiceOrderStatusByOrderId", "OrderId", "9101")
                .getAsJsonObject("Result").get("orderStatus").getAsString();
    }

    @Test
    public void balancePayPaysTheServiceOrder() {
        payWith("123456");
        Intent[] next = new Intent[1];
        // Polls until some activity has started and keeps its intent; the next screen receives the
        // same OrderId.
        ShopServerRule.await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals("9101", next[0].getStringExtra("OrderId"));
        assertEquals("2", status());
    }

    @Test
    public void emptyPasswordIsRefusedByTheScreen() {
        payWith("");
        // The empty password is refused on the screen itself, so no toast wait is needed and the
        // order stays at status 1.
        assertEquals("请输入支付密码", ShadowToast.getTextOfLatestToast());
        assertEquals("1", status());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        payWith("000000");
        // The server's refusal arrives later than the tap, so the toast is awaited before its text
        // is compared.
        ShopServerRule.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("wrong payment password", ShadowToast.getTextOfLatestToast());
        assertEquals("1", status());
    }

    /** Opened again from a stale list after the order was paid: the load fails, and a pay tap is then ignored. */
    @Test
    public void payTapAfterTheOrderFailedToLoadIsIgnored() {
        // Pays the order directly at the shop first, so the reopened screen fails to load it.
        OrderShop.call(shop, "EasySupport.SubmitNewPayServiceOrderByOrderId", "OrderId", "9101", "PayType", "4", "AccountBalancePwd", "123456");
        assertEquals("2", status());
        Intent intent = new Intent(app, ServicePayActivity.class);
        intent.putExtra("OrderId", "9101");
        intent.putExtra("PayMode", "1");
        screen = Robolectric.buildActivity(ServicePayActivity.class, intent).setup().visible().get();
        // The failed load shows a dialog, so waiting for it means the load has finished.
        ShopServerRule.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife's click debounce
        screen.findViewById(R.id.pay_tv).performClick();
        // The order info is still null after the tap, so the tap was ignored.
        assertNull(screen.getOrderInfo());
    }
}
