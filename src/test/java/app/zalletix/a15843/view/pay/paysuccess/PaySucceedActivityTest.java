/*
 * Checks the pay result screen opened directly with an order number and page type 0. A paid
 * order's number is shown once the result loads. An unpaid order leaves the screen showing its
 * hint, and the order number view never appears.
 */
package app.zalletix.a15843.view.pay.paysuccess;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.zalletix.a15843.view.order.OrderShop;
import app.zalletix.shop.R;
import app.zalletix.shop.support.ShopServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The pay result screen the pay screen opens after a balance payment (OrderNavigator.openPayResult). */
@RunWith(RobolectricTestRunner.class)
public class PaySucceedActivityTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    @Before
    public void setUp() {
        shop.logInAsAlice();
    }

    private PaySucceedActivity open(String orderNo) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaySucceedActivity.class);
        intent.putExtra("ORDER_PAY_SUCCEED_PARAM_ORDERNO", orderNo);
        intent.putExtra("pageType", 0);
        return Robolectric.buildActivity(PaySucceedActivity.class, intent).setup().visible().get();
    }

    @Test
    public void paidOrderShowsItsNumber() {
        String id = OrderShop.paid(shop);
        // The screen expects the number with an "SO" prefix, so an id of "5001" is passed as
        // "SO5001" and shown as "订单编号：SO5001".
        PaySucceedActivity screen = open("SO" + id);
        // The order number view exists only after a paid result has been shown, so its presence is
        // the wait signal.
        ShopServerRule.await(() -> screen.findViewById(R.id.tv_orderid_pay_succeed) != null);
        assertEquals("订单编号：SO" + id, ((TextView) screen.findViewById(R.id.tv_orderid_pay_succeed)).getText().toString());
    }

    @Test
    public void unpaidOrderKeepsWaitingForTheResult() {
        PaySucceedActivity screen = open("SO" + OrderShop.buy(shop));
        ShopServerRule.await(() -> screen.findViewById(R.id.tv_hint).getVisibility() == View.VISIBLE);
        // For an unpaid order the view is absent from the hierarchy altogether, not merely hidden.
        assertEquals(null, screen.findViewById(R.id.tv_orderid_pay_succeed));
    }
}
