/*
 * Reaches the recharge screen the way the wallet does: setUp taps the wallet's recharge card row
 * and builds RechargeActivity from the intent the wallet started, so the screen gets the wallet's
 * own extras. recharge types a card number and password and submits. balance reads the wallet
 * balance from the server, to show whether money moved. A correct card first asks for confirmation
 * in a dialog; a wrong password is refused with the server's message and opens no dialog.
 */
package app.zalletix.a15843.view.customer;

import static app.zalletix.shop.support.CustomerScreens.call;
import static app.zalletix.shop.support.CustomerScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;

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
import org.robolectric.shadows.ShadowToast;

/** The wallet's recharge card (MyWalletActivity's recharge_card_rl puts rechargeType 1) against the seed's card. */
@RunWith(RobolectricTestRunner.class)
public class RechargeCardTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    private RechargeActivity screen;

    @Before
    public void setUp() {
        shop.logInAsAlice();
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        wallet.findViewById(R.id.recharge_card_rl).performClick();
        // The wallet's start intent is taken from the application's shadow, since Robolectric
        // records it but does not open the screen.
        screen = Robolectric.buildActivity(RechargeActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().visible().get();
    }

    private void recharge(String cardNo, String password) {
        ((EditText) screen.findViewById(R.id.card_no_cet)).setText(cardNo);
        ((EditText) screen.findViewById(R.id.verify_code_cet)).setText(password);
        screen.findViewById(R.id.recharge_btn).performClick();
    }

    private String balance() {
        return call(shop, "EasySupport.GetCustomerWallet").getAsJsonObject("Result").get("balance").getAsString();
    }

    @Test
    public void confirmedCardCreditsTheBalance() {
        recharge("8800000001", "246810");
        // The confirm dialog comes only after the server has checked the card, so the test waits
        // for it.
        ShopServerRule.await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定将该卡余额100.00元充值到我的钱包", text(confirm.getWindow().getDecorView(), R.id.dialog_confirm_title));
        // Nothing is credited until this confirmation.
        confirm.findViewById(R.id.dialog_confirm_tv).performClick();
        // The null check keeps the wait from failing while the amount view is not there yet.
        ShopServerRule.await(() -> screen.findViewById(R.id.recharge_amount_tv) != null
                && "100.00元".equals(text(screen.getWindow().getDecorView(), R.id.recharge_amount_tv)));
        // The seeded balance of 500.00 plus the card's 100.00 makes 600.00.
        assertEquals("600.00", balance());
    }

    @Test
    public void wrongPasswordIsRefused() {
        recharge("8800000001", "111111");
        ShopServerRule.await(() -> "wrong card number or password".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(ShadowDialog.getLatestDialog());
        // The balance is still the seeded 500.00.
        assertEquals("500.00", balance());
    }
}
