package app.zalletix.a15843.view.customer.addressmanage.citychoose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.zalletix.a15843.model.event.CitySelectEvent;
import app.zalletix.shop.R;
import app.zalletix.shop.support.ShopServerRule;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The city choice of the address map search (IntentNavigator.openCityList): the shop's cities, the pick posted back. */
@RunWith(RobolectricTestRunner.class)
public class CityListActivityTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    private CitySelectEvent picked;

    @Subscribe
    public void onCity(CitySelectEvent event) {
        picked = event;
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void pickedCityIsPostedAndTheListCloses() {
        shop.logInAsAlice();
        EventBus.getDefault().register(this);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CityListActivity.class)
                .putExtra("curCityName", "Hangzhou");
        CityListActivity activity = Robolectric.buildActivity(CityListActivity.class, intent).setup().visible().get();
        assertEquals("当前定位城市：Hangzhou", ((TextView) activity.findViewById(R.id.city_list_cur_location_tv)).getText().toString());
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.city_list_rv);
        ShopServerRule.await(() -> list.getAdapter().getItemCount() == 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("330100", picked.getCity().getCityCode());
        assertEquals("Hangzhou", picked.getCity().getCityName());
        assertTrue(activity.isFinishing());
    }
}
