package app.zalletix.shop.view.order.refundAction.apply;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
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

/** Apply for a refund of a paid order (the order detail's "申请退款"). */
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

    private void open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RefundOrderApplyNewActivity.class);
        intent.putExtra("REFUND_APPLY_TYPE", 1);
        intent.putExtra("model_order", OrderShop.order(shop, orderId));
        screen = Robolectric.buildActivity(RefundOrderApplyNewActivity.class, intent).setup().visible().get();
    }

    private void pickFirstReasonAndSubmit() {
        ShopServerRule.await(() -> {
            screen.findViewById(R.id.refund_reason_ll).performClick();
            return ShadowDialog.getLatestDialog() instanceof SinglePickerDialog;
        });
        ((SinglePickerDialog) ShadowDialog.getLatestDialog()).getConfirmButton().performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife's click debounce
        screen.findViewById(R.id.tv_apply_btn).performClick();
    }

    private String resultDialogText() {
        TextView[] title = new TextView[1];
        ShopServerRule.await(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && (title[0] = (TextView) d.getWindow().findViewById(R.id.tv_refund_apply_title)) != null;
        });
        return title[0].getText().toString();
    }

    @Test
    public void refundApplicationReachesTheShop() {
        open();
        pickFirstReasonAndSubmit();
        assertEquals("refund applied", resultDialogText());
        assertEquals(3, OrderShop.order(shop, orderId).getRefundStatus()); // applied
    }

    @Test
    public void noReasonChosenIsRefusedByTheScreen() {
        open();
        screen.findViewById(R.id.tv_apply_btn).performClick();
        assertEquals("请选择退款原因", ShadowToast.getTextOfLatestToast());
        assertEquals(-1, OrderShop.order(shop, orderId).getRefundStatus());
    }

    @Test
    public void secondApplicationShowsTheServersRefusal() {
        OrderShop.call(shop, "EasySupport.SubmitApplyRefund", "OrderId", orderId, "ReasonId", "1");
        open();
        pickFirstReasonAndSubmit();
        ShopServerRule.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("this order already has an open refund", ShadowToast.getTextOfLatestToast());
    }
}
