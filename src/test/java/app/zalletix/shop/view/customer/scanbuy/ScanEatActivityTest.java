package app.zalletix.shop.view.customer.scanbuy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.zalletix.a15843.model.event.CityPickEventWithType;
import app.zalletix.a15843.sdk.location.LocationHelper;
import app.zalletix.shop.R;
import app.zalletix.shop.support.ShopServerRule;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import java.time.Duration;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Scan eat (dining), opened with a store the way CateringEntranceActivity / the H5 page open it
 * (IntentNavigator.openScanEatWithStore). Seed: dishes may be scanned, store 1 seats guests at tables,
 * Alice has 2 in her dining cart at store 1, one dish (Beef Noodles, bar code 6900000000901) is on sale.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanEatActivityTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    private ScanEatActivity screen;

    @Before
    public void logInAndGrant() {
        LocationHelper.init();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        shop.logInAsAlice();
    }

    @After
    public void unregister() {
        if (screen != null) {
            EventBus.getDefault().unregister(screen);
        }
    }

    /** Opens at store 1 and posts what the screen's location callback posts for a fix next to it. */
    private void openAtCentral() {
        // The extras are all strings. isOpenTableManage "1" matches the seed's store 1, which
        // seats guests at tables.
        Intent intent = new Intent().putExtra("storeId", "1").putExtra("storeName", "Corner Market Central")
                .putExtra("storeNo", "1").putExtra("isOpenTableManage", "1");
        screen = Robolectric.buildActivity(ScanEatActivity.class, intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        CityPickEventWithType fix = new CityPickEventWithType(0);
        fix.setCityCode("0571");
        fix.setRegion("");
        fix.setLongitude("120.1552");
        fix.setLatitude("30.2745");
        EventBus.getDefault().post(fix);
    }

    @Test
    public void opensAtItsStoreWithTheDiningCartCount() {
        openAtCentral();
        TextView cartNum = (TextView) screen.findViewById(R.id.cart_num_tv);
        // Checks visibility as well as text: the count must be shown, not only set.
        ShopServerRule.await(() -> cartNum.getVisibility() == View.VISIBLE && "2".contentEquals(cartNum.getText()));
        assertEquals("Corner Market Central", ((TextView) screen.findViewById(R.id.shop_name_tv)).getText().toString());
        // The scan box tip shows this screen is in dining mode.
        assertEquals("扫描餐桌二维码或商品二维码自助点餐",
                ((ZXingView) screen.findViewById(R.id.zxing_view)).getScanBoxView().getTipText());
    }

    /** Navel oranges are no dish (no delivery type 6): the screen refuses them. */
    @Test
    public void scannedGoodsThatAreNoDishIsRefused() {
        openAtCentral();
        TextView cartNum = (TextView) screen.findViewById(R.id.cart_num_tv);
        // Waits for the start-up loads first, so the toast checked below comes from the scan.
        ShopServerRule.await(() -> "2".contentEquals(cartNum.getText()));
        screen.onScanQRCodeSuccess("6900000000103");
        // showedToast looks at every toast shown, so a later toast cannot hide this one.
        ShopServerRule.await(() -> ShadowToast.showedToast("只允许加入餐饮商品"));
    }
}
