/*
 * Robolectric tests that drive the store-activity screens against the shop server from
 * ShopServerRule, with the customer logged in before each test. Each test builds and shows a
 * screen, waits until the server's answers fill it, then taps and checks the next started intent.
 * Sign-ups are also checked by asking the server directly for customer 1001's activity list. The
 * two refresh tests first let the list load, then cut the connection (stop the server, or clear
 * the active network) before pulling, so that only the refresh is the part that fails.
 */
package app.zalletix.a15843.view.offlineActivities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.zalletix.a15843.sdk.location.LocationHelper;
import app.zalletix.shop.R;
import app.zalletix.shop.support.CustomerScreens;
import app.zalletix.shop.support.ShopServerRule;

import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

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

/** Store activities: the list, an activity's detail, and signing up. */
@RunWith(RobolectricTestRunner.class)
public class OfflineActivitiesTest {
    /**
     * As a JUnit rule it wraps every test, and it gives the tests the server (through server())
     * and the login used in logIn.
     */
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    /**
     * The application is needed to read the recorded activity starts through shadowOf, and to
     * reach the connectivity service in the offline test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs before each test, so every screen and every direct server query below act for the
     * logged-in customer.
     */
    @Before
    public void logIn() {
        shop.logInAsAlice();
    }

    /**
     * Goes past the app and asks the server itself for customer 1001's sign-ups. The Result object
     * holds a total and a customerActivityList array, and the sign-up tests read these to see what
     * the shop stored.
     */
    private JsonObject alicesSignUps() {
        Map<String, String> params = new HashMap<>();
        params.put("CustomerId", "1001");
        return shop.server().dispatch("EasySupport.GetCustomerActivityList", params).getAsJsonObject("Result");
    }

