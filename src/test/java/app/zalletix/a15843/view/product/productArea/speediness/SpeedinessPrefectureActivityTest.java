/*
 * Drives the speedy delivery screen with fine location granted and feeds it a location fix by
 * hand. openAndLocate builds the activity, moves the main looper's clock, delivers a fix near the
 * Central store with the given error code, keeps the screen and returns the goods list's adapter.
 * One test expects the nearest store's five goods and that store's name; the other passes error
 * code 12 and expects an empty list with its empty view.
 */
package app.zalletix.a15843.view.product.productArea.speediness;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import app.zalletix.a15843.sdk.location.LocationHelper;
import app.zalletix.shop.R;
import app.zalletix.shop.support.ShopServerRule;

import com.amap.api.location.AMapLocation;

import java.time.Duration;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The speedy delivery area, opened without extras as IntentNavigator.openSpeedinessPrefecture does. */
@RunWith(RobolectricTestRunner.class)
public class SpeedinessPrefectureActivityTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    @Before
    public void logInAndLocate() {
        // The helper is initialised and the permission granted before the screen is built, because
        // openAndLocate builds the screen afterwards.
        LocationHelper.init();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shop.logInAsAlice();
    }

    /**
     * openAndLocate sets this so tests can read views other than the adapter it returns.
     */
    private SpeedinessPrefectureActivity screen;

    private GoodsAdapter openAndLocate(int errorCode) {
        SpeedinessPrefectureActivity a = Robolectric.buildActivity(SpeedinessPrefectureActivity.class, new Intent()).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // the device's location fix, as the AMap client reports it: next to the Central store
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(30.2745);
        fix.setLongitude(120.1552);
        fix.setErrorCode(errorCode);
        // The fix is delivered through onLocationChanged, the callback a location client calls, on
        // the helper instance obtained for this activity.
        welrevio.amapcenter.location.LocationHelper.getInstance(a).onLocationChanged(fix);
        screen = a;
        return (GoodsAdapter) ((RecyclerView) a.findViewById(R.id.speediness_goods_rv)).getAdapter();
    }

    @Test
    public void showsTheNearestStoresQuickDeliveryGoods() {
        GoodsAdapter goods = openAndLocate(0);
        ShopServerRule.await(() -> goods.getData().size() == 5);
        assertEquals("Corner Market Central", ((TextView) screen.findViewById(R.id.speediness_address_tv)).getText().toString());
    }

    @Test
    public void aFailedLocationFixShowsTheEmptyList() {
        GoodsAdapter goods = openAndLocate(12);
        // No server reply is awaited here: after this fix the list is expected to stay empty, so
        // draining the queued main-looper tasks is enough.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, goods.getData().size());
        assertEquals(1, goods.getEmptyViewCount());
    }
}
