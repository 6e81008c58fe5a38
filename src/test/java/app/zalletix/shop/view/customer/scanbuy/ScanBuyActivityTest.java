/*
 * Exercises the scan-buy screen end to end under Robolectric. Before each test it logs in, grants
 * the permissions the screen checks and clears the cached store. openAt then builds the activity
 * and posts a CityPickEvent on the default EventBus in place of a location fix, waiting until the
 * nearest store's name shows. Tests feed bar codes through onScanQRCodeSuccess, open the cart
 * sheet or the store picker, and check views, dialogs found through ShadowDialog, started intents,
 * and the server's own cart read back through dispatch. The screen field keeps the last activity
 * built so the @After step can unregister it from the bus.
 */
package app.zalletix.shop.view.customer.scanbuy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.zalletix.a15843.model.event.CityPickEvent;
import app.zalletix.a15843.sdk.location.LocationHelper;
import app.zalletix.shop.R;
import app.zalletix.shop.support.CustomerScreens;
import app.zalletix.shop.support.ShopServerRule;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sylarix.androidframe.common.cache.StorageCache;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Scan buy (IntentNavigator.openScanPage, no extras) against the stand-in's stores 1 Central (Shangcheng) and 2 Lakeside (Xihu). */
@RunWith(RobolectricTestRunner.class)
public class ScanBuyActivityTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set only by openAt. It stays null in a test that fails before building the activity, which
     * is why unregister checks for null.
     */
    private ScanBuyActivity screen;

    @Before
    public void logInAndGrant() {
        LocationHelper.init();
        // Granted on the shadow application, so permission checks made by the screen see these
        // permissions as held.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE);
        shop.logInAsAlice();
        // Clearing the cached store id gives each test no remembered store, so the store shown
        // after the fix comes from the server's answer. The district test later reads this same
        // key back as "2".
        StorageCache.get(app).put(ScanBuyActivity.SHOP_ID_CACHE_KEY, (String) null); // no store chosen before
    }

    /** The screen stays registered on the (static) EventBus otherwise, and would take later tests' events. */
    @After
    public void unregister() {
        if (screen != null) {
            EventBus.getDefault().unregister(screen);
        }
    }

    /**
     * Opens the screen and posts what its location callback posts for a fix (city phone code, coordinates; the
     * AMap fix itself can't be fed in), then waits for the first store.
     */
    private ScanBuyActivity openAt(String cityCode, String longitude, String latitude, String firstStore) {
        // An empty Intent opens the screen with no extras. setup() runs create, start and resume
        // before any fix is posted.
        screen = Robolectric.buildActivity(ScanBuyActivity.class, new Intent()).setup().visible().get();
        // Advances 500 ms of main-looper time so the screen's start-up work has run before the fix
        // is posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        CityPickEvent fix = new CityPickEvent();
        fix.setCityCode(cityCode);
        fix.setRegionCode("");
        fix.setLongitude(longitude);
        fix.setLatitude(latitude);
        fix.setType(1);
        EventBus.getDefault().post(fix);
        TextView shopName = (TextView) screen.findViewById(R.id.shop_name_tv);
        // Polls on the shown store name instead of sleeping. contentEquals compares the
        // CharSequence directly, so empty text just keeps the poll going until the store name
        // arrives.
        ShopServerRule.await(() -> firstStore.contentEquals(shopName.getText()));
        return screen;
    }

    private ScanBuyActivity openAtCentral() {
        // City code 0571 with these coordinates is expected to give store 1, Central, as the first
        // store. noStoreNearTheFixSaysSoAndOffersThePicker keeps the same city code but moves the
        // coordinates far away.
        return openAt("0571", "120.1552", "30.2745", "Corner Market Central");
    }

    /**
     * findViewsWithText with FIND_VIEWS_WITH_TEXT matches views whose text contains the search
     * text, ignoring case. A partial match therefore counts, and an empty result means false.
     */
    private static boolean shows(Dialog dialog, String text) {
        ArrayList<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    @Test
    public void scannedBarCodeLandsInTheScanCart() {
        ScanBuyActivity screen = openAtCentral();
        screen.onScanQRCodeSuccess("6900000000103"); // the scanner's result callback: Navel oranges, one SKU
        TextView cartNum = (TextView) screen.findViewById(R.id.cart_num_tv);
        // The cart badge reading "1" shows the add reached the server and the screen reloaded. The
        // total is checked only after that, as a substring, so any decimals after ¥12 still pass.
        ShopServerRule.await(() -> "1".contentEquals(cartNum.getText()));
        assertTrue(((TextView) screen.findViewById(R.id.total_amount_tv)).getText().toString().contains("¥12"));
        // Reads the cart from the server for customer 1001, the logged-in customer. The check
        // therefore does not rely on the screen's own list.
        String cart = shop.server().dispatch("EasySupport.GetCartItemList", Map.of("CustomerId", "1001")).toString();
        assertTrue(cart, cart.contains("Navel oranges"));
    }

    /** Settling the scan cart (its sheet's settle button) checks the lines out and hands them on to the goods search. */
    @Test
    public void settlingTheScanCartOpensTheOrderCheckPage() {
        // Adds item 103 to the cart through the server before the screen opens, so the badge
        // starts at 1 without a scan.
        CustomerScreens.call(shop, "EasySupport.SubmitAddShoppingCart", "ItemId", "103");
        ScanBuyActivity screen = openAtCentral();
        ShopServerRule.await(() -> "1".contentEquals(((TextView) screen.findViewById(R.id.cart_num_tv)).getText()));
        screen.findViewById(R.id.cart_icon_iv).performClick();
        Dialog cart = ShadowDialog.getLatestDialog();
        assertEquals(1, ((BaseQuickAdapter<?, ?>) ((RecyclerView) cart.findViewById(R.id.cart_rv)).getAdapter()).getData().size());
        // getNextStartedActivity removes each intent it returns. Draining them all leaves only the
        // settle's own intent to be read after the tap.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // drop what the start opened
        }
        cart.findViewById(R.id.settle_tv).performClick();
        // peekNextStartedActivity waits without consuming, so the intent is still there for h5Page
        // to read.
        ShopServerRule.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        android.net.Uri page = ShopServerRule.h5Page(shadowOf(app).getNextStartedActivity());
        // Only the path of the H5 page's URI is checked, so its host and query do not affect the
        // result.
        assertTrue(page.toString(), page.getPath().endsWith("/pay/orderCheck"));
    }

    @Test
    public void districtTabReloadsTheStoresAndThePickedStoreBecomesTheScanStore() {
        ScanBuyActivity screen = openAtCentral();
        TextView shopName = (TextView) screen.findViewById(R.id.shop_name_tv);
        shopName.performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        RecyclerView stores = (RecyclerView) picker.findViewById(R.id.shop_list_rv);
        BaseQuickAdapter<?, ?> storeList = (BaseQuickAdapter<?, ?>) stores.getAdapter();
        // With the first tab selected, the picker lists both stores. Tab 1 is the first district,
        // and selecting it reloads the list down to the one store there.
        assertEquals(2, storeList.getData().size());
        TabLayout districts = (TabLayout) picker.findViewById(R.id.tab_layout);
        assertEquals("Xihu", districts.getTabAt(1).getText().toString());
        districts.getTabAt(1).select();
        ShopServerRule.await(() -> storeList.getData().size() == 1);

        CustomerScreens.row(stores, 0).performClick(); // Lakeside
        assertEquals("Corner Market Lakeside", shopName.getText().toString());
        // Picking a store writes its id under the same cache key the @Before step cleared.
        assertEquals("2", StorageCache.get(app).getAsString(ScanBuyActivity.SHOP_ID_CACHE_KEY));
    }

    /** The picker's city opens ChooseCityActivity; the city picked there gives the picker its districts. */
    @Test
    public void cityChosenInChooseCityGivesThePickerItsDistricts() {
        ScanBuyActivity screen = openAt("", "", "", "Corner Market Central"); // what the failed-fix dialog posts
        screen.findViewById(R.id.shop_name_tv).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        TabLayout districts = (TabLayout) picker.findViewById(R.id.tab_layout);
        assertEquals(1, districts.getTabCount()); // "全部" only: no city yet
        // Tapping the city starts ChooseCityActivity. Robolectric only records started intents, so
        // the test reads that intent and builds the activity from it.
        picker.findViewById(R.id.choose_city_tv).performClick();

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ChooseCityActivity.class.getName(), next.getComponent().getClassName());
        ChooseCityActivity cities = Robolectric.buildActivity(ChooseCityActivity.class, next).setup().visible().get();
        RecyclerView list = (RecyclerView) cities.findViewById(R.id.recycler_view);
        ShopServerRule.await(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1);
        // The first tap on row 0 opens a province. Row 0 then holds that province's first city,
        // and a second tap picks it and finishes the screen.
        CustomerScreens.row(list, 0).performClick(); // Zhejiang
        assertEquals("Hangzhou", CustomerScreens.text(CustomerScreens.row(list, 0), R.id.area_tv));
        CustomerScreens.row(list, 0).performClick();
        assertTrue(cities.isFinishing());

        // The picker is still open, takes the chosen city, and rebuilds its tabs: the first tab
        // plus two districts makes three.
        ShopServerRule.await(() -> districts.getTabCount() == 3);
        assertEquals("Xihu", districts.getTabAt(1).getText().toString());
        assertEquals("Hangzhou", ((TextView) picker.findViewById(R.id.choose_city_tv)).getText().toString());
    }

    /** 6900000000201 is on two teas: the sheet offers both, and the one chosen (one SKU) goes to the cart. */
    @Test
    public void barCodeOfSeveralGoodsOffersThemAndTheChosenOneJoinsTheCart() {
        ScanBuyActivity screen = openAtCentral();
        screen.onScanQRCodeSuccess("6900000000201");
        // A bar code shared by several goods opens GoodsListDialog instead of adding at once, so
        // the poll waits for that dialog type.
        ShopServerRule.await(() -> ShadowDialog.getLatestDialog() instanceof GoodsListDialog);
        RecyclerView goods = (RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view);
        // Row 1, the second offer, is the one added. The cart check below proves the tea on row 0
        // was not.
        View keemun = CustomerScreens.row(goods, 1);
        assertEquals("Keemun black tea", CustomerScreens.text(keemun, R.id.title_tv));
        keemun.findViewById(R.id.add_cart_iv).performClick();

        TextView cartNum = (TextView) screen.findViewById(R.id.cart_num_tv);
        ShopServerRule.await(() -> "1".contentEquals(cartNum.getText()));
        String cart = shop.server().dispatch("EasySupport.GetCartItemList", Map.of("CustomerId", "1001")).toString();
        assertTrue(cart, cart.contains("Keemun black tea") && !cart.contains("Dragon Well"));
    }

    @Test
    public void unknownBarCodeShowsTheShopsMessage() {
        ScanBuyActivity screen = openAtCentral();
        screen.onScanQRCodeSuccess("6900000000999");
        // showedToast compares the whole toast text, so the message must carry the scanned code
        // exactly.
        ShopServerRule.await(() -> ShadowToast.showedToast("no goods with the bar code 6900000000999"));
    }

    /** A fix in Shanghai: Hangzhou's nearest store is over 1000 m away. */
    @Test
    public void noStoreNearTheFixSaysSoAndOffersThePicker() {
        // Keeps city code 0571 but uses coordinates in another city, so no store is near the fix.
        // openAt still waits for the Central name, since the screen names a store anyway.
        openAt("0571", "121.4737", "31.2304", "Corner Market Central");
        // The no-store dialog is recognised by its text. The next assertion checks that the same
        // dialog offers the store picker.
        ShopServerRule.await(() -> ShadowDialog.getLatestDialog() != null && shows(ShadowDialog.getLatestDialog(), "附近没有门店"));
        assertTrue(shows(ShadowDialog.getLatestDialog(), "选择门店"));
    }

    /** Keemun sold out after it joined the scan cart: settling lists it as not buyable, and the list can be closed. */
    @Test
    public void goodsThatCannotBeBoughtAreListedInADialogThatCloses() {
        // Puts item 202 in the cart before opening, so the screen starts with one line.
        CustomerScreens.call(shop, "EasySupport.SubmitAddShoppingCart", "ItemId", "202");
        ScanBuyActivity screen = openAtCentral();
        ShopServerRule.await(() -> "1".contentEquals(((TextView) screen.findViewById(R.id.cart_num_tv)).getText()));
        // A direct purchase of 40 of SKU 2021 made after the line is in the cart. Settling the
        // cart afterwards reports that line.
        CustomerScreens.call(shop, "EasySupport.SubmitBuyItem", "ItemId", "202", "SkuId", "2021", "ItemCount", "40");
        screen.findViewById(R.id.cart_icon_iv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.settle_tv).performClick();
        ShopServerRule.await(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && shows(ShadowDialog.getLatestDialog(), "以下商品暂不能购买"));
        MaterialDialog notBuyable = (MaterialDialog) ShadowDialog.getLatestDialog();
        View ok = notBuyable.getActionButton(DialogAction.POSITIVE);
        // Idling lets the dialog finish its layout, so the button's shown state and width are real
        // when asserted.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ok.isShown() && ok.getWidth() > 0); // MDRootLayout lays out no button without a text
        ok.performClick();
        assertTrue(!notBuyable.isShowing());
    }
}
