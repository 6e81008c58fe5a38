package app.zalletix.shop.view.order.refundAction.apply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import app.zalletix.a15843.view.order.OrderShop;
import app.zalletix.shop.R;
import app.zalletix.shop.support.ShopServerRule;

import com.sylarix.androidframe.customView.picker.SinglePickerDialog;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Apply for a refund of a paid order (the order detail's "申请退款"). The submit button acts only once the screen
 * holds the refund account (else "未取到用户退款账户信息") and a reason (picked from the loaded causes); its own
 * one-second tap guard starts from zero, so the single tap per screen below always passes it.
 */
@RunWith(RobolectricTestRunner.class)
public class RefundOrderApplyNewActivityTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    private String orderId;
    private RefundOrderApplyNewActivity screen;

    @Before
    public void setUp() {
        shop.logInAsAlice();
        orderId = OrderShop.paid(shop);
    }

    /** Opens the screen as the order detail does and waits for the refund account it loads. */
    private void open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RefundOrderApplyNewActivity.class);
        // Starts the screen with the same extras the order detail passes.
        intent.putExtra("REFUND_APPLY_TYPE", 1);
        intent.putExtra("model_order", OrderShop.order(shop, orderId));
        screen = open(intent);
    }

    /** The screen started with its caller's intent, once it holds the refund account it loads. */
    public static RefundOrderApplyNewActivity open(Intent intent) {
        RefundOrderApplyNewActivity screen = Robolectric.buildActivity(RefundOrderApplyNewActivity.class, intent).setup().visible().get();
        // Submitting without the refund account only shows an error toast, so every caller waits
        // for the account first.
        ShopServerRule.await(() -> screen.methodView.getAccountView().getRefundAccountBean() != null);
        return screen;
    }

    private void pickFirstReasonAndSubmit() {
        pickFirstReasonAndSubmit(screen);
    }

    /** The reason row opens its picker once the causes arrived; confirms the first one, then submits. */
    public static void pickFirstReasonAndSubmit(RefundOrderApplyNewActivity screen) {
        TextView reason = (TextView) screen.findViewById(R.id.refund_reason_tv);
        // The picker opens only after the causes arrive, so the row is tapped again on each poll.
        // Nothing is tapped while a picker is already the latest dialog, so a second picker never
        // opens.
        ShopServerRule.await(() -> {
            if (!(ShadowDialog.getLatestDialog() instanceof SinglePickerDialog)) {
                screen.findViewById(R.id.refund_reason_ll).performClick();
            }
            return ShadowDialog.getLatestDialog() instanceof SinglePickerDialog;
        });
        ((SinglePickerDialog) ShadowDialog.getLatestDialog()).getConfirmButton().performClick();
        ShopServerRule.await(() -> !"请选择退款原因".equals(reason.getText().toString())); // also reopens ButterKnife's clicks
        screen.findViewById(R.id.tv_apply_btn).performClick();
    }

    /**
     * Polls for a showing dialog that has the refund result title, and the array carries that view
     * out of the lambda.
     */
    public static String resultDialogText() {
        TextView[] title = new TextView[1];
        ShopServerRule.await(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing()
                    && (title[0] = (TextView) d.getWindow().findViewById(R.id.tv_refund_apply_title)) != null;
        });
        return title[0].getText().toString();
    }

    @Test
    public void refundApplicationReachesTheShop() {
        open();
        pickFirstReasonAndSubmit();
        assertEquals("refund applied", resultDialogText());
        // The refund status moves from -1 before any application to 3 once applied.
        assertEquals(3, OrderShop.order(shop, orderId).getRefundStatus()); // applied
    }

    @Test
    public void noReasonChosenIsRefusedByTheScreen() {
        open();
        screen.findViewById(R.id.tv_apply_btn).performClick();
        assertEquals("请选择退款原因", ShadowToast.getTextOfLatestToast());
        // The screen refuses without calling the shop, so the refund status stays at -1.
        assertEquals(-1, OrderShop.order(shop, orderId).getRefundStatus());
    }

    @Test
    public void secondApplicationShowsTheServersRefusal() {
        // The first application goes straight to the server, so the screen's submit is the second
        // one.
        OrderShop.call(shop, "EasySupport.SubmitApplyRefund", "OrderId", orderId, "ReasonId", "1");
        open();
        // No toast has been shown yet, so the one awaited later can only be the server's refusal.
        assertNull(ShadowToast.getTextOfLatestToast());
        pickFirstReasonAndSubmit();
        ShopServerRule.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("this order already has an open refund", ShadowToast.getTextOfLatestToast());
    }
}
