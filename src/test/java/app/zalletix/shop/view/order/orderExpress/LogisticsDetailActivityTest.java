/*
 * Opens the logistics screen for an order that OrderShop has already shipped. It then checks that
 * the tracking-number label reads the expected prefix, followed by EX and the order id.
 */
package app.zalletix.shop.view.order.orderExpress;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import app.zalletix.a15843.view.order.OrderShop;
import app.zalletix.shop.R;
import app.zalletix.shop.support.ShopServerRule;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The logistics screen a dispatched order's row opens (IntentNavigator.openLogisticsDetail). */
@RunWith(RobolectricTestRunner.class)
public class LogisticsDetailActivityTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    @Test
    public void showsTheParcelOfADispatchedOrder() {
        shop.logInAsAlice();
        String id = OrderShop.shipped(shop);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LogisticsDetailActivity.class);
        // The screen takes the order to look up from the key_order_id extra.
        intent.putExtra("key_order_id", id);
        LogisticsDetailActivity screen = Robolectric.buildActivity(LogisticsDetailActivity.class, intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // the refresh layout's delayed first load

        TextView number = (TextView) screen.findViewById(R.id.logistics_number_tv);
        // Waiting for the prefix first means the exact comparison below runs only after the load
        // has filled the label.
        ShopServerRule.await(() -> number.getText().toString().startsWith("快递单号："));
        assertEquals("快递单号：EX" + id, number.getText().toString());
    }
}
