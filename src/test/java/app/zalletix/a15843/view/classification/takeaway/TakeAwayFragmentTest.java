package app.zalletix.a15843.view.classification.takeaway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.zalletix.a15843.core.SessionManager;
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
        PreferenceUtil.putString(RuntimeEnvironment.getApplication(), "ITEM_LIST_SHOW_TYPE", "4");
        Fragment tab = MainTabs.open(1);
        assertTrue(tab instanceof TakeAwayFragment);
        BaseQuickAdapter<GoodsBean, ?> goods = (BaseQuickAdapter<GoodsBean, ?>) ((RecyclerView) tab.getView()
                .findViewById(R.id.take_away_right_rv)).getAdapter();
        ShopServerRule.await(() -> goods.getData().size() == 3);   // Fruit: apples, pears, oranges

        RecyclerView left = (RecyclerView) tab.getView().findViewById(R.id.take_away_left_rv);
        View tea = CustomerScreens.row(left, 1);
        assertEquals("Tea", CustomerScreens.text(tea, R.id.take_away_left_1st_level_title_tv));
        tea.performClick();
        ShopServerRule.await(() -> goods.getData().size() == 2);
        assertEquals("Dragon Well green tea", goods.getData().get(0).getTitle());
    }

    /** A next page that fails to load (the network is gone) shows as failed, and a tap on it loads the page. */
    @Test
    public void aFailedNextPageLoadsOnATap() {
        shop.logInAsAlice();
        PreferenceUtil.putString(RuntimeEnvironment.getApplication(), "ITEM_LIST_SHOW_TYPE", "4");
        TakeAwayFragment tab = (TakeAwayFragment) MainTabs.open(1);
        RecyclerView right = (RecyclerView) tab.getView().findViewById(R.id.take_away_right_rv);
        BaseQuickAdapter<GoodsBean, ?> goods = (BaseQuickAdapter<GoodsBean, ?>) right.getAdapter();
        ShopServerRule.await(() -> goods.getData().size() == 3);
        ((TakeAwayCategoryPresenter) tab.getPresenter()).setPageSize(2);   // Fruit's three goods on two pages
        right.setVisibility(View.GONE);   // the list's end is reached (and the next page asked for) once it shows
        tab.getView().findViewById(R.id.take_away_sale_sort_tv).performClick();
        ShopServerRule.await(() -> goods.getData().size() == 2);

        String shopUrl = SessionManager.baseUrl;
        SessionManager.baseUrl = "http://127.0.0.1:1/api";   // the network is gone: nothing listens there
        right.setVisibility(View.VISIBLE);
        CustomerScreens.row(right, 2);   // the list's end: the next page is asked for, and fails
        ShopServerRule.await(() -> CustomerScreens.row(right, 2).findViewById(R.id.stand_in_brvah_load_fail)
                .getVisibility() == View.VISIBLE);
        SessionManager.baseUrl = shopUrl;
        CustomerScreens.row(right, 2).performClick();
        ShopServerRule.await(() -> goods.getData().size() == 3);
    }
}
