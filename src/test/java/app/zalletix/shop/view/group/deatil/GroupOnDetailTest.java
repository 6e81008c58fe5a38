package app.zalletix.shop.view.group.deatil;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.shop.support.ShopServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A group-on's detail, opened the way IntentNavigator.openGroupOnDetail opens one's own group. */
@RunWith(RobolectricTestRunner.class)
public class GroupOnDetailTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    /**
     * The same group, 6031, for every test. isMyself decides whether the screen shows it as one's
     * own group or offers to join.
     */
    private static GroupOnDetailNewActivity open(boolean myself) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupOnDetailNewActivity.class)
                .putExtra("groupOnItemId", "6031").putExtra("isInvitation", false)
                .putExtra("isMyself", myself).putExtra("isFromPaySuccess", false);
        return Robolectric.buildActivity(GroupOnDetailNewActivity.class, intent).setup().visible().get();
    }

    @Test
    public void ownGroupShowsItsGoodsFromTheShop() {
        shop.logInAsAlice();
        GroupOnDetailNewActivity activity = open(true);
        TextView name = (TextView) activity.findViewById(R.id.name_tv);
        ShopServerRule.await(() -> name != null && "Navel oranges".contentEquals(name.getText()));
    }

    /** Alice leads 6031, which still needs one: its button invites friends, and a tap shares the group. */
    @Test
    public void ownGroupStillShortOfPeopleInvitesFriends() {
        shop.logInAsAlice();
        TextView action = (TextView) open(true).findViewById(R.id.action_btn);
        ShopServerRule.await(() -> "邀请好友参团".contentEquals(action.getText()));

        action.performClick();
        android.view.ViewParent head = action.getParent();
        // Walks up from the button to the header that holds the share data. If no such header is
        // above it, getParent eventually returns null and the loop throws.
        while (!(head instanceof GroupOnDetailHead)) {
            head = head.getParent();
        }
        // the share itself offers no platform (the first commit's platform lists are blank)
        assertTrue(((GroupOnDetailHead) head).getQrTargetUrl().contains("groupBuyingSponDetailId=6031"));
        // The tap shares the group and starts no screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()); // not the group list
    }

    /** Bob, shown Alice's group, is offered to join it (the join goes on to the SKU dialog, blocked). */
    @Test
    public void someoneElsesGroupOffersToJoin() {
        // The second seeded account, so the group belongs to someone else.
        shop.logIn("13800000002", "secret2");
        TextView action = (TextView) open(false).findViewById(R.id.action_btn);
        ShopServerRule.await(() -> "一键参团".contentEquals(action.getText()));
    }
}
