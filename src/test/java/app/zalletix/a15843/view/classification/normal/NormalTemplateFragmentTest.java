/*
 * Drives the main screen's category tab as Alice. It opens tab 1, checks that it is a
 * NormalTemplateFragment and waits for its goods adapter to hold five goods. It then opens the
 * category toggle's popup and picks one first-level and one second-level entry. The list must
 * narrow to one goods and the toggle must show the picked name. Order matters: every reply must be
 * answered, and the popup's first list must hold its three entries, before any entry is clicked.
 */
package app.zalletix.a15843.view.classification.normal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.ToggleButton;

import app.zalletix.shop.R;
import app.zalletix.shop.support.MainTabs;
import app.zalletix.shop.support.ShopServerRule;

import com.sylarix.androidframe.customView.expandtabview.ExpandTabView;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The category tab of the main screen with the shop's list settings (item list show type 1): the normal goods template. */
@RunWith(RobolectricTestRunner.class)
public class NormalTemplateFragmentTest {
    @Rule
    public ShopServerRule shop = ShopServerRule.withCurrentAppVersion();

    @Test
    public void categoryTabListsTheShopsGoodsAndFiltersBySecondLevel() {
        shop.logInAsAlice();
        Fragment tab = MainTabs.open(1);
        assertTrue(tab instanceof NormalTemplateFragment);
        // The adapter is fetched once and kept in goods, so every later wait reads this same
        // adapter object; an adapter set on the list afterwards would not be seen.
        RecyclerView list = (RecyclerView) tab.getView().findViewById(R.id.normal_templet_rv);
        GoodsAdapter goods = (GoodsAdapter) list.getAdapter();
        ShopServerRule.await(() -> goods.getData().size() == 5);
        // the five may come from the load the session check's store change starts, with the tab's own load still
        // open; a category picked while a load is open is not loaded: wait for every reply
        ShopServerRule.awaitAnswered();

        // the category toggle opens the two-level list: Tea, then Green tea
        ExpandTabView tabs = (ExpandTabView) tab.getView().findViewById(R.id.normal_templet_etv);
        ((ToggleButton) tabs.getChildAt(0)).performClick();
        // The popup is read as the application's latest popup window, so it must be taken straight
        // after the click that opened it and before anything else opens one.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ListView first = (ListView) popup.findViewById(R.id.popwindow_expand_default_first_lv);
        ListView second = (ListView) popup.findViewById(R.id.popwindow_expand_default_second_lv);
        ShopServerRule.await(() -> first.getAdapter().getCount() == 3);   // 全部, Fruit, Tea
        // One second of main looper time passes before the click, so the refresh header has closed
        // before the list item is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));   // the refresh header closes
        // Position 2 is the third first-level entry, Tea, in the order listed above; position 1 of
        // the second list is then Green tea.
        first.performItemClick(null, 2, 2);
        second.performItemClick(null, 1, 1);
        // One goods is left after the second-level filter; its title and the toggle's new label
        // show which category was applied.
        ShopServerRule.await(() -> goods.getData().size() == 1);
        assertEquals("Dragon Well green tea", goods.getData().get(0).getTitle());
        assertEquals("Green tea", ((ToggleButton) tabs.getChildAt(0)).getText().toString());
    }
}
