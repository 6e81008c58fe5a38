package app.zalletix.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.shop.support.MainTabs;
import app.zalletix.shop.support.ShopServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The main screen as a phone shows it (360x740 dp): the tab bar at the bottom with each tab's icon and title on
 * screen, the Home tab's header buttons with their pictures above a page list that takes the rest, and the Discover
 * tab's title bar above its modules.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-port-mdpi")
public class MainScreenLayoutTest {
    @Rule
    public ShopServerRule shop = ShopServerRule.withCurrentAppVersion();

    @Before
    public void logIn() {
        shop.logInAsAlice();
    }

    /** The view's rectangle in the window: left, top, right, bottom. */
    private static int[] box(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return new int[] {at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight()};
    }

    /** Shown, with a size, and inside the window. */
    private static void assertOnScreen(String what, View v) {
        View root = v.getRootView();
        int[] b = box(v);
        assertTrue(what + " shown", v.isShown());
        assertTrue(what + " has a size " + v.getWidth() + "x" + v.getHeight(), v.getWidth() > 0 && v.getHeight() > 0);
        assertTrue(what + " inside the window " + java.util.Arrays.toString(b),
                b[0] >= 0 && b[1] >= 0 && b[2] <= root.getWidth() && b[3] <= root.getHeight());
    }

    private static RecyclerView findList(View v, int id) {
        if (v.getId() == id && v instanceof RecyclerView && v.isShown()) {
            return (RecyclerView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            RecyclerView found = findList(((ViewGroup) v).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void theTabBarSitsAtTheBottomWithEveryTabOnScreen() {
        Fragment home = MainTabs.open(0);
        View root = home.getActivity().getWindow().getDecorView();
        TabLayout tabs = (TabLayout) root.findViewById(R.id.main_tl);
        assertOnScreen("tab bar", tabs);
        assertEquals(root.getHeight(), box(tabs)[3]);
        assertEquals(5, tabs.getTabCount());
        for (int i = 0; i < tabs.getTabCount(); i++) {
            View tab = tabs.getTabAt(i).getCustomView();
            TextView title = (TextView) tab.findViewById(R.id.tab_title_tv);
            assertOnScreen("tab " + title.getText(), title);
            assertEquals(title.getText() + " on one line", 1, title.getLineCount());
            ImageView icon = (ImageView) tab.findViewById(R.id.tab_icon_iv);
            assertOnScreen("icon of " + title.getText(), icon);
            assertNotNull("icon of " + title.getText(), icon.getDrawable());
        }
    }

    @Test
    public void theHomeHeaderButtonsShowTheirPicturesAndThePageTakesTheRest() {
        Fragment home = MainTabs.open(0);
        View page = home.getView();
        ShopServerRule.settle(() -> {
            RecyclerView list = findList(page, R.id.home_mult_page_rv);
            return list != null && list.getChildCount() > 0;
        });
        for (int id : new int[] {R.id.header_left_iv, R.id.header_right_iv}) {
            ImageView button = (ImageView) page.findViewById(id);
            assertOnScreen(page.getResources().getResourceEntryName(id), button);
            assertNotNull(page.getResources().getResourceEntryName(id), button.getDrawable());
        }
        assertEquals("Corner Market", ((TextView) page.findViewById(R.id.header_title_tv)).getText().toString());
        RecyclerView list = findList(page, R.id.home_mult_page_rv);
        View screen = page.getRootView();
        assertTrue("page list " + list.getHeight() + " of " + screen.getHeight(), list.getHeight() > screen.getHeight() / 2);
        int[] header = box(page.findViewById(R.id.head_llyt));
        assertTrue("the list starts under the header", box(list)[1] >= header[3]);
    }

    @Test
    public void theDiscoverTabShowsItsTitleOverItsModules() {
        Fragment found = MainTabs.open(2);
        View page = found.getView();
        ShopServerRule.settle(() -> {
            RecyclerView list = findList(page, R.id.main_ex);
            return list != null && list.getChildCount() > 0;
        });
        TextView title = (TextView) page.findViewById(R.id.toolbar_title);
        assertOnScreen("Discover title", title);
        RecyclerView list = findList(page, R.id.main_ex);
        assertTrue("modules under the title", box(list)[1] >= box(title)[3]);
        TextView moduleTitle = (TextView) list.getChildAt(0).findViewById(R.id.module_title_tv);
        assertOnScreen("module title", moduleTitle);
        assertEquals("Tea news", moduleTitle.getText().toString());
        View row = list.getChildAt(0).findViewById(R.id.click_layout);
        assertOnScreen("news row", row);
        assertTrue("the news row sits under its module's title", box(row)[1] >= box(moduleTitle)[3]);
    }
}
