/*
 * Drives the refund detail screen against the local shop server. After logging in as the seed
 * customer, each test builds the activity with the refund id extra that the order list's refund
 * tab uses. It then pumps the main looper through ShopServerRule.await until the screen reflects
 * the server's answer. One test withdraws an applied refund through the cancel link and its
 * confirmation dialog; the other stops the server first and checks the error toast and the closed
 * loading dialog.
 */
package app.zalletix.a15843.view.storeService.order;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.shop.support.ShopServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A store service refund's detail (opened from the service order list's refund tab) and withdrawing it. */
@RunWith(RobolectricTestRunner.class)
public class RefundServiceDetailActivityTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    @Test
    public void appliedRefundShowsItsStatusAndCanBeWithdrawn() {
        shop.logInAsAlice();
        Intent next = new Intent(RuntimeEnvironment.getApplication(), RefundServiceDetailActivity.class);
        next.putExtra("money_id", "9201"); // as the service order list's refund tab puts it
        RefundServiceDetailActivity screen = Robolectric.buildActivity(RefundServiceDetailActivity.class, next).setup().visible().get();
        TextView status = (TextView) screen.findViewById(R.id.tv_refund_status);
        // The status comes from the server's reply, so await keeps running the main looper until
        // Volley delivers it; clicking earlier would act on a screen that has not loaded yet.
        ShopServerRule.await(() -> status.getText().toString().equals("waiting for the shop"));
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife's click debounce
        screen.findViewById(R.id.activity_refund_order_detail_cancel_tv).performClick();
        ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.btn_cancel).performClick(); // "确定"
        ShopServerRule.await(() -> status.getText().toString().equals("cancelled"));
    }

    @Test
    public void aLoadThatCannotReachTheShopEndsItsLoadingAndSaysSo() {
        shop.logInAsAlice();
        // Stopping the server before the activity is built makes its first load fail for lack of a
        // connection, so the error path runs instead of the status display.
        shop.server().stop(); // no connection
        Intent next = new Intent(RuntimeEnvironment.getApplication(), RefundServiceDetailActivity.class);
        next.putExtra("money_id", "9201");
        RefundServiceDetailActivity screen = Robolectric.buildActivity(RefundServiceDetailActivity.class, next).setup().visible().get();
        ShopServerRule.await(() -> "操作异常，请稍候再试！".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.getDialogHelper().isShowing()); // the loading shown when the screen opened
    }
}
