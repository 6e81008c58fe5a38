/*
 * Checks that a service order with two refunds lists both on its after-sale screen, and that a
 * refund row opens that refund's detail. The test first changes server state directly through
 * OrderShop.call. It then follows the order detail's record link and captures the started intent
 * from the shadow application. The after-sale activity is built from that same intent, so its
 * extras are the ones the detail screen really passes.
 */
package app.zalletix.a15843.view.storeService.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.zalletix.a15843.view.order.OrderShop;
import app.zalletix.shop.R;
import app.zalletix.shop.support.ShopServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The after-sale list of a service order with several refunds, opened from the order detail's record link. */
@RunWith(RobolectricTestRunner.class)
public class ServiceAfterSaleActivityTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void severalRefundsOfAnOrderAreListedAndOpenTheirDetail() {
        shop.logInAsAlice();
        // service order 9103 has refund 9201 under way: withdrawn and applied again, the order has two after-sales
        OrderShop.call(shop, "EasySupport.SubmitCancleServiceRefund", "MoneyId", "9201");
        OrderShop.call(shop, "EasySupport.SubmitApplyServiceRefund", "OrderId", "9103", "ReasonId", "1");
        Intent intent = new Intent(app, ServiceOrderDetailActivity.class).putExtra("ORDER_ID", "9103");
        ServiceOrderDetailActivity detail = Robolectric.buildActivity(ServiceOrderDetailActivity.class, intent).setup().visible().get();
        TextView number = (TextView) detail.findViewById(R.id.order_no_tv);
        ShopServerRule.await(() -> number.getText().toString().equals("Order no.：SV9103"));
        View record = detail.findViewById(R.id.service_record_tv);
        assertEquals(View.VISIBLE, record.getVisibility());
        record.performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ServiceAfterSaleActivity.class.getName(), next.getComponent().getClassName());

        ServiceAfterSaleActivity screen = Robolectric.buildActivity(ServiceAfterSaleActivity.class, next).setup().visible().get();
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.service_after_sale_recy);
        // settle advances the looper clock 50 ms each round for a list whose load is posted with a
        // delay; three rows per refund for two refunds gives the six items.
        ShopServerRule.settle(() -> list.getAdapter().getItemCount() == 6); // head, goods and foot row per refund
        OrderShop.layout(list);
        // Row 0 heads the applied refund and row 3 heads the withdrawn one, so the list shows the
        // latest refund first.
        assertEquals("waiting for the shop", ((TextView) list.getChildAt(0).findViewById(R.id.item_order_bill_status_tv)).getText().toString());
        assertEquals("cancelled", ((TextView) list.getChildAt(3).findViewById(R.id.item_order_bill_status_tv)).getText().toString());
        // Row 1 is the first refund's goods row, and clicking it must open the detail of 9202, the
        // newer refund.
        list.getChildAt(1).performClick();
        Intent refund = shadowOf(app).getNextStartedActivity();
        assertEquals(RefundServiceDetailActivity.class.getName(), refund.getComponent().getClassName());
        assertEquals("9202", refund.getStringExtra("money_id"));
    }
}
