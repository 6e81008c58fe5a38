/*
 * Drives the next-day delivery screen under Robolectric against the shop server that
 * ShopServerRule provides, with the test customer logged in before each test. open builds the
 * activity from an empty intent and moves the main looper's clock 500 ms. openWithTabs then waits
 * for three first-level tabs and for the goods reply that building them triggers. The tests check
 * the goods list and its first-level filter, the start of the region picker after the customer's
 * delivery detail is replaced with one in region 330102, and how a reused row binds goods whose
 * member price is "0".
 */
package app.zalletix.a15843.view.product.productArea.nextDayService;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.shop.support.CustomerScreens;
import app.zalletix.shop.support.ShopServerRule;

import java.time.Duration;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The next-day area, opened without extras as IntentNavigator.openNextDayService does. */
@RunWith(RobolectricTestRunner.class)
public class NextDayServiceActivityTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    @Before
    public void logIn() {
        // The login happens before any screen is built, so the screen's first requests are made as
        // this customer.
        shop.logInAsAlice();
    }

    private NextDayServiceActivity open() {
        NextDayServiceActivity a = Robolectric.buildActivity(NextDayServiceActivity.class, new Intent()).setup().visible().get();
        // idle() alone runs only tasks that are due now, while idleFor moves the clock so that
        // posts delayed by up to 500 ms, such as a first refresh, also run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return a;
    }

    /** Opens the area once its first-level tabs are built and the goods reloaded for "all". */
    private NextDayServiceActivity openWithTabs() {
        NextDayServiceActivity a = open();
        TabLayout tabs = (TabLayout) a.findViewById(R.id.speediness_first_level_tabs);
        // Exactly three tabs means the region's first-level categories have arrived, and the tests
        // index tab 2 after this.
        ShopServerRule.await(() -> tabs.getTabCount() == 3);
        // building the tabs selects "all", which reloads the goods: let that reply land before choosing a tab
        ShopServerRule.awaitAnswered();
        return a;
    }

    @Test
    public void listsTheAreasGoodsForTheHomeRegionAndFiltersByFirstLevel() {
        NextDayServiceActivity a = openWithTabs();
        RecyclerView list = (RecyclerView) a.findViewById(R.id.rcv_next_day);
        TabLayout tabs = (TabLayout) a.findViewById(R.id.speediness_first_level_tabs);
        NextDayGoodsAdapter goods = (NextDayGoodsAdapter) list.getAdapter();
        // With the "all" tab selected, the home region's list holds three goods, and the filter
        // below narrows this count.
        assertEquals(3, goods.getData().size());
        assertEquals("Zhejiang Hangzhou Xihu", ((TextView) a.findViewById(R.id.address_title_tv)).getText().toString());
        assertEquals("Tea", tabs.getTabAt(2).getText().toString());

        // Selecting tab 2 sends a filtered request and the adapter's data is replaced only when
        // the reply lands, so the size is awaited rather than asserted at once.
        tabs.getTabAt(2).select();
        ShopServerRule.await(() -> goods.getData().size() == 1);
        assertEquals("Dragon Well green tea", goods.getData().get(0).getTitle());
    }

    @Test
    public void aHomeRegionOutsideTheAreaOpensThePickerWhoseRegionTheShopKeeps() {
        // The delivery detail is submitted to the shop before the screen opens, so the screen's
        // first load already sees RegionCode 330102.
        CustomerScreens.call(shop, "EasySupport.SubmitDeliveryDetail", "DeliveryId", "501", "ReceiverName", "Alice Wang",
                "ReceiverMobile", "13800000001", "DetailAdress", "5 Hill Road", "ProvinceCode", "330000",
                "CityCode", "330100", "RegionCode", "330102", "RegionName", "Shangcheng");
        open();
        // The one-slot array lets the lambda keep the intent it polls for, because a lambda can
        // only capture effectively final locals and getNextStartedActivity takes the intent off
        // the queue.
        Intent[] next = new Intent[1];
        ShopServerRule.await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(NextDaySerAddressSelectActivity.class.getName(), next[0].getComponent().getClassName());

        // the picker lists the served regions by city: Hangzhou / Xihu
        NextDaySerAddressSelectActivity picker = Robolectric.buildActivity(NextDaySerAddressSelectActivity.class, next[0]).setup().visible().get();
        ExpandableListView cities = (ExpandableListView) picker.findViewById(R.id.address_display_next_day_ser_address_select_elv);
        ShopServerRule.await(() -> cities.getExpandableListAdapter().getGroupCount() == 1);
        cities.expandGroup(0);
        // Once group 0 is expanded, flat position 0 is the group row and position 1 is its first
        // child, so this clicks the first region and the picker then finishes.
        cities.performItemClick(null, 1, 0);
        ShopServerRule.await(() -> picker.isFinishing());
        // The picked region is checked twice: once as the result extra and once as the
        // nextDayRegionCode the shop now reports, so the choice is stored on the server and not
        // only returned.
        assertEquals("330106", shadowOf(picker).getResultIntent().getStringExtra("regionCode"));
        assertEquals("330106", CustomerScreens.call(shop, "EasySupport.GetNextDayServiceItemList")
                .getAsJsonObject("Result").get("nextDayRegionCode").getAsString());
    }

    @Test
    public void aRowReusedForGoodsWithoutAMemberPriceDropsTheStruckPrice() {
        RecyclerView list = (RecyclerView) openWithTabs().findViewById(R.id.rcv_next_day);
        NextDayGoodsAdapter goods = (NextDayGoodsAdapter) list.getAdapter();
        // Row 0's raw price view is held so that the same view can be checked again after it is
        // rebound.
        TextView rawPrice = (TextView) CustomerScreens.row(list, 0).findViewById(R.id.item_take_away_goods_raw_price_tv);
        assertEquals("¥" + goods.getData().get(0).getPriceText(), rawPrice.getText().toString());

        // Setting the member price of goods 1 to "0" in the adapter's own list makes the rebind
        // below take the no-member-price path.
        goods.getData().get(1).setMemberPrice("0");
        // the list binds a recycled row to goods that have no member price
        goods.onBindViewHolder((com.chad.library.adapter.base.BaseViewHolder) list.findViewHolderForAdapterPosition(0), 1);
        assertEquals("", rawPrice.getText().toString());
    }
}
