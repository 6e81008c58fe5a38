package app.zalletix.a15843.view.customer.member;

import static app.zalletix.shop.support.Touch.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import app.zalletix.a15843.view.bargain.productlist.MyBargainListActivity;
import app.zalletix.a15843.view.coupon.NewCouponActivity;
import app.zalletix.a15843.view.customer.MyInfoActivity;
import app.zalletix.a15843.view.customer.MyPrivilegeActivity;
import app.zalletix.a15843.view.customer.MyWalletActivity;
import app.zalletix.a15843.view.customer.addressmanage.addressedit.AddressEditActivity;
import app.zalletix.a15843.view.customer.addressmanage.profileaddressmanage.ProfileAddressManagerActivity;
import app.zalletix.a15843.view.customer.collection.MyCollectionActivity;
import app.zalletix.a15843.view.evaluate.EvaluatsCenterActivity;
import app.zalletix.a15843.view.group.GroupOnListActivity;
import app.zalletix.a15843.view.message.SystemMsgActivity;
import app.zalletix.a15843.view.order.OrderShop;
import app.zalletix.a15843.view.order.orderList.OrdersListActivity;
import app.zalletix.a15843.view.settings.AboutActivity;
import app.zalletix.a15843.view.settings.AccountSecurityActivity;
import app.zalletix.a15843.view.settings.OpinionActivity;
import app.zalletix.a15843.view.settings.SettingActivity;
import app.zalletix.shop.R;
import app.zalletix.shop.support.MainTabs;
import app.zalletix.shop.support.ShopServerRule;
import app.zalletix.shop.view.integral.IntegralParadiseActivity;
import app.zalletix.shop.view.order.refundOrder.RefundListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The member tab and the screens one touch from it, on a 360 x 740 dp phone, by touch: every control is touched at
 * its centre through the window, so one that is 0 px, off the screen or under another view stops the walk.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-port-mdpi")
public class MeWalkTest {
    @Rule
    public ShopServerRule shop = ShopServerRule.withCurrentAppVersion();

    /** The screen the last touch started, checked to be the expected one. */
    private static Intent started(Class<? extends Activity> screen) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), next == null ? null : next.getComponent().getClassName());
        return next;
    }

    private static <A extends Activity> A open(Class<A> screen, Intent intent) {
        A opened = Robolectric.buildActivity(screen, intent).setup().visible().get();
        ShopServerRule.awaitAnswered();
        return opened;
    }

    private static View tab(Activity screen, int tabLayout, int position) {
        return ((ViewGroup) ((TabLayout) screen.findViewById(tabLayout)).getChildAt(0)).getChildAt(position);
    }

    @Test
    public void theMemberTabsControlsOpenTheirScreens() {
        shop.logInAsAlice();
        OrderShop.buy(shop);
        Activity main = MainTabs.open(4).getActivity();
        ShopServerRule.awaitAnswered();
        Object[][] controls = {
                {R.id.rl_order, OrdersListActivity.class}, {R.id.rl_payment, OrdersListActivity.class},
                {R.id.rl_waiting_send, OrdersListActivity.class}, {R.id.rl_delivery, OrdersListActivity.class},
                {R.id.rl_to_evaluate, EvaluatsCenterActivity.class}, {R.id.rl_reimbursed, RefundListActivity.class},
                {R.id.iv_setting, SettingActivity.class}, {R.id.iv_black_card_message, SystemMsgActivity.class},
                {R.id.riv_black_card_user_image, MyInfoActivity.class}, {R.id.tv_normal_member, MyPrivilegeActivity.class},
                {R.id.my_money_ll, MyWalletActivity.class}, {R.id.my_integral_ll, IntegralParadiseActivity.class},
                {R.id.my_coupon_ll, NewCouponActivity.class}};
        for (Object[] control : controls) {
            touch(main, (int) control[0]);
            started((Class<? extends Activity>) control[1]);
        }
        assertTrue("the unpaid order's badge is seen", main.findViewById(R.id.tv_payment_num).getWidth() > 0);

        RecyclerView tiles = (RecyclerView) main.findViewById(R.id.funtion_recyclerview);
        Class<?>[] tileScreens = {GroupOnListActivity.class, MyBargainListActivity.class, MyCollectionActivity.class,
                MyPrivilegeActivity.class, ProfileAddressManagerActivity.class};
        assertEquals(tileScreens.length, tiles.getChildCount());
        for (int i = 0; i < tileScreens.length; i++) {
            touch(main, tiles.getChildAt(i));
            started((Class<? extends Activity>) tileScreens[i]);
        }

        touch(main, R.id.iv_black_card_code);
        assertTrue("the member code shows", ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theOrderListsStatesAndStorePurchasesAnswerTouch() {
        shop.logInAsAlice();
        OrderShop.buy(shop);
        Activity main = MainTabs.open(4).getActivity();
        ShopServerRule.awaitAnswered();
        touch(main, R.id.rl_payment);
        Activity orders = open(OrdersListActivity.class, started(OrdersListActivity.class));
        ViewPager states = (ViewPager) orders.findViewById(R.id.main_vp);
        for (int state = 3; state >= 0; state--) {
            touch(orders, tab(orders, R.id.sliding_tabs, state));
            assertEquals(state, states.getCurrentItem());
        }
        touch(orders, R.id.right_tab_tv);
        assertTrue("store purchases show", orders.findViewById(R.id.activity_orders_container).isShown()
                && !states.isShown());
        touch(orders, R.id.left_tab_tv);
        assertTrue("online orders show again", states.isShown());
    }

    @Test
    public void couponsAddressesAndSettingsAnswerTouch() {
        shop.logInAsAlice();
        Activity coupons = open(NewCouponActivity.class, new Intent().putExtra("CouponType", 0));
        touch(coupons, tab(coupons, R.id.tab_layout, 1));
        assertEquals(1, ((ViewPager) coupons.findViewById(R.id.view_pager)).getCurrentItem());

        Activity addresses = open(ProfileAddressManagerActivity.class, new Intent());
        touch(addresses, R.id.toolbar_right_tv);
        touch(addresses, R.id.profile_address_manage_select_all_tv);
        assertTrue("delete is offered", addresses.findViewById(R.id.profile_address_manage_delete_tv).isEnabled());
        touch(addresses, R.id.toolbar_right_tv);
        touch(addresses, R.id.profile_address_manage_add_tv);
        started(AddressEditActivity.class);

        Activity settings = open(SettingActivity.class, new Intent());
        Object[][] rows = {{R.id.rl_sysmsg, SystemMsgActivity.class}, {R.id.rl_opinion, OpinionActivity.class},
                {R.id.my_setting_account_security, AccountSecurityActivity.class}, {R.id.tv_about_me, AboutActivity.class}};
        for (Object[] row : rows) {
            touch(settings, (int) row[0]);
            started((Class<? extends Activity>) row[1]);
        }
        touch(settings, R.id.btn_loginout);
        assertTrue("log out asks first", ShadowDialog.getLatestDialog().isShowing());
    }
}
