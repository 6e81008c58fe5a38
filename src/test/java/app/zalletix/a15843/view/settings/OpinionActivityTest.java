/*
 * Tests the feedback screen against the shop server with the customer logged in. submit types text
 * into the field and taps the submit button, and alicesMessages asks the server directly for
 * customer 1001's messages. A submission is expected to finish the screen with a success toast and
 * leave a reply message. With the server stopped, a failure toast is expected and the screen stays
 * open. Blank text is expected to be refused by the screen's own check, with no message reaching
 * the shop.
 */
package app.zalletix.a15843.view.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import app.zalletix.shop.R;
import app.zalletix.shop.support.ShopServerRule;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The feedback screen: its own check, and a submission reaching the shop. */
@RunWith(RobolectricTestRunner.class)
public class OpinionActivityTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    private OpinionActivity activity;

    @Before
    public void setUp() {
        shop.logInAsAlice();
        activity = Robolectric.buildActivity(OpinionActivity.class).setup().get();
    }

    private String alicesMessages() {
        Map<String, String> params = new HashMap<>();
        params.put("CustomerId", "1001");
        // Dispatching on the server directly reads the shop's stored state without going through
        // the app.
        return shop.server().dispatch("EasySupport.GetCustomerMessageList", params).toString();
    }

    private void submit(String text) {
        ((EditText) activity.findViewById(R.id.et_opinion_content)).setText(text);
        activity.findViewById(R.id.bt_submit).performClick();
    }

    @Test
    public void feedbackReachesTheShopAndClosesTheScreen() {
        submit("More green tea please");
        ShopServerRule.await(activity::isFinishing);

        assertEquals("提交成功!", ShadowToast.getTextOfLatestToast());
        assertTrue(alicesMessages().contains("Feedback received"));
    }

    @Test
    public void unreachableShopSaysTheFeedbackFailed() {
        // Stopping the server before submitting makes the request fail, so the failure toast is
        // awaited.
        shop.server().stop();
        submit("More green tea please");
        ShopServerRule.await(() -> "提交失败!".equals(ShadowToast.getTextOfLatestToast()));

        assertFalse(activity.isFinishing());
    }

    @Test
    public void blankFeedbackIsRefusedWithoutARequest() {
        // The text is only spaces, so this checks that whitespace-only text counts as blank.
        submit("   ");

        assertEquals("请输入您的宝贵意见", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // No reply message shows that the refused feedback never reached the shop, and it is
        // checked at once because the refusal needs no wait.
        assertFalse(alicesMessages().contains("Feedback received"));
    }
}
