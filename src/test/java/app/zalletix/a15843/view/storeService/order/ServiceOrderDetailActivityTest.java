/*
 * Opens the detail of the seed's unpaid service order 9101 as the order list would, and waits for
 * the order number to arrive from the server. It then cancels the order through the first button
 * in the button bar and its MaterialDialog confirmation. The result is checked twice: on screen,
 * where the status tips text turns to cancelled, and on the server, by asking for the order's
 * status directly.
 */
package app.zalletix.a15843.view.storeService.order;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.a15843.view.order.OrderShop;
import app.zalletix.shop.R;
import app.zalletix.shop.support.ShopServerRule;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A service order's detail, opened from a row of the service order list (extra ORDER_ID). */
@RunWith(RobolectricTestRunner.class)
public class ServiceOrderDetailActivityTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    @Test
    public void unpaidServiceOrderShowsItsNumberAndCanBeCancelled() {
        shop.logInAsAlice();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ServiceOrderDetailActivity.class);
        intent.putExtra("ORDER_ID", "9101");
        ServiceOrderDetailActivity screen = Robolectric.buildActivity(ServiceOrderDetailActivity.class, intent).setup().visible().get();
        TextView number = (TextView) screen.findViewById(R.id.order_no_tv);
        ShopServerRule.await(() -> number.getText().toString().equals("Order no.：SV9101"));

        LinearLayout buttons = (LinearLayout) screen.findViewById(R.id.btn_container_ll);
        assertEquals("Cancel order", ((TextView) buttons.getChildAt(0)).getText().toString());
        buttons.getChildAt(0).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        TextView status = (TextView) screen.findViewById(R.id.status_tips_tv);
        ShopServerRule.await(() -> status.getText().toString().equals("cancelled"));
        // The test expects status 6 for this order after the cancel; the direct server call shows
        // that the cancel reached the server and not only the screen.
        assertEquals("6", OrderShop.call(shop, "EasySupport.GetServiceOrderStatusByOrderId", "OrderId", "9101")
                .getAsJsonObject("Result").get("orderStatus").getAsString());
    }
}
