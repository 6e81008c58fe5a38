/*
 * Follows the path a customer takes: it opens the product detail for item 101, taps its review row
 * and builds the comments list from the intent that the detail started. Because that intent is
 * reused, the list gets the same extras the detail sends. The list is then checked against the
 * single seeded comment.
 */
package app.zalletix.a15843.view.evaluate;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import app.zalletix.a15843.util.IntentNavigator;
import app.zalletix.a15843.view.productDetail.ProDetailActivity;
import app.zalletix.shop.R;
import app.zalletix.shop.support.CustomerScreens;
import app.zalletix.shop.support.ShopServerRule;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The product's comments list, opened from the product detail's review row. */
@RunWith(RobolectricTestRunner.class)
public class ProEvalutionListActivityTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    @Test
    public void reviewRowOfTheDetailOpensTheProductsComments() {
        shop.logInAsAlice();
        // The detail needs the item id, item type and business type together to load the product.
        Bundle extras = new Bundle();
        extras.putString(IntentNavigator.ITEM_ID, "101");
        extras.putString(IntentNavigator.ITEM_TYPE, "1");
        extras.putString(IntentNavigator.BUSINESS_TYPE, "0");
        ProDetailActivity detail = Robolectric.buildActivity(ProDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProDetailActivity.class).putExtras(extras)).setup().visible().get();
        // The review count comes with the detail's answer, so the row is tapped only once it reads
        // one review.
        ShopServerRule.await(() -> CustomerScreens.text(detail.getWindow().getDecorView(), R.id.total_evaluate_num_tv).equals("已有1人评价"));
        detail.findViewById(R.id.total_evaluate_rl).performClick();
        // Robolectric records the started activity without opening it, so the list is built from
        // this intent.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();

        ProEvalutionListActivity list = Robolectric.buildActivity(ProEvalutionListActivity.class, next).setup().visible().get();
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.recyclerView);
        // The adapter's data holds one comment even though the list also has a header row.
        ShopServerRule.await(() -> ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size() == 1);
        android.view.View row = CustomerScreens.row(rows, 1); // under the header
        // The seeded comment's author and text.
        assertEquals("Bob", CustomerScreens.text(row, R.id.tvEvaluateCustomerName));
        assertEquals("Sweet and fresh.", CustomerScreens.text(row, R.id.tvEvaluationContent));
    }
}
