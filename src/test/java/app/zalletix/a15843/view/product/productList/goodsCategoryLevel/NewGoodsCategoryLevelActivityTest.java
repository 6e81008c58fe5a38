/*
 * Checks the second-level category screen, opened with first- and second-level ids and names as
 * extras and then advanced 500 ms so its first refresh runs. shownTitles reads the goods titles
 * from the list on the view pager's current page. It returns an empty list while the pager adapter
 * or the page view is not ready, so await can poll it from the start. One test expects three
 * category tabs, with the requested tab selected and showing its two goods. The other selects the
 * price sort tab twice, waiting for the first refresh to end in between, and expects the order to
 * reverse.
 */
package app.zalletix.a15843.view.product.productList.goodsCategoryLevel;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import app.zalletix.a15843.model.javabean.GoodsBean;
import app.zalletix.shop.R;
import app.zalletix.shop.support.ShopServerRule;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A second-level category's goods, opened as the category tab opens it, with its sort tabs. */
@RunWith(RobolectricTestRunner.class)
public class NewGoodsCategoryLevelActivityTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    /**
     * setUp builds this for each test.
     */
    private NewGoodsCategoryLevelActivity activity;

    @Before
    public void setUp() {
        shop.logInAsAlice();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewGoodsCategoryLevelActivity.class);
        intent.putExtra("firstLevelId", "1");
        intent.putExtra("firstLevelName", "Fruit");
        intent.putExtra("secondLevelId", "11");
        intent.putExtra("secondLevelName", "Apples and pears");
        activity = Robolectric.buildActivity(NewGoodsCategoryLevelActivity.class, intent).setup().visible().get();
        // a list's first refresh waits 400 ms when its refresh layout is not yet attached
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
    }

    private List<String> shownTitles() {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.new_goods_category_level_vp);
        List<String> titles = new ArrayList<>();
        // With no adapter the categories have not arrived yet, and the empty result keeps polling
        // callers waiting instead of failing.
        if (pager.getAdapter() == null) {
            return titles;
        }
        // The page is looked up by the pager's current item, so the titles follow whichever
        // category tab is selected.
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        // A page whose view is not created yet has no list to read.
        if (page.getView() == null) {
            return titles;
        }
        RecyclerView list = (RecyclerView) page.getView().findViewById(R.id.new_goods_category_level_fragment_main_show_rv);
        // The adapter's data is read directly, not the drawn rows, and each entry is cast to
        // GoodsBean.
        for (Object goods : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            titles.add(((GoodsBean) goods).getTitle());
        }
        return titles;
    }

    @Test
    public void secondLevelTabShowsItsGoods() {
        // Two titles means the selected category's goods have loaded, and the tab assertions
        // follow only after that.
        ShopServerRule.await(() -> shownTitles().size() == 2);

        TabLayout tabs = (TabLayout) activity.findViewById(R.id.new_goods_category_level_tl);
        assertEquals(3, tabs.getTabCount());
        // The tab selected on opening is expected to be the one named by the secondLevelName
        // extra.
        assertEquals("Apples and pears", tabs.getTabAt(tabs.getSelectedTabPosition()).getText().toString());
        assertEquals("[Red apples, Asian pears]", shownTitles().toString());
    }

    @Test
    public void priceTabSortsDownThenUp() {
        ShopServerRule.await(() -> shownTitles().size() == 2);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.new_goods_category_level_vp);
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        TabLayout sort = (TabLayout) page.getView().findViewById(R.id.new_goods_category_level_fragment_sort_tl);

        // Tab 3 is the price sort, and this first selection is expected to give Red apples before
        // Asian pears.
        sort.getTabAt(3).select();
        ShopServerRule.await(() -> shownTitles().toString().equals("[Red apples, Asian pears]"));
        // the list ignores a new sort until its refresh has finished (as the library's autoRefresh does)
        SmartRefreshLayout refresh = (SmartRefreshLayout) page.getView()
                .findViewById(R.id.new_goods_category_level_fragment_refresh_srl);
        // The test waits for RefreshState.None before selecting again, because a selection made
        // during a refresh is ignored and the order would not flip.
        ShopServerRule.settle(() -> refresh.getState() == RefreshState.None);
        // Selecting the tab that is already selected reselects it, which is expected to reverse
        // the price order to Asian pears first.
        sort.getTabAt(3).select();
        ShopServerRule.await(() -> shownTitles().toString().equals("[Asian pears, Red apples]"));
    }
}
