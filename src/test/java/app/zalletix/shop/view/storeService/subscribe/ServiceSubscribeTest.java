/*
 * Tests the booking screen for service 1, which open builds and waits on until the kind "Large
 * box" is shown. Picking that kind leads the screen to set a time, 10:00 here. After that, the
 * subscribe button starts the next screen with the sku, date and time as extras, and the total
 * shows the kind's price. Tapping subscribe with no kind picked only shows a toast and starts
 * nothing.
 */
package app.zalletix.shop.view.storeService.subscribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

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
import org.robolectric.shadows.ShadowToast;

/** Booking a store service: its kind, a date and a free time, checked by the shop before the order. */
@RunWith(RobolectricTestRunner.class)
public class ServiceSubscribeTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void logIn() {
        shop.logInAsAlice();
    }

    /** The screen with the extra of IntentNavigator.openServiceSubscribe, once the service's kinds show. */
    private ServiceSubscribeActivity open() {
        // The screen reads its service id as the string extra "serviceId".
        Intent intent = new Intent(app, ServiceSubscribeActivity.class).putExtra("serviceId", "1");
        ServiceSubscribeActivity activity = Robolectric.buildActivity(ServiceSubscribeActivity.class, intent).setup().visible().get();
        View root = activity.getWindow().getDecorView();
        ShopServerRule.await(() -> Views.text(root, "Large box") != null);
        return activity;
    }

    @Test
    public void aBookingWithAKindAndTimeGoesOnToTheOrder() {
        ServiceSubscribeActivity activity = open();
        Views.text(activity.getWindow().getDecorView(), "Large box").performClick();
        // The time view is filled only after a kind is picked. Waiting until it reads 10:00 means
        // subscribe has a time to send.
        ShopServerRule.await(() -> "10:00".equals(activity.timeView.getTime()));
        activity.findViewById(R.id.subscribe_tv).performClick();
        Intent[] next = new Intent[1];
        // The next screen starts only after the shop's check answers, so the intent is polled for.
        ShopServerRule.await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals("1102", next[0].getStringExtra("SkuId"));
        assertEquals("10:00", next[0].getStringExtra("mTime"));
        // LocalDate.toString gives the ISO yyyy-MM-dd form, so the booking date passed on must be
        // today's date in that form.
        assertEquals(java.time.LocalDate.now().toString(), next[0].getStringExtra("mDate"));
    }

    /** The large box costs 9.50: the total keeps its cents. */
    @Test
    public void aKindPricedWithCentsKeepsThemInTheTotal() {
        ServiceSubscribeActivity activity = open();
        Views.text(activity.getWindow().getDecorView(), "Large box").performClick();
        ShopServerRule.await(() -> "10:00".equals(activity.timeView.getTime()));
        // The total must keep two decimals, so a 9.50 price shows as "¥9.50".
        assertEquals("¥9.50", activity.totalMoneyTv.getText().toString());
    }

    @Test
    public void withoutAKindNothingIsChecked() {
        open().findViewById(R.id.subscribe_tv).performClick();
        // With no kind picked, the toast is the only result and no screen is started.
        assertEquals("请选择服务类型", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
