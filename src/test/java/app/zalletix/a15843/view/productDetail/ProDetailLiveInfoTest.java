/*
 * Opens a product detail through IntentNavigator.openProductDetail, builds the activity from the
 * intent that call started, and waits until the live strip shows a row for the show selling the
 * product. The test checks that row's status text, and checks that tapping the row starts the live
 * room screen with that show's id.
 */
package app.zalletix.a15843.view.productDetail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.zalletix.a15843.util.IntentNavigator;
import app.zalletix.a15843.view.liveShow.realtime.LiveShowRealTimeActivity;
import app.zalletix.shop.R;
import app.zalletix.shop.support.ShopServerRule;
import app.zalletix.shop.support.Views;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The product detail's live strip: the shows selling the product, from the shop's live status. */
@RunWith(RobolectricTestRunner.class)
public class ProDetailLiveInfoTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aLiveShowSellingTheProductSaysLiveAndOpensItsRoom() {
        shop.logInAsAlice();
        // The navigator only starts an intent, so the activity is built from the captured intent
        // and gets the same extras the app passes.
        IntentNavigator.openProductDetail(app, "201", "1"); // Dragon Well green tea, sold in live show 31 (on air)
        Intent detail = shadowOf(app).getNextStartedActivity();
        ProDetailActivity activity = Robolectric.buildActivity(ProDetailActivity.class, detail).setup().visible().get();
        View strip = activity.findViewById(R.id.pro_detail_live_info_view);
        // The strip's row is added only after the live status reply is handled, so its presence is
        // the signal to go on.
        ShopServerRule.await(() -> Views.find(strip, R.id.item_live_info_fl) != null);
        assertEquals("直播中", ((TextView) Views.find(strip, R.id.live_status_tv)).getText().toString());

        Views.find(strip, R.id.item_live_info_fl).performClick();
        // The room is expected to start directly on the click, so the intent is read without
        // waiting.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LiveShowRealTimeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("31", next.getStringExtra("liveId"));
    }
}
