package app.zalletix.shop.view.customer.scanbuy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import app.zalletix.a15843.model.event.CityPickEvent;
import app.zalletix.a15843.sdk.location.LocationHelper;
import app.zalletix.shop.R;
import app.zalletix.shop.support.ShopServerRule;

import java.time.Duration;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScanBuyActivityTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    @Before
    public void logInAndGrant() {
        LocationHelper.init();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE);
        shop.logInAsAlice();
    }

    @Test
    public void scannedBarCodeLandsInTheScanCart() {
        // IntentNavigator.openScanPage: no extras
        ScanBuyActivity screen = Robolectric.buildActivity(ScanBuyActivity.class, new Intent()).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // what the screen's location callback posts for a fix next to the Central store (Hangzhou, 0571)
        CityPickEvent fix = new CityPickEvent();
        fix.setCityCode("0571");
        fix.setRegionCode("");
        fix.setLongitude("120.1552");
        fix.setLatitude("30.2745");
        fix.setType(1);
        EventBus.getDefault().post(fix);
        TextView shopName = (TextView) screen.findViewById(R.id.shop_name_tv);
        ShopServerRule.await(() -> "Corner Market Central".contentEquals(shopName.getText()));
        shopName.performClick(); // the store picker lists the located city's districts
        android.support.design.widget.TabLayout districts = (android.support.design.widget.TabLayout)
                org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tab_layout);
        assertEquals("Xihu", districts.getTabAt(1).getText().toString());
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();

        screen.onScanQRCodeSuccess("6900000000103"); // the scanner's result callback: Navel oranges, one SKU
        TextView cartNum = (TextView) screen.findViewById(R.id.cart_num_tv);
        ShopServerRule.await(() -> "1".contentEquals(cartNum.getText()));
        assertTrue(((TextView) screen.findViewById(R.id.total_amount_tv)).getText().toString().contains("¥12"));
        String cart = shop.server().dispatch("EasySupport.GetCartItemList", Map.of("CustomerId", "1001")).toString();
        assertTrue(cart, cart.contains("Navel oranges"));
        assertEquals("1", shop.server().dispatch("EasySupport.GetShopCartCount", Map.of("CustomerId", "1001"))
                .getAsJsonObject("Result").get("num").getAsString());
    }
}
