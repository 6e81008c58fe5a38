/*
 * Covers the return-goods detail screen and the mailing-info screen it opens. setUp logs in, makes
 * a received order and applies for a goods return with reason 3, keeping the goodsId that
 * openDetail sends in the return_goods_id extra. Before opening the screen, tests move the return
 * forward through direct shop calls: none for the waiting-for-parcel case, a submitted parcel for
 * the withdraw and change actions, and a parcel plus a finished refund for the mailing info.
 * returnStatus reads the return's status back from the shop, so tests check the server side as
 * well as the screen.
 */
package app.zalletix.shop.view.order.refundOrder;

import static app.zalletix.shop.support.CustomerScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import app.zalletix.a15843.view.order.OrderShop;
import app.zalletix.a15843.view.order.refundAction.RefundModifyExpressInfoActivity;
import app.zalletix.shop.R;
import app.zalletix.shop.support.ShopServerRule;
import app.zalletix.shop.view.customView.CallConfirmDialog;
import app.zalletix.shop.view.order.refundAction.apply.RefundOrderApplyNewActivity;

import java.util.Collections;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The return-goods detail (the after-sales list's return tab opens it with the return's goods id) and the mailing info it opens. */
@RunWith(RobolectricTestRunner.class)
public class RefundGoodsOrderDetailsActivityTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    private final Application app = RuntimeEnvironment.getApplication();
    private String orderId;
    private String goodsId;

    @Before
    public void setUp() {
        shop.logInAsAlice();
        orderId = OrderShop.received(shop);
        // The goodsId from the apply response identifies the return in every later shop call and
        // in the detail's intent.
        goodsId = OrderShop.call(shop, "EasySupport.SubmitApplyReturnGoods", "OrderId", orderId, "ReasonId", "3")
                .getAsJsonObject("Result").get("goodsId").getAsString();
    }

    private RefundGoodsOrderDetailsActivity openDetail() {
        Intent intent = new Intent(app, RefundGoodsOrderDetailsActivity.class);
        intent.putExtra("return_goods_id", goodsId);
        return Robolectric.buildActivity(RefundGoodsOrderDetailsActivity.class, intent).setup().visible().get();
    }

    /** The parcel was sent: the return waits for the shop (0) and the detail offers to withdraw or change it. */
    private RefundGoodsOrderDetailsActivity openWaitingReturn() {
        // Records the parcel's carrier and number at the shop before the screen opens, so the
        // detail loads a return that is waiting for the shop.
        OrderShop.call(shop, "EasySupport.SubmitReturnGoodExpressInfo", "ReturnGoodsId", goodsId,
                "ExpressName", "SF Express", "ExpressNo", "SF100200");
        RefundGoodsOrderDetailsActivity screen = openDetail();
        View actions = screen.findViewById(R.id.activity_refund_goods_detail_payment_rl);
        // The action row starts hidden, so seeing it visible means the detail has loaded the
        // return.
        ShopServerRule.await(() -> actions.getVisibility() == View.VISIBLE);
        return screen;
    }

    /** Taps the withdraw button until its confirm dialog shows (the button's click is debounced). */
    private static CallConfirmDialog confirmWithdraw(RefundGoodsOrderDetailsActivity screen) {
        CallConfirmDialog[] shown = new CallConfirmDialog[1];
        // Each poll first looks for a showing confirm dialog and only otherwise taps again, so a
        // tap swallowed by the debounce is simply retried on the next poll.
        ShopServerRule.await(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d instanceof CallConfirmDialog && d.isShowing()) {
                    shown[0] = (CallConfirmDialog) d;
                    return true;
                }
            }
            screen.findViewById(R.id.activity_refund_goods_detail_cancel_tv).performClick();
            return false;
        });
        return shown[0];
    }

    private int returnStatus() {
        // Reads returnGoodsStatus from the first entry of orderList in the shop's answer; the
        // tests expect 0 while the return waits and 3 once it is withdrawn.
        return OrderShop.call(shop, "EasySupport.GetReturnGoodsInfoByGoodsId", "GoodsId", goodsId).getAsJsonObject("Result")
                .getAsJsonArray("orderList").get(0).getAsJsonObject().get("returnGoodsStatus").getAsInt();
    }

    @Test
    public void returnWaitingForTheParcelShowsWhereToSendIt() {
        RefundGoodsOrderDetailsActivity screen = openDetail();
        View root = screen.getWindow().getDecorView();
        // Waits for the loaded receiver address before reading the other labels under the window's
        // root view.
        ShopServerRule.await(() -> text(root, R.id.receiver_address_tv).equals("Hangzhou 1 Market Street"));
        assertEquals("退货原因：Damaged on arrival", text(root, R.id.activity_refund_goods_detail_back_reason_tv));

        // The write-logistics button only starts the express-info activity; the test checks the
        // started intent and does not open that screen.
        screen.findViewById(R.id.write_logistics_btn).performClick();
        assertEquals(RefundModifyExpressInfoActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refundedReturnOpensTheMailingInfoOfTheParcel() {
        OrderShop.call(shop, "EasySupport.SubmitReturnGoodExpressInfo", "ReturnGoodsId", goodsId,
                "ExpressName", "SF Express", "ExpressNo", "SF100200");
        // Finishes the refund by calling dispatch on the rule's server directly, with goodsId
        // passed as MoneyId in a one-entry parameter map.
        shop.server().dispatch("StandIn.FinishRefund", Collections.singletonMap("MoneyId", goodsId));
        RefundGoodsOrderDetailsActivity detail = openDetail();
        View backInfo = detail.findViewById(R.id.activity_refund_goods_detail_back_info_tv);
        // The back-info link becomes visible only after the finished return has loaded, so it is
        // awaited before being tapped.
        ShopServerRule.await(() -> backInfo.getVisibility() == View.VISIBLE);
        backInfo.performClick();

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(RefundExpressInfoActivity.class.getName(), next.getComponent().getClassName());
        // Builds the mailing-info screen from the intent the detail started, so it carries the
        // detail's extras.
        RefundExpressInfoActivity screen = Robolectric.buildActivity(RefundExpressInfoActivity.class, next).setup().visible().get();
        View root = screen.getWindow().getDecorView();
        ShopServerRule.await(() -> text(root, R.id.express_num_tv).endsWith("SF100200"));
        assertEquals("退货快递：SF Express", text(root, R.id.express_name_tv));
        assertEquals("Hangzhou 1 Market Street", text(root, R.id.receivers_address_tv));
    }

    @Test
    public void withdrawingAWaitingReturnReachesTheShop() {
        RefundGoodsOrderDetailsActivity screen = openWaitingReturn();
        CallConfirmDialog dialog = confirmWithdraw(screen);
        assertEquals("确定取消退货申请？", dialog.getMessageView().getText().toString());
        // Confirming sends the withdrawal; afterwards the remark label shows the cancel reason and
        // the action row is hidden.
        dialog.getConfirmView().performClick();

        View root = screen.getWindow().getDecorView();
        ShopServerRule.await(() -> text(root, R.id.activity_refund_goods_detail_back_remark_tv).equals("取消原因：买家取消退货"));
        assertEquals(View.GONE, screen.findViewById(R.id.activity_refund_goods_detail_payment_rl).getVisibility());
        assertEquals(3, returnStatus()); // cancelled at the shop; its goods can be returned again
        // A code of 000 on a fresh apply call shows that the shop accepts a new return for the
        // same order after the withdrawal.
        assertEquals("000", OrderShop.call(shop, "EasySupport.SubmitApplyReturnGoods", "OrderId", orderId, "ReasonId", "3")
                .get("Code").getAsString());
    }

    @Test
    public void decliningTheConfirmationKeepsTheReturn() {
        RefundGoodsOrderDetailsActivity screen = openWaitingReturn();
        CallConfirmDialog dialog = confirmWithdraw(screen);
        // Cancelling only closes the dialog; the return stays at status 0 at the shop.
        dialog.getCancelView().performClick();

        assertFalse(dialog.isShowing());
        assertEquals(0, returnStatus());
    }

    @Test
    public void changeOpensTheReturnApplicationToModify() {
        RefundGoodsOrderDetailsActivity screen = openWaitingReturn();
        screen.findViewById(R.id.activity_refund_goods_detail_modify_tv).performClick();

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(RefundOrderApplyNewActivity.class.getName(), next.getComponent().getClassName());
        // This detail's change action sends apply type 2, while the refund cancel detail sends 1.
        assertEquals(2, next.getIntExtra("REFUND_APPLY_TYPE", -1));
    }
}
