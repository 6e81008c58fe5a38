package app.zalletix.a15843.view.product.productList;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import app.zalletix.shop.utils.AppCache;
import app.zalletix.a15843.model.javabean.GoodsBean;
import app.zalletix.shop.R;
import app.zalletix.shop.support.ShopServerRule;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** A national pavilion, opened with the extras a country link puts (IntentNavigator, link type 8). */
@RunWith(RobolectricTestRunner.class)
public class NewNationalPavilionActivityTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    @Test
    public void countryPavilionListsThatCountrysGoods() {
        shop.logInAsAlice();
        // Both extras are strings; the store ID is converted from the cached number.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewNationalPavilionActivity.class)
                .putExtra("storeId", String.valueOf(AppCache.getStoreId(RuntimeEnvironment.getApplication())))
                .putExtra("CountryId", "64");
        // Not made visible: the goods rows (BrandGoodsAdapter.bindPriceViews) parse colours from hidden "" literals,
        // which throws once a row is drawn; the rows' data is read from the list's adapter instead. Unattached, the
        // list's auto refresh waits for a window: the load is started as a pull-down starts it (the refresh listener).
        NewNationalPavilionActivity screen = Robolectric.buildActivity(NewNationalPavilionActivity.class, intent)
                .create().start().postCreate(null).resume().get();
        SmartRefreshLayout pull = (SmartRefreshLayout) screen.findViewById(R.id.srl_national);
        // Depends on the library's private field name mRefreshListener, so a rename there breaks
        // this lookup.
        ReflectionHelpers.<OnRefreshListener>getField(pull, "mRefreshListener").onRefresh(pull);
        BaseQuickAdapter<?, ?> goods = (BaseQuickAdapter<?, ?>) ((RecyclerView) screen.findViewById(R.id.rcv_national)).getAdapter();
        ShopServerRule.await(() -> !goods.getData().isEmpty());

        List<String> titles = new ArrayList<>();
        // Titles come from the adapter data, not from views, because the rows are never drawn.
        for (Object g : goods.getData()) {
            titles.add(((GoodsBean) g).getTitle());
        }
        assertEquals("[Red apples, Navel oranges]", titles.toString());
        // The title is the country name followed by "馆".
        assertEquals("New Zealand馆", ((TextView) screen.findViewById(R.id.toolbar_title)).getText().toString());
    }
}
