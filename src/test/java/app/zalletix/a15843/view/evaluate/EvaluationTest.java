/*
 * Tests the evaluation centre and the review screen against the rule's server. setUp logs in and
 * brings an order to the received state, so one item is waiting for review. itemsToReview asks the
 * server directly for the count of an evaluation type, so tests check the server's state rather
 * than the screens. review() builds the detail screen from the first item the server lists under
 * type 0, fills in a title and returns the screen unsubmitted, so each test chooses when, and in
 * what order, screens submit.
 */
package app.zalletix.a15843.view.evaluate;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import app.zalletix.a15843.model.javabean.evaluate.OrderEvaluateBean;
import app.zalletix.a15843.view.order.OrderShop;
import app.zalletix.shop.R;
import app.zalletix.shop.support.ShopServerRule;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The evaluation centre (after confirming receipt) and the review screen its "去评价" opens. */
@RunWith(RobolectricTestRunner.class)
public class EvaluationTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        shop.logInAsAlice();
        // Must run after the login, because the received order belongs to that session; every test
        // relies on its item waiting for review.
        OrderShop.received(shop);
    }

    private String itemsToReview(String type) {
        // Returns Result.total as a string. After a submit, the tests expect type "1" to count 1.
        return OrderShop.call(shop, "EasySupport.GetItemOrderEvaluationList", "EvaluationType", type)
                .getAsJsonObject("Result").get("total").getAsString();
    }

    @Test
    public void centreListsTheReceivedItemAndOpensItsReview() {
        EvaluatsCenterActivity screen = Robolectric.buildActivity(EvaluatsCenterActivity.class).setup().visible().get();
        // Picks the list of the fragment whose DATE_TYPE argument is 0; the list loads
        // asynchronously, which the wait below covers.
        RecyclerView rows = OrderShop.list(screen, f -> f instanceof EvaluateFragment && f.getArguments().getInt("DATE_TYPE") == 0);
        ShopServerRule.await(() -> rows.getAdapter().getItemCount() == 1);
        // The rows must be laid out before getChildAt(0) returns a view to click.
        OrderShop.layout(rows);
        rows.getChildAt(0).findViewById(R.id.btn_to_evaluate).performClick();

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(EvaluateDetailActivity.class.getName(), next.getComponent().getClassName());
    }

    private EvaluateDetailActivity review() {
        // Parses the first listed item into the bean that the screen takes as its orderEvaluate
        // extra; if the list has no items, get(0) throws.
        OrderEvaluateBean item = new Gson().fromJson(OrderShop.call(shop, "EasySupport.GetItemOrderEvaluationList",
                "EvaluationType", "0").getAsJsonObject("Result").getAsJsonArray("itemOrderEvaluationList").get(0),
                OrderEvaluateBean.class);
        Intent intent = new Intent(app, EvaluateDetailActivity.class);
        intent.putExtra("orderEvaluate", item);
        EvaluateDetailActivity screen = Robolectric.buildActivity(EvaluateDetailActivity.class, intent).setup().visible().get();
        ((EditText) screen.findViewById(R.id.et_inputTitle)).setText("Lovely tea");
        return screen;
    }

    @Test
    public void reviewReachesTheShop() {
        EvaluateDetailActivity screen = review();
        screen.findViewById(R.id.toolbar_right_tv).performClick();
        // Finishing shows that the server accepted the review; the toast and the server's count
        // are checked only after it.
        ShopServerRule.await(screen::isFinishing);
        assertEquals("评论成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("1", itemsToReview("1"));
    }

    @Test
    public void reviewOfAReviewedItemShowsTheServersRefusal() {
        // Both screens are built for the same item before either one submits, so the second submit
        // reaches the server after the item has already been reviewed.
        EvaluateDetailActivity screen = review();
        EvaluateDetailActivity first = review();
        first.findViewById(R.id.toolbar_right_tv).performClick();
        ShopServerRule.await(first::isFinishing); // its success toast is shown before the refusal
        screen.findViewById(R.id.toolbar_right_tv).performClick();
        // Polls because the refusal toast replaces the earlier success toast only once the server
        // answers.
        ShopServerRule.await(() -> "this item is already reviewed".equals(ShadowToast.getTextOfLatestToast()));
    }
}
