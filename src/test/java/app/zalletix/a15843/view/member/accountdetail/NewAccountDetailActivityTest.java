/*
 * Checks the wallet account detail screen's two tabs after Alice buys one item and pays it from
 * her balance. The first tab's only row must show the payment as a negative amount, and the second
 * tab's only row a positive amount. Both tests go through firstRow. It places and pays the order,
 * opens the screen, moves the pager to the page, waits for that page's list to hold exactly one
 * row, then reads one text view from that row.
 */
package app.zalletix.a15843.view.member.accountdetail;

import static app.zalletix.shop.support.CustomerScreens.call;
import static app.zalletix.shop.support.CustomerScreens.row;
import static app.zalletix.shop.support.CustomerScreens.text;
import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import app.zalletix.shop.R;
import app.zalletix.shop.support.ShopServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The wallet's account detail (no extras): spending from the balance, and money put in. */
@RunWith(RobolectricTestRunner.class)
public class NewAccountDetailActivityTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    private String firstRow(int page, int textId) {
        // The order is paid before the activity is built, so the screen's first load already
        // includes the payment.
        shop.logInAsAlice();
        String orderId = call(shop, "EasySupport.SubmitBuyItem", "ItemId", "101", "SkuId", "1011", "ItemCount", "1")
                .getAsJsonObject("Result").get("orderId").getAsString();
        call(shop, "EasySupport.SubmitUpdatePayOrderByOrderId", "OrderNo", orderId, "AccountBalancePwd", "123456");
        ViewPager pager = (ViewPager) Robolectric.buildActivity(NewAccountDetailActivity.class).setup().visible().get()
                .findViewById(R.id.account_detail_main_vp);
        pager.setCurrentItem(page);
        // A one-element array lets the lambda below store the list it finds, because a lambda can
        // only capture effectively final locals.
        RecyclerView[] list = new RecyclerView[1];
        // Polls until the page's child exists and its adapter holds exactly one row.
        // getChildAt(page) relies on the pager's children being in page order, index 0 for
        // spending and 1 for money put in.
        ShopServerRule.await(() -> (list[0] = (RecyclerView) pager.getChildAt(page).findViewById(R.id.account_detail_frag_rv)) != null
                && list[0].getAdapter().getItemCount() == 1);
        return text(row(list[0], 0), textId);
    }

    @Test
    public void spendingTabShowsTheBalancePayment() {
        assertEquals("-27.90", firstRow(0, R.id.account_detail_consumption_money_tv));
    }

    @Test
    public void rechargeTabShowsTheMoneyPutIn() {
        assertEquals("+200.00", firstRow(1, R.id.account_detail_recharge_money_tv));
    }
}
