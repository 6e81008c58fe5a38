package app.zalletix.a15843.view.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.shop.support.MainTabs;
import app.zalletix.shop.support.ShopServerRule;
import app.zalletix.view.UpdateDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The launcher's update check against the seed's newer version (1.2.3 / 10203; the app is 1.2.2). "Later" goes on
 * the way a push start does (WelcomePresenter.navigateFromPush): to the login when nobody is logged in.
 */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateCheckTest {
    /**
     * The plain rule serves the seed's 1.2.3, newer than the app's 1.2.2, which is what brings up
     * the dialog.
     */
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    @Test
    public void newerVersionShowsTheUpdateDialogAndLaterGoesOn() {
        MainTabs.grantStartPermissions();
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(AppIndexingWelcomeActivity.class).setup();
        // The check answers only after the server replies, so the dialog shows some time after
        // setup; waiting on its type keeps an earlier dialog from being read as it.
        ShopServerRule.await(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("1.2.3", ((TextView) update.findViewById(R.id.dialog_version_update_version_tv)).getText().toString());
        assertTrue(((TextView) update.findViewById(R.id.dialog_version_update_content_tv)).getText().toString().contains("Faster start-up"));
        // an update, not an uninstall notice: only the update row's buttons show
        assertEquals("立即更新", ((TextView) update.findViewById(R.id.dialog_version_update_btn)).getText().toString());
        assertTrue(update.findViewById(R.id.dialog_version_update_btn).isShown());
        assertFalse(update.findViewById(R.id.dialog_version_update_uninstall_btn).isShown());
        assertFalse(update.findViewById(R.id.dialog_version_unintall_cancel_btn).isShown());

        // The cancel button is "Later"; it closes the dialog and lets the start go on.
        update.findViewById(R.id.dialog_version_update_cancel_btn).performClick();
        // Peek, not get, so the started intent is still there for the assertion below to take.
        ShopServerRule.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
