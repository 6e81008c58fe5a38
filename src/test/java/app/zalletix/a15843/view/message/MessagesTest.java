/*
 * Checks the message screens as Alice, using ShopServerRule's server. It covers three flows: the
 * centre's unread count and its link to the message list, opening a listed message into its
 * detail, and clearing the list through the toolbar and a confirm dialog. openSystemMessages
 * builds the list activity, advances the main looper so the delayed refresh fires, and waits for
 * at least two rows. It hands the activity back through a one-element array because the method
 * already returns the RecyclerView. The detail and clear-all tests confirm their effect by
 * querying the server directly.
 */
package app.zalletix.a15843.view.message;

import static app.zalletix.shop.support.CustomerScreens.call;
import static app.zalletix.shop.support.CustomerScreens.row;
import static app.zalletix.shop.support.CustomerScreens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.shop.support.ShopServerRule;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The message centre (member tab's bell), the system-message list and a message's detail. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    /**
     * The caller's array receives the built activity, so a test can reach the toolbar as well as
     * the returned list.
     */
    private RecyclerView openSystemMessages(MsgCenterActivity[] list) {
        shop.logInAsAlice();
        list[0] = Robolectric.buildActivity(MsgCenterActivity.class).setup().visible().get();
        RecyclerView rv = (RecyclerView) list[0].findViewById(R.id.system_msg_recy);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the pull-to-refresh starts after a delay
        // At least two rows are needed because the detail test clicks row index 1.
        ShopServerRule.await(() -> rv.getAdapter().getItemCount() >= 2);
        return rv;
    }

    @Test
    public void centreShowsTheUnreadCountAndOpensTheSystemMessages() {
        shop.logInAsAlice();
        SystemMsgActivity centre = Robolectric.buildActivity(SystemMsgActivity.class).setup().get();
        TextView count = (TextView) centre.findViewById(R.id.tv_message_system_count);
        // The count is filled in asynchronously, so the test polls until it reads 1 instead of
        // reading it once.
        ShopServerRule.await(() -> "1".equals(count.getText().toString()));
        centre.findViewById(R.id.tv_message_system).performClick();
        // The click only fires an intent. Robolectric records the intent instead of launching it,
        // so the test reads the class name of the next started activity.
        assertEquals(MsgCenterActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tappedMessageOpensItsDetailAndIsRead() {
        row(openSystemMessages(new MsgCenterActivity[1]), 1).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The detail is built from the recorded intent, so it gets the same extras the list row
        // passed.
        MyMsgDetailActivity detail = Robolectric.buildActivity(MyMsgDetailActivity.class, next).setup().get();
        TextView content = (TextView) detail.findViewById(R.id.textContent);
        ShopServerRule.await(() -> "Spring teas are in store now.".equals(content.getText().toString()));
        assertEquals("New season teas", text(detail.getWindow().getDecorView(), R.id.textTitle));
        // Opening the detail must mark the message as read on the server, which brings the unread
        // system count to zero.
        assertEquals(0, call(shop, "EasySupport.GetMessageCenter").getAsJsonObject("Result").get("unReadSystemMsg").getAsInt());
    }

    @Test
    public void clearAllEmptiesTheListAtTheShop() {
        MsgCenterActivity[] list = new MsgCenterActivity[1];
        openSystemMessages(list);
        list[0].findViewById(R.id.toolbar_right_tv).performClick();
        // Confirms the clear in the latest dialog. The success toast awaited next shows that the
        // screen got the server's answer.
        ShadowDialog.getLatestDialog().findViewById(R.id.keepBtn).performClick();
        ShopServerRule.await(() -> "清空成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, call(shop, "EasySupport.GetCustomerMessageList").getAsJsonObject("Result").get("total").getAsInt());
    }
}
