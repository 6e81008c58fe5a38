/*
 * Drives the wallet presenter against the shop server rule. With a logged-in customer, the balance
 * reaches the view's showWallet. With no session, the presenter broadcasts the logout action and
 * calls neither showWallet nor showSnackbar.
 */
package app.zalletix.a15843.presenter.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.zalletix.shop.model.javabean.customer.MyWalletBean;
import app.zalletix.shop.support.ShopServerRule;
import app.zalletix.shop.support.ViewRecorder;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The wallet page's presenter against the stand-in shop server. */
@RunWith(RobolectricTestRunner.class)
public class WalletPresenterImplTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    private final RxAppCompatActivity activity = ViewRecorder.activity();
    private final ViewRecorder view = new ViewRecorder();
    private final WalletPresenterImpl presenter = new WalletPresenterImpl(activity);

    @Test
    public void walletShowsTheCustomersBalance() {
        // The login must happen before loadWallet, so the request carries a session.
        shop.logInAsAlice();
        presenter.attachView(view.as(WalletContract.WalletView.class));
        presenter.loadWallet("1001");

        MyWalletBean wallet = view.await("showWallet", 0);
        // The balance arrives as a string. Parsing it and allowing 0.001 of slack means "500" and
        // "500.00" both pass.
        assertEquals(500.0, Double.parseDouble(wallet.getAccountAmount()), 0.001);
    }

    @Test
    public void withoutASessionTheLogoutActionIsBroadcast() {
        // No login in this test, so the server sees no session.
        presenter.attachView(view.as(WalletContract.WalletView.class));
        presenter.loadWallet("1001");

        // The broadcast is sent asynchronously, so the test polls the application's recorded
        // broadcasts until one appears.
        ShopServerRule.await(() -> !shadowOf(activity.getApplication()).getBroadcastIntents().isEmpty());
        List<Intent> sent = shadowOf(activity.getApplication()).getBroadcastIntents();
        // The action string is compared exactly as the app spells it.
        assertEquals("com.zalletix.action_lgoin_out0", sent.get(0).getAction());
        assertFalse(view.called("showWallet") || view.called("showSnackbar"));
    }
}
