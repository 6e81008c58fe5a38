/*
 * Drives the comment-reply screen under Robolectric against the shop server rule. After logging
 * in, the test builds the activity and pumps the main looper until the reply list's adapter holds
 * one reply. It then lays the list out so its first row exists, taps that row's dynamic area, and
 * checks the started activity and its dynamicId extra.
 */
package app.zalletix.shop.view.comment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import app.zalletix.shop.R;
import app.zalletix.shop.support.ShopServerRule;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The comment replies of the message centre: replies others made to my comments, each opening its dynamic. */
@RunWith(RobolectricTestRunner.class)
public class CommentReplyActivityTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    @Test
    public void listsTheRepliesToMyCommentsAndOpensTheDynamic() {
        shop.logInAsAlice();
        Application app = RuntimeEnvironment.getApplication();
        CommentReplyActivity activity = Robolectric.buildActivity(CommentReplyActivity.class).setup().visible().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.comment_reply_recy);
        // Each poll advances the main looper by 50 ms so posted server replies can reach the
        // adapter. The condition reads getData() rather than the rows, because rows only exist
        // after a layout pass.
        ShopServerRule.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return ((CommentReplyAdapter) list.getAdapter()).getData().size() == 1;
        });
        // Measuring and laying out at 1080×2000 by hand makes findViewHolderForAdapterPosition(0)
        // return a bound holder instead of null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_dynamicdetail).performClick();

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(app.zalletix.shop.view.guiderTalking.DynamicDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("702", next.getStringExtra("dynamicId"));
    }
}
