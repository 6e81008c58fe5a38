/*
 * Drives the shopkeeper distribution screens under Robolectric against the rule's server. Each
 * test logs in first, then waits for text, toasts or started activities that depend on the
 * server's answers. home() builds the shopkeeper home and blocks until its invite code label is
 * filled, so callers can click knowing the load has been bound. next() polls for the next started
 * activity, which is how the tests see which page a click opened; the privilege test then builds
 * that page from the captured intent. The contact dialog test runs with native graphics so that
 * the saved JPEG can be decoded and its pixels checked.
 */
package app.zalletix.a15843.view.distribution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.a15843.view.distribution.downloaddgapp.DownloadDgActivity;
import app.zalletix.a15843.view.distribution.inviteguider.InviteGuiderActivity;
import app.zalletix.a15843.view.distribution.myprivilege.PrivilegeIntroActivity;
import app.zalletix.a15843.view.distribution.shopkeeperhome.ShopKeeperHomeActivity;
import app.zalletix.shop.R;
import app.zalletix.shop.support.ShopServerRule;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Distribution: the shopkeeper's home, and the invite, download and privilege pages it opens. */
@RunWith(RobolectricTestRunner.class)
public class ShopkeeperScreensTest {
    /**
     * A fresh rule for each test; every test logs in through it before building a screen, because
     * the screens load data for the current session.
     */
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Casts without checking, so the id must name a TextView on that screen: another view type
     * throws ClassCastException, and an absent id throws NullPointerException.
     */
    private static String textOf(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private ShopKeeperHomeActivity home() {
        ShopKeeperHomeActivity home = Robolectric.buildActivity(ShopKeeperHomeActivity.class).setup().get();
        // Waits on the invite code label because it is filled only after the server answers;
        // returning earlier would let clicks and text checks race with that load.
        ShopServerRule.await(() -> textOf(home, R.id.shopkeeper_home_invite_code_tv).equals("邀请码：A01001"));
        return home;
    }

    private Intent next() {
        // The one-element array lets the lambda hand back the intent it polled.
        // getNextStartedActivity removes the intent it returns, so the value is kept from the
        // first non-null poll instead of being read again.
        Intent[] next = new Intent[1];
        ShopServerRule.await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void homeShowsTheShopkeeperAndOpensTheInvitePage() {
        shop.logInAsAlice();
        ShopKeeperHomeActivity home = home();
        assertEquals("Starter shopkeeper", textOf(home, R.id.shopkeeper_home_keeper_name_tv));

        // Tapping the single award area is what opens the invite page; if no activity starts,
        // next() ends by timeout.
        home.findViewById(R.id.shopkeeper_home_single_award_root_cl).performClick();
        assertEquals(InviteGuiderActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void homeOpensThePrivilegesOfTheLevel() {
        shop.logInAsAlice();
        home().findViewById(R.id.shopkeeper_home_my_right_rl).performClick();
        Intent privileges = next();
        assertEquals(PrivilegeIntroActivity.class.getName(), privileges.getComponent().getClassName());

        // The page is built from the intent the home actually started, so anything the home put in
        // that intent reaches the page as it would in the app.
        PrivilegeIntroActivity page = Robolectric.buildActivity(PrivilegeIntroActivity.class, privileges).setup().get();
        assertEquals("Starter shopkeeper", textOf(page, R.id.my_privilege_intro_level_name_tv));
    }

    @Test
    public void customerWhoKeepsNoShopGetsTheShopsAnswer() {
        // Logs in with a second account rather than the shopkeeper, so the home's load gets the
        // server's refusal instead of shop data.
        shop.logIn("13800000002", "secret2");
        Robolectric.buildActivity(ShopKeeperHomeActivity.class).setup();

        // The toast appears only after the server replies, so the test polls for any toast before
        // comparing its text.
        ShopServerRule.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("您还不是店主", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void invitePageShowsTheInvitation() {
        shop.logInAsAlice();
        InviteGuiderActivity page = Robolectric.buildActivity(InviteGuiderActivity.class).setup().get();
        ShopServerRule.await(() -> textOf(page, R.id.toolbar_title).equals("邀请shop assistant"));
    }

    @Test
    public void downloadPageShowsTheGuideApp() {
        shop.logInAsAlice();
        DownloadDgActivity page = Robolectric.buildActivity(DownloadDgActivity.class,
                new Intent().putExtra("floating_layer_type", 0)).setup().get();
        ShopServerRule.await(() -> textOf(page, R.id.toolbar_title).equals("下载Shop Guide"));
    }

    /** The inviter's contact dialog (the home's contact button): a save tapped before its code has loaded, then one after. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void contactDialogSavesTheCodeOnceItHasLoaded() throws Exception {
        shop.logInAsAlice();
        ContactInviterDialog dialog = new ContactInviterDialog(home(), "Bob", "");
        // The array cell lets the anonymous listener record the path of the latest successful
        // save, which the test reads after each tap.
        String[] saved = new String[1];
        dialog.setOnSaveResultListener(new ContactInviterDialog.OnSaveResultListener() {
            @Override public void onSaveSuccess(String path) {
                saved[0] = path;
            }

            @Override public void onSaveFailed() {
            }
        });
        dialog.show();
        ImageView code = (ImageView) dialog.findViewById(R.id.code_iv);
        // Waits until the code image view has a non-zero width, meaning it has been laid out, so
        // the first save tap comes before the picture could have loaded.
        ShopServerRule.settle(() -> code.getWidth() > 0);
        dialog.findViewById(R.id.save_code_tv).performClick();
        assertNotNull(saved[0]);
        String early = saved[0];
        // the loader's part: the stand-in serves no code picture, so its request fails; then the code shows
        ShopServerRule.await(() -> ((com.bumptech.glide.request.Request) code.getTag()).isFailed());
        // A red bitmap the size of the view takes the place of the failed load, so a save made
        // after this point must contain red pixels.
        Bitmap qr = Bitmap.createBitmap(code.getWidth(), code.getHeight(), Bitmap.Config.ARGB_8888);
        qr.eraseColor(Color.RED);
        code.setImageBitmap(qr);
        // taps within the save button's 500 ms are dropped: tap until one saves
        ShopServerRule.await(() -> {
            dialog.findViewById(R.id.save_code_tv).performClick();
            return !early.equals(saved[0]);
        });
        // Reads the file that the second save reported, not the early one; the wait above
        // guarantees the path differs from it.
        byte[] jpeg = Files.readAllBytes(Paths.get(saved[0]));
        Bitmap file = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        int middle = file.getPixel(file.getWidth() / 2, file.getHeight() / 2);
        // The centre pixel must be mostly red (red above 200, green below 50), which leaves room
        // for JPEG's lossy colours without accepting a blank or grey picture.
        assertTrue("saved " + Integer.toHexString(middle), Color.red(middle) > 200 && Color.green(middle) < 50);
    }
}
