/*
 * Opens the main activity's third tab under Robolectric and checks what its found fragment lists.
 * It expects the page modules when the shop has a found template, or the branch list when the
 * template id matches none. openFoundTab selects the tab, then polls by pumping the main looper
 * and searching the tab fragment's child fragments for a FoundFragment. It stops once that
 * fragment's list has an adapter passing the given predicate. The second test changes the server's
 * private state by reflection before the screen opens.
 */
package app.zalletix.shop.view.found;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import app.zalletix.a15843.view.homepage.customadapter.adapter.HomeModularAdapter;
import app.zalletix.shop.R;
import app.zalletix.shop.support.MainTabs;
import app.zalletix.shop.support.ShopServerRule;
import app.zalletix.view.MainActivity;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The found (Discover) tab of the main screen: the route search, then the page's modules or the branch list. */
@RunWith(RobolectricTestRunner.class)
public class FoundFragmentTest {
    @Rule
    public ShopServerRule shop = ShopServerRule.withCurrentAppVersion();

    @Before
    public void logInAndGrantPermissions() {
        MainTabs.grantStartPermissions();
        shop.logInAsAlice();
    }

    /** Opens the Discover tab and waits until its FoundFragment's list shows something. */
    private RecyclerView openFoundTab(java.util.function.Predicate<RecyclerView.Adapter<?>> shown) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        TabLayout tabs = (TabLayout) main.findViewById(R.id.main_tl);
        // The tab list is filled after setup, so the test waits for tabs before selecting index 2.
        ShopServerRule.await(() -> tabs.getTabCount() > 0);
        tabs.getTabAt(2).select();
        // A one-element array lets the lambda hand the found list out, because a lambda may only
        // read effectively final locals.
        RecyclerView[] list = new RecyclerView[1];
        ShopServerRule.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>", so
            // this finds the page at position 2. On early polls that page may be null or not yet
            // added.
            Fragment tab = main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.main_vp + ":2");
            if (tab != null && tab.isAdded() && tab.getChildFragmentManager().getFragments() != null) {
                for (Fragment child : tab.getChildFragmentManager().getFragments()) {
                    if (child instanceof FoundFragment && child.getView() != null) {
                        list[0] = (RecyclerView) child.getView().findViewById(R.id.main_ex);
                    }
                }
            }
            // The predicate decides which adapter counts, because module and branch adapters are
            // both set on the same RecyclerView.
            return list[0] != null && list[0].getAdapter() != null && shown.test(list[0].getAdapter());
        });
        return list[0];
    }

    @Test
    public void foundTabShowsTheModulesOfItsPage() {
        RecyclerView list = openFoundTab(a -> a instanceof HomeModularAdapter && !((HomeModularAdapter) a).getData().isEmpty());
        HomeModularAdapter modules = (HomeModularAdapter) list.getAdapter();
        assertEquals(1, modules.getData().size()); // the "Tea news" module of the found template's page
    }

    @Test
    public void withoutAPageTheFoundTabListsTheBranches() throws Exception {
        // the shop has no found template (its tab list fails): the route search finds no page, the tab lists branches
        Object pages = field(shop.server().getState(), "homePages");
        Field found = pages.getClass().getDeclaredField("foundTemplateId");
        found.setAccessible(true);
        found.set(pages, "99");
        RecyclerView list = openFoundTab(a -> a instanceof SubbranchListAdapter && !((SubbranchListAdapter) a).getData().isEmpty());
        SubbranchListAdapter branches = (SubbranchListAdapter) list.getAdapter();
        // substring(0, 13) keeps the name prefix every branch shares, and throws if a name is
        // shorter than 13 characters.
        assertEquals("Corner Market", branches.getItem(0).getStoreName().substring(0, 13));
        assertEquals(2, branches.getData().size());
    }

    /**
     * getDeclaredField sees only fields declared on o's own class. An inherited field raises
     * NoSuchFieldException.
     */
    private static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }
}
