package app.zalletix.shop.view.integral;

import static org.junit.Assert.assertEquals;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import app.zalletix.shop.R;
import app.zalletix.shop.support.ShopServerRule;
import app.zalletix.shop.support.Views;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.time.Duration;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The points screens the points shop opens: daily sign-in, the point tasks and the exchange records. */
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
        ShopServerRule.await(() -> Views.text(activity.getWindow().getDecorView(), "已签到") != null);
        assertEquals("1210", alicesPoints());

        Robolectric.buildActivity(SignInActivity.class).setup().visible().get();
        ShopServerRule.await(() -> true);
        assertEquals("1210", alicesPoints());
    }

    @Test
    public void tasksShowWhatIsDone() {
        IntegralTaskActivity activity = Robolectric.buildActivity(IntegralTaskActivity.class).setup().visible().get();
        ShopServerRule.await(() -> activity.adapter.getData().size() == 3);
        // the open tasks first (sign-in, invite), then the done one (Alice's profile has her real name)
        assertEquals("Complete your profile", activity.adapter.getData().get(2).getTitle());
    }

    @Test
    public void exchangeRecordsListTheExchanges() {
        IntegralRecordActivity activity = Robolectric.buildActivity(IntegralRecordActivity.class).setup().visible().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);
        ShopServerRule.await(() -> {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() > 0;
        });
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        assertEquals("10 off from 50 coupon", ((TextView) Views.text(list, "10 off from 50 coupon")).getText().toString());
    }
}
