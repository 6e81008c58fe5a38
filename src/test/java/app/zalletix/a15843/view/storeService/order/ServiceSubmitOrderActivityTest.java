/*
 * Tests the submit screen of a booked store service against the shop server. Each test asks the
 * server for an order check for service 1, SKU 1102, today at 10:00. It opens the screen with that
 * check parsed into ServiceOrderCheckBean plus the booking extras. The tests cover a plain submit
 * that leads to payment, a deposit booking, an empty phone number that sends nothing, and a slot
 * taken between the check and the submit.
 */
package app.zalletix.a15843.view.storeService.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import app.zalletix.a15843.view.order.OrderShop;
import app.zalletix.shop.R;
import app.zalletix.shop.model.javabean.storeService.ServiceOrderCheckBean;
import app.zalletix.shop.support.ShopServerRule;
import app.zalletix.shop.view.customView.ServiceConfirmDialog;
import app.zalletix.shop.view.pay.servicePay.ServicePayActivity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.time.LocalDate;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Submitting a booked store service, with the extras ServiceSubscribeActivity.showOrderCheck puts (service 1, large box, today 10:00). */
@RunWith(RobolectricTestRunner.class)
public class ServiceSubmitOrderActivityTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * One date string (yyyy-MM-dd, from LocalDate.toString) feeds both the check and the extras,
     * so the screen and the server agree on the day.
     */
    private final String today = LocalDate.now().toString();

    @Before
    public void logIn() {
        shop.logInAsAlice();
    }

    /**
     * Fetches a fresh check for the given number of persons and opens the screen with it.
     */
    private ServiceSubmitOrderActivity open(String persons) {
        return open(check(persons));
    }

    private JsonObject check(String persons) {
        return OrderShop.call(shop, "EasySupport.SubmitServiceOrderCheck", "ServiceId", "1", "SkuId", "1102",
                "ItemNum", persons, "Date", today, "Time", "10:00").getAsJsonObject("Result");
    }

    /**
     * Takes the check as JSON so a test can change its fields before it is turned into the bean
     * the screen reads.
     */
    private ServiceSubmitOrderActivity open(JsonObject check) {
        Intent intent = new Intent(app, ServiceSubmitOrderActivity.class)
                .putExtra("ServiceOrderCheckBean", new Gson().fromJson(check, ServiceOrderCheckBean.class))
                .putExtra("ServiceId", "1").putExtra("SkuId", "1102").putExtra("mDate", today).putExtra("mTime", "10:00")
                .putExtra("MainPic", "http://127.0.0.1/img/svc1.jpg");
        ServiceSubmitOrderActivity screen = Robolectric.buildActivity(ServiceSubmitOrderActivity.class, intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife's click debounce
        return screen;
    }

    @Test
    public void bookingBecomesAnUnpaidServiceOrderAndOpensItsPayment() {
        ServiceSubmitOrderActivity screen = open("1");
        // The phone field starts filled with the number of the customer logged in by the Before
        // method.
        assertEquals("13800000001", ((EditText) screen.findViewById(R.id.service_submit_order_person_et)).getText().toString());
        screen.findViewById(R.id.service_submit_order_no_dingjin_order).performClick();
        Intent[] next = new Intent[1];
        // The submit reply arrives asynchronously, and getNextStartedActivity consumes what it
        // returns, so the one-element array lets the lambda keep the intent it finds.
        ShopServerRule.await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(ServicePayActivity.class.getName(), next[0].getComponent().getClassName());
        // Looking up the new order by the id passed to the pay screen shows the order really
        // exists on the server; the test expects status 1 for it.
        assertEquals("1", OrderShop.call(shop, "EasySupport.GetServiceOrderStatusByOrderId", "OrderId",
                next[0].getStringExtra("OrderId")).getAsJsonObject("Result").get("orderStatus").getAsString());
    }

    @Test
    public void aBookingWithADepositIsSubmittedFromThePayDepositButton() {
        JsonObject check = check("1");
        // a service booked with a deposit: part now, the rest later (the stand-in's services take none)
        check.addProperty("earnestOrderAmount", "20.00");
        check.addProperty("balanceOrderAmount", "30.00");
        ServiceSubmitOrderActivity screen = open(check);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.dingjin_ll).getVisibility());
        screen.findViewById(R.id.service_submit_order_zhifu_dingjin).performClick();
        Intent[] next = new Intent[1];
        ShopServerRule.await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(ServicePayActivity.class.getName(), next[0].getComponent().getClassName());
    }

    @Test
    public void withoutAPhoneNumberNothingIsSent() {
        ServiceSubmitOrderActivity screen = open("1");
        ((EditText) screen.findViewById(R.id.service_submit_order_person_et)).setText("");
        screen.findViewById(R.id.service_submit_order_no_dingjin_order).performClick();
        // Idling runs whatever the click posted before the checks that nothing happened.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(screen.isFinishing());
        // The server's unpaid-order total stays at 1, so no new order was created.
        assertEquals("1", OrderShop.call(shop, "EasySupport.GetCustomerServiceOrderList", "DataType", "1")
                .getAsJsonObject("Result").get("total").getAsString()); // only the seed's unpaid order
    }

    @Test
    public void aSlotTakenMeanwhileOffersAnotherTime() {
        // The screen is opened with a check for two persons. The direct submit below then books
        // another SKU of the same service at 10:00, so the screen's own submit meets a slot that
        // changed after its check.
        ServiceSubmitOrderActivity screen = open("2");
        OrderShop.call(shop, "EasySupport.SubmitServiceOrder", "ServiceId", "1", "SkuId", "1101", "ItemNum", "1",
                "Date", today, "Time", "10:00", "Mobile", "13800000001");
        screen.findViewById(R.id.service_submit_order_no_dingjin_order).performClick();
        ShopServerRule.await(() -> ShadowDialog.getLatestDialog() instanceof ServiceConfirmDialog);
        assertEquals("选择其他时段", ((ServiceConfirmDialog) ShadowDialog.getLatestDialog()).getConfirmView().getText().toString());
    }
}
