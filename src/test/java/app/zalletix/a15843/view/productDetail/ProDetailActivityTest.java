/*
 * Tests the product detail screen against the rule's shop server, always logged in as the customer
 * setUp selects. Each test opens one item id through open(), which builds the extras and makes the
 * screen visible, then waits for the asynchronous replies before checking views through text() and
 * shown(). The ids pick different answers from the server: plain, sold out, with coupons, with a
 * package, off the shelf, unknown. The last test also queries the server directly to check what it
 * stored.
 */
package app.zalletix.a15843.view.productDetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.zalletix.a15843.util.IntentNavigator;
import app.zalletix.a15843.view.discountpackage.DiscountPackageActivity;
import app.zalletix.shop.R;
import app.zalletix.shop.support.ShopServerRule;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The product detail page, opened the way a product list opens it (IntentNavigator.openProductDetailFull). */
@RunWith(RobolectricTestRunner.class)
public class ProDetailActivityTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    private ProDetailActivity activity;

    @Before
    public void setUp() {
        shop.logInAsAlice();
    }

    private void open(String itemId) {
        open(itemId, null);
    }

    /**
     * Every extra is a string: a null stockType from the one-argument form is stored as null, and
     * store, group activity and pick store are stored as empty strings.
     */
    private void open(String itemId, String stockType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProDetailActivity.class);
        Bundle extras = new Bundle();
        extras.putString(IntentNavigator.ITEM_ID, itemId);
        extras.putString(IntentNavigator.ITEM_TYPE, "1");
        extras.putString(IntentNavigator.STORE_ID, "");
        extras.putString(IntentNavigator.STOCK_TYPE, stockType);
        extras.putString(IntentNavigator.BUSINESS_TYPE, "0");
        extras.putString(IntentNavigator.GROUP_ACTIVITY_ID, "");
        extras.putString(IntentNavigator.PICK_STORE_ID, "");
        intent.putExtras(extras);
        activity = Robolectric.buildActivity(ProDetailActivity.class, intent).setup().visible().get();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private boolean shown(int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * The detail's reply has been applied: it sets the title (and the footer's buttons with it), or shows the error
     * page. The footer's add-cart/buy row is no sign of it: the layout shows that row before the reply comes.
     */
    private void awaitDetail() {
        ShopServerRule.await(() -> !text(R.id.pro_detail_title_tv).isEmpty() || shown(R.id.pro_empty_ll));
    }

    /**
     * Request parameters for querying the server directly, with the logged-in customer's id as a
     * string.
     */
    private Map<String, String> alice() {
        Map<String, String> params = new HashMap<>();
        params.put("CustomerId", "1001");
        return params;
    }

    @Test
    public void showsPicturesPriceAndStock() {
        open("101");
        awaitDetail();

        assertEquals("Red apples", text(R.id.pro_detail_title_tv));
        // The pager's label for the first of the product's two pictures.
        assertEquals("1/2", text(R.id.pro_img_page_tv));
        assertEquals("¥18.90", text(R.id.tv_member_price_low));
        assertEquals("¥19.90", text(R.id.tv_price));
        assertTrue(shown(R.id.add_cart_btn) && shown(R.id.buy_btn));
        assertFalse(shown(R.id.sell_out_btn));
        // The evaluation count is awaited on its own, because a set title does not mean it has
        // been filled in yet.
        ShopServerRule.await(() -> text(R.id.total_evaluate_num_tv).equals("已有1人评价"));
        assertEquals("Sweet and fresh.", text(R.id.evaluate_content_tv));
    }

    @Test
    public void cashCouponsAreShownAsTags() {
        open("201");
        // Coupon tags are checked once the coupon view shows, not after awaitDetail; the second
        // tag, at index 1, is read.
        ShopServerRule.await(() -> shown(R.id.pro_detail_coupon_view));
        ViewGroup tags = (ViewGroup) activity.findViewById(R.id.fl_coupon);

        assertEquals(2, tags.getChildCount());
        assertEquals("30.00元30 off tea from 200", ((TextView) tags.getChildAt(1)).getText().toString());
    }

    @Test
    public void soldOutProductOffersNoBuying() {
        open("102");
        awaitDetail();

        assertTrue(shown(R.id.sell_out_btn));
        assertEquals("商品补货中", text(R.id.sell_out_btn));
        assertFalse(shown(R.id.add_cart_buy_ll));
    }

    /** A store's goods (stock type other than 0) sold out say they can't be bought, not that they are restocking. */
    @Test
    public void soldOutStoreProductSaysItCannotBeBought() {
        // Same sold-out item as above, only with stock type "1", which changes the sold-out
        // button's text.
        open("102", "1");
        awaitDetail();

        assertTrue(shown(R.id.sell_out_btn));
        assertEquals("暂不支持购买", text(R.id.sell_out_btn));
    }

    @Test
    public void productOffTheShelfIsShownAsSuch() {
        open("203");
        awaitDetail();

        assertEquals("Tea sampler (retired)", text(R.id.pro_detail_title_tv));
        assertEquals("已下架", text(R.id.sell_out_btn));
        // The off-the-shelf button is shown but disabled, so it cannot be pressed.
        assertFalse(activity.findViewById(R.id.sell_out_btn).isEnabled());
    }

    @Test
    public void unknownProductShowsTheErrorPage() {
        open("999");
        awaitDetail();

        assertTrue(shown(R.id.pro_empty_ll));
        assertEquals("获取商品信息错误", text(R.id.detail_error_info_tv));
    }

    @Test
    public void unreachableShopShowsTheErrorPage() {
        // The server is stopped before the screen is built, so the very first detail request
        // fails.
        shop.server().stop();
        open("101");

        ShopServerRule.await(() -> text(R.id.detail_error_info_tv).equals("获取商品信息错误"));
        assertTrue(shown(R.id.pro_empty_ll));
    }

    @Test
    public void packageRowOpensTheProductsDiscountPackages() {
        open("103");
        ShopServerRule.await(() -> shown(R.id.meal_view));
        // performClick runs the click handler at once, so the started intent can be read right
        // after it without idling.
        activity.findViewById(R.id.pro_meal_top_rl).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();

        assertEquals(DiscountPackageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("103", next.getStringExtra(IntentNavigator.ITEM_ID));
    }

    @Test
    public void favouriteIsKeptByTheShop() {
        open("201");
        awaitDetail();
        activity.findViewById(R.id.collect_rl).performClick();
        // The collect label changes only once the shop's reply is applied, so the toast is checked
        // after waiting for it.
        ShopServerRule.await(() -> "已收藏".equals(text(R.id.collect_tv)));

        assertEquals("成功收藏该商品~", ShadowToast.getTextOfLatestToast());
        // Asks the server itself for the customer's favourites, which shows the favourite was kept
        // by the shop and not only shown on the screen.
        assertTrue(shop.server().dispatch("EasySupport.GetNewCustomerFavorList", alice()).toString().contains("Dragon Well"));
    }
}
