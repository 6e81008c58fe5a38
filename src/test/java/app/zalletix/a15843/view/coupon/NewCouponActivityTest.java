package app.zalletix.a15843.view.coupon;

import static app.zalletix.shop.support.CustomerScreens.call;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;

import app.zalletix.a15843.view.order.OrderShop;
import app.zalletix.shop.R;
import app.zalletix.shop.support.ShopServerRule;
import app.zalletix.shop.support.Views;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** My coupons (the member centre's coupon entry): the usable list and the used / expired one. */
@RunWith(RobolectricTestRunner.class)
public class NewCouponActivityTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    /** The page's list (NewCouponFragment type 0 usable, 1 history) once it holds the given number of coupons, laid out. */
    private static RecyclerView coupons(NewCouponActivity screen, int listType, int count) {
        // Picks the fragment by its "type" argument, because both tabs' fragments can be attached
        // at once.
        RecyclerView list = OrderShop.list(screen, f -> f instanceof NewCouponFragment
                && f.getArguments().getInt("type") == listType);
        ShopServerRule.settle(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == count);
        // Lays out the list so its rows exist for Views.text.
        OrderShop.layout(list);
        return list;
    }

    @Test
    public void bothListsAreShown() {
        shop.logInAsAlice();
        // Using record 701 on an order moves "10 off from 50" to the history list.
        call(shop, "EasySupport.SubmitBuyItem", "ItemId", "202", "SkuId", "2021", "ItemCount", "1",
                "CouponRecordId", "701"); // "10 off from 50" used on an order
        // Claiming coupon 2 leaves one usable coupon: "30 off tea from 200".
        call(shop, "EasySupport.SubmitCoupon", "CouponId", "2");
        NewCouponActivity screen = Robolectric.buildActivity(NewCouponActivity.class,
                new Intent().putExtra("CouponType", 0)).setup().visible().get();
        assertNotNull(Views.text(coupons(screen, 0, 1), "30 off tea from 200"));

        ((TabLayout) screen.findViewById(R.id.tab_layout)).getTabAt(1).select();
        // Lets the tab switch run before the history fragment is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // the used coupon and the seed's expired one
        assertNotNull(Views.text(coupons(screen, 1, 2), "10 off from 50"));
    }
}
