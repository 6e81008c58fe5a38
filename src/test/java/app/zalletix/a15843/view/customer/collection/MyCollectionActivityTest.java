package app.zalletix.a15843.view.customer.collection;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.shop.support.ShopServerRule;

import java.util.HashMap;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** My favourites (member tab's menu, no extras): the goods tab lists what Alice favoured at the shop. */
@RunWith(RobolectricTestRunner.class)
public class MyCollectionActivityTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    @Test
    public void goodsTabListsTheFavouredProduct() {
        shop.logInAsAlice();
        Map<String, String> p = new HashMap<>();
        p.put("CustomerId", "1001");
        p.put("FavorTypeId", "101");
        p.put("FavorType", "1");
        shop.server().dispatch("EasySupport.SubmitNewCustomerFavor", p);

        MyCollectionActivity activity = Robolectric.buildActivity(MyCollectionActivity.class).setup().visible().get();
        Fragment goods = activity.getSupportFragmentManager().getFragments().get(0);
        assertEquals(GoodsCollectionFragment.class, goods.getClass());
        RecyclerView list = (RecyclerView) goods.getView().findViewById(R.id.recycler_view);
        ShopServerRule.await(() -> list.getAdapter().getItemCount() == 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        TextView title = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_goods_title_tv);
        assertEquals("Red apples", title.getText().toString());
    }
}
