package app.zalletix.a15843.view.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.widget.TextView;

import app.zalletix.a15843.model.update.UpdateModelImpl;
import app.zalletix.shop.R;
import app.zalletix.shop.support.MainTabs;
import app.zalletix.shop.support.ShopServerRule;
import app.zalletix.view.UpdateDialog;

import com.sylarix.androidframe.Component.download.UpdataInfoModel;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import rx.schedulers.Schedulers;

/**
 * The launcher's update check against the seed's newer version (1.2.3 / 10203; the app is 1.2.2). "Later" goes on
 * the way a push start does (WelcomePresenter.navigateFromPush): to the login when nobody is logged in.
 */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateCheckTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    /** The launcher started as the app starts, until it shows the update dialog. */
    private static Application startToTheUpdateDialog() {
        MainTabs.grantStartPermissions();
        Robolectric.buildActivity(AppIndexingWelcomeActivity.class).setup();
        ShopServerRule.await(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        return RuntimeEnvironment.getApplication();
    }

    @Test
    public void newerVersionShowsTheUpdateDialogAndLaterGoesOn() {
        Application app = startToTheUpdateDialog();
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("1.2.3", ((TextView) update.findViewById(R.id.dialog_version_update_version_tv)).getText().toString());
        assertTrue(((TextView) update.findViewById(R.id.dialog_version_update_content_tv)).getText().toString().contains("Faster start-up"));
        // an update, not an uninstall notice: only the update row's buttons show
        assertEquals("立即更新", ((TextView) update.findViewById(R.id.dialog_version_update_btn)).getText().toString());
        assertTrue(update.findViewById(R.id.dialog_version_update_btn).isShown());
        assertFalse(update.findViewById(R.id.dialog_version_update_uninstall_btn).isShown());
        assertFalse(update.findViewById(R.id.dialog_version_unintall_cancel_btn).isShown());

        update.findViewById(R.id.dialog_version_update_cancel_btn).performClick();
        ShopServerRule.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void updateNowWhoseDownloadFailsSaysSoAndGoesOn() {
        Application app = startToTheUpdateDialog();
        // the seed's update address (port 80 on loopback) serves nothing, so the download fails
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_version_update_btn).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        ShopServerRule.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals("下载新版本失败", ShadowToast.getTextOfLatestToast());
        assertFalse(progress.isShowing());
        // a fresh install goes on from the update check to the guide (navigateOnStart)
        assertEquals(GuideActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aDownloadThatFailsOnAWorkerThreadEndsWithFalseAndSaysSo() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UpdataInfoModel[] info = new UpdataInfoModel[1];
        new UpdateModelImpl().checkUpdate(activity, true).subscribe(model -> info[0] = model);
        ShopServerRule.await(() -> info[0] != null);
        // the seed's update address (port 80 on loopback) serves nothing, so the download fails
        List<Object> seen = new CopyOnWriteArrayList<>();
        new UpdateModelImpl().downloadUpdate(activity, info[0]).subscribeOn(Schedulers.io())
                .subscribe(seen::add, seen::add, () -> seen.add("completed"));
        ShopServerRule.await(() -> seen.contains("completed"));
        assertEquals(Arrays.asList(false, "completed"), seen);
        assertEquals("下载新版本失败", ShadowToast.getTextOfLatestToast());
    }
}
