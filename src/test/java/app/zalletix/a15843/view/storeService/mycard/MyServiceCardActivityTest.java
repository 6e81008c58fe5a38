/*
 * Drives the service-card screen under Robolectric against the local shop server from
 * ShopServerRule. A helper logs the seed customer in, opens the screen with the expired flag, lets
 * the delayed first load run and returns how many cards the list adapter holds. The second test
 * then empties the server's card list and checks that a pull to refresh clears the screen's list.
 */
package app.zalletix.a15843.view.storeService.mycard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import app.zalletix.shop.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import app.zalletix.shop.support.ShopServerRule;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.time.Duration;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** My service cards (IntentNavigator.openMyServiceCard). */
@RunWith(RobolectricTestRunner.class)
public class MyServiceCardActivityTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    private MyServiceCardActivity screen;

    /**
     * Returns only once the adapter holds at least one card, so a screen that stays empty fails
     * with await's ten-second timeout rather than returning zero. It also keeps the opened
     * activity in screen for later steps.
     */
    private int cardsShown(boolean expired) {
        shop.logInAsAlice();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyServiceCardActivity.class);
        intent.putExtra("isShiXiao", expired);
        screen = Robolectric.buildActivity(MyServiceCardActivity.class, intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // the refresh layout's delayed first load
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.recyclerView);
        BaseQuickAdapter<?, ?> cards = (BaseQuickAdapter<?, ?>) list.getAdapter();
        ShopServerRule.await(() -> !cards.getData().isEmpty());
        return cards.getData().size();
    }

    @Test
    public void validCardsAreListed() {
        assertEquals(1, cardsShown(false));
    }

    /** A pull to refresh once the shop holds none of the customer's cards any more: the list empties. */
    @Test
    public void aRefreshWithNoCardsLeftEmptiesTheList() {
        assertEquals(1, cardsShown(false));
        // Reaches the server state by reflection, through its orderPay field into the serviceCards
        // list, so that the next refresh is answered with no cards.
        List<?> serverCards = ReflectionHelpers.getField(ReflectionHelpers.getField(shop.server().getState(), "orderPay"), "serviceCards");
        serverCards.clear();
        SmartRefreshLayout refresh = (SmartRefreshLayout) screen.findViewById(R.id.refreshLayout);
        refresh.autoRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        ShopServerRule.await(() -> !refresh.isRefreshing());
        // awaitAnswered runs the main looper until the app's Volley queue holds no request, so the
        // empty reply has been delivered before the adapter is read.
        ShopServerRule.awaitAnswered();
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.recyclerView);
        assertEquals(0, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
    }
}
