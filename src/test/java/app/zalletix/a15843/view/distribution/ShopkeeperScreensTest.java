package app.zalletix.a15843.view.distribution;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import app.zalletix.a15843.view.distribution.downloaddgapp.DownloadDgActivity;
import app.zalletix.a15843.view.distribution.inviteguider.InviteGuiderActivity;
import app.zalletix.a15843.view.distribution.myprivilege.PrivilegeIntroActivity;
import app.zalletix.a15843.view.distribution.shopkeeperhome.ShopKeeperHomeActivity;
import app.zalletix.shop.R;
import app.zalletix.shop.support.ShopServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Distribution: the shopkeeper's home, and the invite, download and privilege pages it opens. */
@RunWith(RobolectricTestRunner.class)
public class ShopkeeperScreensTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    private final Application app = RuntimeEnvironment.getApplication();

    private static String textOf(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Built without visible(). Alice's shopkeeper data counts as loaded once her invite code
     * A01001 shows.
     */
    private ShopKeeperHomeActivity home() {
        ShopKeeperHomeActivity home = Robolectric.buildActivity(ShopKeeperHomeActivity.class).setup().get();
        ShopServerRule.await(() -> textOf(home, R.id.shopkeeper_home_invite_code_tv).equals("邀请码：A01001"));
        return home;
    }

    private Intent next() {
        Intent[] next = new Intent[1];
        // getNextStartedActivity pops the intent, so it is kept in the array the lambda writes to.
        ShopServerRule.await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void homeShowsTheShopkeeperAndOpensTheInvitePage() {
        shop.logInAsAlice();
        ShopKeeperHomeActivity home = home();
        assertEquals("Starter shopkeeper", textOf(home, R.id.shopkeeper_home_keeper_name_tv));

        // The single-award tile opens the invite page.
        home.findViewById(R.id.shopkeeper_home_single_award_root_cl).performClick();
        assertEquals(InviteGuiderActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void homeOpensThePrivilegesOfTheLevel() {
        shop.logInAsAlice();
        home().findViewById(R.id.shopkeeper_home_my_right_rl).performClick();
        Intent privileges = next();
        assertEquals(PrivilegeIntroActivity.class.getName(), privileges.getComponent().getClassName());

        // The privilege page is built from the very intent home started, so the level it was given
        // carries through to the name.
        PrivilegeIntroActivity page = Robolectric.buildActivity(PrivilegeIntroActivity.class, privileges).setup().get();
        assertEquals("Starter shopkeeper", textOf(page, R.id.my_privilege_intro_level_name_tv));
    }

    @Test
    public void customerWhoKeepsNoShopGetsTheShopsAnswer() {
        // This second customer keeps no shop, and the shop answers with a toast instead of filling
        // the home.
        shop.logIn("13800000002", "secret2");
        Robolectric.buildActivity(ShopKeeperHomeActivity.class).setup();

        // Waiting for any toast first lets a wrong message fail on the assertion below with its
        // text, rather than time out.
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
}
