package app.zalletix.a15843.view.coupon;

import static app.zalletix.shop.support.CustomerScreens.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import app.zalletix.a15843.model.javabean.coupon.NewCouponBean;
import app.zalletix.a15843.view.order.OrderShop;
import app.zalletix.shop.R;
import app.zalletix.shop.support.ShopServerRule;
import app.zalletix.shop.support.Views;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sylarix.androidframe.utils.json.JsonHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** My coupons (the member centre's coupon entry): the usable list and the used / expired one. */
@RunWith(RobolectricTestRunner.class)
public class NewCouponActivityTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    /** The page's list (NewCouponFragment type 0 usable, 1 history) once it holds the given number of coupons, laid out. */
    private static RecyclerView coupons(NewCouponActivity screen, int listType, int count) {
        RecyclerView list = OrderShop.list(screen, f -> f instanceof NewCouponFragment
                && f.getArguments().getInt("type") == listType);
        ShopServerRule.settle(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == count);
        OrderShop.layout(list);
        return list;
    }

    @Test
    public void bothListsAreShown() {
        shop.logInAsAlice();
        call(shop, "EasySupport.SubmitBuyItem", "ItemId", "202", "SkuId", "2021", "ItemCount", "1",
                "CouponRecordId", "701"); // "10 off from 50" used on an order
        call(shop, "EasySupport.SubmitCoupon", "CouponId", "2");
        NewCouponActivity screen = Robolectric.buildActivity(NewCouponActivity.class,
                new Intent().putExtra("CouponType", 0)).setup().visible().get();
        assertNotNull(Views.text(coupons(screen, 0, 1), "30 off tea from 200"));

        ((TabLayout) screen.findViewById(R.id.tab_layout)).getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        // the used coupon and the seed's expired one
        assertNotNull(Views.text(coupons(screen, 1, 2), "10 off from 50"));
    }

    /** A coupon's share (the list's share button) once its share claims are used up, with the counts parsed as the list's are. */
    @Test
    public void aCouponWhoseShareClaimsAreUsedUpIsNotShared() {
        shop.logInAsAlice();
        NewCouponActivity screen = Robolectric.buildActivity(NewCouponActivity.class,
                new Intent().putExtra("CouponType", 0)).setup().visible().get();
        NewCouponBean.CouponItemBean coupon = JsonHelper.getInstance().fromJson(
                "{\"recordId\":\"701\",\"alreadyIncrementCoupon\":\"3\",\"totalIncrementCoupon\":\"3\"}",
                NewCouponBean.CouponItemBean.class);
        new CouponShareHelper(screen, coupon).share();
        assertEquals("该券分享领取次数已达上限，不能分享了哦~", ((TextView) ShadowDialog.getLatestDialog()
                .findViewById(R.id.dialog_content_tv)).getText().toString());
    }
}
