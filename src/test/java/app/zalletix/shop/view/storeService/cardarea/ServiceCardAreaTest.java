/*
 * Exercises the store's service-card screens under Robolectric against the server held by
 * ShopServerRule, with the user logged in before each test. Each test builds an activity with
 * setup().visible() and then polls with ShopServerRule.settle or await until the server's answer
 * has reached the views. It then reads those views, taps them, or inspects the next intent the
 * application recorded. buyCard801 holds the open-and-buy steps shared by both purchase tests and
 * takes a hook that runs between the detail loading and the buy tap. soldOut uses that hook to
 * change the server's card data through the reflective helper field.
 */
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

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void logIn() {
        shop.logInAsAlice();
    }

    @Test
    public void cardAreaListsTheCardsAndOpensOne() {
        ServiceCardAreaActivity activity = Robolectric.buildActivity(ServiceCardAreaActivity.class).setup().visible().get();
        RecyclerView[] list = new RecyclerView[1];
        // settle polls until the list exists, has an adapter and holds at least three items. The
        // one-cell array lets the lambda hand the found view back out, since a lambda may only
        // capture effectively final locals.
        ShopServerRule.settle(() -> (list[0] = (RecyclerView) activity.findViewById(R.id.main_ex)) != null
                && list[0].getAdapter() != null && list[0].getAdapter().getItemCount() >= 3);
        // A measure and a layout with fixed bounds make the RecyclerView bind its first rows.
        // Without them, findViewHolderForAdapterPosition(0) returns null and the click below
        // fails.
        list[0].measure(0, 0);
        list[0].layout(0, 0, 1080, 4000);
        list[0].findViewHolderForAdapterPosition(0).itemView.performClick();

        // getNextStartedActivity removes and returns the intent the click recorded. The first row
        // is expected to open card 801, carried as the string extra "cardId".
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(CardDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("801", next.getStringExtra("cardId"));
    }

    private CardDetailActivity openCard(String cardId) {
        // The detail screen takes the card id as the string extra "cardId", the same key the card
        // area's click puts in.
        Intent intent = new Intent(app, CardDetailActivity.class).putExtra("cardId", cardId);
        return Robolectric.buildActivity(CardDetailActivity.class, intent).setup().visible().get();
    }

    @Test
    public void cardDetailShowsTheCard() {
        TextView title = (TextView) openCard("801").findViewById(R.id.tv_card_title);
        // contentEquals compares against the CharSequence from getText without converting it
        // first. The await ends once the loaded card's title is shown.
        ShopServerRule.await(() -> "Fruit cutting x10".contentEquals(title.getText()));
    }

    @Test
    public void aCardWithoutServicesIsRefusedWithTheScreensDialog() {
        openCard("803");
        // The wait requires the dialog to exist and its content view to be found. Only then can
        // the cast and getText below run without a null view.
        ShopServerRule.await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_bargin_dialog_content) != null);
        assertEquals("次卡内暂无有效服务\n去看看其他次卡", ((TextView) ShadowDialog.getLatestDialog()
                .findViewById(R.id.tv_bargin_dialog_content)).getText().toString());
    }

    /** The card's content list (the detail's "card content" link) for a card the shop no longer has: its refresh ends. */
    @Test
    public void cardContentOfACardTheShopNoLongerHasEndsItsRefresh() {
        // The content list reads its id from the extra "CARD_ID", not "cardId". Card 999 is one
        // the server does not have.
        Intent intent = new Intent(app, CardContentListActivity.class).putExtra("CARD_ID", "999");
        CardContentListActivity activity = Robolectric.buildActivity(CardContentListActivity.class, intent).setup().visible().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.main_ex);
        // The adapter is cast to BaseQuickAdapter to reach getEmptyView. A non-null empty view
        // shows the failed load has been handled, so the refresh state checked next is final.
        ShopServerRule.settle(() -> ((com.chad.library.adapter.base.BaseQuickAdapter) list.getAdapter()).getEmptyView() != null);
        org.junit.Assert.assertFalse(activity.mainLayout.isRefreshing());
    }

    /** Opens card 801, waits for its detail and taps buy in the screen's sku dialog (count 1). */
    private void buyCard801(java.util.function.Consumer<CardDetailActivity> beforeBuying) {
        CardDetailActivity activity = openCard("801");
        android.widget.Button buy = (android.widget.Button) activity.findViewById(R.id.buy_btn);
        // The wait holds until the button is enabled and reads "buy now". Tapping earlier would
        // hit the button before the detail has loaded.
        ShopServerRule.await(() -> buy.isEnabled() && "buy now".contentEquals(buy.getText()));
        // The hook runs after the screen has shown the card as buyable and before the tap. A
        // change made here is therefore seen only by the server's check at purchase.
        beforeBuying.accept(activity);
        buy.performClick();
        // The buy tap opens the screen's sku dialog, and its buy-now button sends the purchase
        // with count 1.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_bugnow).performClick();
    }

    @Test
    public void buyingACardOpensItsOrderPage() {
        buyCard801(a -> { });
        Intent[] next = new Intent[1];
        // The order page starts only after the server answers the purchase, so the next intent is
        // polled for rather than read once.
        ShopServerRule.await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        org.junit.Assert.assertTrue(ShopServerRule.h5Page(next[0]).getPath().endsWith("/cardPay/cardOrderCheck"));
    }

    @Test
    public void aCardSoldOutMeanwhileIsRefusedWithTheShopsMessage() {
        // Stock drops to 0 after the detail has loaded with stock available. Only the server's
        // answer to the purchase can refuse it.
        buyCard801(a -> soldOut(801));
        ShopServerRule.await(() -> "only 0 of this card left".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        // No screen may start when the purchase is refused; the toast above is the only outcome.
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    /** Sets a card's stock on the server to 0 (the shop's data is package-private to the stand-in). */
    private void soldOut(long cardId) {
        try {
            // The reflective path runs from the server state to foundService, then to its cards
            // list, then to each card's cardId and stock fields.
            Object data = field(shop.server().getState(), "foundService");
            for (Object card : (java.util.List<?>) field(data, "cards")) {
                // The cast unboxes the field value to long for a numeric compare with the
                // argument. The loop has no break, so every card with that id gets stock 0.
                if ((long) field(card, "cardId") == cardId) {
                    java.lang.reflect.Field stock = card.getClass().getDeclaredField("stock");
                    stock.setAccessible(true);
                    stock.setInt(card, 0);
                }
            }
        } catch (ReflectiveOperationException e) {
            // Reflection failures are rethrown as AssertionError, so the test fails without the
            // helper declaring a checked exception.
            throw new AssertionError(e);
        }
    }

    private static Object field(Object o, String name) throws ReflectiveOperationException {
        // getDeclaredField sees only fields declared on the object's own class, not inherited
        // ones. setAccessible lets the test read fields that are not public.
        java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }
}
