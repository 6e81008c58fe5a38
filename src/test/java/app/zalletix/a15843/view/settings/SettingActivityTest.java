package app.zalletix.a15843.view.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import app.zalletix.a15843.core.SessionManager;
import app.zalletix.shop.R;
import app.zalletix.shop.support.ShopServerRule;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Settings (opened from the member tab's gear without extras): about, clearing the image cache, logging out. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    private final Application app = RuntimeEnvironment.getApplication();
    private SettingActivity settings;

    @Before
    public void setUp() {
        shop.logInAsAlice();
        settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    private void confirm() {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
    }

    @Test
    public void aboutOpensTheShopsAboutPageForThisVersion() {
        settings.findViewById(R.id.tv_about_me).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), next.getComponent().getClassName());

        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, next).setup().get();
        String url = shadowOf((WebView) about.findViewById(R.id.wv_about_me)).getLastLoadedUrl();
        assertTrue(url, url.contains("/aboutUs?version=" + next.getStringExtra("version") + "&tmallShopId="));
    }

    @Test
    public void clearCacheEmptiesTheImageCache() throws Exception {
        File dir = new File(app.getCacheDir(), "image_manager_disk_cache");
        dir.mkdirs();
        File image = new File(dir, "one.0");
        Files.write(image.toPath(), new byte[2048]);

        settings.findViewById(R.id.my_setting_clear_cache).performClick();
        confirm();
        ShopServerRule.await(() -> !image.exists() && ((TextView) settings.findViewById(R.id.cache_size)).getText().length() == 0);
    }

    @Test
    public void logOutForgetsTheUserAndOpensTheLogin() {
        settings.findViewById(R.id.btn_loginout).performClick();
        confirm();

        assertNull(SessionManager.currentUser);
        assertFalse(SessionManager.isUserValid());
        assertEquals("app.zalletix.a15843.view.login.LoginActivity",
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
