/*
 * Checks the SVIP success screen as IntentNavigator.openPayVipSuccess starts it. One test pays a
 * membership plan from the balance on the server and opens the screen with the returned order
 * number. It then checks the validity date, the gift list and the claim button, and confirms on
 * the server that the gifts were claimed. The other test opens the screen for an order number the
 * server does not know, and finds the page left without its button or date.
 */
package app.zalletix.a15843.view.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.zalletix.a15843.util.IntentNavigator;
import app.zalletix.a15843.view.offlineActivities.OfflineActivityDetailActivity;
import app.zalletix.a15843.view.order.OrderShop;
import app.zalletix.shop.R;
import app.zalletix.shop.support.ShopServerRule;

import java.time.LocalDate;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The SVIP success screen as IntentNavigator.openPayVipSuccess starts it (the member area's H5 page reaching
 * "pay/payMemberSuccess?tradeNo=", or the member pay's third-party result, which the stand-in never completes).
 * The membership is paid from the balance on the server, as the H5 page does (StandIn.PaySVIPByBalance).
 */
@RunWith(RobolectricTestRunner.class)
public class PayVipSuccessActivityTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Captures the navigator's intent and builds the screen from it, then idles the main looper so
     * the first click is not swallowed by the debounce.
     */
    private PayVipSuccessActivity open(String orderNo) {
        IntentNavigator.openPayVipSuccess(Robolectric.buildActivity(Activity.class).setup().get(), orderNo);
        Intent intent = shadowOf(app).getNextStartedActivity();
        PayVipSuccessActivity screen = Robolectric.buildActivity(PayVipSuccessActivity.class, intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife's click debounce
        return screen;
    }

    @Test
    public void balancePaidMembershipShowsItsGiftsAndClaimsThem() {
        shop.logInAsAlice();
        String orderNo = OrderShop.call(shop, "StandIn.PaySVIPByBalance", "PlanId", "1", "PayPassword", "123456")
                .getAsJsonObject("Result").get("orderNo").getAsString();
        // The balance is read back as a two-decimal string, which shows that the membership price
        // came out of it.
        assertEquals("401.00", OrderShop.call(shop, "EasySupport.GetCustomerMineInfo")
                .getAsJsonObject("Result").get("accountAmount").getAsString()); // 500 - 99
        PayVipSuccessActivity screen = open(orderNo);
        View button = screen.findViewById(R.id.bottom_btn_ll);
        // The bottom button becomes visible once the order info has loaded, so its visibility is
        // the wait signal.
        ShopServerRule.await(() -> button.getVisibility() == View.VISIBLE);
        // LocalDate's toString gives the yyyy-MM-dd form, so the screen must print the end date
        // twelve months ahead in that same form.
        assertEquals("有效期至" + LocalDate.now().plusMonths(12),
                ((TextView) screen.findViewById(R.id.validity_date_tv)).getText().toString());
        assertEquals(2, ((RecyclerView) screen.findViewById(R.id.gift_rv)).getAdapter().getItemCount());
        assertEquals("立即领取", ((TextView) screen.findViewById(R.id.btn_text_tv)).getText().toString());

        // The claim finishes the screen and opens the offline activity detail.
        button.performClick();
        ShopServerRule.await(screen::isFinishing);
        assertEquals(OfflineActivityDetailActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // A second claim made directly on the server is refused as already claimed, which proves
        // the screen's claim reached the server; the server's order id is the number without its
        // first three characters, for example "VIP12" gives "12".
        assertEquals("the gifts were already claimed", OrderShop.call(shop, "EasySupport.SubmitSVIPGiftItem",
                "OrderId", orderNo.substring(3)).get("Message").getAsString());
    }

    @Test
    public void unpaidOrderNumberShowsTheServersMessage() {
        shop.logInAsAlice();
        // No membership order exists under this number, so the server answers with an error.
        PayVipSuccessActivity screen = open("VIP1");
        // the screen's showToast only logs the message; the page stays as laid out, without its button
        ShopServerRule.await(() -> ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains("no such membership order")));
        assertEquals(View.GONE, screen.findViewById(R.id.bottom_btn_ll).getVisibility());
        assertTrue(((TextView) screen.findViewById(R.id.validity_date_tv)).getText().toString().isEmpty());
    }
}
