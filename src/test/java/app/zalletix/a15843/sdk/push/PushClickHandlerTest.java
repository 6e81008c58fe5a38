/*
 * Feeds the push click handler synthetic tapped messages whose extra carries one key. It then
 * checks which screen opens, and with which extra, or which toast appears. One test covers each
 * key: a product id opens the product detail, an order id opens the order detail, and the
 * customer-service key shows the unavailable toast.
 */
package app.zalletix.a15843.sdk.push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import app.zalletix.a15843.util.IntentNavigator;
import app.zalletix.a15843.view.order.orderDetail.OrderDetailNewActivity;
import app.zalletix.a15843.view.productDetail.ProDetailActivity;
import app.zalletix.shop.support.ShopServerRule;

import com.umeng.message.entity.UMessage;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A tapped push notification, handed to the handler the App registers with the push SDK. */
@RunWith(RobolectricTestRunner.class)
public class PushClickHandlerTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void logIn() {
        shop.logInAsAlice();
    }

    /** What the push SDK hands over for a tap on a message carrying this extra. */
    private void tap(String key, String value) throws Exception {
        // Builds the raw JSON the push SDK parses into a UMessage. It has a message id, a custom
        // display type, an empty body and one extra entry.
        JSONObject raw = new JSONObject().put("msg_id", "m1").put("display_type", "custom").put("body", new JSONObject())
                .put("extra", new JSONObject().put(key, value));
        // Calls dealWithCustomAction directly, as the push SDK would for a custom-action tap.
        new PushClickHandler(app).dealWithCustomAction(app, new UMessage(raw));
    }

    @Test
    public void aProductMessageOpensItsDetail() throws Exception {
        tap("noti_msgItemDetail", "101");
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ProDetailActivity.class.getName(), next.getComponent().getClassName());
        // The product id travels under IntentNavigator.ITEM_ID.
        assertEquals("101", next.getStringExtra(IntentNavigator.ITEM_ID));
    }

    @Test
    public void aShippingMessageWithOnlyTheOrderIdOpensThatOrder() throws Exception {
        // The extra holds only the order id, with no other order fields.
        tap("noti_sendGoods", "5001");
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(OrderDetailNewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("5001", next.getStringExtra("order_id"));
    }

    @Test
    public void aCustomerServiceMessageSaysThatNoServiceAnswers() throws Exception {
        tap("noti_udesk", "1");
        // This is the same text UdeskSDKManager.entryChat shows, so the tap reached the
        // customer-service entry.
        assertEquals("客服暂不可用", ShadowToast.getTextOfLatestToast());
    }
}
