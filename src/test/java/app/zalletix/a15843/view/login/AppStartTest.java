package app.zalletix.a15843.view.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import app.zalletix.a15843.sdk.location.LocationHelper;
import app.zalletix.shop.R;
import app.zalletix.shop.support.ShopServerRule;
import app.zalletix.shop.utils.AppCache;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The start: launcher to guide / main, and the account login screen's own check. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Rule
    public ShopServerRule shop = ShopServerRule.withCurrentAppVersion();

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void grantPermissions() {
        // a fresh start: no location request from an earlier test within the helper's 3-second limit
        LocationHelper.init();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE);
    }

    private String nextScreen() {
        Intent[] next = new Intent[1];
        ShopServerRule.await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0].getComponent().getClassName();
    }

    @Test
    public void freshInstallGoesToTheGuide() {
        Robolectric.buildActivity(AppIndexingWelcomeActivity.class).setup();
        assertEquals(GuideActivity.class.getName(), nextScreen());
    }

    @Test
    public void savedLoginGoesToTheMainTabs() {
        shop.logInAsAlice();
        AppCache.setGuide(false);
        Robolectric.buildActivity(AppIndexingWelcomeActivity.class).setup();
        assertEquals("app.zalletix.view.MainActivity", nextScreen());
    }

    private void logIn(String password) {
        LoginByAccountsActivity screen = Robolectric.buildActivity(LoginByAccountsActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.phone_cet)).setText("13800000001");
        ((EditText) screen.findViewById(R.id.password_et)).setText(password);
        screen.findViewById(R.id.login_btn).performClick();
    }

    @Test
    public void emptyPasswordIsRefusedByTheScreen() {
        logIn("");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
