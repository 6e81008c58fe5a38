/*
 * Drives the chat's goods picker and the goods search it opens, checking that ticks made in the
 * search come back to the picker. setUp logs in, places two orders so the bought tab has entries,
 * selects that tab and opens the search, asserting it asked for dataType 2. openSearch reassigns
 * the search controller, screen, keyword box and adapter each time it runs, so helpers and tests
 * always act on the latest search. searchApples types the keyword, sends it and waits for its
 * single match before laying the list out.
 */
package app.zalletix.a15843.view.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import app.zalletix.a15843.model.javabean.GoodsBean;
import app.zalletix.a15843.view.order.OrderShop;
import app.zalletix.shop.R;
import app.zalletix.shop.support.ShopServerRule;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The chat's goods search, opened from the goods picker's search icon on its "已购买" tab (dataType 2). */
@RunWith(RobolectricTestRunner.class)
public class IMGoodsSearchActivityTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Controllers are kept, not just the activities, so tearDown and the untick test can destroy
     * the screens.
     */
    private ActivityController<IMGoodsSelectActivity> pickerScreen;
    private ActivityController<IMGoodsSearchActivity> searchScreen;
    private IMGoodsSelectActivity picker;
    private IMGoodsSearchActivity search;
    private EditText keyword;
    /**
     * The search's adapter, polled for its result count and read for the ticked good's id.
     */
    private BaseQuickAdapter<?, ?> goods;

    @Before
    public void setUp() {
        shop.logInAsAlice();
        OrderShop.buy(shop); // Red apples
        // A second order, item 102 with SKU 1021, so the bought tab holds more than the apples and
        // the search has something to filter out.
        OrderShop.call(shop, "EasySupport.SubmitBuyItem", "ItemId", "102", "SkuId", "1021", "ItemCount", "1");
        pickerScreen = Robolectric.buildActivity(IMGoodsSelectActivity.class).setup().visible();
        picker = pickerScreen.get();
        ((TabLayout) picker.findViewById(R.id.sliding_tabs)).getTabAt(1).select();
        // Runs the tab switch's posted work before the search icon is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        // The default 0 would show the extra was missing; 2 is the bought tab's data type.
        assertEquals(2, openSearch().getIntExtra("dataType", 0));
    }

    /** Opens the search from the picker's search icon. */
    private Intent openSearch() {
        picker.findViewById(R.id.toolbar_right_iv).performClick();
        // Robolectric records the started intent rather than launching it, so the search is built
        // by hand from that intent.
        Intent intent = shadowOf(app).getNextStartedActivity();
        searchScreen = Robolectric.buildActivity(IMGoodsSearchActivity.class, intent).setup().visible();
        search = searchScreen.get();
        keyword = (EditText) search.findViewById(R.id.search_cet);
        goods = (BaseQuickAdapter<?, ?>) ((RecyclerView) search.findViewById(R.id.recycler_view)).getAdapter();
        return intent;
    }

    /** Searches "apple" and lays out its one match. */
    private RecyclerView searchApples() {
        keyword.setText("apple");
        // Sending from the keyword box starts the search; settle then polls until exactly one good
        // is listed.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEND);
        ShopServerRule.settle(() -> goods.getData().size() == 1);
        RecyclerView list = (RecyclerView) search.findViewById(R.id.recycler_view);
        // Without a layout pass the list has no child rows to click.
        OrderShop.layout(list);
        return list;
    }

    /** Both screens leave the (static) EventBus, so a later picker's hand-over reaches only its own search. */
    @After
    public void tearDown() {
        // The search goes first, as it was opened from the picker.
        searchScreen.destroy();
        pickerScreen.destroy();
    }

    @Test
    public void keywordListsTheMatchingBoughtGoodsAndTheTickGoesBackToThePicker() {
        RecyclerView list = searchApples();
        assertEquals("Red apples", ((TextView) list.getChildAt(0).findViewById(R.id.title_tv)).getText().toString());

        // Ticking the row and tapping back hands the selection to the picker, whose amount label
        // then reads one of four.
        list.getChildAt(0).findViewById(R.id.check_iv).performClick();
        search.findViewById(R.id.back_iv).performClick();
        assertEquals("1/4", ((TextView) picker.findViewById(R.id.amount_tv)).getText().toString());
    }

    /** Ticked here, then unticked on a second search: back in the picker the good is no longer ticked. */
    @Test
    public void aGoodUntickedInTheSearchIsUntickedInThePicker() {
        searchApples().getChildAt(0).findViewById(R.id.check_iv).performClick();
        // The id is read before leaving, while the adapter still belongs to this search.
        String apples = ((GoodsBean) goods.getItem(0)).getLocalItemId();
        search.findViewById(R.id.back_iv).performClick();
        assertTrue(picker.isChecked(apples));
        // Destroying the first search before a second one opens keeps the first from answering the
        // picker's next hand-over.
        searchScreen.destroy();
        shadowOf(Looper.getMainLooper()).idle(); // lets the next click through

        openSearch();
        // The same good, shown ticked again, is clicked a second time, which unticks it.
        searchApples().getChildAt(0).findViewById(R.id.check_iv).performClick();
        search.findViewById(R.id.back_iv).performClick();

        assertEquals("0/4", ((TextView) picker.findViewById(R.id.amount_tv)).getText().toString());
        assertFalse(picker.isChecked(apples));
    }

    @Test
    public void emptyKeywordSendsNoSearch() {
        // Nothing has been typed, so this sends an empty keyword.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // A second of looper time lets any delayed search start before the checks that none did.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(((SmartRefreshLayout) search.findViewById(R.id.refresh_layout)).isRefreshing());
        assertEquals(0, goods.getData().size());
    }
}
