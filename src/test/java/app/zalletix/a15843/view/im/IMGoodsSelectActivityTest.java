/*
 * Exercises the chat goods picker. setUp logs in, makes a purchase, opens one item's detail and
 * adds another item to the cart through direct server calls, so the browsed, bought and cart tabs
 * each hold one good. It then builds the picker. tabList is the shared entry point: it selects a
 * tab, runs the pending main-thread work, and polls the fragments until the one for that tab has a
 * view and its adapter holds the wanted count. The tests then tick rows, stop the server or tap
 * confirm on the list it returns.
 */
package app.zalletix.a15843.view.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.a15843.model.javabean.GoodsBean;

import app.zalletix.a15843.view.order.OrderShop;
import app.zalletix.shop.R;
import app.zalletix.shop.support.CustomerScreens;
import app.zalletix.shop.support.ShopServerRule;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The goods picker of the customer service chat (IntentNavigator.openIMGoodsSelect). */
@RunWith(RobolectricTestRunner.class)
public class IMGoodsSelectActivityTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    /**
     * Built fresh in setUp for each test, after the server data exists, so the tabs' loads see the
     * purchase, the opened item and the cart.
     */
    private IMGoodsSelectActivity screen;

    @Before
    public void setUp() {
        shop.logInAsAlice();
        OrderShop.buy(shop);
        CustomerScreens.call(shop, "EasySupport.GetUpdateItemDetail", "ItemId", "201"); // the detail page's load
        CustomerScreens.call(shop, "EasySupport.SubmitAddShoppingCart", "ItemId", "103");
        screen = Robolectric.buildActivity(IMGoodsSelectActivity.class).setup().visible().get();
    }

    /** Selects the tab (0-based) and waits until its list (fragment type tab + 1) holds count goods. */
    public static RecyclerView tabList(IMGoodsSelectActivity screen, int tab, int count) {
        ((TabLayout) screen.findViewById(R.id.sliding_tabs)).getTabAt(tab).select();
        // Runs the work queued by the tab selection, so the fragment for the tab can be created
        // before polling starts.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView[] list = new RecyclerView[1];
        ShopServerRule.await(() -> {
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                // The fragment type is 1-based while the tab is 0-based, so tab 1 maps to type 2.
                // Fragments whose view is not created yet are skipped.
                if (f instanceof IMGoodsSelectListFragment && f.getArguments().getInt("type") == tab + 1 && f.getView() != null) {
                    list[0] = (RecyclerView) f.getView().findViewById(R.id.recycler_view);
                }
            }
            // Waits for the exact count rather than a non-empty list, so a partial load cannot
            // pass; if the server serves a different count, the wait never succeeds.
            return list[0] != null && ((BaseQuickAdapter<?, ?>) list[0].getAdapter()).getData().size() == count;
        });
        return list[0];
    }

    @Test
    public void boughtTabListsTheBoughtGoods() {
        RecyclerView bought = tabList(screen, 1, 1); // "已购买"
        assertEquals(1, bought.getAdapter().getItemCount());
    }

    @Test
    public void aTickedGoodShowsItsPictureInTheStrip() {
        RecyclerView bought = tabList(screen, 1, 1);
        // Ticking the row's check icon is what fills the strip and the counter, which belong to
        // the activity, outside the tab's list.
        CustomerScreens.row(bought, 0).findViewById(R.id.check_iv).performClick();
        RecyclerView strip = (RecyclerView) screen.findViewById(R.id.goods_pic_rv);
        assertTrue(CustomerScreens.row(strip, 0) instanceof ImageView);
        assertEquals("1/4", ((TextView) screen.findViewById(R.id.amount_tv)).getText().toString());
    }

    @Test
    public void browsedAndCartTabsListTheOpenedAndTheCartGoods() {
        // Tab 0 holds the item opened in setUp and tab 2 the item added to the cart; tab 1 is the
        // bought list.
        assertEquals("201", ((GoodsBean) ((BaseQuickAdapter<?, ?>) tabList(screen, 0, 1).getAdapter()).getItem(0)).getLocalItemId());
        assertEquals("103", ((GoodsBean) ((BaseQuickAdapter<?, ?>) tabList(screen, 2, 1).getAdapter()).getItem(0)).getLocalItemId());
    }

    /** A pull to refresh while the shop can't be reached ends the refresh instead of spinning on. */
    @Test
    public void aRefreshThatFailsEndsTheSpinner() {
        RecyclerView browsed = tabList(screen, 0, 1);
        // The server is stopped only after the first load has filled the list, so only the
        // refresh's request fails.
        shop.server().stop();
        // The refresh layout is looked up from the list's parent, inside the tab's fragment, not
        // from the activity.
        SmartRefreshLayout refresh = (SmartRefreshLayout) ((android.view.View) browsed.getParent()).findViewById(R.id.refresh_layout);
        refresh.autoRefresh();
        // Confirms that the refresh actually started, so the wait below proves it ended rather
        // than never began.
        assertTrue(refresh.isRefreshing());
        ShopServerRule.await(() -> !refresh.isRefreshing()); // only the failed request ends it
    }

    @Test
    public void confirmWithoutGoodsIsRefused() {
        // No good is ticked in this test, so confirm meets an empty selection.
        screen.findViewById(R.id.confirm_tv).performClick();
        // the screen's showToast only logs its "请至少选择一个商品"; the picker stays open
        assertFalse(screen.isFinishing());
    }
}
