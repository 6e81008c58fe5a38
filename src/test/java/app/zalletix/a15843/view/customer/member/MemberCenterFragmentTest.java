/*
 * Checks the main screen's member tab for Alice. It covers the points, coupon, balance and name
 * labels filled from the shop, the to-pay badge for one unpaid order, and saving the share poster
 * from its dialog. The first test builds MainActivity itself and selects tab 4 once all five tabs
 * exist; the others open tab 4 through MainTabs. Every assertion follows a wait on a shown value,
 * since the labels change only after the shop replies.
 */
package app.zalletix.a15843.view.customer.member;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import app.zalletix.a15843.view.order.OrderShop;
import app.zalletix.shop.R;
import app.zalletix.shop.support.MainTabs;
import app.zalletix.shop.support.ShopServerRule;
import app.zalletix.view.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The main screen's member tab, filled from the shop's customer-mine info. */
@RunWith(RobolectricTestRunner.class)
public class MemberCenterFragmentTest {
    @Rule
    public ShopServerRule shop = ShopServerRule.withCurrentAppVersion();

    @Test
    public void memberTabShowsAlicesPointsCouponsAndBalance() {
        MainTabs.grantStartPermissions();
        shop.logInAsAlice();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        TabLayout tabs = (TabLayout) main.findViewById(R.id.main_tl);
        // Tab 4 is selected only after five tabs exist; before that, the fifth tab may not be
        // there.
        ShopServerRule.await(() -> tabs.getTabCount() == 5);
        tabs.getTabAt(4).select();
        TextView points = (TextView) main.findViewById(R.id.my_integral_num_tv);
        // Points reaching 1200 marks the member info as shown. The coupon count, balance and name
        // are read right after, with no wait of their own.
        ShopServerRule.await(() -> "1200".equals(points.getText().toString()));

        assertEquals("1", ((TextView) main.findViewById(R.id.my_coupon_num_tv)).getText().toString());
        assertEquals("500.00元", ((TextView) main.findViewById(R.id.my_money_num_tv)).getText().toString());
        assertEquals("Alice", ((TextView) main.findViewById(R.id.tv_black_card_user_name)).getText().toString());
    }

    /** The order badges: shown beside their label for a count, hidden at 0 (a layout pass runs over them). */
    @Test
    public void anUnpaidOrderShowsItsBadgeBesideToPay() {
        shop.logInAsAlice();
        // One order is placed and left unpaid before the tab opens, so the to-pay badge shows 1
        // and the to-send badge stays hidden.
        OrderShop.buy(shop);
        View me = MainTabs.open(4).getView();
        TextView badge = (TextView) me.findViewById(R.id.tv_payment_num);
        // The badge must be both visible and read "1"; either alone could be an intermediate
        // state.
        ShopServerRule.settle(() -> badge.getVisibility() == View.VISIBLE && "1".contentEquals(badge.getText()));
        assertEquals(View.GONE, me.findViewById(R.id.tv_waiting_send_num).getVisibility());
    }

    /** The share-gift tile's poster (mini program promotion), saved from its dialog to the album. */
    @Test
    public void theSharePosterIsSavedToTheAlbum() {
        shop.logInAsAlice();
        View me = MainTabs.open(4).getView();
        View shareGift = me.findViewById(R.id.ll_share_gift);
        // The points are awaited before the tile is tapped, so the member info has loaded when the
        // share gift opens.
        ShopServerRule.settle(() -> "1200".contentEquals(((TextView) me.findViewById(R.id.my_integral_num_tv)).getText()));
        shareGift.performClick();
        // the main screen may show a dialog of its own too: look for the poster among the shown ones
        Dialog[] poster = new Dialog[1];
        ShopServerRule.settle(() -> (poster[0] = ShadowDialog.getShownDialogs().stream()
                .filter(dialog -> dialog instanceof PosterDialog && dialog.isShowing()).findFirst().orElse(null)) != null);
        View save = poster[0].findViewById(R.id.save_tv);
        // Save is clicked only after it has a width, that is, once the poster dialog has been laid
        // out.
        ShopServerRule.settle(() -> save.getWidth() > 0);
        save.performClick();
        assertEquals("保存成功！", ShadowToast.getTextOfLatestToast());
    }
}
