/*
 * Robolectric tests of the category tab, whose content depends on the ITEM_LIST_SHOW_TYPE
 * preference. Each test logs in, writes the preference, opens tab 1 through MainTabs, and works in
 * the GoodsClassFragment it gets back. With type 2 the left list of first levels drives the right
 * list of second-level groups, and tapping a second level starts NewGoodsCategoryLevelActivity
 * with both level ids. With type 3 the test switches to the brand category and checks how
 * BrandsFragment lays out brand classes, including a class whose brand list is empty.
 */
package app.zalletix.a15843.view.product.productMenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.zalletix.a15843.model.javabean.productList.GoodsBrandEntity;
import app.zalletix.a15843.model.javabean.productList.GoodsBrandResponse;
import app.zalletix.a15843.view.classification.classificationandbrands.BrandsFragment;
import app.zalletix.a15843.view.product.productList.goodsCategoryLevel.NewGoodsCategoryLevelActivity;
import app.zalletix.shop.R;
import app.zalletix.shop.support.CustomerScreens;
import app.zalletix.shop.support.MainTabs;
import app.zalletix.shop.support.ShopServerRule;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sylarix.androidframe.common.preference.PreferenceUtil;
import com.sylarix.androidframe.utils.json.JsonHelper;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The category tab as the classification screen (item list show type 2): first levels left, their second levels right. */
@RunWith(RobolectricTestRunner.class)
public class GoodsClassFragmentTest {
    @Rule
    public ShopServerRule shop = ShopServerRule.withCurrentAppVersion();

    @Test
    public void aSecondLevelOfTheChosenFirstLevelOpensItsGoods() {
        shop.logInAsAlice();
        // The preference is written before MainTabs.open, so the tab is built already in the
        // classification mode.
        PreferenceUtil.putString(RuntimeEnvironment.getApplication(), "ITEM_LIST_SHOW_TYPE", "2");
        Fragment tab = MainTabs.open(1);
        assertTrue(tab instanceof GoodsClassFragment);
        RecyclerView left = (RecyclerView) tab.getView().findViewById(R.id.classification_brand_left_rv);
        // There are two seeded first levels, and both must be loaded before row 1 can be tapped.
        ShopServerRule.await(() -> left.getAdapter().getItemCount() == 2);

        CustomerScreens.row(left, 1).performClick();   // Tea
        RecyclerView right = (RecyclerView) tab.getView().findViewById(R.id.classification_brand_right_rv);
        // After the tap, the right list's first row is the group of the chosen first level, titled
        // with its name.
        View group = CustomerScreens.row(right, 0);
        assertEquals("Tea", CustomerScreens.text(group, R.id.classification_right_group_title_tv));
        CustomerScreens.row((RecyclerView) group.findViewById(R.id.classification_right_group_rv), 0).performClick();

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NewGoodsCategoryLevelActivity.class.getName(), next.getComponent().getClassName());
        // Both level ids go out as strings, first level 2 and its second level 21.
        assertEquals("2", next.getStringExtra("firstLevelId"));
        assertEquals("21", next.getStringExtra("secondLevelId"));
    }

    /** The brand tab: a page of brand classes where one class has no brands still shows the other classes' brands. */
    @Test
    public void aBrandClassWithoutBrandsLeavesTheOthersShown() {
        shop.logInAsAlice();
        PreferenceUtil.putString(RuntimeEnvironment.getApplication(), "ITEM_LIST_SHOW_TYPE", "3");
        GoodsClassFragment tab = (GoodsClassFragment) MainTabs.open(1);
        // The brand category is chosen by its label, which puts a BrandsFragment among the tab's
        // child fragments.
        tab.onCategorySelected("品牌");
        BrandsFragment[] brands = new BrandsFragment[1];
        ShopServerRule.settle(() -> {
            for (Fragment f : tab.getChildFragmentManager().getFragments()) {
                // Each pass keeps the last BrandsFragment found, and a pass that finds none keeps
                // the earlier value.
                brands[0] = f instanceof BrandsFragment ? (BrandsFragment) f : brands[0];
            }
            // the first page's answer has come (its classes carry no brands here), so the empty view is on
            return brands[0] != null && brands[0].getView() != null && ((BaseQuickAdapter<?, ?>) ((RecyclerView) brands[0]
                    .getView().findViewById(R.id.brands_rv)).getAdapter()).getEmptyViewCount() == 1;
        });

        // A hand-built response goes straight to showBrands, so the layout is checked apart from
        // the server's data.
        brands[0].showBrands(JsonHelper.getInstance().fromJson("{\"total\":\"2\",\"isShowBrandName\":\"1\",\"brandClassList\":["
                + "{\"brandClassId\":\"1\",\"brandClassName\":\"Fresh food\",\"brandList\":[{\"brandId\":\"1\",\"brandName\":\"Orchard Hills\"}]},"
                + "{\"brandClassId\":\"2\",\"brandClassName\":\"Drinks\",\"brandList\":[]}]}", GoodsBrandResponse.class), true);
        List<?> shown = ((BaseQuickAdapter<?, ?>) ((RecyclerView) brands[0].getView().findViewById(R.id.brands_rv)).getAdapter()).getData();
        // The Fresh food header and its one brand make the 2 entries; Drinks, with an empty
        // brandList, adds no rows, and the list would have more entries if its header were shown
        // anyway.
        assertEquals(2, shown.size());
        assertEquals("Fresh food", ((GoodsBrandEntity) shown.get(0)).getBrandClassName());
        assertEquals("Orchard Hills", ((GoodsBrandEntity) shown.get(1)).getBrandName());
    }
}
