package app.zalletix.a15843.view.productList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import app.zalletix.a15843.util.IntentNavigator;
import app.zalletix.a15843.view.productDetail.ProDetailActivity;
import app.zalletix.shop.support.ShopServerRule;

import java.time.Duration;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The home page's scan (CustomPageFragment's scan button, no extras, while scan buy is off): a goods code opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class ScanDefaultActivityTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    private final Application app = RuntimeEnvironment.getApplication();
    private ScanDefaultActivity screen;

    @Before
    public void open() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        shop.logInAsAlice();
        screen = Robolectric.buildActivity(ScanDefaultActivity.class, new Intent(app, ScanDefaultActivity.class)).setup().visible().get();
    }

    /** The scanner's result callback with the code, then the product detail it opens. */
    private String scannedItem(String code) {
        screen.onScanQRCodeSuccess(code);
        ShopServerRule.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ProDetailActivity.class.getName(), next.getComponent().getClassName());
        return next.getStringExtra(IntentNavigator.ITEM_ID);
    }

    @Test
    public void aBarCodeOpensTheProductsDetail() {
        assertEquals("103", scannedItem("6900000000103")); // Navel oranges
    }

    @Test
    public void aProductLinksQrCodeOpensTheProductsDetail() {
        assertEquals("101", scannedItem("http://127.0.0.1/h5/item?itemId=101"));
    }

    /** The login's tourist scan (LoginActivity's extra): a code that is no invite code only toasts, and the scanner scans on. */
    @Test
    public void aTouristsScanOfAGoodsCodeScansOn() {
        ScanDefaultActivity tourist = Robolectric.buildActivity(ScanDefaultActivity.class, new Intent(app, ScanDefaultActivity.class)
                .putExtra(ScanDefaultActivity.ACTIVITY_TAG_KEY, ScanDefaultActivity.LOGIN_TOURIST_TAG)).setup().visible().get();
        tourist.onScanQRCodeSuccess("6900000000103");
        assertEquals("邀请码错误", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(ReflectionHelpers.<Boolean>getField(tourist.mScanView, "spotting"));
    }
}
