/*
 * Exercises a dynamic's comment list screen against the shop server. Each test logs the seed
 * customer in first, then opens the screen for a seeded dynamic id with commenting enabled. Most
 * tests wait with settle until the first rows load, then type and send text or tap a row. Results
 * are checked through the latest toast text, by asking the server directly for the dynamic's
 * comment list, through the adapter's rows, or through the broadcasts and receivers Robolectric
 * recorded.
 */
package app.zalletix.shop.view.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;

import app.zalletix.shop.R;
import app.zalletix.shop.support.CustomerScreens;
import app.zalletix.shop.support.ShopServerRule;

import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A dynamic's comment list (opened from its detail): the comments from the shop, a new one, and a refused one. */
@RunWith(RobolectricTestRunner.class)
public class DynamicAllCommentTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    @Before
    public void logIn() {
        shop.logInAsAlice();
    }

    /**
     * Every test opens the screen with isEnabledComment set to 1, for open and closed dynamics
     * alike.
     */
    private NewDynamicAllCommentActivity open(String dynamicId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewDynamicAllCommentActivity.class)
                .putExtra("dynamicId", dynamicId).putExtra("isEnabledComment", 1);
        return Robolectric.buildActivity(NewDynamicAllCommentActivity.class, intent).setup().visible().get();
    }

    private void comment(NewDynamicAllCommentActivity activity, String text) {
        ((EditText) activity.findViewById(R.id.dynamic_comment_content_et)).setText(text);
        activity.findViewById(R.id.send_comment_tv).performClick();
    }

    @Test
    public void listsTheCommentsAndAddsOne() {
        NewDynamicAllCommentActivity activity = open("701");
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rcv_dynamic);
        // settle moves the main looper's clock 50 ms a round, which the list's delayed first load
        // needs; plain await would never advance the clock.
        ShopServerRule.settle(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 1);

        comment(activity, "Yes, picked in April");
        ShopServerRule.await(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
        // Each round asks the server itself for dynamic 701's comments, so the check passes only
        // once the sent comment is stored there, not merely shown on screen.
        ShopServerRule.await(() -> shop.server().dispatch("EasySupport.GetDynamicCommentList",
                Map.of("DynamicId", "701")).toString().contains("Yes, picked in April"));
    }

    @Test
    public void aCommentOnAClosedDynamicIsRefused() {
        comment(open("703"), "Why so early?");
        // The comment goes out straight after opening, with no wait for the list. The test only
        // waits for the toast to carry that exact text.
        ShopServerRule.await(() -> "评论失败或商家已关闭评论功能".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Bob's comment on 701: tapping it opens the reply, and the reply goes to the shop under that comment. */
    @Test
    public void repliesToAnotherCustomersComment() {
        NewDynamicAllCommentActivity activity = open("701");
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rcv_dynamic);
        ShopServerRule.settle(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 1);
        CustomerScreens.row(list, 0).findViewById(R.id.dynamic_comment_content_tv).performClick();
        // Tapping the first comment's text puts a reply hint on the input; waiting for that exact
        // hint makes sure the next send goes out as a reply to that comment.
        ShopServerRule.settle(() -> "#回复#Bob:".contentEquals(((EditText) activity.findViewById(R.id.dynamic_comment_content_et)).getHint()));

        comment(activity, "From the spring harvest");
        ShopServerRule.await(() -> shop.server().dispatch("EasySupport.GetDynamicCommentList",
                Map.of("DynamicId", "701")).toString().contains("From the spring harvest"));
    }

    /** 702's comment has one reply: a new comment reloads the list, and that reply stays shown. */
    @Test
    public void aNewCommentKeepsTheRepliesShown() {
        NewDynamicAllCommentActivity activity = open("702");
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rcv_dynamic);
        ShopServerRule.settle(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 1);
        assertEquals(1, shownReplies(list));

        comment(activity, "Thanks, ordered");
        // The send reloads the list, and an adapter holding two items shows the new comment is in.
        // Only after that reload is the reply count under row 0 read again.
        ShopServerRule.await(() -> ((SimpleDynamicCommentAdapter) list.getAdapter()).getData().size() == 2);
        assertEquals(1, shownReplies(list));
    }

    /**
     * Counts the replies under the first comment through the adapter of its collapsible ListView,
     * not through laid-out child views.
     */
    private static int shownReplies(RecyclerView list) {
        ListView replies = (ListView) CustomerScreens.row(list, 0).findViewById(R.id.collapsible_list_view);
        return replies.getAdapter().getCount();
    }

    /** Alice taps her own comment on 702: the screen hears of it by a broadcast kept inside the app, and offers the delete. */
    @Test
    public void aTappedCommentIsPassedOnInsideTheAppOnly() {
        Application app = RuntimeEnvironment.getApplication();
        NewDynamicAllCommentActivity activity = open("702");
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rcv_dynamic);
        ShopServerRule.settle(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 1);
        CustomerScreens.row(list, 0).findViewById(R.id.dynamic_comment_content_tv).performClick();

        // The last broadcast Robolectric recorded is the one the tap sent, and it must be
        // addressed to this app's package. The receiver check then requires the screen's own
        // commentReceiver to be registered with RECEIVER_NOT_EXPORTED.
        Intent sent = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals("DETELE_DYNAMIC_COMMENT", sent.getAction());
        assertEquals(app.getPackageName(), sent.getPackage());
        assertTrue(shadowOf(app).getRegisteredReceivers().stream().anyMatch(r -> r.broadcastReceiver == activity.commentReceiver
                && (r.flags & Context.RECEIVER_NOT_EXPORTED) != 0));
        ShopServerRule.settle(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }
}
