/*
 * Tests the voucher screens end to end against the shop server rule: claiming from the welfare
 * list, the voucher detail, its limited stores and goods, and sharing by SMS. The helpers read the
 * customer's coupon list straight from the server. Claims can therefore be checked at the shop
 * rather than on screen. Screens are built with Robolectric, and the tests drive the main looper
 * themselves, because loads start after delays and answers arrive asynchronously. Activities
 * started by a tap are read from the application's shadow and then built as the next screen.
 */
package app.zalletix.a15843.view.coupon;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import app.zalletix.a15843.model.javabean.GoodsBean;
import app.zalletix.a15843.view.product.productList.TicketToGoodsListActivity;
import app.zalletix.shop.model.javabean.found.SubbranchInfoBean;
import app.zalletix.a15843.sdk.location.LocationHelper;
import app.zalletix.shop.R;
import app.zalletix.shop.support.CustomerScreens;
import app.zalletix.shop.support.ShopServerRule;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import welrevio.umengcenter.share.ShareContent;
import welrevio.umengcenter.share.engine.SmsEngine;

/** Vouchers: claiming one on the welfare page, a voucher's detail, the goods and the stores that take it. */
@RunWith(RobolectricTestRunner.class)
public class VoucherScreensTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    /**
     * Taps inside a screen start the next activity through the application, so the started intent
     * is read from this shadow.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void logIn() {
        LocationHelper.init(); // no "too frequent" null fix after an earlier test's location request
        shop.logInAsAlice();
    }

    /**
     * Returns the Result.total of the customer coupon list. A claim takes this from 1 to 2, and
     * two direct claims take it to 3.
     */
    private int alicesUnusedCoupons() {
        Map<String, String> params = new HashMap<>();
        params.put("CustomerId", "1001");
        return shop.server().dispatch("EasySupport.GetCustomerCouponList", params)
                .getAsJsonObject("Result").get("total").getAsInt();
    }

    /**
     * Returns the couponName of the first entry in availableCouponList. The claim test expects
     * this entry to be the coupon just claimed.
     */
    private String lastClaimedTitle() {
        Map<String, String> params = new HashMap<>();
        params.put("CustomerId", "1001");
        return shop.server().dispatch("EasySupport.GetCustomerCouponList", params).getAsJsonObject("Result")
                .getAsJsonArray("availableCouponList").get(0).getAsJsonObject().get("couponName").getAsString();
    }

    /**
     * Waits for at least two rows because the claim tests tap the second row, index 1.
     */
    private RecyclerView welfareList() {
        RobWelfareActivity page = Robolectric.buildActivity(RobWelfareActivity.class).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400)); // the auto refresh starts 400 ms after attach
        RecyclerView rv = (RecyclerView) page.findViewById(R.id.recyclerView);
        ShopServerRule.await(() -> rv.getChildCount() >= 2);
        return rv;
    }

    @Test
    public void welfareCouponIsClaimed() {
        RecyclerView rv = welfareList();
        rv.getChildAt(1).findViewById(R.id.get_coupon_tv).performClick();
        // The claim is answered asynchronously, so the test waits on the server's count rather
        // than on the view.
        ShopServerRule.await(() -> alicesUnusedCoupons() == 2);

        assertEquals("30 off tea from 200", lastClaimedTitle());
    }

    @Test
    public void claimRefusedByTheShopShowsItsAnswer() {
        RecyclerView rv = welfareList();
        Map<String, String> claim = new HashMap<>();
        claim.put("CustomerId", "1001");
        claim.put("CouponId", "2");
        // Two direct claims of the same coupon raise the unused count to 3 before the tap. The
        // tap's own claim is then refused, and the count stays at 3.
        shop.server().dispatch("EasySupport.SubmitCoupon", claim);
        shop.server().dispatch("EasySupport.SubmitCoupon", claim); // the limit reached elsewhere meanwhile
        rv.getChildAt(1).findViewById(R.id.get_coupon_tv).performClick();
        // The toast carries the shop's refusal text and appears only once the answer arrives.
        ShopServerRule.await(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("you already have this coupon", ShadowToast.getTextOfLatestToast());
        assertEquals(3, alicesUnusedCoupons());
    }

    @Test
    public void detailShowsTheVoucherAndLeadsToItsStores() {
        // Record 701, opened as an unused voucher. The detail page loads it asynchronously, hence
        // the wait on the value text.
        Intent open = new Intent().putExtra("CouponType", 1).putExtra("recordId", "701")
                .putExtra("useCouponTerminal", 2).putExtra("isHistoryCoupon", false);
        VoucherDetailNewActivity detail = Robolectric.buildActivity(VoucherDetailNewActivity.class, open).setup().get();
        TextView value = (TextView) detail.findViewById(R.id.coupon_value);
        ShopServerRule.await(() -> "10.00元".equals(value.getText().toString()));
        // The code is the record id left-padded with zeros to twelve digits, so "701" becomes
        // "000000000701".
        assertEquals("000000000701", ((TextView) detail.findViewById(R.id.coupon_code)).getText().toString());

        detail.findViewById(R.id.limit_store_rl).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent stores = shadowOf(app).getNextStartedActivity();
        assertEquals(VoucherApplyStoreActivity.class.getName(), stores.getComponent().getClassName());
        // The stores page is keyed by the coupon id, "1", not by the record id "701".
        assertEquals("1", stores.getStringExtra("couponId"));
    }

    /** The SMS share engine, as ShareCenter registers it, given a voucher's share content with no link. */
    @Test
    public void voucherSharedBySmsWithoutALinkOpensTheMessage() {
        Intent open = new Intent().putExtra("CouponType", 1).putExtra("recordId", "701");
        VoucherDetailNewActivity detail = Robolectric.buildActivity(VoucherDetailNewActivity.class, open).setup().get();
        ShareContent content = new ShareContent();
        content.setTitle("10 yuan voucher");
        // Without a link, the SMS body is the title alone.
        new SmsEngine().share(detail, content, null);

        assertEquals("10 yuan voucher", shadowOf(detail).getNextStartedActivity().getStringExtra("sms_body"));
    }

    @Test
    public void rangeOfAVoucherForSomeGoodsListsThem() {
        // The claim's answer holds the new record id, which is used to open that voucher's detail.
        String recordId = CustomerScreens.call(shop, "EasySupport.SubmitCoupon", "CouponId", "2") // for the two teas
                .getAsJsonObject("Result").get("recordId").getAsString();
        Intent open = new Intent().putExtra("CouponType", 1).putExtra("recordId", recordId)
                .putExtra("useCouponTerminal", 2).putExtra("isHistoryCoupon", false);
        VoucherDetailNewActivity detail = Robolectric.buildActivity(VoucherDetailNewActivity.class, open).setup().get();
        TextView value = (TextView) detail.findViewById(R.id.coupon_value);
        ShopServerRule.await(() -> "30.00元".equals(value.getText().toString()));
        detail.findViewById(R.id.limit_range_rl).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent goods = shadowOf(app).getNextStartedActivity();
        assertEquals(TicketToGoodsListActivity.class.getName(), goods.getComponent().getClassName());

        // Built from the intent that the range tap started, so the goods page receives the extras
        // the detail put.
        TicketToGoodsListActivity page = Robolectric.buildActivity(TicketToGoodsListActivity.class, goods).setup().visible().get();
        RecyclerView rv = (RecyclerView) page.findViewById(R.id.recycler_view);
        ShopServerRule.settle(() -> ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size() == 2);
        assertEquals("Dragon Well green tea", ((GoodsBean) ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().get(0)).getTitle());
    }

    @Test
    public void storesThatTakeTheVoucherAreListed() {
        VoucherApplyStoreActivity page = Robolectric.buildActivity(VoucherApplyStoreActivity.class,
                new Intent().putExtra("couponId", "1")).setup().visible().get();
        // Advances the main looper by 400 ms before waiting, the same delay the welfare list needs
        // before its auto refresh.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        RecyclerView rv = (RecyclerView) page.findViewById(R.id.recyclerView);
        ShopServerRule.await(() -> ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size() == 2);

        assertEquals("Corner Market Central", ((SubbranchInfoBean) ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().get(0)).getStoreName());
    }
}
