/*
 * Drives the points shop and its exchange detail screen under Robolectric against the shop server
 * rule. openExchange waits for the list, checks the header's point total against the server, taps
 * an offer and returns the started intent. offer builds the detail activity from that intent and
 * waits for the shown points. exchangeOffer presses the exchange button and confirms in the
 * MaterialDialog found by its text. Balances are read straight from the server for customer 1001,
 * so the checks follow server state rather than the screen.
 */
package app.zalletix.shop.view.integral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.shop.support.ShopServerRule;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The points shop: its list from the shop, and an exchange taking the points. */
@RunWith(RobolectricTestRunner.class)
public class IntegralParadiseTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void logIn() {
        shop.logInAsAlice();
    }

    /**
     * Reads availablePoint from the Result object of the server's exchange-list answer, as a
     * string.
     */
    private String alicesPoints() {
        return shop.server().dispatch("EasySupport.GetNewPointExchaneList", Map.of("CustomerId", "1001"))
                .getAsJsonObject("Result").get("availablePoint").getAsString();
    }

    /** Opens the points shop, waits for its list and taps an offer (1 = first); returns the detail's intent. */
    private Intent openExchange(int position) {
        IntegralParadiseActivity activity = Robolectric.buildActivity(IntegralParadiseActivity.class).setup().visible().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
        // At least three items are needed. total_point sits in a row, and offers start at position
        // 1, so positions 1 and 2 must both be present.
        ShopServerRule.settle(() -> list.getAdapter().getItemCount() >= 3);
        // Laid out by hand so rows exist for findViewById and findViewHolderForAdapterPosition.
        // The 4000 height leaves room for every item.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        assertEquals(alicesPoints(), ((TextView) list.findViewById(R.id.total_point)).getText().toString());
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Robolectric records the started intent instead of launching it, so offer builds the
        // detail screen from this intent.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(IntegralExchangeProDetailActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    /**
     * Walks every dialog shown so far and returns the first one still showing with the confirm
     * text as its content, or null. Dialogs that have closed fail isShowing and are skipped.
     */
    private static MaterialDialog confirmDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof MaterialDialog && d.isShowing() && ((MaterialDialog) d).getContentView() != null
                    && "是否确定兑换".contentEquals(((MaterialDialog) d).getContentView().getText())) {
                return (MaterialDialog) d;
            }
        }
        return null;
    }

    /** Opens an offer's detail screen and waits until it shows the offer's points. */
    private IntegralExchangeProDetailActivity offer(int position, String points) {
        IntegralExchangeProDetailActivity detail = Robolectric.buildActivity(IntegralExchangeProDetailActivity.class,
                openExchange(position)).setup().visible().get();
        TextView shown = (TextView) detail.findViewById(R.id.exchange_integral_num_tv);
        ShopServerRule.await(() -> points.equals(shown.getText().toString()));
        return detail;
    }

    /** Exchanges an offer of the points shop through its detail screen (its button enabled) and confirms. */
    private void exchangeOffer(int position, String points) {
        View exchange = offer(position, points).findViewById(R.id.exchange_tv);
        assertTrue(exchange.isEnabled());
        exchange.performClick();
        // confirmDialog is called again after the wait, and returns the same dialog while it is
        // still showing.
        ShopServerRule.await(() -> confirmDialog() != null);
        confirmDialog().getActionButton(DialogAction.POSITIVE).performClick();
    }

    @Test
    public void aRefusedExchangeShowsTheShopsMessage() {
        exchangeOffer(1, "500积分"); // Alice holds that coupon already
        ShopServerRule.await(() -> "you already have this coupon".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void anExchangeFromThePointsShopTakesThePoints() {
        // Offer 2 costs 800 and leaves 400, so the balance starts at 1200.
        exchangeOffer(2, "800积分");
        ShopServerRule.await(() -> "400".equals(alicesPoints()));
    }

    @Test
    public void anOfferBeyondThePointsLeftCannotBeExchanged() {
        // Spends offer 2 through the server first, leaving 1200 − 800 = 400. The same 800-point
        // offer is then beyond the balance.
        shop.server().dispatch("EasySupport.SubmitPointExchane", Map.of("CustomerId", "1001", "ExchageId", "2"));
        IntegralExchangeProDetailActivity detail = offer(2, "800积分"); // 400 points left
        assertEquals("积分不足", ((TextView) detail.findViewById(R.id.exchange_tv)).getText().toString());
        assertFalse(detail.findViewById(R.id.exchange_tv).isEnabled());
    }

    @Test
    public void turningThePointsShopKeepsOneList() {
        ActivityController<IntegralParadiseActivity> screen = Robolectric.buildActivity(IntegralParadiseActivity.class).setup().visible();
        // Waits until outstanding server calls are answered, both before and after recreate, so
        // the fragment count reflects a settled screen.
        ShopServerRule.awaitAnswered();
        screen.recreate();
        ShopServerRule.awaitAnswered();
        // After recreation the activity's fragments must hold one IntegralParadiseFragment. A
        // count of two would mean a restored fragment plus a newly added one.
        assertEquals(1, screen.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof IntegralParadiseFragment).count());
    }
}
