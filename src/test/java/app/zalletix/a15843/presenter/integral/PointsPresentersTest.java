/*
 * Tests the points presenters against the shop server rule: each test seeds the server by
 * dispatching a request on it directly, attaches a ViewRecorder proxy as the presenter's view,
 * starts a load and waits for the matching view call. The recorder's await returns the value the
 * view method was called with, and the assertions inspect it. In the paging test, a first refresh
 * load is needed before a load with false asks for the next page.
 */
package app.zalletix.a15843.presenter.integral;

import static org.junit.Assert.assertEquals;

import app.zalletix.shop.model.javabean.integral.ExchangeRecordList;
import app.zalletix.shop.model.javabean.integral.IntegralDetailBean;
import app.zalletix.shop.support.ShopServerRule;
import app.zalletix.shop.support.ViewRecorder;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Points detail, exchange list and exchanging, through the stand-in shop server. */
@RunWith(RobolectricTestRunner.class)
public class PointsPresentersTest {
    /**
     * JUnit creates a new test instance for each test method, so each test gets its own rule.
     */
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    /**
     * Passed to each presenter's constructor.
     */
    private final RxAppCompatActivity activity = ViewRecorder.activity();
    private final ViewRecorder view = new ViewRecorder();

    @Before
    public void logIn() {
        shop.logInAsAlice();
    }

    @Test
    public void pointsSpentOnAnOrderShowInTheDetail() {
        // An order that spends 100 points, so the detail has exactly one points entry to show.
        shop.server().dispatch("EasySupport.SubmitBuyItem", Map.of("CustomerId", "1001", "ItemId", "101",
                "SkuId", "1011", "ItemCount", "1", "UsePoints", "100"));
        IntegralDetailPresenter presenter = new IntegralDetailPresenter(activity);
        presenter.attachView(view.as(IntegralDetailContract.IntegralDetailView.class));
        presenter.loadDetail(true, "0");

        IntegralDetailBean detail = view.await("showDetail", 1);
        assertEquals(1, detail.getPointDetailList().size());
    }

    @Test
    public void exchangeRecordsReachTheList() {
        shop.server().dispatch("EasySupport.SubmitPointExchane", Map.of("CustomerId", "1001", "ExchageId", "2"));
        ExchangeRecordPresenter presenter = new ExchangeRecordPresenter(activity);
        presenter.attachView(view.as(ExchangeRecordContract.ExchangeRecordView.class));
        presenter.loadExchangeRecords(true);

        // Seeded with one exchange of id 2, so its record is first in the list.
        ExchangeRecordList records = view.await("showExchangeRecords", 1);
        assertEquals("30 off tea coupon", records.getPointExchageList().get(0).getTitle());
    }

    @Test
    public void loadingMoreExchangeRecordsAsksForTheNextPage() {
        shop.server().dispatch("EasySupport.SubmitPointExchane", Map.of("CustomerId", "1001", "ExchageId", "2"));
        ExchangeRecordPresenter presenter = new ExchangeRecordPresenter(activity);
        presenter.attachView(view.as(ExchangeRecordContract.ExchangeRecordView.class));
        presenter.loadExchangeRecords(true);
        view.await("showExchangeRecords", 1);
        // Cleared so that the next await sees only the call made by the next-page load, not the
        // first page's.
        view.clear();
        presenter.loadExchangeRecords(false);

        ExchangeRecordList more = view.await("showExchangeRecords", 1);
        // The single record fits on the first page, so the next page comes back empty.
        assertEquals(0, more.getPointExchageList().size());
    }
}
