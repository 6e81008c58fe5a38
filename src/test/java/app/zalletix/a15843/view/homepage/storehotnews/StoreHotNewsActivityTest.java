/*
 * Opens the store hot news screen in the two ways it is reached and checks the list it loads: an
 * intent with only a title loads the shop's whole news, while one with an id and type 2 loads one
 * module's news. Each test goes through open, which builds and shows the activity, keeps its list
 * adapter in a field and steps the main looper until a reply either filled the adapter or put in
 * its empty view. The server rule supplies the replies, and setUp logs in before each test.
 */
package app.zalletix.a15843.view.homepage.storehotnews;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import app.zalletix.shop.R;
import app.zalletix.shop.model.javabean.homepage.StoreHotNewsBean;
import app.zalletix.shop.support.ShopServerRule;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Store hot news: from a hot-news module's "more" (the module's news) or the carousel (all the shop's news). */
@RunWith(RobolectricTestRunner.class)
public class StoreHotNewsActivityTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    @Before
    public void setUp() {
        shop.logInAsAlice();
    }

    /**
     * Set by open and read again by the empty-view test, so open must run before that test's
     * assertion on the empty view.
     */
    private BaseQuickAdapter<StoreHotNewsBean.ItemWikipediaModelBean, ?> adapter;

    /**
     * The cast is unchecked because getAdapter returns a plain RecyclerView adapter; the list
     * returned is the adapter's own data.
     */
    @SuppressWarnings("unchecked")
    private List<StoreHotNewsBean.ItemWikipediaModelBean> open(Intent intent) {
        StoreHotNewsActivity activity = Robolectric.buildActivity(StoreHotNewsActivity.class, intent).setup().visible().get();
        adapter = (BaseQuickAdapter<StoreHotNewsBean.ItemWikipediaModelBean, ?>)
                ((RecyclerView) activity.findViewById(R.id.store_hot_news_display_rv)).getAdapter();
        // autoRefresh starts the first load after its animation, so the clock has to move; the empty
        // view is let in once a reply (news or an error) arrived
        ShopServerRule.await(() -> {
            // Each poll moves the main looper's clock on by 50 ms, so delayed posts such as the
            // refresh animation can run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // The wait ends on either outcome, news or an empty view, so an empty reply doesn't
            // hang the test; the callers then check the size.
            return !adapter.getData().isEmpty() || adapter.getEmptyViewCount() > 0;
        });
        return adapter.getData();
    }

    @Test
    public void carouselOpensAllTheShopsNews() {
        // No id or type extra, as the carousel opens it, so the whole shop's news is asked for.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreHotNewsActivity.class);
        intent.putExtra("modularTitle", "Shop news");
        List<StoreHotNewsBean.ItemWikipediaModelBean> news = open(intent);
        assertEquals(2, news.size());
        assertEquals("How to keep apples fresh", news.get(0).getItemWikipediaTitle());
    }

    @Test
    public void moduleMoreOpensTheModulesNews() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreHotNewsActivity.class);
        // An id with type 2 names one module, as that module's "more" does.
        intent.putExtra("id", "2101");
        intent.putExtra("type", "2");
        intent.putExtra("modularTitle", "Tea news");
        List<StoreHotNewsBean.ItemWikipediaModelBean> news = open(intent);
        assertEquals(1, news.size());
        assertEquals("Brewing green tea", news.get(0).getItemWikipediaTitle());
    }

    @Test
    public void aModuleTheShopNoLongerHasShowsTheEmptyView() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreHotNewsActivity.class);
        // An id the seeded server has no module for: open returns an empty list and the adapter
        // shows exactly one empty view.
        intent.putExtra("id", "9999");
        intent.putExtra("type", "2");
        assertEquals(0, open(intent).size());
        assertEquals(1, adapter.getEmptyViewCount());
    }
}
