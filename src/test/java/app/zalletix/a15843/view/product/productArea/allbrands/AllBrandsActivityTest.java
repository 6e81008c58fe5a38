/*
 * Checks the all-brands list against the test server's two brands. The first test lists them and
 * opens the second brand's area through the adapter's click listener. The second test checks each
 * brand's sort letter and the presenter's letter-to-position lookup that serves the letter bar.
 */
package app.zalletix.a15843.view.product.productArea.allbrands;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import app.zalletix.a15843.view.product.productArea.brand.BrandPrefectureRcyActivity;
import app.zalletix.shop.R;
import app.zalletix.shop.support.ShopServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** All brands, opened from the brands page's header (no extras); a brand opens its area. */
@RunWith(RobolectricTestRunner.class)
public class AllBrandsActivityTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    @Test
    public void listsTheShopsBrandsAndOpensOne() {
        shop.logInAsAlice();
        AllBrandsActivity activity = Robolectric.buildActivity(AllBrandsActivity.class).setup().visible().get();
        // the list's first refresh waits 400 ms for the refresh layout to be attached
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.all_brands_rv);
        BrandAdapter brands = (BrandAdapter) list.getAdapter();
        // The server holds two brands, and the list holds them in sort-letter order.
        ShopServerRule.await(() -> brands.getData().size() == 2);
        assertEquals("Orchard Hills", brands.getData().get(1).getBrandName());

        // Calls the adapter's item listener directly with position 1 and no view, as a tap on that
        // row would.
        brands.getOnItemClickListener().onItemClick(brands, null, 1);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BrandPrefectureRcyActivity.class.getName(), next.getComponent().getClassName());
        // Default 0 makes a missing extra fail the check; the brand at position 1 has id 1.
        assertEquals(1, next.getIntExtra("CURRENT_BRAND_ID", 0));
    }

    @Test
    public void brandsSitUnderTheirFirstLetterAndTheLetterBarFindsThem() {
        shop.logInAsAlice();
        AllBrandsActivity activity = Robolectric.buildActivity(AllBrandsActivity.class).setup().visible().get();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        BrandAdapter brands = (BrandAdapter) ((RecyclerView) activity.findViewById(R.id.all_brands_rv)).getAdapter();
        ShopServerRule.await(() -> brands.getData().size() == 2);
        assertEquals("C", brands.getData().get(0).getSortLetters());   // Cloud Peak
        assertEquals("O", brands.getData().get(1).getSortLetters());   // Orchard Hills
        BrandPresenter presenter = (BrandPresenter) activity.getTypedPresenter();
        // Gives the first list position under a letter: "O" maps to 1, and a letter with no brand,
        // such as "#", gives -1.
        assertEquals(1, presenter.getSectionPosition("O"));
        assertEquals(-1, presenter.getSectionPosition("#"));
    }
}
