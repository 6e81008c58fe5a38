/*
 * Tests the refund application screen as opened to change an existing refund: keyed by moneyId,
 * with empty orderId and jsonServiceCodeId. openRefund waits until the reason "Booked by mistake"
 * is in the view tree. refundReason then asks the server directly for refund 9201's stored reason,
 * so each test checks what reached the server. One test picks the new reason and submits; the
 * other submits with no reason picked and expects the stored reason to stay as it was.
 */
package app.zalletix.shop.view.storeService.refund;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import app.zalletix.shop.R;
import app.zalletix.shop.support.ShopServerRule;
import app.zalletix.shop.support.Views;

import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Applying for (here: changing) the refund of a store service, as the refund detail screen opens it. */
@RunWith(RobolectricTestRunner.class)
public class ServiceRefundApplyTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void logIn() {
        shop.logInAsAlice();
    }

    /** The screen with the extras of IntentNavigator.openServiceRefundApply(context, "", "", moneyId), once its reasons show. */
    private ServiceRefundApplyActivity openRefund(String moneyId) {
        // Empty orderId and service code list leave moneyId as the only key the screen works from.
        Intent intent = new Intent(app, ServiceRefundApplyActivity.class).putExtra("orderId", "")
                .putExtra("jsonServiceCodeId", "").putExtra("moneyId", moneyId);
        ServiceRefundApplyActivity activity = Robolectric.buildActivity(ServiceRefundApplyActivity.class, intent).setup().visible().get();
        View root = activity.getWindow().getDecorView();
        // Views.text searches the whole decor view for a view showing that text. It returns null
        // until the reasons have loaded.
        ShopServerRule.await(() -> Views.text(root, "Booked by mistake") != null);
        return activity;
    }

    private String refundReason() {
        // The reason is read straight from the server by dispatch, with customer 1001 and refund
        // 9201, not from the screen.
        return shop.server().dispatch("EasySupport.GetServiceRefundDetail", Map.of("CustomerId", "1001", "MoneyId", "9201"))
                .getAsJsonObject("Result").get("reasonName").getAsString();
    }

    @Test
    public void aNewReasonReachesTheShop() {
        ServiceRefundApplyActivity activity = openRefund("9201");
        Views.text(activity.getWindow().getDecorView(), "Booked by mistake").performClick();
        activity.findViewById(R.id.submit_btn).performClick();
        // The screen finishes after the server accepts the change, so waiting on isFinishing means
        // the update has been stored.
        ShopServerRule.await(activity::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals("Booked by mistake", refundReason());
    }

    @Test
    public void withoutAReasonNothingIsSent() {
        ServiceRefundApplyActivity activity = openRefund("9201");
        activity.findViewById(R.id.submit_btn).performClick();
        assertEquals("请选择退款原因", ShadowToast.getTextOfLatestToast());
        assertTrue(!activity.isFinishing());
        // The stored reason is still "Can't make the date", the value it had before the test.
        assertEquals("Can't make the date", refundReason());
    }
}
