package app.zalletix.a15843.view.storeService.mycard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import app.zalletix.shop.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import app.zalletix.shop.support.ShopServerRule;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** My service cards (IntentNavigator.openMyServiceCard). */
@RunWith(RobolectricTestRunner.class)
public class MyServiceCardActivityTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    /**
     * Opens Alice's card list, the valid cards when expired is false, and returns how many cards
     * it shows.
     */
    private int cardsShown(boolean expired) {
        shop.logInAsAlice();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyServiceCardActivity.class);
        // True selects the expired cards.
        intent.putExtra("isShiXiao", expired);
        MyServiceCardActivity screen = Robolectric.buildActivity(MyServiceCardActivity.class, intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // the refresh layout's delayed first load
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.recyclerView);
        BaseQuickAdapter<?, ?> cards = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // An empty list never satisfies this wait, so the method only fits lists that have cards.
        ShopServerRule.await(() -> !cards.getData().isEmpty());
        return cards.getData().size();
    }

    @Test
    public void validCardsAreListed() {
        assertEquals(1, cardsShown(false));
    }
}
