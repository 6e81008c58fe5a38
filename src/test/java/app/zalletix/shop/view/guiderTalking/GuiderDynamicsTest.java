/*
 * Tests a guider's dynamics page and a dynamic's detail page against the shop server. Location is
 * initialised, fine location granted and the seed customer logged in before each test. The detail
 * tests share openDetail, which opens dynamic 701 with commenting on. They read results in two
 * ways: from the page, after forcing a measure and layout of its RecyclerView so rows exist, and
 * from the server through dynamic701, whose JSON text is searched for a comment, a count or a like
 * total. Replies, deletes and broadcasts are driven by tapping rows found in the laid-out page.
 */
package app.zalletix.shop.view.guiderTalking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.zalletix.a15843.sdk.location.LocationHelper;
import app.zalletix.shop.R;
import app.zalletix.shop.support.ShopServerRule;
import app.zalletix.shop.support.Views;

import java.util.HashMap;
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

/** A guider's dynamics (list, like) and a dynamic's detail page (comment). */
@RunWith(RobolectricTestRunner.class)
public class GuiderDynamicsTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    @Before
    public void setUp() {
        LocationHelper.init();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shop.logInAsAlice();
    }

    /**
     * Asks the server rather than the app, so checks see what the shop stored. Matches rely on the
     * JSON text form, where totals are quoted strings such as "praiseTotal":"2".
     */
    private String dynamic701() {
        Map<String, String> params = new HashMap<>();
        params.put("DynamicId", "701");
        return shop.server().dispatch("EasySupport.GetDynamicDetail", params).toString();
    }

    @Test
    public void guiderPageListsTheDynamicsAndALikeReachesTheShop() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewGuiderTalkingActivity.class)
                .putExtra("guide_id", "11").putExtra("store_id", "1").putExtra("guide_alias", "Mei");
        NewGuiderTalkingActivity activity = Robolectric.buildActivity(NewGuiderTalkingActivity.class, intent)
                .setup().visible().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rcv_guider_dynamic);
        // settle advances the clock so the delayed first load runs; at least two dynamics must be
        // listed for guider 11 before going on.
        ShopServerRule.settle(() -> list.getAdapter().getItemCount() >= 2);
        assertEquals("Mei", ((TextView) activity.findViewById(R.id.head_shop_guide_title_tv)).getText().toString());
        ShopServerRule.await(() -> "Corner Market Central".equals(
                ((TextView) activity.findViewById(R.id.head_shop_name_tv)).getText().toString()));

        // An unmeasured RecyclerView attaches no rows, so findViewHolderForAdapterPosition(0)
        // would return null. The 1080 by 4000 layout gives room for the first rows.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_shop_guide_like_tv).performClick();
        ShopServerRule.await(() -> dynamic701().contains("\"praiseTotal\":\"2\""));
    }

    private DynamicDetailActivity openDetail() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DynamicDetailActivity.class)
                .putExtra("dynamicId", "701").putExtra("isComment", 1);
        return Robolectric.buildActivity(DynamicDetailActivity.class, intent).setup().visible().get();
    }

    @Test
    public void detailShowsTheDynamicAndACommentReachesTheShop() {
        DynamicDetailActivity activity = openDetail();
        RecyclerView page = (RecyclerView) activity.findViewById(R.id.rcv_dynamic_detail);
        page.measure(0, 0);
        page.layout(0, 0, 1080, 4000);
        TextView title = (TextView) page.findViewById(R.id.tvDynamicTitle);
        ShopServerRule.await(() -> "New season green tea".equals(String.valueOf(title.getText())));

        ((EditText) activity.findViewById(R.id.dynamic_comment_content_et)).setText("Lovely, two tins please");
        activity.findViewById(R.id.send_comment_tv).performClick();
        ShopServerRule.await(() -> dynamic701().contains("Lovely, two tins please"));
    }

    /** A sent comment is passed on inside the app with the text that was sent. */
    @Test
    public void aSentCommentIsPassedOnWithItsText() {
        Application app = RuntimeEnvironment.getApplication();
        DynamicDetailActivity activity = openDetail();
        // The stored total of 1 is the starting point these comment tests rely on.
        ShopServerRule.await(() -> dynamic701().contains("\"commentTotal\":\"1\""));
        ((EditText) activity.findViewById(R.id.dynamic_comment_content_et)).setText("Lovely, two tins please");
        activity.findViewById(R.id.send_comment_tv).performClick();
        // The wait only needs some UPDATE_FIRST_COMMENT broadcast; the assert then requires one of
        // them to carry the sent text in its comment extra.
        ShopServerRule.await(() -> shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> "UPDATE_FIRST_COMMENT".equals(i.getAction())));
        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> "UPDATE_FIRST_COMMENT".equals(i.getAction())
                && "Lovely, two tins please".equals(i.getStringExtra("comment"))));
    }

    @Test
    public void emptyCommentIsRefusedWithoutARequest() {
        DynamicDetailActivity activity = openDetail();
        ShopServerRule.await(() -> dynamic701().contains("\"commentTotal\":\"1\""));
        // With an empty input, the click must show that toast, leave the server's total at 1 and
        // keep the activity open. These checks run right after the click with no waiting, since no
        // request should go out.
        activity.findViewById(R.id.send_comment_tv).performClick();
        assertEquals("评论内容不能为空~", ShadowToast.getTextOfLatestToast());
        assertTrue(dynamic701().contains("\"commentTotal\":\"1\""));
        assertFalse(activity.isFinishing());
    }

    /** Bob's comment on 701's detail: the tap reaches the page by a broadcast kept inside the app, and opens the reply. */
    @Test
    public void aTappedCommentIsPassedOnInsideTheAppOnly() {
        Application app = RuntimeEnvironment.getApplication();
        DynamicDetailActivity activity = openDetail();
        RecyclerView page = (RecyclerView) activity.findViewById(R.id.rcv_dynamic_detail);
        // commentRow lays the page out on every call, so await keeps retrying until the loaded
        // detail has produced a comment row.
        ShopServerRule.await(() -> commentRow(page) != null);
        commentRow(page).performClick();

        Intent sent = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals("REPLY_DYNAMIC_COMMENT", sent.getAction());
        assertEquals(app.getPackageName(), sent.getPackage());
        // Here the receiver is found by the action in its filter rather than by identity, and it
        // must be registered as not exported.
        assertTrue(shadowOf(app).getRegisteredReceivers().stream().anyMatch(r -> r.intentFilter.hasAction("REPLY_DYNAMIC_COMMENT")
                && (r.flags & Context.RECEIVER_NOT_EXPORTED) != 0));
        EditText input = (EditText) activity.findViewById(R.id.dynamic_comment_content_et);
        ShopServerRule.settle(() -> "Bob:".contentEquals(input.getHint()));
    }

    /** After a reply to Bob's comment on 701, the next text sent is a comment on the dynamic itself. */
    @Test
    public void aCommentAfterAReplyGoesToTheDynamic() {
        DynamicDetailActivity activity = openDetail();
        RecyclerView page = (RecyclerView) activity.findViewById(R.id.rcv_dynamic_detail);
        ShopServerRule.await(() -> commentRow(page) != null);
        commentRow(page).performClick();
        EditText input = (EditText) activity.findViewById(R.id.dynamic_comment_content_et);
        ShopServerRule.settle(() -> "Bob:".contentEquals(input.getHint()));
        input.setText("Thanks Bob");
        activity.findViewById(R.id.send_comment_tv).performClick();
        // Needs both conditions: the server holds the reply and the input was cleared. The cleared
        // input marks the send as finished on the screen before the second text is typed.
        ShopServerRule.await(() -> dynamic701().contains("Thanks Bob") && input.getText().length() == 0);

        input.setText("Second tin too");
        activity.findViewById(R.id.send_comment_tv).performClick();
        // After the queue drains, a comment total of 2 is what the test takes as proof that the
        // second text was stored as a comment on the dynamic rather than as a reply.
        ShopServerRule.awaitAnswered();
        assertTrue(dynamic701().contains("\"commentTotal\":\"2\""));
    }

    /** Bob's second comment on 701: a reply to it is shown under that comment, not under his first. */
    @Test
    public void aReplyIsShownUnderTheCommentItAnswers() {
        // A second comment is submitted on the server for customer 1002 while that seed customer
        // is logged in. The first customer then logs back in, so the page opens under that
        // session.
        Map<String, String> params = new HashMap<>();
        params.put("CustomerId", "1002");
        params.put("DynamicId", "701");
        params.put("CommentContent", "And the price?");
        shop.logIn("13800000002", "secret2");
        shop.server().dispatch("EasySupport.SubmitDynamicComment", params);
        shop.logInAsAlice();
        DynamicDetailActivity activity = openDetail();
        RecyclerView page = (RecyclerView) activity.findViewById(R.id.rcv_dynamic_detail);
        ShopServerRule.await(() -> commentItem(page, "And the price?") != null);
        Views.text(commentItem(page, "And the price?"), "And the price?").performClick();
        EditText input = (EditText) activity.findViewById(R.id.dynamic_comment_content_et);
        ShopServerRule.settle(() -> "Bob:".contentEquals(input.getHint()));
        input.setText("Forty a tin");
        activity.findViewById(R.id.send_comment_tv).performClick();
        ShopServerRule.await(() -> dynamic701().contains("Forty a tin") && input.getText().length() == 0);
        // The reply line must appear inside the row of the comment it answered, and not inside the
        // row of the same author's other comment.
        assertNotNull(Views.text(commentItem(page, "And the price?"), "Alice : Forty a tin"));
        assertNull(Views.text(commentItem(page, "Is it this year's?"), "Alice : Forty a tin"));
    }

    /** Alice's own reply under Bob's comment on 701: confirming its delete dialog takes it off the page. */
    @Test
    public void aDeletedReplyLeavesThePage() {
        // A reply by customer 1001 to comment 7101 is stored directly on the server before the
        // page opens, so the first load shows it.
        Map<String, String> params = new HashMap<>();
        params.put("CustomerId", "1001");
        params.put("ReplyedId", "7101");
        params.put("ReplyContent", "Mine, delete me");
        shop.server().dispatch("EasySupport.SubmitDynamicReply", params);
        DynamicDetailActivity activity = openDetail();
        RecyclerView page = (RecyclerView) activity.findViewById(R.id.rcv_dynamic_detail);
        ShopServerRule.await(() -> replyRow(page) != null);
        replyRow(page).performClick();
        ShopServerRule.await(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_submit_btn).performClick();
        ShopServerRule.await(() -> !dynamic701().contains("Mine, delete me"));
        // Once the server no longer holds the reply, settle keeps laying the page out until the
        // row is gone or hidden.
        ShopServerRule.settle(() -> replyRow(page) == null);
    }

    /**
     * Lays the page out and returns the first comment text view in it, or null while none is
     * attached.
     */
    private static View commentRow(RecyclerView page) {
        page.measure(0, 0);
        page.layout(0, 0, 1080, 4000);
        return page.findViewById(R.id.dynamic_comment_content_tv);
    }

    /** The comment row of the page that shows text. */
    private static View commentItem(RecyclerView page, String text) {
        page.measure(0, 0);
        page.layout(0, 0, 1080, 4000);
        View shown = Views.text(page, text);
        // Climbs from the matching text view up to the page's direct child, which is the whole
        // item row; stays null when no view shows the text.
        while (shown != null && shown.getParent() != page) {
            shown = (View) shown.getParent();
        }
        return shown;
    }

    /**
     * findViewById returns the first reply text view in the tree. A null result therefore also
     * covers a first reply that is hidden or holds other text.
     */
    private static TextView replyRow(RecyclerView page) {
        page.measure(0, 0);
        page.layout(0, 0, 1080, 4000);
        TextView row = (TextView) page.findViewById(R.id.item_reply_content_tv);
        return row != null && row.isShown() && String.valueOf(row.getText()).contains("Mine, delete me") ? row : null;
    }
}
