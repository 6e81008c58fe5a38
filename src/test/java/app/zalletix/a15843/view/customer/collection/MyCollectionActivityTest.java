/*
 * Checks that a product made a favourite through the API shows in the favourites screen's goods
 * tab. The favourite is added before the screen opens, so the screen's first load already includes
 * it.
 */
package app.zalletix.a15843.view.customer.collection;

import static app.zalletix.shop.support.CustomerScreens.call;
import static app.zalletix.shop.support.CustomerScreens.row;
import static app.zalletix.shop.support.CustomerScreens.text;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import app.zalletix.shop.R;
import app.zalletix.shop.support.ShopServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** My favourites (member tab's menu, no extras): the goods tab. */
@RunWith(RobolectricTestRunner.class)
public class MyCollectionActivityTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    @Test
    public void goodsTabListsTheFavouredProduct() {
        shop.logInAsAlice();
        // Adds product 101 as a favourite of type 1 directly at the server.
        call(shop, "EasySupport.SubmitNewCustomerFavor", "FavorTypeId", "101", "FavorType", "1");
        MyCollectionActivity activity = Robolectric.buildActivity(MyCollectionActivity.class).setup().visible().get();
        // The first fragment is the goods tab.
        GoodsCollectionFragment goods = (GoodsCollectionFragment) activity.getSupportFragmentManager().getFragments().get(0);
        RecyclerView list = (RecyclerView) goods.getView().findViewById(R.id.recycler_view);
        // The list loads asynchronously, so the test waits for its single row before reading the
        // title.
        ShopServerRule.await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("Red apples", text(row(list, 0), R.id.item_goods_title_tv));
    }
}
