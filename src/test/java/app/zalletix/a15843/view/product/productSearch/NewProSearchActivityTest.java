/*
 * Tests the goods search screen against the rule's shop server, as a logged-in customer whose
 * search history is wiped before each test. The activity is brought to resumed but never drawn, so
 * results() reads the goods titles from the result list's adapter. search() fills the box and
 * fires the send action the way the keyboard key does. Because replies come back asynchronously,
 * each test waits on ShopServerRule.await before it asserts.
 */
package app.zalletix.a15843.view.product.productSearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import app.zalletix.a15843.core.LocalCacheManager;
import app.zalletix.a15843.model.javabean.GoodsBean;
import app.zalletix.shop.R;
import app.zalletix.shop.support.ShopServerRule;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The goods search, opened from the category tab's search box (no extras): the keyword sent, the goods the shop
 * answers for it and their count, the history; a blank keyword is refused. The result rows themselves can't be drawn
 * (a path blocked by hidden strings, see below).
 */
@RunWith(RobolectricTestRunner.class)
public class NewProSearchActivityTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    private NewProSearchActivity activity;

    @Before
    public void setUp() {
        shop.logInAsAlice();
        // Clears the same history key, customer 1001 with 1, that the tests later read, so no
        // entry carries over from an earlier test.
        LocalCacheManager.getInstance().clearSearchHistory(1001, 1);
        // Not made visible: the result rows (BrandGoodsAdapter.bindPriceViews) parse colours from hidden "" literals,
        // which throws once a row is drawn; the rows' data is read from the list's adapter instead.
        activity = Robolectric.buildActivity(NewProSearchActivity.class).create().start().postCreate(null).resume().get();
    }

    private BaseQuickAdapter<?, ?> goods() {
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) activity.findViewById(R.id.rcv_search)).getAdapter();
    }

    private List<String> results() {
        List<String> titles = new ArrayList<>();
        // Each adapter item is expected to be a GoodsBean; any other type fails the cast.
        for (Object goods : goods().getData()) {
            titles.add(((GoodsBean) goods).getTitle());
        }
        return titles;
    }

    private void search(String word) {
        EditText box = (EditText) activity.findViewById(R.id.title_search_cet);
        box.setText(word);
        // Calls the box's editor-action handling with the send action, as the soft keyboard's send
        // key would.
        box.onEditorAction(EditorInfo.IME_ACTION_SEND);
    }

    /** Opened without a keyword, the screen shows the shop's hot words as tags under their heading. */
    @Test
    public void hotWordsShowAsTags() {
        android.view.ViewGroup tags = (android.view.ViewGroup) activity.findViewById(R.id.search_flow_layout);
        // Waits for three tag views, then reads the second, at index 1, by its text.
        ShopServerRule.await(() -> tags.getChildCount() == 3);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.hot_tv).getVisibility());
        assertEquals("green tea", ((TextView) tags.getChildAt(1)).getText().toString());
    }

    @Test
    public void keywordSearchShowsTheGoodsAndKeepsTheWord() {
        search("tea");
        ShopServerRule.await(() -> results().size() == 2);

        assertEquals("[Dragon Well green tea, Keemun black tea]", results().toString());
        // The newest history entry is at index 0, so the word just searched is read from there.
        assertEquals("tea", LocalCacheManager.getInstance().getSearchHistory(1001, 1).get(0).getSearchText());
    }

    @Test
    public void aHistoryEntrySearchesAgain() {
        LocalCacheManager.getInstance().addSearchHistory("apple", 1001, 1);
        // Focus leaves the search box and comes back to it, and only after that regain is the
        // entry added above expected in the history list.
        activity.findViewById(R.id.tv_clear_record).requestFocus();
        activity.findViewById(R.id.title_search_cet).requestFocus();
        BaseQuickAdapter<?, ?> history = (BaseQuickAdapter<?, ?>) ((RecyclerView) activity.findViewById(R.id.rcv_search_record)).getAdapter();
        assertEquals(1, history.getItemCount());
        // The rows are never drawn, so the click listener is called directly, with a null view,
        // for the first entry.
        history.getOnItemClickListener().onItemClick(history, null, 0);
        ShopServerRule.await(() -> results().size() == 1);

        assertEquals("Red apples", results().get(0));
    }

    @Test
    public void keywordMatchingNothingShowsNoGoods() {
        search("durian");
        // An empty-view count of 1 means the adapter shows its empty view in place of goods.
        ShopServerRule.await(() -> goods().getEmptyViewCount() == 1);

        assertEquals("暂无相关商品", ((TextView) goods().getEmptyView().findViewById(R.id.empty_view_tv)).getText().toString());
    }

    @Test
    public void blankKeywordIsRefused() {
        search("");
        // Waits until the rule has answered, so a search that went out would already have left its
        // trace when the checks run.
        ShopServerRule.awaitAnswered();

        assertTrue(LocalCacheManager.getInstance().getSearchHistory(1001, 1).isEmpty());
        // A blank word is taken as refused when no history was saved and the pre-search scroll
        // view is still shown.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.search_scrollView).getVisibility());
    }
}
