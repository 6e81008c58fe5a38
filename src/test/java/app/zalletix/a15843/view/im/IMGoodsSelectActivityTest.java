package app.zalletix.a15843.view.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import app.zalletix.a15843.view.order.OrderShop;
import app.zalletix.shop.R;
import app.zalletix.shop.support.ShopServerRule;

import com.chad.library.adapter.base.BaseQuickAdapter;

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

    private IMGoodsSelectActivity screen;

    @Before
    public void setUp() {
        shop.logInAsAlice();
        OrderShop.buy(shop);
        screen = Robolectric.buildActivity(IMGoodsSelectActivity.class).setup().visible().get();
    }

    @Test
    public void boughtTabListsTheBoughtGoods() {
        ((TabLayout) screen.findViewById(R.id.sliding_tabs)).getTabAt(1).select(); // "已购买"
        shadowOf(Looper.getMainLooper()).idle();
        BaseQuickAdapter<?, ?>[] goods = new BaseQuickAdapter<?, ?>[1];
        ShopServerRule.await(() -> {
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                if (f instanceof IMGoodsSelectListFragment && f.getArguments().getInt("type") == 2 && f.getView() != null) {
                    goods[0] = (BaseQuickAdapter<?, ?>) ((RecyclerView) f.getView().findViewById(R.id.recycler_view)).getAdapter();
                }
            }
            return goods[0] != null && goods[0].getData().size() == 1;
        });
        assertEquals(1, goods[0].getData().size());
    }

    @Test
    public void confirmWithoutGoodsIsRefused() {
        screen.findViewById(R.id.confirm_tv).performClick();
        // the screen's showToast only logs its "请至少选择一个商品"; the picker stays open
        assertFalse(screen.isFinishing());
    }
}
