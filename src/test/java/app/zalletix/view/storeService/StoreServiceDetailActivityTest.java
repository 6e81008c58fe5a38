/*
 * Checks, under Robolectric, that the store service detail screen opened for id "1" shows that
 * service's title, price and shop name, and that its buy button starts the subscribe screen with
 * the same id. The user is logged in through the rule and permissions are granted before the
 * activity is built.
 */
package app.zalletix.view.storeService;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.shop.support.ShopServerRule;
import app.zalletix.shop.view.storeService.subscribe.ServiceSubscribeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A store service's page (IntentNavigator.openStoreServiceDetail: extra serverId), from the home tab's service rows. */
@RunWith(RobolectricTestRunner.class)
public class StoreServiceDetailActivityTest {
    /**
     * The rule holds the shop backend this screen reads from; the login and settle calls below
     * come from it.
     */
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    @Test
    public void theServiceShowsAndItsBuyButtonOpensTheBooking() {
        shop.logInAsAlice();
        // Grants these permissions to the test application before the activity is built, so a
        // permission check made at start-up finds them already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, StoreServiceDetailActivity.class).putExtra("serverId", "1");
        // setup() takes the activity through create, start, post-create and resume and makes it
        // visible, so the views below are laid out and clickable.
        StoreServiceDetailActivity screen = Robolectric.buildActivity(StoreServiceDetailActivity.class, intent).setup().visible().get();
        TextView title = (TextView) screen.findViewById(R.id.service_detail_title_tv);
        // The title is polled through settle rather than asserted at once; the price and shop
        // checks come after it so that they see the loaded service.
        ShopServerRule.settle(() -> "Fruit cutting".equals(title.getText().toString()));
        assertEquals("5.00", ((TextView) screen.findViewById(R.id.service_detail_price_tv)).getText().toString());
        assertEquals("Corner Market Central", ((TextView) screen.findViewById(R.id.service_detail_shop_name_tv)).getText().toString());

        screen.findViewById(R.id.buy_btn).performClick();
        // Robolectric starts no real activity, so the intent the click tried to start is read back
        // here.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ServiceSubscribeActivity.class.getName(), next.getComponent().getClassName());
        // The id goes in under the extra key serverId and must come out under serviceId.
        assertEquals("1", next.getStringExtra("serviceId"));
    }
}
