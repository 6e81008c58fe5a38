package app.zalletix.a15843.view.classification.takeaway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.zalletix.a15843.model.javabean.GoodsBean;
import app.zalletix.shop.R;
import app.zalletix.shop.support.CustomerScreens;
import app.zalletix.shop.support.MainTabs;
import app.zalletix.shop.support.ShopServerRule;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sylarix.androidframe.common.preference.PreferenceUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The category tab as the takeaway menu (item list show type 4): the category menu on the left, its goods on the right. */
@RunWith(RobolectricTestRunner.class)
public class TakeAwayFragmentTest {
    @Rule
    public ShopServerRule shop = ShopServerRule.withCurrentAppVersion();

    @Test
    public void menuShowsTheFirstCategorysGoodsAndSwitchesCategory() {
        shop.logInAsAlice();
        // This must be set before the tab opens, because the show type decides which fragment the
        // tab holds.
        PreferenceUtil.putString(RuntimeEnvironment.getApplication(), "ITEM_LIST_SHOW_TYPE", "4");
        Fragment tab = MainTabs.open(1);
        assertTrue(tab instanceof TakeAwayFragment);
        BaseQuickAdapter<GoodsBean, ?> goods = (BaseQuickAdapter<GoodsBean, ?>) ((RecyclerView) tab.getView()
                .findViewById(R.id.take_away_right_rv)).getAdapter();
        // The first category, Fruit, is selected on open, so its three goods show.
        ShopServerRule.await(() -> goods.getData().size() == 3);   // Fruit: apples, pears, oranges

        RecyclerView left = (RecyclerView) tab.getView().findViewById(R.id.take_away_left_rv);
        // Row 0 is Fruit and row 1 is Tea.
        View tea = CustomerScreens.row(left, 1);
        assertEquals("Tea", CustomerScreens.text(tea, R.id.take_away_left_1st_level_title_tv));
        tea.performClick();
        // The right list reloads with Tea's two goods.
        ShopServerRule.await(() -> goods.getData().size() == 2);
        assertEquals("Dragon Well green tea", goods.getData().get(0).getTitle());
    }
}
