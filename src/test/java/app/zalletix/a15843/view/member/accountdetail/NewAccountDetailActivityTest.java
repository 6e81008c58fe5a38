package app.zalletix.a15843.view.member.accountdetail;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.shop.support.ShopServerRule;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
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

    private NewAccountDetailActivity activity;

    @Before
    public void setUp() {
        shop.logInAsAlice();
        Map<String, String> p = new HashMap<>();
        p.put("CustomerId", "1001");
        p.put("ItemId", "101");
        p.put("SkuId", "1011");
        p.put("ItemCount", "1");
        String orderId = shop.server().dispatch("EasySupport.SubmitBuyItem", p).getAsJsonObject("Result").get("orderId").getAsString();
        p.put("OrderNo", orderId);
        p.put("AccountBalancePwd", "123456");
        shop.server().dispatch("EasySupport.SubmitUpdatePayOrderByOrderId", p);
        activity = Robolectric.buildActivity(NewAccountDetailActivity.class).setup().visible().get();
    }

    private String firstRowText(int page, int textId) {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.account_detail_main_vp);
        pager.setCurrentItem(page);
        RecyclerView[] list = new RecyclerView[1];
        ShopServerRule.await(() -> (list[0] = (RecyclerView) pager.getChildAt(page).findViewById(R.id.account_detail_frag_rv)) != null
                && list[0].getAdapter().getItemCount() == 1);
        list[0].measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list[0].layout(0, 0, 1080, 1920);
        return ((TextView) list[0].findViewHolderForAdapterPosition(0).itemView.findViewById(textId)).getText().toString();
    }

    @Test
    public void spendingTabShowsTheBalancePayment() {
        assertEquals("-27.90", firstRowText(0, R.id.account_detail_consumption_money_tv));
    }

    @Test
    public void rechargeTabShowsTheMoneyPutIn() {
        assertEquals("+200.00", firstRowText(1, R.id.account_detail_recharge_money_tv));
    }
}
