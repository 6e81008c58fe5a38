/*
 * Checks the points screens against the server for customer 1001: sign-in, tasks, exchange records
 * and point records. Tests change state through server calls where needed, build one activity
 * under Robolectric, wait for its list or text, and read rows by id through CustomerScreens.
 * Balances come straight from the server's exchange-list answer, so sign-in is judged by its
 * effect on the points.
 */
package app.zalletix.shop.view.integral;

import static app.zalletix.shop.support.CustomerScreens.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.zalletix.a15843.view.order.OrderShop;
import app.zalletix.shop.R;
import app.zalletix.shop.support.CustomerScreens;
import app.zalletix.shop.support.ShopServerRule;
import app.zalletix.shop.support.Views;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The points screens the points shop opens: daily sign-in, the point tasks, the exchange records and the point records. */
@RunWith(RobolectricTestRunner.class)
public class PointsScreensTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    @Before
    public void logIn() {
        shop.logInAsAlice();
    }

    private String alicesPoints() {
        return shop.server().dispatch("EasySupport.GetNewPointExchaneList", Map.of("CustomerId", "1001"))
                .getAsJsonObject("Result").get("availablePoint").getAsString();
    }

    @Test
    public void openingTheSignInPageSignsInOnceADay() {
        SignInActivity activity = Robolectric.buildActivity(SignInActivity.class).setup().visible().get();
        // The sign-in is recorded once a visible TextView shows the signed-in label. The balance
        // then reads 1200 + 10 = 1210.
        ShopServerRule.await(() -> Views.text(activity.getWindow().getDecorView(), "已签到") != null);
        assertEquals("1210", alicesPoints());

        // A second open on the same day must add nothing, so the balance has to stay at 1210.
        Robolectric.buildActivity(SignInActivity.class).setup().visible().get();
        ShopServerRule.await(() -> true);
        assertEquals("1210", alicesPoints());
    }

    @Test
    public void tasksShowWhatIsDone() {
        IntegralTaskActivity activity = Robolectric.buildActivity(IntegralTaskActivity.class).setup().visible().get();
        // The task adapter is read straight from the activity's field, and the wait is for all
        // three tasks.
        ShopServerRule.await(() -> activity.adapter.getData().size() == 3);
        // the open tasks first (sign-in, invite), then the done one (Alice's profile has her real name)
        assertEquals("Complete your profile", activity.adapter.getData().get(2).getTitle());
    }

    @Test
    public void exchangeRecordsListTheExchanges() {
        // The exchange code comes from the server's answer, so the record row can be tied to this
        // very exchange.
        String code = call(shop, "EasySupport.SubmitPointExchane", "ExchageId", "2").getAsJsonObject("Result")
                .get("exchageCode").getAsString();
        IntegralRecordActivity activity = Robolectric.buildActivity(IntegralRecordActivity.class).setup().visible().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);
        // Waits for any record to appear, then asserts exactly one, so a duplicate record still
        // fails.
        ShopServerRule.settle(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() > 0);
        assertEquals(1, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
        View row = CustomerScreens.row(list, 0);
        assertEquals("30 off tea coupon", CustomerScreens.text(row, R.id.tv_integral_record_title));
        assertEquals("券号：" + code, CustomerScreens.text(row, R.id.tv_integral_record_number));
        // Only the date's format is checked, because the exchange time is the day the test runs.
        assertTrue(CustomerScreens.text(row, R.id.tv_integral_record_date).matches("兑换时间：\\d{4}-\\d{2}-\\d{2} .+"));
    }

    /** The income tab's (POINT_TYPE 1) or spending tab's (0) records, once it shows count of them. */
    private static RecyclerView records(IntegralDetailActivity screen, int pointType, int count) {
        RecyclerView list = OrderShop.list(screen, f -> f instanceof IntegralDetailFragment
                && f.getArguments().getInt("POINT_TYPE") == pointType);
        ShopServerRule.settle(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == count);
        return list;
    }

    @Test
    public void pointRecordsShowGainsAndSpendsWithTheirDates() {
        // Signing in adds 10 to income (type 1), and exchanging offer 2 spends 800 (type 0). Each
        // tab therefore gets one record.
        call(shop, "EasySupport.GetCustomerSignPointList"); // +10
        call(shop, "EasySupport.SubmitPointExchane", "ExchageId", "2"); // -800
        IntegralDetailActivity screen = Robolectric.buildActivity(IntegralDetailActivity.class).setup().visible().get();
        View gain = CustomerScreens.row(records(screen, 1, 1), 0);
        assertEquals("+10 积分", CustomerScreens.text(gain, R.id.integral_detail_pointNum));
        assertTrue(CustomerScreens.text(gain, R.id.integral_detail_created).matches("\\d{4}-\\d{2}-\\d{2}"));

        ((TabLayout) screen.findViewById(R.id.tab_layout)).getTabAt(1).select();
        // After tab 1 is selected, the spending fragment holds one record: the 800 spent on offer
        // 2.
        View spend = CustomerScreens.row(records(screen, 0, 1), 0);
        assertEquals("-800 积分", CustomerScreens.text(spend, R.id.integral_detail_pointNum));
    }
}
