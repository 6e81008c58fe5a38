/*
 * Tests the start and login screens, with the server rule created for the current app version and
 * the start permissions granted before each test. Routing is checked through nextScreen, which
 * polls for the next started activity and returns its class name; the launcher's target depends on
 * the guide flag in AppCache and on whether a login is saved. The login and register tests type
 * into the screens, read the verify code the server recorded, pause to get past the tap guards,
 * and then confirm the kept session by asking the server about its user token.
 */
package app.zalletix.a15843.view.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import app.zalletix.a15843.core.SessionManager;
import app.zalletix.shop.R;
import app.zalletix.shop.support.MainTabs;
import app.zalletix.shop.support.ShopServerRule;
import app.zalletix.shop.utils.AppCache;

import com.google.gson.JsonObject;

import java.util.Collections;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: the launcher on to the guide, the login or the main tabs; login by password or verify code and register
 * against the stand-in shop (the session kept is the server's), and the password login's own and the server's refusals.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Rule
    public ShopServerRule shop = ShopServerRule.withCurrentAppVersion();

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void grantPermissions() {
        // Runs before every test, so each launcher and login screen starts with the start
        // permissions already granted.
        MainTabs.grantStartPermissions();
    }

    private String nextScreen() {
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes what it returns, so the intent is captured on the first
        // non-null poll.
        ShopServerRule.await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        // Prints the class reached, so a failed routing assertion also shows where the start went.
        System.out.println("start reached " + next[0].getComponent().getClassName());
        return next[0].getComponent().getClassName();
    }

    @Test
    public void freshInstallGoesToTheGuide() {
        // Unlike the other launcher tests, this one never calls AppCache.setGuide, and the
        // launcher goes to the guide.
        Robolectric.buildActivity(AppIndexingWelcomeActivity.class).setup();
        assertEquals(GuideActivity.class.getName(), nextScreen());
    }

    @Test
    public void savedLoginGoesToTheMainTabs() {
        shop.logInAsAlice();
        // Clearing the guide flag lets the saved login route past the guide to the main tabs.
        AppCache.setGuide(false);
        Robolectric.buildActivity(AppIndexingWelcomeActivity.class).setup();
        assertEquals("app.zalletix.view.MainActivity", nextScreen());
    }

    /** A saved login's start loads the home page's tabs ahead, for the home page to show at once. */
    @Test
    public void savedLoginLoadsTheHomeTabsAhead() {
        shop.logInAsAlice();
        AppCache.setGuide(false);
        Robolectric.buildActivity(AppIndexingWelcomeActivity.class).setup();
        // String.valueOf keeps a still-empty cache from throwing while polling; the wait ends once
        // the cached home data holds the tab named Tea.
        ShopServerRule.await(() -> String.valueOf(AppCache.getHomePageData(app)).contains("\"tabName\":\"Tea\""));
    }

    @Test
    public void nobodyLoggedInGoesToTheLogin() {
        AppCache.setGuide(false);
        Robolectric.buildActivity(AppIndexingWelcomeActivity.class).setup();
        assertEquals(LoginActivity.class.getName(), nextScreen());
    }

    private void logIn(String password) {
        // The phone number is fixed; the password changes per test to reach the screen's empty
        // check, a success and the server's refusal.
        LoginByAccountsActivity screen = Robolectric.buildActivity(LoginByAccountsActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.phone_cet)).setText("13800000001");
        ((EditText) screen.findViewById(R.id.password_et)).setText(password);
        screen.findViewById(R.id.login_btn).performClick();
    }

    private JsonObject serversViewOfTheKeptSession() {
        // Queries the server with the token the app kept, so the assertions show that the server
        // knows this session, not only that local state was written.
        return shop.server().dispatch("EasySupport.GetCustomerInfo",
                Collections.singletonMap("userToken", SessionManager.currentUser.getUserToken())).getAsJsonObject("Result");
    }

    /** The screens drop a second tap within a second of the first (ClickGuard), ButterKnife until the looper ran. */
    private static void pauseBetweenTaps() throws InterruptedException {
        // 1100 ms is longer than the one-second guard; idling the main looper then runs the queued
        // work before the next tap.
        Thread.sleep(1100);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void verifyCodeLoginOpensTheMainTabs() throws InterruptedException {
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.phone_cet)).setText("13800000001");
        // Requesting a code makes the server record it; the test reads the code from the server's
        // state, not from any message.
        screen.findViewById(R.id.verification_tv).performClick();
        String[] code = new String[1];
        ShopServerRule.await(() -> (code[0] = shop.server().getState().lastVerifyCode("13800000001")) != null);
        // Without the pause, the verify tap and the login tap would fall within the guard's
        // second.
        pauseBetweenTaps();
        ((EditText) screen.findViewById(R.id.verification_code_cet)).setText(code[0]);
        screen.findViewById(R.id.login_btn).performClick();
        assertEquals("app.zalletix.view.MainActivity", nextScreen());
        // 1001 is also the id the password login test expects for this phone number.
        assertEquals(1001, serversViewOfTheKeptSession().get("customerId").getAsInt());
    }

    @Test
    public void registerCreatesTheCustomerAndOpensTheMainTabs() throws InterruptedException {
        RegisterActivity screen = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.phone_cet)).setText("13900000009");
        screen.findViewById(R.id.verify_btn).performClick();
        String[] code = new String[1];
        ShopServerRule.await(() -> (code[0] = shop.server().getState().lastVerifyCode("13900000009")) != null);
        ((EditText) screen.findViewById(R.id.verify_cet)).setText(code[0]);
        // Next and confirm are separate steps; the password is typed between them, and only
        // confirm comes after a pause.
        screen.findViewById(R.id.next_btn).performClick();
        ((EditText) screen.findViewById(R.id.psw_cet)).setText("secret9");
        pauseBetweenTaps();
        screen.findViewById(R.id.confirm_btn).performClick();
        assertEquals("app.zalletix.view.MainActivity", nextScreen());
        assertEquals("13900000009", serversViewOfTheKeptSession().get("mobile").getAsString());
    }

    @Test
    public void registeringAMembersPhoneOffersTheLoginWithIt() {
        RegisterActivity screen = Robolectric.buildActivity(RegisterActivity.class).setup().visible().get();
        ((EditText) screen.findViewById(R.id.phone_cet)).setText("13800000001");
        screen.findViewById(R.id.verify_btn).performClick();
        // The server's answer for a phone that is already registered produces a dialog, which is
        // awaited before its views are read.
        ShopServerRule.await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.tv_title)).getText().toString().contains("13800000001"));
        dialog.findViewById(R.id.btn_ok).performClick();
        // Read without polling, because the ok tap is expected to start the login screen at once,
        // with the phone number in its mobile extra.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13800000001", next.getStringExtra("mobile"));
    }

    @Test
    public void emptyPasswordIsRefusedByTheScreen() {
        logIn("");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // A null next activity shows the refusal came from the screen itself and no login was
        // started.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void passwordLoginKeepsTheSessionAndOpensTheMainTabs() {
        logIn("secret1");
        assertEquals("app.zalletix.view.MainActivity", nextScreen());
        // Checks both the customer id the app stored and the server's answer for the kept token.
        assertEquals(1001, SessionManager.getCustomerId());
        assertEquals(1001, serversViewOfTheKeptSession().get("customerId").getAsInt());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        logIn("nope");
        // The server's message arrives asynchronously, so any toast is awaited before its text is
        // compared.
        ShopServerRule.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("wrong mobile number or password", ShadowToast.getTextOfLatestToast());
    }
}
