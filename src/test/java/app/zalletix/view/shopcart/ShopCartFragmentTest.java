/*
 * Tests the shop cart screen for business 1 and store 1 against the rule's server. setUp logs in
 * and adds two of sku 1011 of item 101 through the server. It then builds ShopCartActivity,
 * advances the main looper 500 ms and waits for a cart line's title, so every test starts from
 * that one-line cart. Views are found by find, a depth-first search, scoped by line to the cart
 * list and by footer to the settle bar, because lines and footer share ids. cartLine and the other
 * dispatch calls read the server's state directly, so tests check what reached the server as well
 * as the screen.
 */
package app.zalletix.view.shopcart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import app.zalletix.a15843.presenter.H5.AndroidClickJsHandler;
import app.zalletix.a15843.util.AppConstants;
import app.zalletix.a15843.view.order.OrderShop;
import app.zalletix.a15843.view.pay.common.PayActivity;
import app.zalletix.shop.R;
import app.zalletix.shop.model.javabean.H5.WebPageBean;
import app.zalletix.shop.model.javabean.order.OrderBean;
import app.zalletix.shop.support.ShopServerRule;
import app.zalletix.view.H5.H5PageActivity;

import com.google.gson.JsonObject;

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

/** The cart, opened the way IntentNavigator.openShopCart opens it: select, quantity, delete, delivery, checkout. */
@RunWith(RobolectricTestRunner.class)
public class ShopCartFragmentTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    private ShopCartActivity activity;

    @Before
    public void setUp() {
        shop.logInAsAlice();
        // Two units of a 19.90 sku make the 39.80 total the tests expect at the start.
        shop.server().dispatch("EasySupport.SubmitAddShoppingCart", params("ItemId", "101", "SkuId", "1011", "ItemCount", "2"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopCartActivity.class);
        intent.putExtra("businessId", "1");
        intent.putExtra("storeId", "1");
        activity = Robolectric.buildActivity(ShopCartActivity.class, intent).setup().visible().get();
        // a list's first refresh waits 400 ms when its refresh layout is not yet attached
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        ShopServerRule.await(() -> line(R.id.goods_title_tv) != null);
    }

    private static Map<String, String> params(String... kv) {
        // Every request carries CustomerId 1001, and later pairs could overwrite it.
        // params("ItemId", "101") gives {CustomerId=1001, ItemId=101}. An odd number of arguments
        // makes kv[i + 1] throw ArrayIndexOutOfBoundsException.
        Map<String, String> p = new HashMap<>();
        p.put("CustomerId", "1001");
        for (int i = 0; i < kv.length; i += 2) {
            p.put(kv[i], kv[i + 1]);
        }
        return p;
    }

    /** A view of the cart line (found under the cart list, before the recommended goods). */
    private View line(int id) {
        return find(activity.findViewById(R.id.cart_list_rv), id);
    }

    /**
     * The search checks the view itself first, then children in order, depth first. It returns the
     * first match, or null when nothing below has the id.
     */
    private static View find(View v, int id) {
        if (v.getId() == id) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A view of the screen's footer (the cart lines hold views of the same ids). */
    private View footer(int id) {
        return find(activity.findViewById(R.id.footer_settle_cl), id);
    }

    private String text(int id) {
        return ((TextView) footer(id)).getText().toString();
    }

    private JsonObject cartLine() {
        // The server's cart is read from the first activity group's first line, which is the only
        // line setUp added.
        return shop.server().dispatch("EasySupport.GetCartItemList", params()).getAsJsonObject("Result")
                .getAsJsonArray("cartActivityItemList").get(0).getAsJsonObject()
                .getAsJsonArray("cartItemList").get(0).getAsJsonObject();
    }

    @Test
    public void firstLoadShowsTheTotalOfTheCheckedLines() {
        // endsWith skips any currency prefix. 39.80 is 2 × 19.90 with the line checked on first
        // load.
        ShopServerRule.await(() -> text(R.id.total_amount_tv).endsWith("39.80"));

        assertTrue(((android.widget.CheckBox) line(R.id.goods_cb)).isChecked());
        assertTrue(((android.widget.CheckBox) activity.findViewById(R.id.full_check_cb)).isChecked());
    }

    @Test
    public void selectingALineShowsItsTotal() {
        assertEquals("Red apples", ((TextView) line(R.id.goods_title_tv)).getText().toString());
        // The first tap unchecks the only line, so the settle button is disabled with nothing
        // selected. The second tap checks it again and brings the total back.
        line(R.id.goods_cb_layout).performClick();
        ShopServerRule.await(() -> !footer(R.id.settle_btn).isEnabled());
        line(R.id.goods_cb_layout).performClick();
        ShopServerRule.await(() -> text(R.id.total_amount_tv).endsWith("39.80"));

        // The server must hold the line as selected, "1", after the two taps.
        assertEquals("1", cartLine().get("isSelected").getAsString());
    }

    @Test
    public void plusRaisesTheQuantityInTheShop() {
        line(R.id.jia_num_btn).performClick();
        // One tap of plus gives 3 × 19.90 = 59.70, and the server's itemNum must read 3.
        ShopServerRule.await(() -> text(R.id.total_amount_tv).endsWith("59.70"));

        assertEquals("3", cartLine().get("itemNum").getAsString());
    }

    @Test
    public void editModeDeletesTheSelectedLine() {
        // right_text_ctv switches the cart to edit mode. The settle button then carries the delete
        // label, which the await checks before going on.
        activity.findViewById(R.id.right_text_ctv).performClick();
        ShopServerRule.await(() -> text(R.id.settle_btn).equals("删除"));
        // In edit mode, the line's checkbox selects it for deletion, and the settle button deletes
        // it.
        line(R.id.goods_cb_layout).performClick();
        footer(R.id.settle_btn).performClick();
        // Deletion is confirmed on the server: its cart count must fall to 0.
        ShopServerRule.await(() -> shop.server().dispatch("EasySupport.GetShopCartCount", params())
                .getAsJsonObject("Result").get("num").getAsInt() == 0);
    }

    /** Turning the phone recreates the screen: the restored cart stays the only one. */
    @Test
    public void recreatingTheScreenKeepsOneCart() {
        // A second activity is built from the same intent and recreated, so its fragments come
        // back from saved state. A count above 1 would mean a restored cart and a newly added one
        // both exist.
        ShopCartActivity again = Robolectric.buildActivity(ShopCartActivity.class, activity.getIntent())
                .setup().recreate().get();

        int carts = 0;
        for (android.support.v4.app.Fragment f : again.getSupportFragmentManager().getFragments()) {
            carts += f instanceof ShopCartFragment ? 1 : 0;
        }
        assertEquals(1, carts);
    }

    @Test
    public void choosingPickUpShowsTheStore() {
        // the delivery view takes a tap only once the cart's load has finished: tap pick-up until it is taken
        ShopServerRule.settle(() -> {
            // The delivery list is looked up again on every poll because it is rebound while the
            // cart loads. The row at position 1 is the pick-up choice.
            RecyclerView types = (RecyclerView) find(activity.findViewById(R.id.cart_list_rv), R.id.delivery_type_rv);
            types.findViewHolderForAdapterPosition(1).itemView.performClick();
            // The tips text starting with the store's name shows pick-up was taken, which ends the
            // settle.
            return ((TextView) find(activity.findViewById(R.id.cart_list_rv), R.id.delivery_type_tips_tv))
                    .getText().toString().startsWith("Corner Market Central");
        });
    }

    /**
     * Checkout: the H5 page screen opens the order-check page with the cart lines; playing the page's part on the
     * handler the screen registered (it orders them, then hands the order to the app's AliPay, which is not paid here)
     * reaches the pay screen, where the balance pays the order.
     */
    @Test
    public void checkoutOrdersTheCartLinesOnTheOrderCheckPageAndThePayScreenPaysThem() {
        // The line's cart id is read from the server before checkout so the page's post body can
        // be checked for it.
        String cartId = cartLine().get("itemCartId").getAsString();
        footer(R.id.settle_btn).performClick();
        Intent[] next = new Intent[1];
        ShopServerRule.await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(H5PageActivity.class.getName(), next[0].getComponent().getClassName());
        WebPageBean page = (WebPageBean) next[0].getSerializableExtra(AppConstants.EXTRA_WEB_PAGE_BEAN);
        assertTrue(page.getWebPageUrl(), page.isPost() && page.getWebPageUrl().endsWith("/pay/orderCheck"));
        // Wrapping the body in & lets contains match whole key=value pairs. Without it, a
        // cartItemId of 12 would also match 123.
        String body = "&" + page.getPostKeyValue() + "&";
        assertTrue(body, body.contains("&cartItemDtos[0].cartItemId=" + cartId + "&"));
        // Only the one line may be sent, so no second cartItemDtos entry is allowed.
        assertFalse(body, body.contains("cartItemDtos[1]"));
        H5PageActivity screen = Robolectric.buildActivity(H5PageActivity.class, next[0]).setup().get();

        // The test places the order itself through SubmitBuyItem with the line's cart id, standing
        // in for what the page would do.
        JsonObject ordered = OrderShop.call(shop, "EasySupport.SubmitBuyItem", "JsonItemCartIds", cartId).getAsJsonObject("Result");
        String orderId = ordered.get("orderId").getAsString();
        // The handler the screen registered on the WebView under CLICK_JS_HANDLER_NAME is fetched
        // through the shadow and called directly with 2 and the order number.
        WebView web = (WebView) screen.findViewById(R.id.web_view);
        ((AndroidClickJsHandler) shadowOf(web).getJavascriptInterface(H5PageActivity.CLICK_JS_HANDLER_NAME))
                .clickOnAndroid(2, ordered.get("orderNo").getAsString());
        // The pay screen starts from the handler's work, so its intent is polled for rather than
        // read once.
        ShopServerRule.await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(PayActivity.class.getName(), next[0].getComponent().getClassName());

        PayActivity pay = Robolectric.buildActivity(PayActivity.class, next[0]).setup().visible().get();
        // Both the pending payment info and the pay methods must have loaded before the password
        // path can be used.
        ShopServerRule.await(() -> pay.getWaitPayInfo() != null && pay.getPayMethod() != null);
        // Switching to the password form shows verify_pwd_et, which takes the balance password.
        pay.findViewById(R.id.switch_to_pwd_tv).performClick();
        ((EditText) pay.findViewById(R.id.verify_pwd_et)).setText("123456");
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife's click debounce
        pay.findViewById(R.id.pay_tv).performClick();
        ShopServerRule.await(() -> "3".equals(OrderShop.status(shop, orderId))); // paid, waiting for dispatch
        OrderBean order = OrderShop.order(shop, orderId);
        assertEquals("39.80", order.getProductAmount()); // the cart line: 2 x 19.90
        assertEquals("47.80", order.getPayment()); // with the postage of 8.00 (free from 99.00)
    }

    @Test
    public void checkoutOfGoodsNoLongerInStockListsThem() {
        // The server's stock for sku 1011 is set to 1, below the line's quantity of 2, so checkout
        // must be refused.
        shop.server().dispatch("StandIn.SetStock", params("ItemId", "101", "SkuId", "1011", "Stock", "1"));
        footer(R.id.settle_btn).performClick();
        // The refusal shows a dialog listing the goods. The test checks it is showing and that no
        // screen started.
        ShopServerRule.await(() -> ShadowDialog.getLatestDialog() != null);

        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
