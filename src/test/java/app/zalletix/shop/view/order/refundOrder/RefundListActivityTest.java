/*
 * Exercises the after-sales list and the refund screens that can be reached from it. setUp logs
 * in, makes a paid order and applies for a refund with reason 1, keeping the moneyId that later
 * tests pass as money_id. rows opens the list on the refund or returns side, finds the
 * RefundOrderFragment with the wanted dataType and waits for the three rows of one order; amount
 * reads the amount label from the last of those rows. The detail and cancel-detail tests start
 * their screens directly with money_id and wait for the loaded reason label before asserting.
 */
package app.zalletix.shop.view.order.refundOrder;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.zalletix.a15843.view.order.OrderShop;
import app.zalletix.shop.R;
import app.zalletix.shop.support.ShopServerRule;
import app.zalletix.shop.view.order.refundAction.apply.RefundOrderApplyNewActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The after-sales list (member tab) and the refund detail a row opens. */
@RunWith(RobolectricTestRunner.class)
public class RefundListActivityTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    private final Application app = RuntimeEnvironment.getApplication();
    private String orderId;
    private String moneyId;

    @Before
    public void setUp() {
        shop.logInAsAlice();
        orderId = OrderShop.paid(shop);
        // moneyId identifies the refund for the detail screens and for GetRefundInfoByMoneyId.
        moneyId = OrderShop.call(shop, "EasySupport.SubmitApplyRefund", "OrderId", orderId, "ReasonId", "1")
                .getAsJsonObject("Result").get("moneyId").getAsString();
    }

    /** The after-sales list on the tab of that data type, once it shows one order (head, goods and foot rows). */
    private RecyclerView rows(boolean refunds, int dataType) {
        Intent intent = new Intent(app, RefundListActivity.class);
        // OPEN_REFUND_LIST picks the side the list opens on: the tests pass true with dataType 9
        // for refunds and false with dataType 8 for returns.
        intent.putExtra("OPEN_REFUND_LIST", refunds);
        RefundListActivity screen = Robolectric.buildActivity(RefundListActivity.class, intent).setup().visible().get();
        RecyclerView rows = OrderShop.list(screen, f -> f instanceof RefundOrderFragment && f.getArguments().getInt("dataType") == dataType);
        // Three rows are one order's head, goods and foot, so the condition is met only when
        // exactly one order is listed.
        ShopServerRule.await(() -> rows.getAdapter().getItemCount() == 3);
        OrderShop.layout(rows);
        return rows;
    }

    private static String amount(RecyclerView rows) {
        // Child 2 is the foot row, and its amount label is compared in full, prefix included.
        return ((TextView) rows.getChildAt(2).findViewById(R.id.item_order_bill_price_return_tv)).getText().toString();
    }

    @Test
    public void refundTabListsTheRefundWithItsAmountAndARowOpensItsDetail() {
        RecyclerView rows = rows(true, 9);
        // The expected refund amount is the order's payment, read back from the shop.
        assertEquals("退款金额：¥" + OrderShop.order(shop, orderId).getPayment(), amount(rows));
        // Child 0, the head row, opens the refund detail, and its intent carries the refund's
        // moneyId.
        rows.getChildAt(0).performClick();

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(RefundOrderDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(moneyId, next.getStringExtra("money_id"));
    }

    /** The returns tab's rows show what the return gives back (the order's backMoney). */
    @Test
    public void returnTabShowsTheReturnsAmount() {
        // Returns goods from a separate shipped order. setUp's refund lies on the paid order, so
        // the returns tab still lists exactly one order.
        String back = OrderShop.call(shop, "EasySupport.SubmitApplyReturnGoods", "OrderId", OrderShop.shipped(shop), "ReasonId", "3")
                .getAsJsonObject("Result").get("backMoney").getAsString();
        assertEquals("退款金额：¥" + back, amount(rows(false, 8)));
    }

    @Test
    public void refundDetailShowsTheRefund() {
        Intent intent = new Intent(app, RefundOrderDetailActivity.class);
        // Opens the detail with the same money_id extra that a list row sends.
        intent.putExtra("money_id", moneyId);
        intent.putExtra("from_refund_list", true);
        RefundOrderDetailActivity screen = Robolectric.buildActivity(RefundOrderDetailActivity.class, intent).setup().visible().get();
        TextView reason = (TextView) screen.findViewById(R.id.tv_refund_reason);
        ShopServerRule.await(() -> reason.getText().toString().startsWith("退款原因："));
        assertEquals("退款原因：Ordered by mistake", reason.getText().toString());
    }

    /** The after-sales cancel detail (IntentNavigator.openRefundCancelDetail: money_id; no screen calls it yet). */
    @Test
    public void cancelDetailShowsTheRefundAndOffersItsChange() {
        Intent intent = new Intent(app, RefundCancelDetatilActivity.class);
        intent.putExtra("money_id", moneyId);
        RefundCancelDetatilActivity screen = Robolectric.buildActivity(RefundCancelDetatilActivity.class, intent).setup().visible().get();
        TextView reason = (TextView) screen.findViewById(R.id.cancel_reason_tv);
        ShopServerRule.await(() -> reason.getText().toString().startsWith("取消原因："));
        assertEquals("取消原因：Ordered by mistake", reason.getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.modify_or_cancel_ll).getVisibility()); // applied (3)

        // The change action restarts the refund application with apply type 1.
        screen.findViewById(R.id.modify_tv).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(RefundOrderApplyNewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("REFUND_APPLY_TYPE", -1));
    }

    /** 撤销 → 确定 (the dialog's btn_cancel): SubmitApplyRefund RefundType 1 with the MoneyId withdraws the refund. */
    @Test
    public void cancelDetailWithdrawsTheRefundAtTheShop() {
        Intent intent = new Intent(app, RefundCancelDetatilActivity.class);
        intent.putExtra("money_id", moneyId);
        RefundCancelDetatilActivity screen = Robolectric.buildActivity(RefundCancelDetatilActivity.class, intent).setup().visible().get();
        TextView reason = (TextView) screen.findViewById(R.id.cancel_reason_tv);
        ShopServerRule.await(() -> reason.getText().toString().equals("取消原因：Ordered by mistake"));

        screen.findViewById(R.id.cancel_tv).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确定撤销申请？", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        dialog.findViewById(R.id.btn_cancel).performClick();
        View row = screen.findViewById(R.id.modify_or_cancel_ll);
        // After the confirmation the action row hides, and the shop then reports refundStatus 2
        // for the withdrawn refund.
        ShopServerRule.await(() -> row.getVisibility() == View.GONE);
        assertEquals(2, OrderShop.call(shop, "EasySupport.GetRefundInfoByMoneyId", "MoneyId", moneyId).getAsJsonObject("Result")
                .getAsJsonArray("orderList").get(0).getAsJsonObject().get("refundStatus").getAsInt());
    }
}