    /**
     * getNextStartedActivity takes the intent off the queue, so the assignment inside the wait
     * keeps the one intent it took; a second call would give the following start or null.
     */
    private Intent next() {
        Intent[] next = new Intent[1];
        ShopServerRule.await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void listShowsTheShopsActivitiesAndOpensOne() {
        OffLineActivitiesListActivity list = Robolectric.buildActivity(OffLineActivitiesListActivity.class)
                .setup().visible().get();
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.recycler_view);
        // The item count alone can be reached before any row is laid out, so the wait also needs a
        // child, because getChildAt(0) reads a laid-out row.
        ShopServerRule.await(() -> rv.getAdapter().getItemCount() == 3 && rv.getChildCount() > 0);

        assertEquals("Tea ceremony class", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        rv.getChildAt(0).performClick();
        Intent detail = next();
        assertEquals(OfflineActivityDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The list hands the id over under "activityId", the same key the detail test below opens
        // with.
        assertEquals("501", detail.getStringExtra("activityId"));
    }

    @Test
    public void detailOffersTheSignUp() {
        OfflineActivityDetailActivity detail = Robolectric.buildActivity(OfflineActivityDetailActivity.class,
                new Intent().putExtra("activityId", "501")).setup().visible().get();
        TextView enrol = (TextView) detail.findViewById(R.id.enrol_btn);
        // The button's label changes only once the detail answer has arrived, so waiting on it
        // makes the title check that follows meaningful.
        ShopServerRule.await(() -> "我要报名".equals(enrol.getText().toString()));
        TextView title = (TextView) detail.findViewById(R.id.title_activity_tv);
        assertEquals("Tea ceremony class", title.getText().toString());

        enrol.performClick();
        Intent signUp = next();
        assertEquals(ActivitySignUpActivity.class.getName(), signUp.getComponent().getClassName());
        // The sign-up form takes the id under the capitalised key "ActivityId", unlike the
        // detail's "activityId"; signUpFor uses the same key.
        assertEquals("501", signUp.getStringExtra("ActivityId"));
    }

    /** A pull to refresh while the shop can't be reached ends the refresh instead of spinning on. */
    @Test
    public void aRefreshThatFailsEndsTheSpinner() {
        OffLineActivitiesListActivity list = Robolectric.buildActivity(OffLineActivitiesListActivity.class)
                .setup().visible().get();
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.recycler_view);
        // The first load must finish before the server stops, or the test would exercise a failed
        // first load rather than a failed refresh.
        ShopServerRule.await(() -> rv.getAdapter().getItemCount() == 3);
        shop.server().stop();

        SmartRefreshLayout refresh = (SmartRefreshLayout) list.findViewById(R.id.refresh_layout);
        refresh.autoRefresh();
        // the list's request goes out from an io thread, so an empty queue right after the pull proves nothing:
        // wait for the refresh to end (only the failed request ends it)
        ShopServerRule.await(() -> !refresh.isRefreshing());
        // After every outstanding request has been answered the spinner must still be off, so no
        // late answer can have restarted it.
        ShopServerRule.awaitAnswered();
        assertFalse(refresh.isRefreshing());
    }

    /** A pull to refresh with the phone offline says so and ends the refresh instead of spinning on. */
    @Test
    public void aRefreshWhileOfflineEndsTheSpinner() {
        OffLineActivitiesListActivity list = Robolectric.buildActivity(OffLineActivitiesListActivity.class)
                .setup().visible().get();
        RecyclerView rv = (RecyclerView) list.findViewById(R.id.recycler_view);
        ShopServerRule.await(() -> rv.getAdapter().getItemCount() == 3);
        // A null active network makes the app see no connection, so the request fails on the
        // device side with the network toast instead of reaching the server.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        SmartRefreshLayout refresh = (SmartRefreshLayout) list.findViewById(R.id.refresh_layout);
        refresh.autoRefresh();
        // the list's request goes out from an io thread: only its failure ends the refresh
        ShopServerRule.await(() -> !refresh.isRefreshing());
        assertEquals("当前网络不可用，请检查网络设置", ShadowToast.getTextOfLatestToast());
    }

    /** An activity or a sign-up the shop doesn't have: its detail stays empty, and share and address taps do nothing. */
    @Test
    public void tapsOnADetailThatDidNotLoadDoNothing() {
        OfflineActivityDetailActivity detail = Robolectric.buildActivity(OfflineActivityDetailActivity.class,
                new Intent().putExtra("activityId", "999")).setup().visible().get();
        // Id 999 is not served, so a disabled enrol button marks the failed load; the share tap
        // comes only after that.
        ShopServerRule.await(() -> !detail.findViewById(R.id.enrol_btn).isEnabled());
        detail.findViewById(R.id.toolbar_right_iv).performClick();

        LocationHelper.init(); // a fix within 3 s of the last one answers null
        MyOfflineActivityDetailActivity mine = Robolectric.buildActivity(MyOfflineActivityDetailActivity.class,
                new Intent().putExtra(MyOfflineActivityDetailActivity.ACTIVITY_DETAIL_ID, "999")).setup().visible().get();
        // The tap on the address waits until the detail request is answered, so it lands on a
        // detail that did not load.
        ShopServerRule.awaitAnswered();
        mine.findViewById(R.id.activity_location_tv).performClick();
        // One null check covers both taps, because neither the share nor the address tap may start
        // an activity.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /**
     * Submits asynchronously, so callers then wait through next() or on a toast before they
     * assert.
     */
    private ActivitySignUpActivity signUpFor(String activityId, String name) {
        ActivitySignUpActivity form = Robolectric.buildActivity(ActivitySignUpActivity.class,
                new Intent().putExtra("ActivityId", activityId)).setup().get();
        ((EditText) form.findViewById(R.id.name_et)).setText(name);
        form.findViewById(R.id.sign_up_tv).performClick();
        return form;
    }

    @Test
    public void signUpReachesTheShop() {
        signUpFor("501", "Alice Wang");
        Intent result = next();

        assertEquals(ActivitySignUpResultActivity.class.getName(), result.getComponent().getClassName());
        // get(0) takes the first entry of the list as the sign-up just made.
        JsonObject mine = alicesSignUps().getAsJsonArray("customerActivityList").get(0).getAsJsonObject();
        assertEquals("501", mine.get("activityId").getAsString());
        // The result screen gets the detail id that the server created, so it must match the
        // stored sign-up's activityDetailId.
        assertEquals(mine.get("activityDetailId").getAsString(), result.getStringExtra("ActivityDetailId"));
    }

    /** Signed up through the form, the activity is in my activities (the member centre's tile) with its ticket. */
    @Test
    public void aSignedUpActivityShowsInMyActivitiesWithItsTicket() {
        signUpFor("501", "Alice Wang");
        // Waiting for the result screen makes sure the sign-up is stored before its ticket code is
        // read from the server.
        next();
        String code = alicesSignUps().getAsJsonArray("customerActivityList").get(0).getAsJsonObject().get("code").getAsString();

        MyOfflLineActivitiesListActivity mine = Robolectric.buildActivity(MyOfflLineActivitiesListActivity.class).setup().visible().get();
        RecyclerView rv = (RecyclerView) mine.findViewById(R.id.recycler_view);
        // The wait needs a row that has the title view, not just any child, before CustomerScreens
        // reads row 0.
        ShopServerRule.settle(() -> rv.getChildCount() > 0 && rv.getChildAt(0).findViewById(R.id.tv_activities_title) != null);
        View row = CustomerScreens.row(rv, 0);
        assertEquals("Tea ceremony class", CustomerScreens.text(row, R.id.tv_activities_title));
        assertEquals("待使用", CustomerScreens.text(row, R.id.tv_activities_state));

        // The ticket dialog must show the code the server stored for this sign-up, which was read
        // above.
        row.findViewById(R.id.iv_activities_check_code).performClick();
        assertEquals("我的入场券：" + code, ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_code)).getText().toString());
    }

    @Test
    public void emptyNameIsRefusedByTheForm() {
        signUpFor("501", "  ");
        // No request is expected, so idling the main looper is enough to deliver the form's own
        // toast. A total of 0 then shows that nothing reached the shop.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        assertEquals(0, alicesSignUps().get("total").getAsInt());
    }

    @Test
    public void fullActivityIsRefusedByTheShop() {
        signUpFor("502", "Alice Wang");
        // The refusal comes back from the server, so the test waits for any toast before it checks
        // its text. No result screen may open.
        ShopServerRule.await(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("报名人数已满", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(0, alicesSignUps().get("total").getAsInt());
    }
}
