/*
 * Adds items to the cart through the product-detail presenter against the shop server rule. A
 * listener records the cart count the presenter reports. One test checks that the server stores
 * the new count. The other checks that a request beyond the stock shows the server's message as a
 * toast and reports no count.
 */
package app.zalletix.a15843.presenter.productdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ContentValues;
import android.view.View;

import app.zalletix.shop.support.ShopServerRule;

import com.sylarix.module.api.ApiResponse;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Add to cart from the product detail page, through the stand-in shop server. */
@RunWith(RobolectricTestRunner.class)
public class CartOrderPresenterTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    private final CartOrderPresenter presenter = new CartOrderPresenter(RuntimeEnvironment.getApplication());
    /**
     * Stays null until onCartCountLoaded fires, so a null value after the request means no count
     * was reported.
     */
    private Integer cartCount;

    @Before
    public void setUp() {
        shop.logInAsAlice();
        presenter.setListener(new CartCallback() {
            @Override
            public void onAddToCartSuccess(String localItemId, int itemNum, int isHasSku) {
            }

            @Override
            public void onCartCountLoaded(int shoppingCartNum) {
                cartCount = shoppingCartNum;
            }

            @Override
            public void onSkuChanged(String skuId, String skuName) {
            }

            @Override
            public void onOrderSubmitted(int payType, ContentValues contentValues) {
            }

            @Override
            public void onRequestFailed(int requestType, ApiResponse apiResponse, String s) {
            }
        });
    }

    /**
     * Builds the request parameters the presenter sends: item id, SKU id and quantity, all as
     * strings.
     */
    private Map<String, String> item(String itemId, String skuId, String count) {
        Map<String, String> params = new HashMap<>();
        params.put("ItemId", itemId);
        params.put("SkuId", skuId);
        params.put("ItemCount", count);
        return params;
    }

    @Test
    public void addToCartPutsTheItemInTheCustomersCart() {
        View button = new View(RuntimeEnvironment.getApplication());
        presenter.addItemToCart(button, item("101", "1011", "2"));
        // The presenter works asynchronously, so the test polls until the listener has stored a
        // count.
        ShopServerRule.await(() -> cartCount != null);

        assertEquals(2, (int) cartCount);
        Map<String, String> customer = new HashMap<>();
        customer.put("CustomerId", "1001");
        // Asks the server directly, for customer 1001, to confirm that the count was stored and
        // not only reported to the listener. The quantity was 2, so the stored count is "2".
        assertEquals("2", shop.server().dispatch("EasySupport.GetShopCartCount", customer)
                .getAsJsonObject("Result").get("num").getAsString());
    }

    @Test
    public void addingMoreThanTheStockShowsTheServersMessage() {
        View button = new View(RuntimeEnvironment.getApplication());
        // SKU 1012 holds 20 units, so asking for 21 makes the server refuse the request.
        presenter.addItemToCart(button, item("101", "1012", "21"));
        // Waits until the button is enabled again and a toast exists, which together mark the
        // failed request as finished.
        ShopServerRule.await(() -> button.isEnabled() && ShadowToast.getLatestToast() != null);

        // A refused add never calls onCartCountLoaded.
        assertNull(cartCount);
        assertEquals("only 20 in stock", ShadowToast.getTextOfLatestToast());
    }
}
