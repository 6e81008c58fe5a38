/*
 * Robolectric tests of SettingActivity, built fresh for a logged-in customer before each test. A
 * test taps a row and checks what follows: the intent it starts, the dialog it opens, or the files
 * and session it changes. Rows that ask for confirmation go through clickAndConfirm, which taps
 * the row and then the positive button of the MaterialDialog it raised.
 */
package app.zalletix.a15843.view.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import app.zalletix.a15843.core.SessionManager;
import app.zalletix.shop.R;
import app.zalletix.shop.utils.AppCache;
import app.zalletix.shop.support.ShopServerRule;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.io.File;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Settings (member tab's gear, no extras): about, clearing the image cache, logging out. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    /**
     * Rebuilt in the customer-service test once the number is stored.
     */
    private SettingActivity settings;

    @Before
    public void setUp() {
        shop.logInAsAlice();
        settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    /**
     * Casts the latest dialog to MaterialDialog, so it only suits rows whose tap raises that kind
     * of dialog.
     */
    private void clickAndConfirm(int id) {
        settings.findViewById(id).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
    }

    @Test
    public void aboutOpensTheShopsAboutPageForThisVersion() {
        settings.findViewById(R.id.tv_about_me).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The about screen is built from the intent that settings started, so it gets the same
        // version extra that the URL must carry.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, next).setup().get();
        String url = shadowOf((WebView) about.findViewById(R.id.wv_about_me)).getLastLoadedUrl();
        assertTrue(url, url.contains("/aboutUs?version=" + next.getStringExtra("version") + "&tmallShopId="));
    }

    @Test
    public void termsOfServiceOpensTheUserAgreementNotThePrivacyPolicy() {
        settings.findViewById(R.id.terms_of_service_tv).performClick();
        // h5Page pulls the page address out of the started intent.
        String url = ShopServerRule.h5Page(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).toString();
        assertTrue(url, url.contains("/ldyUserRegister"));
    }

    @Test
    public void clearCacheEmptiesTheImageCache() throws Exception {
        // A file in the image cache folder under getCacheDir gives the clear something to delete.
        File image = new File(settings.getCacheDir(), "image_manager_disk_cache/one.0");
        image.getParentFile().mkdirs();
        image.createNewFile();
        clickAndConfirm(R.id.my_setting_clear_cache);
        // The clear is awaited on two counts: the file is gone and the size label is empty.
        ShopServerRule.await(() -> !image.exists() && ((TextView) settings.findViewById(R.id.cache_size)).length() == 0);
    }

    @Test
    public void logOutForgetsTheUserAndOpensTheLogin() {
        clickAndConfirm(R.id.btn_loginout);
        // The user is checked right after the confirm, with no wait, so the logout must clear
        // currentUser synchronously.
        assertNull(SessionManager.currentUser);
        assertEquals("app.zalletix.a15843.view.login.LoginActivity",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    /** The shop's customer-service number (kept by the main screen's session refresh): call dials it. */
    @Test
    public void callingCustomerServiceDialsTheShopsNumber() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // The number is stored and the screen then rebuilt, so the new SettingActivity is created
        // with the number in place.
        AppCache.setBusinessMobile(settings, "010-5550100");
        settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.rl_my_setting_csphone).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        // ACTION_CALL needs CALL_PHONE, which was granted first, so the dial goes out as a direct
        // call to the stored number.
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:010-5550100", call.getDataString());
    }
}
