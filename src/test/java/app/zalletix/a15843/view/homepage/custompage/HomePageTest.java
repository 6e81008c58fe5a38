/*
 * Opens MainActivity as Alice and finds the home tab's CustomPageFragment among the fragment
 * manager's fragments. Each template tab's module list is reached through its ViewPager's
 * TabPagerAdapter. Modules are checked by drawing them off-screen with render and matching the
 * texts gathered from the drawn view. The before step waits until page 0's list has items, so
 * every test starts with the first page filled.
 */
package app.zalletix.a15843.view.homepage.custompage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static app.zalletix.shop.support.CustomerScreens.texts;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.zalletix.a15843.util.IntentNavigator;
import app.zalletix.a15843.view.productDetail.ProDetailActivity;
import app.zalletix.shop.R;
import app.zalletix.shop.support.MainTabs;
import app.zalletix.shop.support.ShopServerRule;
import app.zalletix.view.MainActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The home tab of the main screen: its template tabs and the modules of each tab's page, from the shop's page config. */
@RunWith(RobolectricTestRunner.class)
public class HomePageTest {
    @Rule
    public ShopServerRule shop = ShopServerRule.withCurrentAppVersion();

    private final Application app = RuntimeEnvironment.getApplication();
    private CustomPageFragment home;

    @Before
    public void openTheHomeTab() {
        MainTabs.grantStartPermissions();
        shop.logInAsAlice();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        // The fragment list can be null before anything is added, so it is treated as empty. The
        // wait ends only when the home fragment is found and page 0 has at least one item.
        ShopServerRule.settle(() -> {
            java.util.List<Fragment> added = main.getSupportFragmentManager().getFragments();
            for (Fragment f : added == null ? java.util.Collections.<Fragment>emptyList() : added) {
                if (f instanceof CustomPageFragment) {
                    home = (CustomPageFragment) f;
                }
            }
            return home != null && page(0) != null && page(0).getAdapter().getItemCount() > 0;
        });
    }

    /** The module list of the home tab's page at index, once built. */
    private RecyclerView page(int index) {
        TabPagerAdapter pages = (TabPagerAdapter) ((android.support.v4.view.ViewPager) home.getView()
                .findViewById(R.id.viewpager)).getAdapter();
        // Returns null, rather than throwing, while the pager has no adapter, has fewer pages than
        // index needs, or the page has no view yet, so page can be polled inside a wait.
        View view = pages == null || pages.getCount() <= index ? null : pages.getItem(index).getView();
        RecyclerView list = view == null ? null : (RecyclerView) view.findViewById(R.id.home_mult_page_rv);
        return list == null || list.getAdapter() == null ? null : list;
    }

    /** The module at position drawn by its provider, laid out on a phone-wide strip. */
    static View render(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // A fresh holder is created and bound outside the list's own layout, so any position can
        // be drawn whether or not the list shows it.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        View v = holder.itemView;
        // The view is measured exactly 720 wide and at most 4000 high, then laid out. Each pass is
        // followed by 100 ms of main looper time, so anything the bound views post during the
        // first pass is measured again in the second.
        for (int pass = 0; pass < 2; pass++) {
            v.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
            v.layout(0, 0, 720, v.getMeasuredHeight());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return v;
    }

    @Test
    public void homeTabShowsThePageModules() {
        RecyclerView list = page(0);
        // Four modules: position 0 is the single ad image, 1 the goods row, 2 the news and 3 the
        // services.
        assertEquals(4, list.getAdapter().getItemCount());
        String goods = texts(render(list, 1));
        assertTrue(goods, goods.contains("[Popular now]") && goods.contains("[Red apples]") && goods.contains("[¥18.90]"));
        String news = texts(render(list, 2));
        assertTrue(news, news.contains("[Shop news]") && news.contains("[How to keep apples fresh]"));
        String services = texts(render(list, 3));
        assertTrue(services, services.contains("[Fruit cutting]") && services.contains("[¥5.00]"));

        // Clicking the ad image records a start of ProDetailActivity with item id 101 under
        // IntentNavigator.ITEM_ID.
        render(list, 0).findViewById(R.id.item_module_ad_single_img_iv).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ProDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("101", next.getExtras().getString(IntentNavigator.ITEM_ID));
    }

    /** The goods row "Popular now" holds four goods (fewer than 8, so no "more" tile): the last one is a goods cell too. */
    @Test
    public void goodsRowShowsItsLastGoods() {
        // The goods row's own nested list, taken from the view render drew for position 1.
        RecyclerView goods = (RecyclerView) render(page(0), 1).findViewById(R.id.item_module_good_small_pic_slide_goods_rv);
        RecyclerView.Adapter adapter = goods.getAdapter();
        assertEquals(4, adapter.getItemCount());
        // Bound by hand the way render does, because the nested list is never laid out on screen;
        // position 3 is the last of its four items.
        RecyclerView.ViewHolder last = adapter.createViewHolder(goods, adapter.getItemViewType(3));
        adapter.bindViewHolder(last, 3);
        String cell = texts(last.itemView);
        assertTrue(cell, cell.contains("[Keemun black tea]"));
    }

    @Test
    public void secondTemplateTabShowsItsPage() {
        TabLayout tabs = (TabLayout) home.getView().findViewById(R.id.sliding_tabs);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Tea", tabs.getTabAt(1).getText().toString());
        // Selecting tab 1 builds the second page. It is polled until it has items, and its first
        // module must show tea goods but not the apple from page 0.
        tabs.getTabAt(1).select();
        ShopServerRule.settle(() -> page(1) != null && page(1).getAdapter().getItemCount() > 0);
        String goods = texts(render(page(1), 0));
        assertTrue(goods, goods.contains("[Tea corner]") && goods.contains("[Dragon Well green tea]")
                && !goods.contains("[Red apples]"));
    }
}
