package app.zalletix.shop.view.storeService.cardarea;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.shop.support.ShopServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The store's service cards: the card area from the shop, a card's detail, and a card the shop refuses. */
@RunWith(RobolectricTestRunner.class)
public class ServiceCardAreaTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    /** Runs the main looper with the clock moving (a refresh layout starts its first load after a delay). */
    static void settle(java.util.function.BooleanSupplier condition) {
        ShopServerRule.await(() -> {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            return condition.getAsBoolean();
        });
    }

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void logIn() {
        shop.logInAsAlice();
    }

    @Test
    public void cardAreaListsTheCardsAndOpensOne() {
        ServiceCardAreaActivity activity = Robolectric.buildActivity(ServiceCardAreaActivity.class).setup().visible().get();
        RecyclerView[] list = new RecyclerView[1];
        settle(() -> (list[0] = (RecyclerView) activity.findViewById(R.id.main_ex)) != null
                && list[0].getAdapter() != null && list[0].getAdapter().getItemCount() >= 3);
        list[0].measure(0, 0);
        list[0].layout(0, 0, 1080, 4000);
        list[0].findViewHolderForAdapterPosition(0).itemView.performClick();

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(CardDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("801", next.getStringExtra("cardId"));
    }

    private CardDetailActivity openCard(String cardId) {
        Intent intent = new Intent(app, CardDetailActivity.class).putExtra("cardId", cardId);
        return Robolectric.buildActivity(CardDetailActivity.class, intent).setup().visible().get();
    }

    @Test
    public void cardDetailShowsTheCard() {
        TextView title = (TextView) openCard("801").findViewById(R.id.tv_card_title);
        ShopServerRule.await(() -> "Fruit cutting x10".contentEquals(title.getText()));
    }

    @Test
    public void aCardWithoutServicesIsRefusedWithTheScreensDialog() {
        openCard("803");
        ShopServerRule.await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_bargin_dialog_content) != null);
        assertEquals("次卡内暂无有效服务\n去看看其他次卡", ((TextView) ShadowDialog.getLatestDialog()
                .findViewById(R.id.tv_bargin_dialog_content)).getText().toString());
    }
}
