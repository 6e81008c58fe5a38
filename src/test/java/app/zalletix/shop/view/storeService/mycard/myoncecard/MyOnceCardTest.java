/*
 * Checks the logged-in user's once-card screens against ShopServerRule's server: a card's detail
 * opened by card number, the usage records it leads to, a card number not among the user's, and
 * the stores where a card's service applies. Each test builds its activity from an intent carrying
 * the extras the app's navigation uses. It then polls with ShopServerRule.await until the loaded
 * data reaches a view or adapter. Two tests also advance the main looper's clock on every poll, so
 * that work posted with a delay gets to run.
 */
package app.zalletix.shop.view.storeService.mycard.myoncecard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import app.zalletix.a15843.sdk.location.LocationHelper;
import app.zalletix.shop.R;
import app.zalletix.shop.model.javabean.storeService.MyOnceCardDetailBean;
import app.zalletix.shop.support.ShopServerRule;

import java.time.Duration;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** My once cards: a bought card's uses left and its code for the store, its usage records, a card not mine, and where a card's service applies. */
@RunWith(RobolectricTestRunner.class)
public class MyOnceCardTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void logIn() {
        shop.logInAsAlice();
    }

    /** Opens the card with the extra of IntentNavigator.openMyOnceCardDetail. */
    private MyOnceCardDetailActivity open(String cardNo) {
        // The detail screen is keyed by the card number in the string extra "CARD_NO", not by a
        // card id.
        Intent intent = new Intent(app, MyOnceCardDetailActivity.class).putExtra("CARD_NO", cardNo);
        return Robolectric.buildActivity(MyOnceCardDetailActivity.class, intent).setup().visible().get();
    }

    @Test
    public void cardShowsItsUsesLeftAndTheCodeForTheStore() {
        MyOnceCardDetailActivity activity = open("OC801001");
        TextView code = (TextView) activity.findViewById(R.id.tv_pay_code);
        // Only the pay code is waited for. The title and the service list are then asserted
        // directly, so they must be filled by the time the code shows.
        ShopServerRule.await(() -> "8680100102".contentEquals(code.getText()));
        assertEquals("Fruit cutting x10", ((TextView) activity.findViewById(R.id.tv_card_title)).getText().toString());
        MyOnceCardDetailAdapter services = (MyOnceCardDetailAdapter) ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter();
        // The first row of the card's service list carries the uses left as its times text, here
        // "8 left".
        assertEquals("8 left", ((MyOnceCardDetailBean.CardCanUseServiceBean) services.getData().get(0)).getTimes());
    }

    @Test
    public void usageRecordListsTheStoresUses() {
        open("OC801001").findViewById(R.id.tv_usage_record).performClick();
        // The record screen is built from the intent the detail's click recorded, so it gets
        // exactly the extras the detail screen passed.
        Intent next = shadowOf(app).getNextStartedActivity();
        UsageRecordActivity records = Robolectric.buildActivity(UsageRecordActivity.class, next).setup().visible().get();
        RecyclerView list = (RecyclerView) records.findViewById(R.id.recyclerView);
        ShopServerRule.await(() -> {
            // Each poll moves the main looper's clock forward 50 ms, so posted delayed work such
            // as a list refresh runs between checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return ((UsageRecordAdapter) list.getAdapter()).getData().size() == 2;
        });
    }

    @Test
    public void aCardThatIsNotMineShowsTheShopsMessage() {
        open("OC802999");
        // The toast text is the server's own message for a card number that is not the user's.
        ShopServerRule.await(() -> "no such card among yours".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aCardsServiceListsTheStoresWhereItApplies() {
        // Location is set up and fine-location permission granted before the screen is built, so
        // both are in place when it starts.
        LocationHelper.init();
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        // the extras of IntentNavigator.openCardApplyStore, as the card's service list opens it
        Intent intent = new Intent(app, CardApplyStoreActivity.class).putExtra("CARD_ID", "801")
                .putExtra("SERVICE_ID", "1").putExtra("SERVICE_NAME", "Fruit cutting");
        CardApplyStoreActivity activity = Robolectric.buildActivity(CardApplyStoreActivity.class, intent).setup().visible().get();
        // The same looper-advancing poll is used here. It ends once the screen's adapter holds the
        // two stores for service 1 of card 801.
        ShopServerRule.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return activity.adapter.getData().size() == 2;
        });
    }
}
