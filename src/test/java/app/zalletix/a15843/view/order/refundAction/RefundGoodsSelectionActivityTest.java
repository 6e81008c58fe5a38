/*
 * Runs the return-goods selection screen against the test shop server. The first test builds a
 * dispatched two-line order through the server's cart, buy, pay and ship calls, and opens the
 * screen for it. It checks only the first row and follows the selection through the return
 * application until the server records the return. The second test opens the screen for an order
 * id that yields no goods and taps next step. Each step reads the server state that the step
 * before it left behind.
 */
package app.zalletix.a15843.view.order.refundAction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import app.zalletix.a15843.view.order.OrderShop;
import app.zalletix.shop.R;
import app.zalletix.shop.model.javabean.order.OrderBean;
import app.zalletix.shop.model.javabean.order.RefundGoodsSelectionBean;
import app.zalletix.shop.support.ShopServerRule;
import app.zalletix.shop.view.order.refundAction.apply.RefundOrderApplyNewActivity;
import app.zalletix.shop.view.order.refundAction.apply.RefundOrderApplyNewActivityTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Choosing the goods of a dispatched two-item order to return (the order detail's 申请退货). */
@RunWith(RobolectricTestRunner.class)
public class RefundGoodsSelectionActivityTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    /**
     * Adds one unit of the given item and SKU to the cart and returns the cart line id from the
     * server's answer, which the buy call needs.
     */
    private String cartLine(String itemId, String skuId) {
        return OrderShop.call(shop, "EasySupport.SubmitAddShoppingCart", "ItemId", itemId, "SkuId", skuId, "ItemCount", "1")
                .getAsJsonObject("Result").get("itemCartId").getAsString();
    }

    /** The checked line goes on to the return application, and only it is returned at the shop. */
    @Test
    public void checkedLineIsReturnedAtTheShop() {
        shop.logInAsAlice();
        // Two cart line ids joined by a comma, for example "a" and "b" give "a,b", so the order
        // gets two item lines in the order they were added.
        String lines = cartLine("101", "1011") + "," + cartLine("103", "1031");
        String orderId = OrderShop.call(shop, "EasySupport.SubmitBuyItem", "JsonItemCartIds", lines)
                .getAsJsonObject("Result").get("orderId").getAsString();
        // Pays the order with the balance password given, so that the ship call that follows finds
        // a paid order.
        OrderShop.call(shop, "EasySupport.SubmitUpdatePayOrderByOrderId", "OrderNo", orderId, "PayType", "4",
                "AccountBalancePwd", "123456");
        OrderShop.call(shop, "StandIn.ShipOrder", "OrderId", orderId);
        // Read before the screen opens so that both lines' item order ids can later be compared
        // with what the screen passes on.
        OrderBean order = OrderShop.order(shop, orderId);
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, RefundGoodsSelectionActivity.class).putExtra("order_id", orderId);
        RefundGoodsSelectionActivity screen = Robolectric.buildActivity(RefundGoodsSelectionActivity.class, intent)
                .setup().visible().get();
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.refund_goods_rv);
        // The adapter fills from a server answer, so rows exist only after this wait; the layout
        // pass on the next line then gives getChildAt(0) a real row view.
        ShopServerRule.await(() -> list.getAdapter().getItemCount() == 2); // one parcel: goods rows only
        OrderShop.layout(list);
        list.getChildAt(0).findViewById(R.id.check_iv).performClick();
        ShopServerRule.await(() -> true);
        screen.findViewById(R.id.select_return_nextStep_btn).performClick();
        // The started intent is captured rather than launched, and its serializable extra carries
        // the selection the screen built.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(RefundOrderApplyNewActivity.class.getName(), next.getComponent().getClassName());
        String chosen = ((RefundGoodsSelectionBean) next.getSerializableExtra("EXTRA_REFUND_GOODS_SELECTION"))
                .getSubmitJsonItemInfo();
        // Row 0 was the one checked, so its item order id must appear in the submit JSON and the
        // second line's must not.
        assertTrue(chosen, chosen.contains(order.getItemList()[0].getItemOrderId()));
        assertFalse(chosen, chosen.contains(order.getItemList()[1].getItemOrderId()));

        // Reuses the apply screen's test helpers to open the captured intent, pick the first
        // reason and submit.
        RefundOrderApplyNewActivityTest.pickFirstReasonAndSubmit(RefundOrderApplyNewActivityTest.open(next));
        assertEquals("ok", RefundOrderApplyNewActivityTest.resultDialogText());
        OrderBean after = OrderShop.order(shop, orderId);
        assertEquals(4, after.getRefundStatus()); // waiting for the returned goods
        // The first line returns its single carted unit; the unchecked line stays at zero.
        assertEquals(1, after.getItemList()[0].getReturnNum());
        assertEquals(0, after.getItemList()[1].getReturnNum());
    }

    /** 下一步 tapped while no goods came for the order says there is nothing to return. */
    @Test
    public void nextStepWithoutLoadedGoodsSaysThereIsNothingToReturn() {
        shop.logInAsAlice();
        // No order has this id, so the screen's list stays empty.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RefundGoodsSelectionActivity.class)
                .putExtra("order_id", "999999");
        RefundGoodsSelectionActivity screen = Robolectric.buildActivity(RefundGoodsSelectionActivity.class, intent)
                .setup().visible().get();
        // Waits for the server's reply so the tap below meets a finished, empty load rather than
        // one still in flight.
        ShopServerRule.awaitAnswered();
        screen.findViewById(R.id.select_return_nextStep_btn).performClick();
        assertEquals("没有可退货的商品", ShadowToast.getTextOfLatestToast());
    }
}
