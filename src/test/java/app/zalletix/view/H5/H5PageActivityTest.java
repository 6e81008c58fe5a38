/*
 * Robolectric tests that open H5PageActivity exactly as H5Launcher starts it, then act as the page
 * by calling the WebView's clients and listeners directly. controller runs a launcher method,
 * takes the intent it started from the shadow application and builds the activity from that
 * intent, so each test exercises the launcher's real intent. A shouldOverrideUrlLoading result of
 * true means the screen handled the link itself, which the tests check through the next started
 * activity. A result of false means the WebView loads the link. The bank cashier tests also use
 * the ShopServerRule server, through OrderShop, for their orders.
 */
package app.zalletix.view.H5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.zalletix.a15843.core.SessionManager;
import app.zalletix.a15843.presenter.H5.H5Launcher;
import app.zalletix.a15843.view.customer.MyWalletActivity;
import app.zalletix.a15843.view.order.OrderShop;
import app.zalletix.a15843.view.pay.paysuccess.PaySucceedActivity;
import app.zalletix.a15843.view.product.productList.TicketToGoodsListActivity;
import app.zalletix.shop.R;
import app.zalletix.shop.support.ShopServerRule;
import app.zalletix.shop.view.liveShow.LiveShowListActivity;
import app.zalletix.view.shopcart.ShopCartActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** The H5 page screen as H5Launcher opens it: the router's native screens in place of pages, and back. */
@RunWith(RobolectricTestRunner.class)
public class H5PageActivityTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void logIn() {
        shop.logInAsAlice();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so any earlier intent still queued
     * would be built here instead. Each test therefore consumes every native screen it triggers
     * before it opens another page.
     */
    private ActivityController<H5PageActivity> controller(Consumer<H5Launcher> page) {
        page.accept(new H5Launcher(app));
        return Robolectric.buildActivity(H5PageActivity.class, shadowOf(app).getNextStartedActivity()).setup();
    }

    private H5PageActivity open(Consumer<H5Launcher> page) {
        return controller(page).get();
    }

