/*
 * Checks the screen for changing a return's refund account. Setup buys an order, pays it with type
 * 21 and ships it, then applies for a return with account type 0 and no account details. It opens
 * the screen with the account exactly as the server reports it. The account is read from the
 * server again after each action, so the assertions see what was stored. The three tests cover a
 * bank card change that is stored, an empty default account that the screen refuses, and a return
 * that the server has already closed.
 */
package app.zalletix.a15843.view.order.refundAction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import app.zalletix.a15843.view.order.OrderShop;
import app.zalletix.shop.R;
import app.zalletix.shop.model.javabean.order.RefundAccountBean;
import app.zalletix.shop.support.ShopServerRule;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The return detail's "修改" of the refund way (RefundTypeView: refund_type_from 2). A cash-on-delivery order's
 * return is paid to an account the customer gives (refundMethod 1); here none was given at the application.
 */
@RunWith(RobolectricTestRunner.class)
public class RefundModifyTypeActivityTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    /**
     * The return's moneyId, used both as the screen extra and as TypeId when reading the account.
     */
    private String goodsId;
    private RefundModifyTypeActivity screen;

    @Before
    public void setUp() {
        shop.logInAsAlice();
        String orderId = OrderShop.buy(shop);
        OrderShop.call(shop, "EasySupport.SubmitUpdatePayOrderByOrderId", "OrderNo", orderId, "PayType", "21");
        OrderShop.call(shop, "StandIn.ShipOrder", "OrderId", orderId);
        // Account type 0 with no details leaves the stored alipay account empty, which the
        // empty-account test depends on.
        goodsId = OrderShop.call(shop, "EasySupport.SubmitApplyReturnGoods", "OrderId", orderId, "ReasonId", "3",
                "RefundAccountType", "0").getAsJsonObject("Result").get("moneyId").getAsString();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RefundModifyTypeActivity.class);
        intent.putExtra("refund_type_from", 2);
        // Gson turns the server's JSON into the bean, so the screen starts with the account as
        // stored.
        intent.putExtra("refund_account_model", new Gson().fromJson(account(), RefundAccountBean.class));
        intent.putExtra("return_goods_id", goodsId);
        screen = Robolectric.buildActivity(RefundModifyTypeActivity.class, intent).setup().visible().get();
    }

    /** The account as the return detail's RefundTypeView loads it. */
    private JsonObject account() {
        // Asks the server on each call rather than caching, so a check made after a submit sees
        // the new state.
        return OrderShop.call(shop, "EasySupport.GetNewCustomerRefundAccount", "OrderType", "1", "TypeId", goodsId)
                .getAsJsonObject("Result");
    }

    private void confirm() {
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife's click debounce
        screen.findViewById(R.id.confirm_change_mode_btn).performClick();
    }

    @Test
    public void bankCardInsteadOfAlipayReachesTheShop() {
        // Precondition: the return is set to be paid to an account the customer gives.
        assertEquals("1", account().get("refundMethod").getAsString());
        screen.findViewById(R.id.bankcard_rbtn).performClick();
        ((EditText) screen.findViewById(R.id.bank_name_et)).setText("ICBC");
        ((EditText) screen.findViewById(R.id.bank_account_et)).setText("6222020200112233445");
        ((EditText) screen.findViewById(R.id.bank_account_name_et)).setText("Alice");
        confirm();
        ShopServerRule.await(screen::isFinishing);
        assertEquals("提交修改成功", ShadowToast.getTextOfLatestToast());
        // Choosing the bank card button and submitting changes the stored accountType to 1.
        assertEquals("1", account().get("accountType").getAsString()); // bank card
        assertEquals("ICBC", account().get("bankName").getAsString());
    }

    @Test
    public void emptyAlipayAccountIsRefusedByTheScreen() {
        // With nothing typed, the screen's check fails before any request: the button stays
        // enabled and the server's alipay account is still "".
        confirm();
        assertEquals("支付宝账号不能为空!", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.findViewById(R.id.confirm_change_mode_btn).isEnabled());
        assertEquals("", account().get("alipayAccount").getAsString());
    }

    @Test
    public void closedRefundIsRefusedByTheShop() {
        // Submitting a parcel and then finishing the refund on the server closes the return before
        // the screen submits its change.
        OrderShop.call(shop, "EasySupport.SubmitReturnGoodExpressInfo", "ReturnGoodsId", goodsId, "ExpressNo", "SF1");
        OrderShop.call(shop, "StandIn.FinishRefund", "MoneyId", goodsId);
        ((EditText) screen.findViewById(R.id.alipay_account_et)).setText("alice@example.com");
        ((EditText) screen.findViewById(R.id.alipay_account_name_et)).setText("Alice");
        confirm();
        // The server's refusal message reaches the toast unchanged, and the button is enabled
        // again for another try.
        ShopServerRule.await(() -> "this refund is closed".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(screen.findViewById(R.id.confirm_change_mode_btn).isEnabled());
    }
}
