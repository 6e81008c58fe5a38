/*
 * Checks the main screen, using a rule built by withCurrentAppVersion, after granting start
 * permissions and logging in. The test waits until the tab layout holds tabs, then reads each
 * tab's title from its custom view and compares the five titles in order. It selects the fifth tab
 * and checks that the pager shows it, that its fragment is a MemberCenterFragment, and that only
 * the shown fragment has the user-visible hint.
 */
package app.zalletix.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import app.zalletix.a15843.view.customer.member.MemberCenterFragment;
import app.zalletix.shop.R;
import app.zalletix.shop.support.MainTabs;
import app.zalletix.shop.support.ShopServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The main screen: its tabs from the shop's tab bar, each showing its own fragment. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public ShopServerRule shop = ShopServerRule.withCurrentAppVersion();

    @Before
    public void logInAndGrantPermissions() {
        // Permissions are granted before logging in and before the activity is built, so the
        // screen finds them already in place.
        MainTabs.grantStartPermissions();
        shop.logInAsAlice();
    }

    @Test
    public void showsTheShopsTabsAndSwitchesToTheMemberTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        TabLayout tabs = (TabLayout) main.findViewById(R.id.main_tl);
        ShopServerRule.await(() -> tabs.getTabCount() > 0);
        String[] titles = new String[tabs.getTabCount()];
        for (int i = 0; i < titles.length; i++) {
            // Each title lives in the tab's custom view under tab_title_tv, so it is read there
            // rather than from the tab's own text.
            titles[i] = ((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.tab_title_tv)).getText().toString();
        }
        // The titles are printed so the run's log shows what the screen had, even when the
        // assertion below fails.
        System.out.println("MainActivity shows the tabs " + java.util.Arrays.toString(titles));
        assertEquals("[Home, Categories, Discover, Cart, Me]", java.util.Arrays.toString(titles));

        tabs.getTabAt(4).select();
        ShopServerRule.await(() -> true);
        ViewPager pager = (ViewPager) main.findViewById(R.id.main_vp);
        // Tab index 4 is "Me", the fifth of the five titles asserted above.
        assertEquals(4, pager.getCurrentItem());
        // the pager keeps every tab's fragment; the shown one is the one the user sees
        Fragment shown = main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.main_vp + ":4");
        System.out.println("tab Me shows " + shown.getClass().getSimpleName());
        assertTrue(shown instanceof MemberCenterFragment);
        assertTrue(shown.getUserVisibleHint());
        // The first tab's fragment is still kept by the pager but must no longer have the
        // user-visible hint.
        assertFalse(main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.main_vp + ":0").getUserVisibleHint());
    }
}