    @Test
    public void aLinkToAPageTheRouterReplacesOpensItsNativeScreenAndIsNotLoaded() {
        WebView web = (WebView) open(H5Launcher::openIndex).findViewById(R.id.web_view);
        // The index URL is kept so the test can later show that a replaced link was never loaded.
        String shown = shadowOf(web).getLastLoadedUrl();
        assertTrue(shown, shown.startsWith(SessionManager.getH5Url()));
        WebViewClient client = shadowOf(web).getWebViewClient();

        // A page the router does not replace returns false, so the WebView loads it.
        assertFalse(client.shouldOverrideUrlLoading(web, SessionManager.getH5Url() + "/announcementDetail?id=1"));
        assertTrue(client.shouldOverrideUrlLoading(web, SessionManager.getH5Url() + "/personWallet"));
        assertEquals(MyWalletActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The last loaded URL is still the index, so the wallet link never reached the WebView.
        assertEquals(shown, shadowOf(web).getLastLoadedUrl());
    }

    /** Type 52 covers two pages: the live channel list and a coupon's "more" (its goods). */
    @Test
    public void aCouponsMoreLinkOpensTheCouponsGoodsAndTheLiveChannelListTheLiveList() {
        WebView web = (WebView) open(H5Launcher::openIndex).findViewById(R.id.web_view);
        WebViewClient client = shadowOf(web).getWebViewClient();

        assertTrue(client.shouldOverrideUrlLoading(web, SessionManager.getH5Url() + "/couponProductList?couponId=7&couponUseValue=30"));
        Intent goods = shadowOf(app).getNextStartedActivity();
        assertEquals(TicketToGoodsListActivity.class.getName(), goods.getComponent().getClassName());
        // The link's couponId travels to the goods list as the recordId extra.
        assertEquals("7", goods.getStringExtra("recordId"));

        assertTrue(client.shouldOverrideUrlLoading(web, SessionManager.getH5Url() + "/liveChannelList"));
        assertEquals(LiveShowListActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** The router's other asks of the screen: share pages, the title bar after an order, a reload on return. */
    @Test
    public void theScreenFollowsWhatTheRouterAsks() {
        // The controller is kept so the test can pause and resume the screen later.
        ActivityController<H5PageActivity> screen = controller(launcher -> launcher.openPage("1"));
        H5PageActivity page = screen.get();
        WebView web = (WebView) page.findViewById(R.id.web_view);
        WebViewClient client = shadowOf(web).getWebViewClient();
        View share = page.findViewById(R.id.toolbar_right_iv);
        assertEquals(View.GONE, share.getVisibility());
        // The article page still loads in the WebView (false), yet the client shows the share icon
        // for it.
        assertFalse(client.shouldOverrideUrlLoading(web, SessionManager.getH5Url() + "/articleDetail?id=1"));
        assertEquals(View.VISIBLE, share.getVisibility());

        // The order page also loads in place but hides the whole toolbar.
        assertFalse(client.shouldOverrideUrlLoading(web, SessionManager.getH5Url() + "/genOrder?tradeId=1"));
        assertEquals(View.GONE, page.findViewById(R.id.toolbar).getVisibility());

        assertTrue(client.shouldOverrideUrlLoading(web, SessionManager.getH5Url() + "/shopCart?tmallShopId=1&storeId=1"));
        assertEquals(ShopCartActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // Returning from the cart screen reloads the page once. A second pause and resume, with no
        // native screen in between, leaves the count at 1.
        screen.pause().resume();
        assertEquals(1, shadowOf(web).getReloadInvocations());
        screen.pause().resume();
        assertEquals(1, shadowOf(web).getReloadInvocations());
    }

    /** A page's download link that no installed app can open leaves the page open. */
    @Test
    public void aDownloadNoAppCanOpenLeavesThePageOpen() {
        H5PageActivity page = open(H5Launcher::openIndex);
        WebView web = (WebView) page.findViewById(R.id.web_view);
        // With activity checking on, the shadow application throws ActivityNotFoundException for
        // an intent that no activity resolves.
        shadowOf(app).checkActivities(true);

        shadowOf(web).getDownloadListener().onDownloadStart(SessionManager.getH5Url() + "/invoice.pdf", "",
                "attachment; filename=invoice.pdf", "application/pdf", 1024);
        // The download listener must absorb that failure without finishing the page.
        assertFalse(page.isFinishing());
    }

    @Test
    public void backOnTheOrderCheckPageDoesNotLeaveTheWayAPlainPageDoes() {
        H5PageActivity plain = open(H5Launcher::openIndex);
        plain.onBackPressed();
        assertTrue(plain.isFinishing());
        // A plain page finishes with result code 5 on back, unlike the order check page.
        assertEquals(5, shadowOf(plain).getResultCode());

        H5PageActivity check = open(launcher -> launcher.openOrderCheck("cartItemDtos[0].cartItemId=1"));
        check.onBackPressed();
        assertTrue(check.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(check).getResultCode());
    }

    /** Back on the bank cashier page asks the server how the order stands: an unpaid one just leaves, a paid one shows its pay result. */
    @Test
    public void backOnTheBankCashierPageLooksTheOrderUp() {
        H5PageActivity unpaid = bankPage(OrderShop.buy(shop));
        unpaid.onBackPressed();
        // Back sends a lookup to the server, so the test waits both for the screen to finish and
        // for the reply. Only then does it check that no pay result screen started.
        ShopServerRule.await(unpaid::isFinishing);
        ShopServerRule.awaitAnswered();
        assertNull(shadowOf(app).getNextStartedActivity());

        String id = OrderShop.paid(shop);
        bankPage(id).onBackPressed();
        // peekNextStartedActivity leaves the intent queued, so the following
        // getNextStartedActivity still returns it.
        ShopServerRule.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(PaySucceedActivity.class.getName(), next.getComponent().getClassName());
        // The order number passed to the pay result screen is the bank link's tradeNo: "SO"
        // followed by the id.
        assertEquals("SO" + id, next.getStringExtra("ORDER_PAY_SUCCEED_PARAM_ORDERNO"));
    }

    private H5PageActivity bankPage(String orderId) {
        H5PageActivity page = open(H5Launcher::openIndex);
        WebView web = (WebView) page.findViewById(R.id.web_view);
        // The return value is not checked. This call only brings the screen onto the bank page for
        // the order, which back then looks up.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, SessionManager.getH5Url() + "/bank?tradeId=" + orderId + "&tradeNo=SO" + orderId);
        return page;
    }

    /** A page asks for the location: it gets it only once the user allows it. */
    @Test
    public void aPagesLocationRequestWaitsForTheUsersAllow() {
        WebView web = (WebView) open(H5Launcher::openIndex).findViewById(R.id.web_view);
        List<Boolean> answers = new ArrayList<>();
        // Records every allow flag the page receives, so an early or a second answer would show up
        // in the list.
        GeolocationPermissions.Callback callback = (origin, allow, retain) -> answers.add(allow);

        shadowOf(web).getWebChromeClient().onGeolocationPermissionsShowPrompt(SessionManager.getH5Url(), callback);
        assertTrue(answers.isEmpty());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles the main looper so that any work posted by the click runs before the check.
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one answer, and it allows the location.
        assertEquals(List.of(true), answers);
    }
}
